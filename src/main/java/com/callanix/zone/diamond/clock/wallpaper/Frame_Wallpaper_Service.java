package com.callanix.zone.diamond.clock.wallpaper;

import android.graphics.Canvas;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The frame loop that both live wallpapers share: while an engine is visible it draws a frame
 * about 25 times a second, and it stops when the engine is hidden or destroyed.
 */
public abstract class Frame_Wallpaper_Service extends WallpaperService {

	/** Called each time an engine becomes visible, before its first frame. */
	void Visible() {
	}

	abstract void Draw(Canvas canvas, int height, int width, int offset);

	@Override
	public Engine onCreateEngine() {
		return new Frame_Engine();
	}

	class Frame_Engine extends Engine {
		/**
		 * A Handler is bound to the looper of the thread that creates the engine, so frames run on
		 * that thread.
		 */
		private final Handler mHandler = new Handler();
		private final Runnable mFrame = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private boolean mVisible;
		/**
		 * These stay zero until the first onSurfaceChanged or onOffsetsChanged.
		 */
		private int mWidth, mHeight, mOffset;

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				// Visible() runs before the first frame, so a subclass can build what Draw uses.
				Visible();
			}
			// The same call starts the loop when visible and stops it when hidden.
			drawFrame();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			mWidth = width;
			mHeight = height;
			drawFrame();
		}

		// xPixels follows the home screen's scroll.
		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
			mOffset = xPixels;
			drawFrame();
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// The surface is gone. Clearing the flag makes drawFrame cancel the pending frame and
			// never lock a canvas.
			mVisible = false;
			drawFrame();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mVisible = false;
			drawFrame();
		}

		// Draws one frame and posts the next; while not visible it only stops the loop.
		private void drawFrame() {
			// Every event calls this. Removing the pending frame first keeps at most one loop
			// running.
			mHandler.removeCallbacks(mFrame);
			if (!mVisible) {
				return;
			}
			SurfaceHolder holder = getSurfaceHolder();
			// lockCanvas may return null when the surface isn't ready. That frame is skipped, but
			// the next is still posted.
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				Draw(canvas, mHeight, mWidth, mOffset);
				holder.unlockCanvasAndPost(canvas);
			}
			// 40 ms between frames, not counting draw time.
			mHandler.postDelayed(mFrame, 40);
		}
	}
}
