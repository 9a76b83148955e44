/*
 * Applies a row picked in the send-option pop-up: it maps the row to a SendType, redraws the send
 * button, closes the pop-up, queues a save of the choice as the default on a shared executor, and
 * logs the pick.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.AnalyticsEvent;
import unnamed.ChatType;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.SendOptionValue;

final class SendOptionItemClickListener
    implements AdapterView.OnItemClickListener
{

    SendOptionItemClickListener(ChatInputSendController controller)
    {
        owner = controller;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Clearing inputActive first makes the redraw below show the new selection instead of the
        // saved default.
        owner.setInputActive(false);
        // Outside single chats the second row is the voice item
        if(i == 1 && owner.chatType != null && owner.chatType != ChatType.SINGLE)
            i = 2;
        owner.selectedType = SendType.fromIndex(i);
        owner.updateSendButton(owner.sendEnabled, owner.sendAvailable);
        owner.setPopupVisible(false);
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new SaveDefaultSendRunnable(this));
        // Analytics use the remapped index, so 2 is reported as audio whichever chat type it came
        // from; e.g. a group chat's row 1 arrives here as 2.
        switch(i)
        {
        case 0:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MESSAGE_SEND_OPTION_SELECT).putParam(EventParam.CHATS_CHATROOM_MESSAGE_SEND_OPTION_ID, SendOptionValue.TEXT.toString()).send();
            break;

        case 1:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MESSAGE_SEND_OPTION_SELECT).putParam(EventParam.CHATS_CHATROOM_MESSAGE_SEND_OPTION_ID, SendOptionValue.FREECALL.toString()).send();
            break;

        case 2:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_MESSAGE_SEND_OPTION_SELECT).putParam(EventParam.CHATS_CHATROOM_MESSAGE_SEND_OPTION_ID, SendOptionValue.AUDIO.toString()).send();
            break;

        default:
            break;
        }
    }

    final ChatInputSendController owner;
}
