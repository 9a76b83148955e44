package jp.quatenex.line.barato.activity.setting;

import android.view.View;

/** The default-images button: loads the list of default group images again. */
final class DefaultImageListClickListener implements View.OnClickListener
{
    final SettingsGroupProfileImageActivity activity;

    DefaultImageListClickListener(SettingsGroupProfileImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.loadDefaultImages();
    }
}
