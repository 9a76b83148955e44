/*
 * Finishes a group favorite toggle. Both outcomes hide progress and refresh the dialog. Success
 * notifies secondaryCallback instead of callback, and on failure the message shown depends on the
 * error type.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.ErrorCode;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ServiceException;
import unnamed.WeakHandlerCallback;

final class GroupFavoriteUpdateCallback extends WeakHandlerCallback
{
    final FavoriteClickListener listener;
    final boolean favorite;

    GroupFavoriteUpdateCallback(FavoriteClickListener listener, Handler handler, boolean favorite)
    {
        super(handler);
        this.listener = listener;
        this.favorite = favorite;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        this.listener.dialog.hideProgress();

        // When secondaryCallback is null, nothing is notified before the refresh.
        if (this.listener.dialog.secondaryCallback != null) {
            this.listener.dialog.secondaryCallback.onDismissed();
        }

        this.listener.dialog.refresh();
    }

    @Override
    public final void onError(Throwable throwable)
    {
        this.listener.dialog.hideProgress();

        // An IllegalArgumentException, or a ServiceException whose code is NOT_A_MEMBER, shows a
        // fixed string-resource message. Any other throwable goes to the generic error dialog.
        if ((throwable instanceof IllegalArgumentException) || ((throwable instanceof ServiceException) && ((ServiceException) throwable).code == ErrorCode.NOT_A_MEMBER)) {
            DialogUtil.showMessage(this.listener.dialog.context, 2131166859, null);
        } else {
            ErrorDialogs.showErrorDialog(this.listener.dialog.context, throwable, null);
        }

        this.listener.dialog.refresh();
    }
}
