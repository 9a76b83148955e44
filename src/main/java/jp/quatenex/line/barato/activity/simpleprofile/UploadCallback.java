package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.obs.service.OBSUploadRequest;

import unnamed.BaseCallback;
import unnamed.DialogHelper;
import unnamed.ErrorCode;
import unnamed.Message3;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;
import unnamed.MessageRequest;

/**
 * Applies the result of posting one image message: the image file is then uploaded under the
 * message's id, and the upload's progress reaches the item and its row (UploadProgressListener).
 */
final class UploadCallback extends BaseCallback {

    final UploadItem item;
    final ListView list;
    final boolean autoScroll;

    public UploadCallback(UploadItem uploadItem, ListView view, boolean reloadImage, Handler handlerInstance) {
        super(handlerInstance);
        item = uploadItem;
        list = view;
        autoScroll = reloadImage;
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

        ApplicationHolder.get().dispatchUpload(OBSUploadRequest.createMessageUpload(message.id, item.getUri()),
                new UploadProgressListener(this, message.id));
    }

    @Override
    public final void onError(Throwable th) {
        item.setSelected(true);
        final MessageViewHolder holder = MessageFactory.findRow(item.getPath(), list);

        if (holder != null) {
            holder.bind(item, autoScroll);
        }

        final Context context = list.getContext();
        if (th instanceof ServiceException && ((ServiceException) th).code == ErrorCode.TALK_PROXY_EXCEPTION) {
            // The dialog is shown only on the main thread and only while the activity is not
            // finishing. A dialog on a finishing activity cannot be attached to a window.
            if (Looper.getMainLooper() == Looper.myLooper() && context instanceof Activity && !((Activity)context).isFinishing()) {
                DialogHelper.showConfirmDialog(context, R.string.secondary_error_talk_proxy, null);
            }
        }
    }
}
