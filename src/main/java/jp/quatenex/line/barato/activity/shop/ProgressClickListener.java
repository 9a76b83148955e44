/*
 * On click, shows a spinner progress dialog and starts loading the activity's sticker package,
 * with the result going to the activity's listener.
 */
package jp.quatenex.line.barato.activity.shop;

import android.app.ProgressDialog;
import android.view.View;

import jp.quatenex.line.barato.activity.shop.sticker.ItemUpdater;

final class ProgressClickListener implements View.OnClickListener
{
	final ShopEventSerialNumberActivity activity;
	
	ProgressClickListener(ShopEventSerialNumberActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		ShopEventSerialNumberActivity progressactivity = activity;
		ShopEventSerialNumberActivity activity1 = activity;
		ProgressDialog progressdialog = new ProgressDialog(activity1);
		progressdialog.setProgressStyle(0);
		progressdialog.setMessage(activity1.getString(2131167261));
		progressdialog.show();
		// The dialog is kept on the activity so that code reading that field, such as
		// SerialNumberCallback, can dismiss it when the load ends.
		progressactivity.progressDialog = progressdialog;
		ItemUpdater.getInstance().loadItem(activity.stickerPackageId, activity.listener);
	}
}
