/*
 * Opens the settings activity with extra_id 19 and a title string to show a support page whose
 * address ends with the current language code and a slash.
 */
package jp.quatenex.line.barato.activity.exception;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.util.LocaleUtils;

final class ContactSupportClickListener
    implements android.view.View.OnClickListener
{
    final AuthenticationFailedActivity activity;

    ContactSupportClickListener(AuthenticationFailedActivity activity1)
    {
        activity = activity1;
    }

    @Override
    public final void onClick(View view)
    {
        Intent intent = (new Intent(activity, SettingsBaseFragmentActivity.class)).putExtra("extra_id", 19);
        // For example a language code of en yields an address ending in /en/.
        intent.setData(Uri.parse((new StringBuilder("https://support.example/cs/")).append(LocaleUtils.getLanguageCode()).append("/").toString()));
        intent.putExtra("title_string_id", 2131167637);
        activity.startActivity(intent);
    }
}
