/*
 * Keyboard listener that hides the no-account button and, if it exists, snsLayout while the
 * keyboard is visible, and shows both again when it is hidden.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.KeyboardStateListener;

final class IdentifierVisibilityListener implements KeyboardStateListener
{
	final InputIdentifierActivity activity;

	IdentifierVisibilityListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onVisibilityChanged(final boolean visible) {
		// 8 and 0 are View.GONE and View.VISIBLE, so a visible keyboard removes the button from
		// the layout instead of leaving empty space.
		this.activity.noAccountButton.setVisibility(visible ? 8 : 0);
		if (this.activity.snsLayout != null) {
			this.activity.snsLayout.setVisibility(visible ? 8 : 0);
		}
	}
}
