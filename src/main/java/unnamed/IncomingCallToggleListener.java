/*
 * Reacts to the incoming-call switch, where a checked switch means popups are stopped. The local
 * setting is stored inverted before the server call, while the server receives the checked state
 * itself as "true" or "false". A progress dialog is shown and then passed, with the fragment's
 * incomingCallItem, to the update callback.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.CompoundButton;

final class IncomingCallToggleListener implements CompoundButton.OnCheckedChangeListener {

    final NotificationSettingsFragment owner;

    IncomingCallToggleListener(NotificationSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean stopIncomingCallPopup) {
        this.owner.settings.setIncomingCallPopup(!stopIncomingCallPopup);
        NotificationSettingsFragment fragment = this.owner;
        ProgressDialog dialog = new ProgressDialog(fragment.context);
        dialog.setMessage(fragment.getAppContext().getString(2131167261));
        dialog.show();
        ApiClient
                .getInstance()
                .execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_INCOMING_CALL, String.valueOf(stopIncomingCallPopup),
                        new IncomingCallUpdateCallback(fragment, fragment.incomingCallItem, dialog)));
    }
}
