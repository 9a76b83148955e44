/*
 * Flips the message box when its row is tapped and saves at once. Turning messages off also clears
 * the notification box, matching the notification row being disabled while messages are off.
 */
package unnamed;

import android.view.View;

final class MessageCheckClickListener implements View.OnClickListener {
    final App2AppDetailFragment owner;
    MessageCheckClickListener(App2AppDetailFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = !owner.messageCheckBox.isChecked();
        owner.messageCheckBox.setChecked(checked);
        if (!checked) {
            owner.notificationCheckBox.setChecked(false);
        }
        owner.saveSettings();
    }
}
