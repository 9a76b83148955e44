/*
 * Completion callback for the unblock and delete contact requests from BlockedContactsFragment. On
 * success it closes the fragment's progress dialog, shows the preformatted message as a short
 * toast when that message is non-empty, and reloads the list. On error it closes the dialog and
 * shows an error dialog. Once the activity is finishing, neither path does anything.
 */
package unnamed;

import android.widget.Toast;

import jp.quatenex.line.barato.util.ErrorDialogs;

final class ContactRequestCallback extends BaseCallback
{
    final String message;
    final BlockedContactsFragment fragment;
    
    @Override
    public final void onSuccess(final ReceiveOperation operation) {
        if (!this.fragment.activity.isFinishing()) {
            this.fragment.dismissProgress();
            if (StringUtils.isNotEmpty(this.message)) {
                Toast.makeText(this.fragment.context, this.message, Toast.LENGTH_SHORT).show();
            }
            this.fragment.refreshList();
        }
    }
    
    public ContactRequestCallback(final BlockedContactsFragment fragment, final String s) {
        // Uses the fragment's handler, the same one the fragment's sync listener uses.
        super(fragment.handler);
        this.fragment = fragment;
        this.message = s;
    }
    
    @Override
    public final void onError(final Throwable t) {
        if (!this.fragment.activity.isFinishing()) {
            this.fragment.dismissProgress();
            ErrorDialogs.showErrorDialog(this.fragment.activity, t, null);
        }
    }
}
