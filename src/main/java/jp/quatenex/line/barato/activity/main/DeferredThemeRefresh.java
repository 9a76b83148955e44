/*
 * Runnable held for a MainActivity that calls ThemeManager.refresh when run. It reads the logout
 * state only at run time, so a late run still sees a logout that began meanwhile.
 */
package jp.quatenex.line.barato.activity.main;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.theme.ThemeManager;

final class DeferredThemeRefresh
    implements Runnable
{

    DeferredThemeRefresh(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        // No refresh while the account is being logged out.
        if (!ApplicationHolder.getApplication().isLoggingOut())
        {
            ThemeManager.refresh();
        }
    }

    final MainActivity activity;
}
