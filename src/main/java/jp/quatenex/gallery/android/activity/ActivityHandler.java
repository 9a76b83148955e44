package jp.quatenex.gallery.android.activity;

import android.view.View;

/**
 * The info button of ChatPhotoDetailActivity: shows or hides the info bars.
 */
final class ActivityHandler implements View.OnClickListener {

    final ChatPhotoDetailActivity activity;

    ActivityHandler(ChatPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.toggleInfoBar();
    }
}
