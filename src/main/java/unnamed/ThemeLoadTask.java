/*
 * Applies a theme by asset name on a background thread through ThemeManager.installAssetTheme. On
 * the UI thread it then hides the progress shown by applyTheme and either calls restoreMainTheme
 * or builds a "Parsing Error" dialog; an IOException counts as failure.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;

import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;

 final class ThemeLoadTask extends AsyncTask
{
final ThemeSelectFragment owner;
final String themeName;

ThemeLoadTask(ThemeSelectFragment themeselectfragment, String s)
{
    super();
    owner = themeselectfragment;
    themeName = s;
}

    protected final Object doInBackground(Object aobj[])
    {
        return loadTheme();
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
    private Boolean loadTheme()
    {
        Boolean loadTheme;
        try
        {
            // themeName is null when the user turned a switch off, and it is passed on unchanged.
            loadTheme = ThemeManager.getInstance().installAssetTheme(themeName);
        } catch (IOException ioexception)
        {
            loadTheme = false;
        }
        return loadTheme;
    }
}
