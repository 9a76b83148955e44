/*
 * Click handler for the detail screen's notification row that asks before disconnecting the
 * channel. When channel data exists, it shows a cancelable dialog whose positive button runs
 * DeleteDialogClickListener with the channel's name and whose negative button only closes the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import jp.quatenex.line.barato.R;

final class DeleteButtonClickListener implements View.OnClickListener {
	final App2AppDetailFragment owner;
	DeleteButtonClickListener(App2AppDetailFragment instance) {
		super();
		this.owner = instance;
	}

	@Override
	public final void onClick(View v) {
		if (this.owner.channelInfo != null) {
			App2AppDetailFragment owner = this.owner;
			String channelId = owner.channelInfo.getName();

			new AlertDialogBuilder(owner.context).setCancelable(true).setMessage(owner.context.getString(R.string.chats_notification_app2app_disconnect_message))
			.setPositiveButton(owner.context.getString(2131166292), new DeleteDialogClickListener(owner, channelId))
			.setNegativeButton(owner.context.getString(2131165524), (DialogInterface.OnClickListener) null).show();
		}
	}
}
