package jp.quatenex.line.barato.activity.setting;

import android.view.View;

/**
 * The saved-images button: picks one of the user's own images. The image comes back cropped as
 * the result of the screen.
 */
final class KeepImageListClickListener implements View.OnClickListener
{
    final SettingsGroupProfileImageActivity activity;

    KeepImageListClickListener(SettingsGroupProfileImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.pickFromGallery();
    }
}
