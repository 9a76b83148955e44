package jp.quatenex.line.barato.activity.group;

import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsGroupProfileImageActivity;

/**
 * A tap on the group form's image opens the image chooser; its answer comes back as request 2.
 */
final class ImageClickListener implements View.OnClickListener {

    /** The request code the form reads the chosen image under. */
    static final int REQUEST_IMAGE = 2;

    final GroupFormActivity activity;

    ImageClickListener(GroupFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(SettingsGroupProfileImageActivity.createIntent(activity), REQUEST_IMAGE);
    }
}
