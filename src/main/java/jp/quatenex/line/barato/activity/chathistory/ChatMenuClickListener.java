/*
 * Handles a choice in the chat menu dialog by starting LinePayLaunchActivity with a transfer,
 * transfer request or godutch URI for the current chat. The chat type from ChatHistoryManager
 * picks the branch: a single chat passes the partner's profile id or the chat id, while group and
 * room chats pass the ids of eligible members. The label at items index 0 is compared with string
 * resources to tell which action the first row stands for, so items must be the list the dialog
 * shows. Other chat types do nothing.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;

import unnamed.AccountManager;
import unnamed.Buddy;
import jp.quatenex.line.barato.common.view.DialogUtil;

final class ChatMenuClickListener implements DialogInterface.OnClickListener
{
    final ChatAttachListener controller;
    final List items;
    
    ChatMenuClickListener(ChatAttachListener controller, List items)
    {
        this.controller = controller;
        this.items = items;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch(ChatHistoryManager.getChatType())
        {
        case SINGLE: 
            LinePayLaunchActivity.setFromSource("from.chatMenu");
            // In a single chat, row 0 is either a transfer to the partner's profile id or a
            // transfer request, depending on which string its label matches. A label that matches
            // neither opens nothing. Row 1 is always a transfer request.
            if(which == 0)
            {
                if(((CharSequence) items.get(0)).equals(controller.chatInput.activity.getString(2131167215)))
                {
                    controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatIntent(controller.chatInput.activity, "linepay://transfer/", new String[] {
                        ChatHistoryManager.getPartner().getProfileId()
                    }, ChatHistoryManager.getChatId(), true));
                } else
                if(((CharSequence) items.get(0)).equals(controller.chatInput.activity.getString(2131167216)))
                {
                    controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatIntent(controller.chatInput.activity, "linepay://transferrequest/", new String[] {
                        ChatHistoryManager.getChatId()
                    }, ChatHistoryManager.getChatId(), true));
                }
            } else
            if(which == 1)
                controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatIntent(controller.chatInput.activity, "linepay://transferrequest/", new String[] {
                    ChatHistoryManager.getChatId()
                }, ChatHistoryManager.getChatId(), true));
            break;

        case GROUP:
        case ROOM:
            // Members who are neither buddies nor blocked are collected as recipients. i counts
            // the non-buddy members who are blocked and is passed on to the intent. Buddies are
            // skipped by both.
            ArrayList arraylist = new ArrayList();
            int i = 0;
            Iterator iterator = ChatHistoryManager.getState().getMembers().iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Buddy buddy = (Buddy)iterator.next();
                if(!buddy.isBuddy() && !buddy.isStatusBlocked())
                    arraylist.add(buddy.getProfileId());
                if(!buddy.isBuddy() && buddy.isStatusBlocked())
                    i++;
            } while(true);
            // With no eligible member, an alert chosen by which is shown and no activity starts.
            if(arraylist.isEmpty())
            {
                DialogUtil.showAlert(controller.chatInput.activity, which != 0 ? 2131167219 : 2131167230, null);
                return;
            }
            LinePayLaunchActivity.setFromSource("from.chatMenu");
            if(which == 0)
            {
                if(((CharSequence) items.get(0)).equals(controller.chatInput.activity.getString(2131167216)))
                {
                    LinePayLaunchActivity.setFromSource("from.chatMenu");
                    controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatRoomIntent(controller.chatInput.activity, "linepay://transferrequest/", (String[])arraylist.toArray(new String[arraylist.size()]), i, ChatHistoryManager.getChatId(), false));
                } else
                if(((CharSequence) items.get(0)).equals(controller.chatInput.activity.getString(2131167207)))
                {
                    // The godutch request also lists the own account's mid, appended after the
                    // members. For two eligible members the array therefore holds three ids.
                    arraylist.add(AccountManager.getInstance().getMid());
                    controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatRoomIntent(controller.chatInput.activity, "linepay://godutch/", (String[])arraylist.toArray(new String[arraylist.size()]), i, ChatHistoryManager.getChatId(), false));
                }
            } else
            if(which == 1)
            {
                arraylist.add(AccountManager.getInstance().getMid());
                controller.chatInput.activity.startActivity(LinePayLaunchActivity.createChatRoomIntent(controller.chatInput.activity, "linepay://godutch/", (String[])arraylist.toArray(new String[arraylist.size()]), i, ChatHistoryManager.getChatId(), false));
            }
            break;

        default:
            break;
        }
    }
}
