/*
 * Writes the toggle's new checked state straight into ChatRoomSettings as the sticker preview
 * flag, with no confirmation step.
 */
package unnamed;

import android.widget.CompoundButton;

final class AutoSuggestToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final ShopSettingsFragment owner;

    AutoSuggestToggleListener(ShopSettingsFragment shopsettingsfragment)
    {
        owner = shopsettingsfragment;
    }

    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        ChatRoomSettings.setStickerPreview(flag);
    }
}
