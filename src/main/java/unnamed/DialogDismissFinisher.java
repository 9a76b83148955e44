/*
 * Finishes the given activity when the dialog it listens to is dismissed, unless the activity is
 * already finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogDismissFinisher implements DialogInterface.OnDismissListener {

    private Activity activity;

    public DialogDismissFinisher(Activity activity) {
        this.activity = activity;
    }

    /**
     * @see android.content.DialogInterface.OnDismissListener#onDismiss(android.content.DialogInterface)
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.activity.finish();
            }
            // Dropping the reference makes later dismissals do nothing and stops this listener
            // from keeping the activity reachable.
            this.activity = null;
        }
    }

}
