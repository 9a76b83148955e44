package jp.quatenex.toybox.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * An animated image: its frames, the delay of each frame in milliseconds, and how often it
 * repeats.
 */
public class NBitmapAnimation extends NBitmap {

	private final Bitmap[] frames;
	private final int[] delays;
	private final int repeatCount;

	public NBitmapAnimation(Bitmap[] frames, int[] delays, int repeatCount) {
		super(frames[0]);
		this.frames = frames;
		this.delays = delays;
		this.repeatCount = repeatCount;
	}

	public int getImageCount() {
		return frames.length;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	@Override
	public boolean isRecycled() {
		return frames[0].isRecycled();
	}

	/**
	 * Draws the frame at index and returns how long it stays on screen.
	 */
	public long drawWithIndex(int index, Canvas canvas, Rect src, Rect dst, Paint paint) {
		canvas.drawBitmap(frames[index], src, dst, paint);
		return delays[index];
	}
}
