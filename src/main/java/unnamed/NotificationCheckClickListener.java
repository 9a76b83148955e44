/*
 * Flips the notification box when its row is tapped and saves at once. If the save fails,
 * SettingSaveCallback restores the box from the last confirmed flag.
 */
package unnamed;

import android.view.View;

final class NotificationCheckClickListener implements View.OnClickListener {
    final App2AppDetailFragment owner;
    NotificationCheckClickListener(App2AppDetailFragment instance) {
        super();
        this.owner = instance;
    }

    @Override
    public final void onClick(View v) {
        boolean checked = !owner.notificationCheckBox.isChecked();
        owner.notificationCheckBox.setChecked(checked);
        owner.saveSettings();
    }
}
