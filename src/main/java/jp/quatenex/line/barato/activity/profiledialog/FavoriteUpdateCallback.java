/*
 * Finishes a contact favorite toggle. Both outcomes hide the progress indicator and refresh the
 * dialog. On success the dialog's callback is notified through onDismissed; on failure an error
 * dialog for the throwable is shown.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ReceiveOperation;
import unnamed.WeakHandlerCallback;

final class FavoriteUpdateCallback extends WeakHandlerCallback
{
    final FavoriteClickListener listener;
    final boolean favorite;

    FavoriteUpdateCallback(FavoriteClickListener listener, Handler handler, boolean favorite)
    {
        super(handler);
        this.listener = listener;
        this.favorite = favorite;
    }

    @Override
    public final void onSuccess(ReceiveOperation result)
    {
        this.listener.dialog.hideProgress();

        // When callback is null, the refresh still happens and nobody is notified.
        if (this.listener.dialog.callback != null) {
            this.listener.dialog.callback.onDismissed();
        }

        this.listener.dialog.refresh();
    }

    @Override
    public final void onError(Throwable throwable)
    {
        this.listener.dialog.hideProgress();

        ErrorDialogs.showErrorDialog(this.listener.dialog.context, throwable, null);

        this.listener.dialog.refresh();
    }
}
