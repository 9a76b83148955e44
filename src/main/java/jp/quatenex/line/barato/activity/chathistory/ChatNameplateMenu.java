/*
 * Controls the popup under the chat header with three actions: free call, video call and hidden
 * chat. The constructor fills the list and hooks clicks on both the list and the surrounding
 * container. show makes the popup visible and stores the listener, and hide restores the header's
 * more icon. A tap on an item or on the container around the list hides the popup. A null
 * container or header leaves container null, so show and hide then do nothing and isShowing
 * reports false.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.view.header.Header;
import jp.quatenex.line.barato.common.view.listview.PopupListView;

import unnamed.AnalyticsEvent;
import unnamed.CallMode;
import unnamed.ChatRoomTypeLogger;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.TrackingEvent;

public final class ChatNameplateMenu
    implements android.view.View.OnClickListener, android.widget.AdapterView.OnItemClickListener
{

    private ChatOptionListener listener;
    private ViewGroup container;
    private Header header;

    public ChatNameplateMenu(ViewGroup viewgroup, Header header1)
    {
        listener = null;
        if(viewgroup == null || header1 == null)
        {
            return;
        } else
        {
            container = viewgroup;
            header = header1;
            viewgroup.setOnClickListener(this);
            // Positions 0, 1 and 2 in onItemClick follow the order of these addItem calls, so
            // reordering them changes which action runs.
            PopupListView popuplistview = (PopupListView)viewgroup.findViewById(R.id.chathistory_nameplate_menu_list);
            popuplistview.addItem(R.drawable.nameplate_menu_freecall, R.string.nameplate_menu_freecall);
            popuplistview.addItem(R.drawable.nameplate_menu_videocall, R.string.nameplate_menu_videocall);
            popuplistview.addItem(R.drawable.nameplate_menu_hiddenchat, R.string.chathistory_menu_transform_title);
            popuplistview.setOnItemClickListener(this);
            container.bringToFront();
            popuplistview.setThemeKeyOfItem(ThemeKey.CHATHISTORY_PRIVATECHAT_BANNER_ITEMS);
            return;
        }
    }

    /**
     * The listener is stored only here, so onItemClick relies on show having been called first.
     */
    public final void show(ChatOptionListener chatoptionlistener)
    {
        if(container != null)
        {
            container.setVisibility(View.VISIBLE);
            listener = chatoptionlistener;
            // The reversed more icon marks the open state; hide switches it back.
            header.setMoreIcon(R.drawable.selector_header_more_reverse);
        }
    }

    public final boolean hide()
    {
        if(isShowing() && container != null)
        {
            container.setVisibility(View.GONE);
            header.setMoreIcon(R.drawable.selector_header_more);
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * The container's visibility is the only open state kept.
     */
    public final boolean isShowing()
    {
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    public final void onClick(View view)
    {
        hide();
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Each item sends an analytics event with its CallMode name and logs a tracking event
        // before calling the listener. Free call passes false to setSendEnabled, video call passes
        // true, and hidden chat selects PRIVATE_CHAT.
        switch(i)
        {
        case 0:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_NAMEPLATE_CLICK).putParam(EventParam.CHATS_CHATROOM_NAMEPLATE_MENU_BUTTON_ID, CallMode.FREECALL.toString()).send();
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_FRIENDNAME_FREECALL);
            listener.setSendEnabled(false);
            break;

        case 1:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_NAMEPLATE_CLICK).putParam(EventParam.CHATS_CHATROOM_NAMEPLATE_MENU_BUTTON_ID, CallMode.VIDEOCALL.toString()).send();
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_FRIENDNAME_VIDEOCALL);
            listener.setSendEnabled(true);
            break;

        case 2:
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_NAMEPLATE_CLICK).putParam(EventParam.CHATS_CHATROOM_NAMEPLATE_MENU_BUTTON_ID, CallMode.HIDDEN_CHAT.toString()).send();
            ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_FRIENDNAME_HIDDENCHAT);
            listener.onOptionSelected(ChatOptionType.PRIVATE_CHAT);
            break;
        }
        hide();
    }
}
