package jp.quatenex.gallery.android.activity;

import android.view.View;

/**
 * The info screen's close button.
 */
final class CloseClickListener implements View.OnClickListener {
    final PhotoInfoActivity activity;

    CloseClickListener(PhotoInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
