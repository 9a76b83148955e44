/*
 * Builds a theme test screen with one switch for each zip file found in the LINE-theme folder of
 * external storage; a switch starts on when its file name equals ThemeManager's current package
 * name. Flipping a switch applies nothing at once: ThemeSwitchListener puts it back and asks
 * confirmApplyTheme to show a confirmation dialog. That dialog's button starts ThemeLoadTask for a
 * built-in theme or for a switch turned off, or ThemeFileInstallTask for a zip. Either task calls
 * restoreMainTheme on success, which starts the main activity's restart intent and finishes this
 * activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.customview.settings.SettingButton;

 public final class ThemeSelectFragment extends BaseFragment
{
    SettingsBaseFragmentActivity activity;
    Context context;
    /**
     * Indexed by button id minus 10 in confirmApplyTheme. Holds every entry listFiles returned,
     * and each zip button's id is 10 plus its entry's index here.
     */
    private File themeFiles[];
    private List themeNames;
    View rootView;

    public ThemeSelectFragment()
    {
        themeNames = new ArrayList();
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        context = getActivity();
        activity = (SettingsBaseFragmentActivity) getActivity();
        rootView = layoutInflater.inflate(2130903286, viewGroup, false);
        ((Header)rootView.findViewById(2131623953)).setTitle("Theme Test!");
        ViewGroup viewGroup1 = (ViewGroup)rootView.findViewById(2131624910);
        if (viewGroup1 != null)
        {
            TextView textView = new TextView(context);
            textView.setText("SD Card/LINE-theme");
            textView.setPadding(DisplayUtils.dpToPx(13.33F), 0, 0, 0);
            textView.setTextColor(getResources().getColor(2131558663));
            viewGroup1.addView(textView);
            boolean flag = false;
            // Only direct entries of this folder are read; when it is missing or cannot be read,
            // listFiles returns null, no switches are added and the hint below is shown.
            File file = new File(Environment.getExternalStorageDirectory(), "LINE-theme");
            themeFiles = file.listFiles();
            if (themeFiles != null)
            {
                File afile[] = themeFiles;
                int j = afile.length;
                int k = 0;
                boolean flag1 = false;
                // Walks every entry; flag1 turns true at the first zip, and flag takes its final
                // value when the index reaches the end, so the hint is added only when no zip was
                // found.
                do
                {
                    flag = flag1;
                    if (k >= j)
                        break;
                    File file1 = afile[k];
                    boolean flag2 = flag1;
                    if (file1.isFile())
                    {
                        // Only regular files are considered, and the match is a case-sensitive
                        // suffix check on "zip" with no dot required.
                        boolean flag3 = file1.getName().endsWith("zip");
                        flag2 = flag1;
                        if (flag3)
                        {
                            flag1 = true;
                            String s = ThemeManager.getInstance().getPackageName();
                            SettingButton settingbutton1 = (new SettingButton(context, -1)).setTitleText(file1.getName());
                            boolean flag4;
                            SettingButton settingbutton;
                            // ThemeFileInstallTask passes the file name as the package name, so
                            // the installed zip is the one that matches here.
                            if (s != null && s.equals(file1.getName()))
                            {
                                flag4 = true;
                            } else
                            {
                                flag4 = false;
                            }
                            settingbutton = settingbutton1.setCheckedState(flag4);
                            // zip file buttons get ids from 10 upward: with three zip files first
                            // in the folder, the third gets id 12, which maps back to themeFiles[2].
                            settingbutton.setCheckedChangeListener(new ThemeSwitchListener(this, settingbutton, 10 + k));
                            settingbutton.setId(10 + k);
                            viewGroup1.addView(settingbutton);
                            flag2 = flag1;
                        }
                    }
                    k++;
                    flag1 = flag2;
                } while (true);
            }
            if (!flag)
            {
                TextView textView1 = new TextView(context);
                textView1.setText("Insert zip file into SD Card/LINE-theme");
                textView1.setPadding(0, DisplayUtils.dpToPx(20.33F), 0, DisplayUtils.dpToPx(20.33F));
                textView1.setTextColor(getResources().getColor(android.R.color.black));
                // The layout params are MATCH_PARENT wide and WRAP_CONTENT
                // high.
                textView1.setGravity(Gravity.CENTER);
                viewGroup1.addView(textView1, new LinearLayout.LayoutParams(-1, -2));
            }
        }
        ThemeManager.applyViewTheme(rootView, ThemeKey.MAIN_TAB_BAR);
        return rootView;
    }

    // positions 0 and 1 are the built-in themes, positions from 10 on index the theme files
    final boolean confirmApplyTheme(int i, boolean flag)
    {
        // Every path returns false, and positions 2 to 9 show no dialog at all.
        String message;
        if (i <= 1)
        {
            String message1;
            // flag is the switch's new state: off offers to go back to the LINE theme, on names
            // the chosen theme.
            if (!flag)
                message1 = "Apply LINE theme?";
            else
                message1 = i != 0 ?"Apply Cony theme?":"Apply Brown theme?";
            android.content.DialogInterface.OnClickListener dialogOnClick = new ThemeChoiceClickListener(this, flag, i);
            DialogUtil.createSingleButtonDialog(context, null, message1, dialogOnClick);
            return false;
        }
        if (i >= 10)
        {
            // Relies on themeFiles still holding the listing made in onCreateView, so the index
            // matches the button that was flipped.
            File file = themeFiles[i - 10];
            if (!flag)
            {
                message = "Apply LINE theme?";
            } else
            {
                String s = file.getName();
                message = "Apply " + s + " theme?";
            }
            DialogInterface.OnClickListener dialogOnClick = new ThemeFileClickListener(this, flag, file);
            DialogUtil.createSingleButtonDialog(context, null, message, dialogOnClick);
            return false;
        } else
        {
            return false;
        }
    }

    /**
     * Shows the loading progress that ThemeLoadTask hides in onPostExecute; a null themePath is
     * passed to the task unchanged.
     */
    protected final void applyTheme(String themePath)
    {
        activity.helper.showProgressWithMessage("Loading...");
        (new ThemeLoadTask(this, themePath)).execute(new Void[0]);
    }

    /**
     * Reached only from the two tasks' success paths; the restart intent is started before this
     * activity is finished.
     */
    final void restoreMainTheme()
    {
        startActivity(MainActivity.createRestartIntent(context));
        activity.finish();
    }
}
