package jp.quatenex.toybox.drawablefactory;

/**
 * Playback state of an animated image: the frame shown, when it started and how long it stays,
 * the loops done of repeatCount, and the frames still to draw after the animation stopped.
 * resumable is set while a stopped animation can go on from where it was.
 */
public final class AnimationState {

	long startTime;
	long nextFrameTime;
	int frameIndex;
	int loopsDone;
	int repeatCount = ManagedDrawable.REPEAT_DEFAULT;
	int pendingFrames;
	public boolean running;
	public boolean resumable;

	/**
	 * A still image needs no further frames once drawn.
	 */
	void markDrawn() {
		pendingFrames = 0;
	}
}
