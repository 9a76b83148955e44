/*
 * Handles the result of the server request that the private image viewer sends when it starts the
 * expiry of a received image. It reads and writes the viewer activity's package-private fields
 * directly. On success it hides the loading view, computes and stores the expiry, hands the
 * message to DestructionManager and starts the on-screen countdown. On error it hides the progress
 * dialog and picks one of three dialogs by the type of the failure.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.content.Context;
import android.os.Handler;


import unnamed.BaseCallback;
import unnamed.DialogClickFinisher;
import unnamed.DestructionManager;
import unnamed.ErrorCode;
import unnamed.FingerprintHelper;
import unnamed.ImageFileException;
import unnamed.ImageFileManager;
import unnamed.ReceiveOperation;
import unnamed.ServiceException;
import unnamed.ConnectionException;
import android.view.View;

final class ImageDownloadCallback extends BaseCallback
{
    /**
     * Target of every UI and state change made here; set once by the constructor.
     */
    final PrivateChatImageViewerActivity activity;

    ImageDownloadCallback(PrivateChatImageViewerActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(ReceiveOperation op)
    {
        activity.loadingView.setVisibility(View.GONE);
        // The expiry comes from the message's timer and is stored before loadChat and
        // updateExpireCountdown run, so both see the started timer rather than 0.
        activity.expireTime = FingerprintHelper.computeExpiry(activity.messageContent.getTimer());
        DestructionManager.getInstance().loadChat(activity.imageItem.serverMessageId, activity.expireTime, false);
        activity.updateExpireCountdown();
        activity.dialogHost.hideProgress();
    }

    @Override
    public final void onError(Throwable throwable)
    {
        activity.dialogHost.hideProgress();
        try
        {
            ImageFileManager.hasImageFiles(activity.imageItem.chatId, Long.valueOf(activity.imageItem.localMessageId));
        }
        catch (ImageFileException err)
        {
        }
        Context context = activity;
        // A connection failure gets the same text as a connection failure in the viewer's
        // onLoadFailed. A MESSAGE_NOT_FOUND service error gets the text the viewer shows when the
        // local image file is missing. Every other error is passed to DialogHelper, with a
        // DialogClickFinisher as the click listener.
        if (throwable instanceof ConnectionException)
        {
            jp.quatenex.line.barato.common.view.DialogUtil.show(context, null, context.getString(2131166594), new DownloadErrorDialogListener(this));
        }
        else
        {
            DialogClickFinisher dialogClickFinisher = new DialogClickFinisher(activity);
            if ((throwable instanceof ServiceException) && ((ServiceException)throwable).code == ErrorCode.MESSAGE_NOT_FOUND)
            {
                jp.quatenex.line.barato.common.view.DialogUtil.show(context, null, context.getString(2131166604), dialogClickFinisher);
            }
            else
            {
                jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(context, throwable, dialogClickFinisher);
            }
        }
    }
}
