/*
 * init decodes a raw resource into movie and asks for a redraw. Each onDraw scales the canvas,
 * picks a frame from the wall clock and invalidates again, so frames keep coming for as long as
 * the view is drawn. onDraw reads movie's size, so init must run before the first draw.
 */
package com.callanix.zone.diamond.clock.wallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a raw GIF resource through Movie, looping, stretched to the view's size.
 */
public class GifView extends View {
	Movie movie;

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Context context, int rawId) {
		InputStream is = context.getResources().openRawResource(rawId);
		movie = Movie.decodeStream(is);
		try { is.close(); } catch (IOException e) { }
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Maps the GIF's size onto the view's; a 100 px wide GIF in a 200 px wide view gets an x
		// scale of 2.
		canvas.scale(getWidth() / (movie.width() * 1.0f), getHeight() / (movie.height() * 1.0f));
		// The current time modulo the GIF's length gives the loop position; with a 1000 ms GIF, a
		// clock ending in 12345 ms shows the frame at 345 ms.
		movie.setTime((int) (System.currentTimeMillis() % movie.duration()));
		movie.draw(canvas, 0, 0);
		canvas.restore();
		invalidate();
	}
}
