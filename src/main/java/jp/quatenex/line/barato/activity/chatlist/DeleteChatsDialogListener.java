/*
 * Positive-button handler of the delete confirmation dialog. It starts deletion only when the
 * shared selection is non-empty: it shows progress and queues a DeleteChatsTask on the
 * BASEACTIVITY background executor.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.DialogInterface;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

final class DeleteChatsDialogListener implements DialogInterface.OnClickListener {
	final ChatListEditActivity activity;

	DeleteChatsDialogListener(ChatListEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		final ChatListEditActivity activity = this.activity;
		if (activity.selectedIds != null && activity.selectedIds.size() != 0) {
			activity.helper.showProgress();
			BackgroundExecutor.getExecutor(ExecutorType.BASEACTIVITY).execute(new DeleteChatsTask(activity));
		}
	}
}
