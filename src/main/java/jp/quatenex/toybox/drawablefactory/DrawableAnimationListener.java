/*
 * Notified by DrawableRenderer whenever a native animation wraps back to frame zero.
 */
package jp.quatenex.toybox.drawablefactory;

public interface DrawableAnimationListener {

	void onAnimationRepeat(ManagedDrawable drawable);
	void onAnimationEnd(ManagedDrawable drawable);
}
