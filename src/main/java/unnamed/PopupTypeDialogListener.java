/*
 * Handles a pick in the popup type dialog: if the tapped index differs from the current code, it
 * saves the index under the screen-on or screen-off key and updates that row's label, then
 * dismisses the dialog in every case.
 */
package unnamed;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PreferenceKey;

final class PopupTypeDialogListener implements DialogInterface.OnClickListener
{
    final NotificationSettingsFragment fragment;
    final int selectedIndex;
    final boolean enabled;

    /**
     * The boolean is the screen-on flag from showPopupDialog, so enabled chooses the key and row,
     * not an on or off state.
     */
    PopupTypeDialogListener(NotificationSettingsFragment notificationsettingsfragment, int i, boolean selected)
    {
        fragment = notificationsettingsfragment;
        selectedIndex = i;
        enabled = selected;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Choosing the current option skips saving and only dismisses.
        if (selectedIndex != i)
        {
            SettingDao settingdao = SettingDao.getInstance();
            if (enabled)
            {
                // The index is saved directly as the type code, which relies on getPopupOptions
                // having the same order as PopupType codes, and the label is set without reading
                // settings again.
                settingdao.saveIntSetting(PreferenceKey.NOTI_POPUP_TYPE_ACTIVE, i);
                fragment.popupScreenOnButton.setValueText(fragment.getPopupOptions()[i]);
            }
            else
            {
                settingdao.saveIntSetting(
                    PreferenceKey.NOTI_POPUP_TYPE_SLEEP, i);
                fragment.popupScreenOffButton.setValueText(fragment.getPopupOptions()[i]);

            }
        }

        dialoginterface.dismiss();
    }
}
