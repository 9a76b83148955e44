/*
 * Handles a pick in a single-choice popup-type dialog. If the picked index differs from
 * selectedIndex, it saves the index as an int setting, under NOTI_POPUP_TYPE_ACTIVE when
 * activeMode is true and NOTI_POPUP_TYPE_SLEEP otherwise. It then shows the picked label on the
 * owner's first or second choice button. Exceptions from saving or updating are caught, so the
 * dialog is dismissed in every case.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.DialogInterface;

import jp.quatenex.line.barato.model.PreferenceKey;

import unnamed.SettingDao;

final class PopupChoiceListener implements android.content.DialogInterface.OnClickListener {
    final boolean activeMode;
    final String[] choices;
    final int selectedIndex;
    final NotificationSettingsView owner;

    PopupChoiceListener(final NotificationSettingsView owner, final int selectedIndex,
            final boolean activeMode, final String[] choices) {
        this.owner = owner;
        this.selectedIndex = selectedIndex;
        this.activeMode = activeMode;
        this.choices = choices;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
            final int which) {
        if (this.selectedIndex != which)
        {
            try
            {
                if (this.activeMode)
                {
                    SettingDao.getInstance().saveIntSetting(PreferenceKey.NOTI_POPUP_TYPE_ACTIVE, which);
                    // which indexes choices directly, so the array must match the items the dialog
                    // lists.
                    this.owner.firstChoiceButton.setValueText(this.choices[which]);
                }
                else
                {
                    SettingDao.getInstance().saveIntSetting(PreferenceKey.NOTI_POPUP_TYPE_SLEEP, which);
                    this.owner.secondChoiceButton.setValueText(this.choices[which]);
                }
            }
            catch (Exception e)
            {

            }
        }
        dialog.dismiss();
    }
}
