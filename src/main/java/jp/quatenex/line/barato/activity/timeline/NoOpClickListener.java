/*
 * Click listener whose onClick does nothing; AbstractEditPostActivity gives it to the post button.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    NoOpClickListener(AbstractEditPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Ignore
    }

    private final AbstractEditPostActivity activity;

}
