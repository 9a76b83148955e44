/*
 * Dialog click handler that reloads the web view of AuthAgeActivity, whichever button of the
 * dialog was pressed, since the button index is never read.
 */
package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

final class AuthAgeReloadClickListener implements DialogInterface.OnClickListener
{
	final AuthAgeActivity activity;

	AuthAgeReloadClickListener(final AuthAgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		this.activity.webView.reload();
	}
}
