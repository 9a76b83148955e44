/*
 * Completion callback for the incoming-call setting update. Both outcomes close the progress
 * dialog and redraw the switch from NotificationSettings. This replaces the reverted state the
 * listener set with the stored one. Errors also show an error dialog. Once the activity is
 * finishing, nothing is done.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class VoiceCallCallback extends BaseCallback
{
    final ChatsVoiceCallsSettingsFragment fragment;
    final ProgressDialog dialog;
    
    @Override
    public final void onSuccess(final ReceiveOperation operation) {
        if (!this.fragment.activity.isFinishing()) {
            this.dialog.dismiss();
            this.fragment.refreshVoiceCallLabel();
        }
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (this.fragment.activity.isFinishing()) {
            return;
        }
        this.dialog.dismiss();
        Exception ex;
        // A Throwable that is not an Exception, such as an Error, is wrapped in a new Exception
        // before it is shown.
        if (t instanceof Exception) {
            ex = (Exception)t;
        }
        else {
            ex = new Exception(t);
        }
        this.fragment.refreshVoiceCallLabel();
        ErrorDialogs.showErrorDialog(this.fragment.context, ex, null);
    }
    
    VoiceCallCallback(final ChatsVoiceCallsSettingsFragment fragment, final Handler handler, final ProgressDialog dialog) {
        super(handler);
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
