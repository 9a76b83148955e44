/*
 * Draws a ManagedDrawable's image and paces its own redraws; the image may be an Android or native
 * bitmap, a native frame animation, a plain Bitmap or a nested Drawable. Each draw applies an
 * optional view Animation and tiling shader, draws the image, then schedules a FrameRunnable whose
 * run invalidates the drawable and so leads back to draw. animState holds the frame index, timing,
 * loop count and running flag that draw, start, startRepeating, stop and FrameRunnable share.
 */
package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import jp.quatenex.toybox.decoder.NBitmap;
import jp.quatenex.toybox.decoder.NBitmapAnimation;

public final class DrawableRenderer {

	/**
	 * The number of immediate redraws queued after a native animation ends; FrameRunnable spends
	 * one per run.
	 */
	static int initialFrameCount = 10;
	
	final ManagedDrawable drawable;
	
	private final Rect bounds = new Rect();

	Animation animation;
	private Transformation transformation;
	
	boolean needsBounds;
	boolean needsShader;
	
	AnimationState animState = new AnimationState();

	private FrameRunnable frameRunnable;
	
	public DrawableRenderer(ManagedDrawable drawable) {
		this.drawable = drawable;
	}

	public void draw(Canvas canvas) {
		// Keeps at most one FrameRunnable queued; the end of draw queues a new one if it is
		// needed.
		if (frameRunnable != null) {
			drawable.unscheduleSelf(frameRunnable);
		}
		
		DrawableState state = drawable.state;
		
		boolean unscheduled = false;
		boolean transformed = false;
		
		BitmapWrapper imageSource = state.holder.acquire();
		if (imageSource == null && state.bitmap == null && state.drawable == null) {
			state.holder.release();
			return;
		}
		
		final Paint paint = state.paint;
		final int origAlpha = paint.getAlpha();
		
		final long currTime = AnimationUtils.currentAnimationTimeMillis();
		
		// Animation
		if (animation != null) {
			long startTime = animation.getStartTime();
			final long duration = animation.getDuration();
			if (startTime == Animation.START_ON_FIRST_FRAME) {
				animation.setStartTime(startTime = currTime);
			}
			
			final long elapsed = currTime - startTime;
			
			if (elapsed < duration) {
				transformed = true;

				if (!animation.isInitialized()) {
					animation.initialize(state.width, state.height, state.width, state.height);
				}
				
				if (transformation == null) {
					transformation = new Transformation();
				}
				
				// The result stays true while the animation has steps left, and that later queues
				// a redraw at currTime + 34; an alpha of 0.5 becomes a paint alpha of 127.
				unscheduled = animation.getTransformation(currTime, transformation);
				final Matrix matrix = transformation.getMatrix();

				final float alpha = transformation.getAlpha();
				
				canvas.save();
				canvas.concat(matrix);
				paint.setAlpha((int) (255 * alpha));
			}
		}
		
		long nextDelay = 0;

		// The shader is rebuilt only when needsShader is set and the source is an Android bitmap;
		// a missing tile mode becomes CLAMP, and with neither mode the shader is removed.
		if (needsShader && imageSource != null && imageSource.getType() == ImageSourceType.ANDROID) {
			Shader.TileMode tx = state.tileModeX;
			Shader.TileMode ty = state.tileModeY;
			if (tx != null || ty != null) {
				if (tx == null) {
					tx = Shader.TileMode.CLAMP;
				}
				if (ty == null) {
					ty = Shader.TileMode.CLAMP;
				}
				
				state.paint.setShader(new BitmapShader(BitmapWrapper.getBitmap(imageSource), tx, ty));
			} else {
				state.paint.setShader(null);
			}
			
			needsShader = false;
		}
		
		if (paint.getShader() != null) {
			// A shader tiles over the raw drawable bounds; without one, Gravity.FILL fits
			// state.width by state.height into those bounds.
			if (needsBounds) {
				drawable.copyBounds(bounds);
				needsBounds = false;
			}
			if (imageSource != null) {
				canvas.drawRect(bounds, paint); 
			} else {
				if (state.bitmap != null && !state.bitmap.isRecycled()) {
					canvas.drawBitmap(state.bitmap, null, bounds, paint);
				} else if (state.drawable != null) {
					state.drawable.draw(canvas);
				}
			}
		} else {
			if (needsBounds) {
				Gravity.apply(Gravity.FILL, state.width, state.height, drawable.getBounds(), bounds);
				needsBounds = false;
			}
			
			if (imageSource != null) {
				// android Bitmap or native bitmap or native animation  
				ImageSourceType type = imageSource.getType();
				
				if (type == ImageSourceType.ANDROID) {
					Bitmap bitmap = BitmapWrapper.getBitmap(imageSource);
					canvas.drawBitmap(bitmap, null, bounds, paint);
					animState.markDrawn();
					
				} else if (type == ImageSourceType.NATIVE) {
					NBitmap nbitmap = BitmapWrapper.toNativeBitmap(imageSource);
					
					if (nbitmap instanceof NBitmapAnimation) {
						NBitmapAnimation anim = (NBitmapAnimation) nbitmap;
						
						//	Animation
						if (anim != null && !anim.isRecycled()) {
							// startTime is when the shown frame went up and nextFrameTime is its
							// delay; a nextFrameTime of zero means timing has not begun yet.
							long timeElapsed = currTime - animState.startTime;
							boolean skipIndexStep = false;
							
							if (animState.nextFrameTime != 0) {
								// When the frame is still due, or the animation is stopped, the
								// same frame is redrawn; when it is due, a 100 ms frame that is 40
								// ms in waits the remaining 60 ms.
								if (animState.nextFrameTime > timeElapsed || !animState.running) {
									nextDelay = anim.drawWithIndex(animState.frameIndex, canvas, null, bounds, paint);
									skipIndexStep = true;
									
									if (nextDelay > 0) {
										nextDelay -= timeElapsed;
									}
								} else {
									// show next frame
									animState.frameIndex = (animState.frameIndex + 1) % anim.getImageCount();

									nextDelay = anim.drawWithIndex(animState.frameIndex, canvas, null, bounds, paint);
									if (nextDelay > 0) {
										// The lateness is taken off the new frame's delay: a 100
										// ms frame reached 30 ms late waits 70 ms, and the wait is
										// clamped to at least 1.
										nextDelay -= timeElapsed - animState.nextFrameTime;
										if (nextDelay <= 0) {
											nextDelay = 1;
										}
									}

									// Reaching frame 0 ends a pass: with repeatCount 2, loopsDone
									// values 1 and 2 repeat and 3 ends the run, for three passes
									// in all; REPEAT_DEFAULT uses the animation's own count.
									if (animState.frameIndex == 0) {
										animState.loopsDone++;
										int repeatCount = animState.repeatCount;
										if (repeatCount == ManagedDrawable.REPEAT_DEFAULT) {
											repeatCount = anim.getRepeatCount();
										}
										if (repeatCount != ManagedDrawable.REPEAT_INFINITE
												&& animState.loopsDone > repeatCount) {
											// animation ends
											nextDelay = 0;
											animState.running = false;
											animState.startTime = 0L;
											animState.nextFrameTime = 0L;
											animState.pendingFrames = initialFrameCount;
											
											DrawableAnimationListener l = drawable.listener;
											if (l != null) {
												l.onAnimationEnd(drawable);
											}
											
											skipIndexStep = false;
											
										} else {
											// animation repeat
											DrawableAnimationListener l = drawable.listener;
											if (l != null) {
												l.onAnimationRepeat(drawable);
											}
											
											skipIndexStep = false;
										}
									}
								}
							} else {
								nextDelay = anim.drawWithIndex(animState.frameIndex, canvas, null, bounds, paint);
								skipIndexStep = false;
							}
							
							if (animState.running && !skipIndexStep) {
								animState.startTime = currTime;
								animState.nextFrameTime = nextDelay;
							}
							
							// No timed frame is queued when the animation is stopped or the delay
							// is zero; pendingFrames may still queue an immediate one.
							if (!animState.running || nextDelay <= 0) {
								nextDelay = 0;
							}
						}
						
					} else {
						// image
						nbitmap.draw(canvas, null, bounds, paint);
						animState.markDrawn();
					}
				}
				
			} else {
				if (state.bitmap != null && !state.bitmap.isRecycled()) {
					canvas.drawBitmap(state.bitmap, null, bounds, paint);
				} else if (state.drawable != null) {
					state.drawable.draw(canvas);
				}
			}
		}
		
		// During a view animation only its own step drives redraws, and the native frame delay is
		// not scheduled.
		if (transformed) {
			canvas.restore();
			paint.setAlpha(origAlpha);

			if (unscheduled) {
				scheduleNextFrame(currTime + 34);
			}
		} else {
			if (nextDelay > 0 || animState.pendingFrames > 0) {
				scheduleNextFrame(currTime + nextDelay);
			}
		}
		
		state.holder.release();
	}
	
