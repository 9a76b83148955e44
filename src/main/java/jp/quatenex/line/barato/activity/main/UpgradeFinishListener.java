/*
 * Cancel button of the code 4 retry dialog, which ends a failed upgrade attempt.
 */
package jp.quatenex.line.barato.activity.main;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;
import unnamed.ThemeProductManager;

final class UpgradeFinishListener
    implements android.content.DialogInterface.OnClickListener
{

    UpgradeFinishListener(MainHandler mainhandler, boolean flag, Activity activity)
    {
        handler = mainhandler;
        this.flag = flag;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        SettingDao settingdao = SettingDao.getInstance();
        PreferenceKey preferencekey = PreferenceKey.THEME_NEED_CHECK_LATEST_INFO_AT_UPGRADE;
        StringBuilder stringbuilder = new StringBuilder();
        // Resets the check-latest setting to the text "false" whatever the flag, so the next
        // upgrade skips the info refresh.
        stringbuilder.append(false);
        settingdao.saveSetting(null, preferencekey, stringbuilder.toString());
        // flag comes from arg1 of the code 4 message; when it is true, the fixed theme id is
        // applied as well.
        if (flag)
        {
            ThemeProductManager.getInstance();
            ThemeProductManager.applyTheme(activity, "3e261192-3a69-4849-b35d-35aeddd5a368");
        }
    }

    final MainHandler handler;
    final boolean flag;
    final Activity activity;
}
