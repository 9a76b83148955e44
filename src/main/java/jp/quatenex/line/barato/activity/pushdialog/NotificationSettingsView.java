/*
 * Builds four setting rows inside the notification_setting_layout of a given view and keeps them
 * in step with NotificationSettings. Two rows open a single-choice popup-type dialog, one for the
 * active time and one for sleep, through click listeners that call back into showChoiceDialog. The
 * vibrate and sound rows write their checked state through their own listeners. setSettingsShown
 * reloads every row from the stored settings each time the panel becomes visible. The three option
 * labels are loaded once from the PushDialogManager context and shared by the dialog and the row
 * value texts.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.settings.SettingButton;

import unnamed.AlertDialogBuilder;
import unnamed.DisplayUtils;
import unnamed.NotificationSettings;

public final class NotificationSettingsView {

    /**
     * Panel whose visibility setSettingsShown toggles; its child layout receives the rows.
     */
    View rootView;

    /**
     * Filled lazily by getOptionLabels in auto, always, never order, so a popup type code is used
     * directly as an index into it.
     */
    String[] optionLabels = null;

    SettingButton firstChoiceButton;
    SettingButton secondChoiceButton;
    SettingButton vibrateButton;
    /**
     * Checkbox inside the vibrate row, found by SettingButton.CHECKBOX_ID; its selected state is
     * kept equal to the stored vibrate flag.
     */
    CheckBox vibrateCheckBox;
    SettingButton soundButton;
    CheckBox soundCheckBox;

    public NotificationSettingsView(View view) {
        rootView = view;
        LinearLayout settingsLayout = (LinearLayout) view.findViewById(R.id.notification_setting_layout);
        // When the layout is missing, no rows are built and every button field stays null, so
        // setSettingsShown(true) relies on this branch having run.
        if (settingsLayout != null) {
            Context context = view.getContext();
            firstChoiceButton = new SettingButton(context, R.string.settings_noti_first, new PrimaryChoiceClickListener(this)).setDescription(R.string.settings_noti_first_desc);
            styleButton(firstChoiceButton);
            settingsLayout.addView(firstChoiceButton);

            secondChoiceButton = new SettingButton(context, R.string.settings_noti_second, new SecondaryChoiceClickListener(this));
            styleButton(secondChoiceButton);
            settingsLayout.addView(secondChoiceButton);

            // dpToPx turns 4dp into pixels; it is used as a negative top margin that pulls the two
            // checkbox rows up under the choice rows.
            int dp4 = DisplayUtils.dpToPx(4.0F);

            vibrateButton = new SettingButton(context, R.string.settings_noti_vibrate).setOnCheckedChangeListener(new VibrateCheckedListener(this));
            // One LayoutParams object is shared by the vibrate and sound rows, so a later change
            // to it affects both.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, -dp4, 0, 0);
            vibrateButton.setLayoutParams(lp);
            styleButton(vibrateButton);
            settingsLayout.addView(vibrateButton);
            vibrateCheckBox = (CheckBox) vibrateButton.findViewById(SettingButton.CHECKBOX_ID);

            soundButton = new SettingButton(context, R.string.settings_noti_sound).setOnCheckedChangeListener(new SoundCheckedListener(this));
            soundButton.setLayoutParams(lp);
            styleButton(soundButton);
            settingsLayout.addView(soundButton);
            soundCheckBox = (CheckBox) soundButton.findViewById(SettingButton.CHECKBOX_ID);
        }
    }

    /**
     * Greys the main label (#888888) and then applies the popup style; a null button, or a button
     * without label_main_text, is tolerated.
     */
    private static void styleButton(SettingButton settingButton) {
        if (settingButton != null) {
            TextView labelMainText = (TextView) settingButton.findViewById(R.id.label_main_text);
            if (labelMainText != null) {
                labelMainText.setTextColor(Color.parseColor("#888888"));
            }
            settingButton.applyPopupStyle();
        }
    }

    /**
     * Builds the labels only once a context is available; while PushDialogManager has no context
     * it returns null and tries again on the next call, so callers must check for null.
     */
    private String[] getOptionLabels() {
        if (optionLabels == null) {
            Context context = PushDialogManager.getInstance().getContext();
            if (context != null) {
                optionLabels = new String[] {
                    context.getString(R.string.settings_noti_first_auto),
                        context.getString(R.string.settings_noti_first_always),
                            context.getString(R.string.settings_noti_first_never) };
            }
        }
        return optionLabels;
    }

    /**
     * Opens the popup type picker for the active time (true) or the sleep time (false), checking
     * the item that matches the stored code, e.g. code 1 checks the always label.
     * PopupChoiceListener gets the current code, which setting to write and the labels. No dialog
     * is shown while the labels are unavailable, yet the method still returns true.
     */
    final boolean showChoiceDialog(boolean isActiveTime) {
        Activity cxt = PushDialogManager.getInstance().getActivity();
        int activePopup = (isActiveTime ? NotificationSettings.getInstance().getActivePopupType() : NotificationSettings
                .getInstance().getSleepPopupType()).getCode();

        AlertDialogBuilder adb = new AlertDialogBuilder(cxt);

        String[] labels = getOptionLabels();
        if (labels != null && labels.length > 0) {
            adb.setSingleChoiceItems(labels, activePopup, null);
            adb.setAdapter(new ArrayAdapter(cxt, R.layout.single_choice_dialog_list, labels), new PopupChoiceListener(this, activePopup, isActiveTime, labels));
            adb.show();
        }
        return true;
    }

    final boolean setSettingsShown(boolean visible) {
        boolean ret = false;
        // Acts only when the requested state differs from the current one, and INVISIBLE counts as
        // hidden. For example, INVISIBLE with visible true shows the panel, while VISIBLE with
        // visible true returns false and changes nothing.
        if (rootView != null && (rootView.getVisibility() == View.VISIBLE) != visible) {
            ret = true;
            if (visible) {
                NotificationSettings settings = NotificationSettings.getInstance();

                boolean isPlayVibrate = NotificationSettings.isVibrate();
                vibrateButton.setChecked(isPlayVibrate);
                // setSelected on the inner checkbox mirrors setChecked on the row, matching what
                // the checked listeners do on each change.
                vibrateCheckBox.setSelected(isPlayVibrate);

                boolean isPlaySound = NotificationSettings.isSound();
                soundButton.setChecked(isPlaySound);
                soundCheckBox.setSelected(isPlaySound);

                int value = settings.getActivePopupType().getCode();
                String[] labels = getOptionLabels();
                // The bounds check skips the value text when the labels are missing or the code is
                // past the last label, e.g. code 3 with three labels.
                if (labels != null && labels.length > value) {
                    firstChoiceButton.setValueText(labels[value]);
                }
                value = settings.getSleepPopupType().getCode();
                labels = getOptionLabels();
                if (labels != null && labels.length > value) {
                    secondChoiceButton.setValueText(labels[value]);
                }

                rootView.setVisibility(View.VISIBLE);
            } else {
                rootView.setVisibility(View.GONE);
            }
        }

        return ret;
    }

}
