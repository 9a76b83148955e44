/*
 * Closes the progress dialog shown while a toggle change is sent to the server. When the request
 * fails, it also flips the toggle button back to its previous state and shows the error.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.ProgressDialog;

import unnamed.ApiCallback3;
import unnamed.DialogUtils;

final class ProgressDialogCallback
		implements ApiCallback3
{

	final ToggleClickListener parent;
	final ProgressDialog dialog;

	ProgressDialogCallback(
			final ToggleClickListener listener,
			final ProgressDialog progressdialog)
	{
		parent = listener;
		dialog = progressdialog;
	}

	@Override
	public final void onSuccess(final Object result)
	{
		// On success the toggle's new state is already showing, so closing the dialog is all that
		// is needed.
		DialogUtils.dismissDialog(dialog);
	}

	@Override
	public final void onError(final Exception exception)
	{
		// The dialog is closed before the error dialog is shown, so the two never overlap.
		DialogUtils.dismissDialog(dialog);
		// Revert the toggle state because the request failed
		parent.activity.toggleButton.setSelected(!parent.activity.toggleButton.isSelected());
		DialogUtils.showError(parent.activity, exception);
	}

}
