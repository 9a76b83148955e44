/*
 * Reverts each switch flip at once by setting the opposite of the new state, then passes the new
 * state and the button's position to ThemeSelectFragment.confirmApplyTheme, which shows the
 * confirmation dialog.
 */
package unnamed;

import android.widget.CompoundButton;

import jp.quatenex.line.barato.customview.settings.SettingButton;

final class ThemeSwitchListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{

    final ThemeSelectFragment owner;
    final SettingButton button;
    final int position;

    ThemeSwitchListener(ThemeSelectFragment themeselectfragment, SettingButton settingbutton, int i)
    {
        owner = themeselectfragment;
        button = settingbutton;
        position = i;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        button.setCheckedState(!flag);
        owner.confirmApplyTheme(position, flag);
    }
}
