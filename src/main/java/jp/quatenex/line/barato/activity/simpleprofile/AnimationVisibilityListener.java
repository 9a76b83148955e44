/*
 * Applies a read-label visibility change to one row at the edge of an animation: showing takes
 * effect when the animation starts and hiding when it ends, so the label stays visible for the
 * whole animation either way.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.animation.Animation;

final class AnimationVisibilityListener implements Animation.AnimationListener {
	final MessageViewHolder row;
	final boolean visible;
	AnimationVisibilityListener(final MessageViewHolder row, final boolean visible) {
		this.row = row;
		this.visible = visible;
	}
	@Override
	public final void onAnimationStart(final Animation arg0) {
		if (this.visible) {
			this.row.showReadLabel(this.visible);
		}
	}
	@Override
	public final void onAnimationRepeat(final Animation arg0) {
	}
	@Override
	public final void onAnimationEnd(final Animation arg0) {
		if (!this.visible) {
			this.row.showReadLabel(this.visible);
		}
	}
}
