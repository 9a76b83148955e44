/*
 * Completes a save from the detail screen. On success, the box states become the confirmed flags
 * and the notification row is enabled only while messages are on. On failure, the boxes are reset
 * to the last confirmed flags and a dialog is requested from the activity. In both cases progress
 * is hidden and saving is cleared, so the next tap can save again.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.R;

final class SettingSaveCallback extends BooleanCallback {
    final App2AppDetailFragment owner;
    SettingSaveCallback(App2AppDetailFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onBooleanResult(Boolean result) {
        owner.activity.helper.hideProgress();

        if (result.booleanValue()) {
            owner.messageReceivable = owner.messageCheckBox.isChecked();
            owner.notificationReceivable = owner.notificationCheckBox.isChecked();

            View notificationItem = owner.rootView.findViewById(R.id.settings_channeldetail_message_notification_row);
            notificationItem.setEnabled(owner.messageReceivable);
        } else {
            boolean messageCheck = owner.messageReceivable;
            boolean notificationCheck = owner.notificationReceivable;
            owner.messageCheckBox.setChecked(messageCheck);
            owner.notificationCheckBox.setChecked(notificationCheck);
            // Any exception from showDialog is caught here, so saving is still cleared below.
            try {
                owner.activity.showDialog(911);
            }
            catch (Exception e) {
            }
        }
        owner.saving = false;
    }
}
