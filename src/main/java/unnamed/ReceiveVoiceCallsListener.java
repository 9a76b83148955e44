/*
 * Sends an incoming-call setting change to the server instead of saving it locally. The switch is
 * flipped back at once and a progress dialog is shown. UpdateSettingsTask then runs on
 * SharedExecutor with the new value as "true" or "false". VoiceCallCallback later closes the
 * dialog and redraws the switch from NotificationSettings.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.CompoundButton;

final class ReceiveVoiceCallsListener implements CompoundButton.OnCheckedChangeListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ReceiveVoiceCallsListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // keep the old state until the server confirms the change
        this.fragment.voiceCallButton.setSwitchChecked(!b);
        final ChatsVoiceCallsSettingsFragment fragment = this.fragment;
        final ProgressDialog progressDialog = new ProgressDialog(fragment.context);
        progressDialog.setMessage(fragment.getResources().getString(R.string.progress));
        progressDialog.show();
        // String.valueOf turns the boolean into "true" or "false" for the setting value.
        SharedExecutor.getInstance().execute(new UpdateSettingsTask(SettingFlag.NOTIFICATION_INCOMING_CALL, String.valueOf(b), new VoiceCallCallback(fragment, fragment.handler, progressDialog)));
    }
}
