// Stand-in for the GIF decoder that Robolectric lacks (there Movie.decodeStream returns null for
// every stream): a Robolectric shadow of android.graphics.Movie that decodes the frames with
// javax.imageio, registered in src/test/resources/robolectric.properties.
package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.w3c.dom.Node;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(Movie.class)
public class ShadowMovie {

	private final List<Bitmap> frames = new ArrayList<Bitmap>();
	// ends.get(i) is the time in ms at which frame i gives way to the next one.
	private final List<Integer> ends = new ArrayList<Integer>();
	private int width, height, time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		// Movie's constructor takes a native handle and the platform class rejects 0. This stub
		// passes a fixed 1 that refers to no native movie, and every frame and timing lives in the
		// fields of this shadow instead.
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			((ShadowMovie) Shadow.extract(movie)).decode(reader);
		} catch (IOException | RuntimeException e) {
			return null;
		}
		return movie;
	}

	private void decode(ImageReader reader) throws IOException {
		IIOMetadataNode screen = child(reader.getStreamMetadata().getAsTree("javax_imageio_gif_stream_1.0"), "LogicalScreenDescriptor");
		width = Integer.parseInt(screen.getAttribute("logicalScreenWidth"));
		height = Integer.parseInt(screen.getAttribute("logicalScreenHeight"));
		BufferedImage composed = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		int total = 0;
		for (int i = 0; i < reader.getNumImages(true); i++) {
			BufferedImage image = reader.read(i);
			Node tree = reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
			IIOMetadataNode place = child(tree, "ImageDescriptor");
			IIOMetadataNode control = child(tree, "GraphicControlExtension");
			int left = Integer.parseInt(place.getAttribute("imageLeftPosition"));
			int top = Integer.parseInt(place.getAttribute("imageTopPosition"));
			String disposal = control == null ? "none" : control.getAttribute("disposalMethod");
			BufferedImage previous = disposal.equals("restoreToPrevious") ? copy(composed) : null;
			Graphics2D g = composed.createGraphics();
			g.drawImage(image, left, top, null);
			g.dispose();
			frames.add(Bitmap.createBitmap(composed.getRGB(0, 0, width, height, null, 0, width), width, height, Bitmap.Config.ARGB_8888));
			total += control == null ? 0 : Integer.parseInt(control.getAttribute("delayTime")) * 10;
			ends.add(total);
			if (disposal.equals("restoreToBackgroundColor")) {
				g = composed.createGraphics();
				g.setComposite(AlphaComposite.Clear);
				g.fillRect(left, top, image.getWidth(), image.getHeight());
				g.dispose();
			} else if (disposal.equals("restoreToPrevious")) {
				composed = previous;
			}
		}
	}

	private static BufferedImage copy(BufferedImage image) {
		BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		copy.setData(image.getData());
		return copy;
	}

	private static IIOMetadataNode child(Node parent, String name) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(name)) {
				return (IIOMetadataNode) n;
			}
		}
		return null;
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return ends.get(ends.size() - 1);
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		time = relativeMilliseconds;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		draw(canvas, x, y, null);
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y, Paint paint) {
		int frame = 0;
		while (frame < frames.size() - 1 && ends.get(frame) <= time) {
			frame++;
		}
		canvas.drawBitmap(frames.get(frame), x, y, paint);
	}
}
