/*
 * Handles taps on the send button: a tap while the option menu is open only closes it; otherwise
 * the listener is told which SendType to act on.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class SendClickListener
    implements View.OnClickListener
{

    SendClickListener(ChatInputSendController controller, SendActionListener sendactionlistener)
    {
        owner = controller;
        listener = sendactionlistener;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.menuShown)
        {
            owner.setPopupVisible(false);
            return;
        }
        // With sending enabled the tap always means SEND_MESSAGE and the input is marked active
        // first; otherwise the selected or default type is reported.
        if(owner.sendEnabled)
            owner.setInputActive(true);
        if(listener != null)
        {
            SendActionListener sendactionlistener = listener;
            SendType sendtype;
            if(owner.sendEnabled)
                sendtype = SendType.SEND_MESSAGE;
            else
                sendtype = owner.resolveSendType();
            sendactionlistener.onClick(sendtype);
        }
    }

    final ChatInputSendController owner;
    final SendActionListener listener;
}
