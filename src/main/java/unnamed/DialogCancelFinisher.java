/*
 * Finishes the given activity when the dialog it listens to is cancelled, unless the activity is
 * already finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogCancelFinisher implements DialogInterface.OnCancelListener {

    private Activity activity;

    public DialogCancelFinisher(Activity activity) {
        this.activity = activity;
    }

    /**
     * @see android.content.DialogInterface.OnCancelListener#onCancel(android.content.DialogInterface)
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.activity.finish();
            }
            // Dropping the reference makes later cancels do nothing and stops this listener from
            // keeping the activity reachable.
            this.activity = null;
        }
    }
}
