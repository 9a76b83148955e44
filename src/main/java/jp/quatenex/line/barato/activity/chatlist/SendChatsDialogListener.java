/*
 * Positive-button handler of the send confirmation dialog. With a non-empty selection it shows
 * progress and passes a copy of the selected ids, in the set's iteration order, to sendToChats on
 * the UI thread.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.DialogInterface;

import java.util.ArrayList;

final class SendChatsDialogListener implements DialogInterface.OnClickListener {
	final ChatListEditActivity activity;

	SendChatsDialogListener(ChatListEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		final ChatListEditActivity activity = this.activity;
		if (activity.selectedIds != null && activity.selectedIds.size() != 0) {
			activity.helper.showProgress();
			activity.sendToChats(new ArrayList<String>(activity.selectedIds));
		}
	}
}
