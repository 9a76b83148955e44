/*
 * Confirms a built-in theme choice from ThemeSelectFragment. If the switch was turned on, position
 * 0 applies "brown" and any other position "cony"; if it was turned off, applyTheme(null) is
 * called. The dialog button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

final class ThemeChoiceClickListener
    implements android.content.DialogInterface.OnClickListener
{

    final ThemeSelectFragment owner;
    final boolean applyBrown;
    final int position;

    ThemeChoiceClickListener(ThemeSelectFragment themeselectfragment, boolean flag, int i)
    {
        owner = themeselectfragment;
        applyBrown = flag;
        position = i;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if (applyBrown)
        {
            String themeName;
            if(position == 0)
                themeName = "brown";
            else
                themeName = "cony";
            owner.applyTheme(themeName);
        } else
        {
            owner.applyTheme(null);
        }
    }
}