    /**
     * @param repeatCount
     *            The number of times the animation should be repeated, or {@link ManagedDrawable#REPEAT_INFINITE} to repeat indefinitely
     */
	public void startRepeating(int repeatCount) {
		// Ignored while running; otherwise the animation restarts at frame 0 and a draw is queued
		// now.
		if (animState.running) {
			return;
		}
		
			animState.running = true;
			animState.frameIndex = 0;
			animState.nextFrameTime = 0;
			animState.startTime = 0;
			animState.loopsDone = 0;
			animState.repeatCount = repeatCount;
			scheduleNextFrame(AnimationUtils.currentAnimationTimeMillis());
	}
	
	public void start() {
			// Resets nothing and skips the running check, so the animation resumes from the
			// current animState.
			animState.running = true;
			scheduleNextFrame(AnimationUtils.currentAnimationTimeMillis());
	}

	public void stop() {
		animState.frameIndex = 0;
		animState.nextFrameTime = 0;
		animState.startTime = 0;
		animState.loopsDone = 0;

		// If already stopped, a draw is queued so frame 0 shows; if running, only the flag is
		// cleared, and the next draw shows frame 0 without timing more frames.
		if (!animState.running) {
			scheduleNextFrame(AnimationUtils.currentAnimationTimeMillis());
		} else {
			animState.running = false;
		}
	}

	private void scheduleNextFrame(long timeInMillis) {
		if (frameRunnable == null) {
			frameRunnable = new FrameRunnable(this);
		}
		drawable.scheduleSelf(frameRunnable, timeInMillis);
	}
}
