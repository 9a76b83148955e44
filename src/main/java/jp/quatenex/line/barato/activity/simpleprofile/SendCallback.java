/*
 * Completes a send for one UploadItem. On success it copies the server's id and created time into
 * the item's message, marks it complete and rebinds its visible row; on error it marks the item
 * selected, rebinds, and may show an error dialog.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import jp.quatenex.line.barato.activity.chathistory.ListViewScrollUtil;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;
import unnamed.MessageRequest;
import unnamed.ErrorCode;
import unnamed.Message3;
import unnamed.ServiceException;

final class SendCallback extends WeakHandlerCallback {

	private final UploadItem item;
	private final ListView list;
	private final boolean autoScroll;

	/**
	 * コンストラクタ
	 */
	public SendCallback(final UploadItem item,
						final ListView list,
						final boolean autoScroll,
						final Handler handler) {
		super(handler);
		this.item = item;
		this.list = list;
		this.autoScroll = autoScroll;
	}

	@Override
	public final void onSuccess(final ReceiveOperation result) {
		Message3 resultItem = null;
		// A failing cast or getResultMessage leaves resultItem null, and then the item is left
		// untouched.
		try {
			resultItem = ((MessageRequest) result).getResultMessage();
		} catch (Exception ex) {
			// ignore
		}

		if (resultItem != null) {
			final MessageViewHolder holder = MessageFactory.findRow(this.item.getPath(), this.list);
			this.item.setSelected(false);
			this.item.setStatus(UploadStatus.COMPLETE_UPLOAD);
			this.item.getSource().id = resultItem.id;
			this.item.getSource().setCreatedTime(resultItem.createdTime);
			if (holder != null) {
				holder.bind(this.item, this.autoScroll);
			}
			// Scrolls to the last position even when the row is off screen and was not rebound.
			ListViewScrollUtil.scrollToPosition(this.list, this.list.getCount() - 1, 2);
		}
	}

	@Override
	public final void onError(final Throwable ex) {
		// Selected is the failure marker, as in UploadProgressListener's error paths; the status
		// itself is not changed here.
		this.item.setSelected(true);
		final MessageViewHolder holder = MessageFactory.findRow(this.item.getPath(), this.list);
		if (holder != null) {
			holder.bind(this.item, this.autoScroll);
		}

		final Context context = this.list.getContext();
		if (ex instanceof ServiceException) {
			if (((ServiceException) ex).code == ErrorCode.TALK_PROXY_EXCEPTION) {
				// The dialog appears only for TALK_PROXY_EXCEPTION, and only on the main thread
				// with an Activity that is not finishing, since a dialog needs both.
				if (Looper.getMainLooper() == Looper.myLooper()
						&& context instanceof Activity && !((Activity) context).isFinishing()) {
					DialogUtil.showErrorDialog(context, 2131166328, null);
				}
			}
		}
	}
}
