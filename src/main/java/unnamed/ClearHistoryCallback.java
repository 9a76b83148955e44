/*
 * Completion callback for the clear chat history task that ClearHistoryConfirmListener starts. It
 * closes the progress dialog that listener opened and, on error, also shows an error dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ClearHistoryCallback extends BaseCallback
{
    final ClearHistoryConfirmListener confirmListener;
    final ProgressDialog dialog;
    
    ClearHistoryCallback(final ClearHistoryConfirmListener confirmListener, final Handler handler, final ProgressDialog dialog) {
        super(handler);
        this.confirmListener = confirmListener;
        this.dialog = dialog;
    }
    
    @Override
    public final void onSuccess(final ReceiveOperation operation) {
        // Both outcomes are ignored once the hosting activity is finishing, so the dialogs of a
        // closing window are not touched.
        if (!this.confirmListener.fragment.activity.isFinishing()) {
            this.dialog.dismiss();
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (!this.confirmListener.fragment.activity.isFinishing()) {
            this.dialog.dismiss();
            ErrorDialogs.showErrorDialog(this.confirmListener.fragment.context, t, null);
        }
    }
}
