/*
 * Click handler that opens the profile settings screen with an explicit intent and then dismisses
 * the profile dialog, so only the settings screen remains.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsProfileActivity;

final class OpenSettingsListener implements View.OnClickListener
{
    final ProfileDialog dialog;

    OpenSettingsListener(ProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        dialog.context.startActivity(new Intent(dialog.context, SettingsProfileActivity.class));
        dialog.dismiss();
    }
}
