/*
 * Click handler that only dismisses the dialog; it serves as the OK button of the SSL date dialog.
 */
package jp.quatenex.line.barato.activity.helper;

import android.content.DialogInterface;

final class SimpleDismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
