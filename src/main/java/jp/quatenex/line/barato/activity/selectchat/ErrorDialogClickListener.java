package jp.quatenex.line.barato.activity.selectchat;

import android.content.DialogInterface;

import unnamed.ErrorType;
import unnamed.ErrorMessages;
import unnamed.PostErrorCode;
import unnamed.ApiException;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    final SelectChatInnerActivity activity;
    final Exception exception;

    ErrorDialogClickListener(SelectChatInnerActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    /**
     * Only coded post errors for a missing user or a deleted post close the screen; every other
     * error leaves it open. The ERROR_CODE category is what allows the cast to ApiException.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ErrorType errorcategory = ErrorMessages.categorize(exception);
        switch (errorcategory) {
            case ERROR_CODE:
                PostErrorCode postErrorCode = PostErrorCode.fromCode(((ApiException) exception).code);
                switch (postErrorCode) {
                    case NOTFOUND_LINE_USER:
                    case DELETED_POST:
                        activity.finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
