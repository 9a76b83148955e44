package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryHelper;

import unnamed.BaseCallback;
import unnamed.DialogHelper;
import unnamed.ErrorCode;
import unnamed.Message3;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;
import unnamed.MessageRequest;

/**
 * Applies the result of one message upload to its MessageItem and to the visible row in the list,
 * if there is one.
 */
final class UploadCallback extends BaseCallback {

    private final MessageItem owner;
    private final ListView listView;
    private final boolean reload;

    public UploadCallback(MessageItem messageItem, ListView view, boolean reloadImage, Handler handlerInstance) {
        super(handlerInstance);
        owner = messageItem;
        listView = view;
        reload = reloadImage;
    }

    @Override
    public final void onSuccess(ReceiveOperation operation) {
        Message3 message = null;
        try {
            // The cast is inside the try, so an operation that is not a MessageRequest leaves
            // message null and the callback does nothing.
            final MessageRequest uploadOperation = (MessageRequest) operation;
            message = uploadOperation.getResultMessage();
        } catch (Exception ignored) {
        }

        if (message == null) return;

        // This is null when the row is scrolled off screen. The item is still updated, and its row
        // picks up the new state when it is next bound.
        final ItemViewHolder holder = ItemHelper.findHolder(owner.getItemKey(), listView);

        owner.setLoading(false);
        owner.setState(UploadStatus.COMPLETE_UPLOAD);
        // Copies the id and created time assigned by the server onto the local message.
        owner.getMessage().id = message.id;
        owner.getMessage().setCreatedTime(message.createdTime);

        if (holder != null) {
            holder.bind(owner, reload);
        }
        ChatHistoryHelper.scrollToPosition(listView, listView.getCount() - 1, 2);
    }

    @Override
    public final void onError(Throwable th) {
        owner.setLoading(true);
        final ItemViewHolder holder = ItemHelper.findHolder(owner.getItemKey(), listView);

        if (holder != null) {
            holder.bind(owner, reload);
        }

        final Context context = listView.getContext();
        if (th instanceof ServiceException && ((ServiceException) th).code == ErrorCode.TALK_PROXY_EXCEPTION) {
            // The dialog is shown only on the main thread and only while the activity is not
            // finishing. A dialog on a finishing activity cannot be attached to a window.
            if (Looper.getMainLooper() == Looper.myLooper() && context instanceof Activity && !((Activity)context).isFinishing()) {
                DialogHelper.showConfirmDialog(context, R.string.secondary_error_talk_proxy, null);
            }
        }
    }
}
