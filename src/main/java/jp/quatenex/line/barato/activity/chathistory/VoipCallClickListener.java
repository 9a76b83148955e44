/*
 * Starts a voice call from the voice layout's call button, through the panel's media action
 * helper.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.Buddy;

final class VoipCallClickListener
    implements View.OnClickListener
{
    final VoiceInputPanel panel;

    VoipCallClickListener(VoiceInputPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view)
    {
        ChatMediaActionListener helper = panel.chatVoiceHelper;
        Buddy buddy = ChatHistoryManager.getPartner();
        // A partner who is not normally registered gets a confirm dialog first, with both buttons'
        // listeners bound to the helper. When there is no partner, or the partner is registered,
        // the call request is made directly.
        if (buddy != null && !buddy.isNormalRegistered()) {
            // ask for confirmation before calling
            DialogUtil.showConfirmDialog(helper.activity, null, helper.activity.getString(2131166199), Integer.valueOf(2131165372),
                    new VoipDialogConfirmListener(helper), Integer.valueOf(2131166003), new VoipDialogCancelListener(helper), true);
        } else {
            helper.activity.menuHandler.onCallRequested(false);
        }
    }
}
