/*
 * Click handler for the clear chat history row. It opens a confirmation dialog whose positive
 * button goes to ClearHistoryConfirmListener, which does the clearing; the cancel button gets no
 * listener.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class ClearChatHistoryClickListener implements View.OnClickListener
{
    final ChatsVoiceCallsSettingsFragment fragment;
    
    ClearChatHistoryClickListener(final ChatsVoiceCallsSettingsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onClick(final View view) {
        DialogUtil.createAndShowDialog(this.fragment.context, null, this.fragment.getString(R.string.setting_confirm_delete_all_messages), Integer.valueOf(2131166307), new ClearHistoryConfirmListener(this.fragment), Integer.valueOf(R.string.common_cancel), null, false);
    }
}
