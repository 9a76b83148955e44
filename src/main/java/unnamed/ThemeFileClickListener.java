/*
 * Confirms a theme zip choice. If the switch was turned on, it shows a loading message and
 * installs the chosen file in the background through ThemeFileInstallTask; if it was turned off,
 * it calls applyTheme(null), as the built-in choice does.
 */
package unnamed;

import android.content.DialogInterface;

import java.io.File;

final class ThemeFileClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ThemeSelectFragment owner;
    final boolean applyFile;
    final File themeFile;

    ThemeFileClickListener(ThemeSelectFragment themeselectfragment, boolean flag, File file)
    {
        owner = themeselectfragment;
        applyFile = flag;
        themeFile = file;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (applyFile)
        {
            ThemeSelectFragment theme = owner;
            File file = themeFile;
            theme.activity.helper.showProgressWithMessage("Loading...");
            (new ThemeFileInstallTask(theme, file)).execute(new Void[0]);
        } else
        {
            owner.applyTheme(null);
        }
    }
}
