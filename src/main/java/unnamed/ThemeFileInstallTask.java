/*
 * Installs a theme zip on a background thread through ThemeManager.loadThemePackage, passing the
 * file name as the package name. The Boolean from doInBackground reaches onPostExecute on the UI
 * thread, which hides the progress shown by ThemeFileClickListener. It then calls restoreMainTheme
 * on success, or builds a "Parsing Error" message dialog on failure.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class ThemeFileInstallTask extends AsyncTask
{

    final ThemeSelectFragment owner;
    final File themeFile;

    ThemeFileInstallTask(ThemeSelectFragment themeselectfragment, File file)
    {
        super();
        owner = themeselectfragment;
        themeFile = file;
    }

    protected final Object doInBackground(Object aobj[])
    {
        return installTheme();
    }
    
    protected final void onPostExecute(Object obj)
    {
        Boolean result = (Boolean)obj;
        owner.activity.helper.hideProgress();
        if (result)
        {
            owner.restoreMainTheme();
            return;
        } else
        {
            DialogUtil.createMessageDialog(owner.context, "Parsing Error", null);
            return;
        }
    }

    private Boolean installTheme()
    {
        Boolean installTheme;
        try
        {
            installTheme = ThemeManager.getInstance().loadThemePackage(themeFile.getName(), themeFile);
        } catch (IOException ioexception)
        {
            // An IOException from reading the package is reported as a plain failure, so it ends
            // in the error dialog.
            installTheme = false;
        }
        return installTheme;
    }
}
