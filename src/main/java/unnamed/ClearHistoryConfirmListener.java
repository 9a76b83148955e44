package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ClearHistoryConfirmListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * Reports the confirmation event first, then clears history for the ChatBo target id in the
     * background. The progress dialog cannot be cancelled; ClearHistoryCallback closes it.
     */
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        EventReporter.newBuilder(AnalyticsEvent.SETTINGS_CONFIRM_CLEAR_CHAT_HISTORY_IN_CHAT_ROOM_SETTINGS).send();
        new ChatBo();
        final String targetId = ChatBo.getTargetId();
        final ProgressDialog progressDialog = new ProgressDialog(this.fragment.context);
        progressDialog.setMessage(this.fragment.getString(R.string.progress));
        progressDialog.setCancelable(false);
        progressDialog.show();
        SharedExecutor.getInstance().execute(new ClearChatHistoryTask(targetId, new ClearHistoryCallback(this, this.fragment.handler, progressDialog)));
    }
}
