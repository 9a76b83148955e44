/*
 * Finishes the given activity when the view it listens to is clicked, unless the activity is
 * already finishing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public final class ViewClickFinisher implements View.OnClickListener {

    private Activity activity;

    public ViewClickFinisher(Activity activity) {
        this.activity = activity;
    }

    /**
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        if (this.activity != null) {
            if (!this.activity.isFinishing()) {
                this.activity.finish();
            }
            // Dropping the reference makes later clicks do nothing and frees the activity.
            this.activity = null;
        }
    }
}
