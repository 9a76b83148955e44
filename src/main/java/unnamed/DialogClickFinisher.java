/*
 * Finishes the given activity when any button of the dialog it listens to is clicked, unless the
 * activity is already finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickFinisher implements DialogInterface.OnClickListener {

    private Activity activity;

    public DialogClickFinisher(Activity activity) {
        this.activity = activity;
    }

    /**
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface,
     *      int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.activity.finish();
            }
            // Dropping the reference makes later clicks do nothing and stops this listener from
            // keeping the activity reachable.
            this.activity = null;
        }
    }
}
