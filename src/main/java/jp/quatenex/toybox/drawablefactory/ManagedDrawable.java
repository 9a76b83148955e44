package jp.quatenex.toybox.drawablefactory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import java.util.concurrent.Future;

/**
 * A drawable whose image an ImageLoader loads. Until the image arrives it shows its default bitmap
 * or drawable, if any. Animated images play through start(), stop() and startRepeating().
 */
public class ManagedDrawable extends Drawable {

	/** Repeat as often as the animation itself says. */
	public static final int REPEAT_DEFAULT = -2;
	public static final int REPEAT_INFINITE = -1;

	final DrawableState state;
	final DrawableRenderer renderer;
	final LoadCallback callback;
	private final int targetDensity;
	DrawableAnimationListener listener;

	ImageLoader loader;
	String key;
	Future<?> task;
	volatile boolean cancelled;
	boolean loading;
	boolean fromCache;

	public ManagedDrawable(Resources resources, CachedDrawable holder, LoadCallback callback) {
		this.state = new DrawableState(holder == null ? new CachedDrawable() : holder);
		this.callback = callback;
		this.targetDensity = resources.getDisplayMetrics().densityDpi;
		this.renderer = new DrawableRenderer(this);
		updateSize();
	}

	public final ImageLoader getLoader() {
		return loader;
	}

	/**
	 * Stops the load of this drawable, if it still runs.
	 */
	public final void cancel() {
		if (loader != null) {
			loader.cancel(this);
		}
	}

	/** True when the image came from the memory cache. */
	public final boolean isFromCache() {
		return fromCache;
	}

	/** Shown until the image is loaded. */
	public void setDefaultBitmap(Bitmap bitmap) {
		state.bitmap = bitmap;
		updateSize();
		invalidateSelf();
	}

	/** Shown until the image is loaded. */
	public void setDrawable(Drawable drawable) {
		state.drawable = drawable;
		if (drawable != null) {
			drawable.setBounds(getBounds());
		}
		updateSize();
		invalidateSelf();
	}

	/** A view animation applied while drawing, such as a fade-in. */
	public final void setAnimation(Animation animation) {
		renderer.animation = animation;
		invalidateSelf();
	}

	public final void setAnimationListener(DrawableAnimationListener listener) {
		this.listener = listener;
	}

	public final void stop() {
		renderer.stop();
	}

	public final void startRepeating(int repeatCount) {
		renderer.startRepeating(repeatCount);
	}

	public final boolean isRunning() {
		return renderer.animState.running;
	}

	/** The animation's playback state, which resume() takes back. */
	public final AnimationState getAnimationState() {
		return renderer.animState;
	}

	/** Plays on from a state that getAnimationState() gave. */
	public final void resume(AnimationState state) {
		state.resumable = false;
		renderer.animState = state;
		renderer.start();
	}

	/** The sound file that came with the shown image, or null. */
	public final String getSoundPath() {
		BitmapWrapper source = state.holder.getSource();
		return source == null ? null : source.soundPath;
	}

	final void setImage(CachedDrawable entry) {
		state.holder = entry;
		renderer.needsShader = true;
		renderer.needsBounds = true;
		updateSize();
		invalidateSelf();
	}

	private void updateSize() {
		BitmapWrapper source = state.holder.getSource();
		if (source != null) {
			Bitmap bitmap = BitmapWrapper.getBitmap(source);
			state.width = bitmap != null ? bitmap.getScaledWidth(targetDensity) : source.getWidth();
			state.height = bitmap != null ? bitmap.getScaledHeight(targetDensity) : source.getHeight();
		} else if (state.bitmap != null) {
			state.width = state.bitmap.getScaledWidth(targetDensity);
			state.height = state.bitmap.getScaledHeight(targetDensity);
		} else if (state.drawable != null) {
			state.width = state.drawable.getIntrinsicWidth();
			state.height = state.drawable.getIntrinsicHeight();
		} else {
			state.width = -1;
			state.height = -1;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		renderer.draw(canvas);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		renderer.needsBounds = true;
		if (state.drawable != null) {
			state.drawable.setBounds(bounds);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		return state.width;
	}

	@Override
	public int getIntrinsicHeight() {
		return state.height;
	}

	@Override
	public void setAlpha(int alpha) {
		state.paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		state.paint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
