/*
 * Handles a tap on a link message row by reading the LinkData tag that LinkMessageViewHolder2.bind
 * set on the view. A non-empty linkUrl is opened: through the in-app scheme handling when
 * SchemeUrlPatterns.matchesLine accepts it, and with a generic VIEW intent otherwise. With no
 * linkUrl but a package name, it launches that app or its fallback URL. If no activity can handle
 * that, it offers a dialog whose positive button hands off to LinkDialogClickListener. With
 * neither, an error dialog is shown. Buddy rooms also report the click to analytics first.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;
import jp.quatenex.line.barato.activity.schemeservice.SchemeUrlPatterns;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.AlertDialogBuilder;
import unnamed.AnalyticsEvent;
import unnamed.ChannelInfo;
import unnamed.ChatInfo;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.RecordStore;
import unnamed.StringUtils;

final class LinkDataClickListener implements View.OnClickListener
{
    final LinkMessageViewHolder2 owner;

    @Override
    public final void onClick(View view)
    {
        // Any exception in the handler ends the click quietly with no feedback, for example a
        // missing or non-LinkData tag, or no activity for the opened URL.
        try
        {
            LinkData linkData = (LinkData)view.getTag();
            String url = linkData.linkUrl;
            if (StringUtils.isNotEmpty(url))
            {
                // Analytics are sent only after setChatRoom supplied a buddy room. The chat id
                // comes from ChatHistoryManager and the message id from the value the holder
                // stored in messageId3 on bind.
                if (owner.chatRoom != null && owner.chatRoom.isBuddy())
                {
                    EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_BUDDY_MESSAGE_LINK_CLICK).putParam(EventParam.CHATS_MID, ChatHistoryManager.getChatId()).putParam(EventParam.CHATS_MESSAGE_ID, owner.messageId3).putParam(EventParam.CHATS_MESSAGE_LINK_URL, url).send();
                }
                Context context = view.getContext();
                if (SchemeUrlPatterns.matchesLine(url))
                {
                    // openChatFromScheme gets the first chance; only when it returns false is the
                    // URL passed to LineSchemeServiceActivity.
                    if (!ChatHistoryActivity.openChatFromScheme(context, url))
                    {
                        context.startActivity(LineSchemeServiceActivity.createIntent(context, url));
                    }
                } else
                {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                }
            } else
            if (StringUtils.isNotEmpty(linkData.packageName))
            {
                // In this branch the reported link URL is the fallback URL, since linkUrl is
                // empty.
                if (owner.chatRoom != null && owner.chatRoom.isBuddy())
                {
                    EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_BUDDY_MESSAGE_LINK_CLICK).putParam(EventParam.CHATS_MID, ChatHistoryManager.getChatId()).putParam(EventParam.CHATS_MESSAGE_ID, owner.messageId3).putParam(EventParam.CHATS_MESSAGE_LINK_URL, linkData.fallbackUrl).send();
                }
                Context context = view.getContext();
                try
                {
                    // Only ActivityNotFoundException is handled here; other launch failures fall
                    // through to the outer catch.
                    jp.quatenex.line.barato.util.AppLauncher.launchAppOrView(context, linkData.packageName, linkData.fallbackUrl);
                }
                catch (ActivityNotFoundException activitynotfoundexception)
                {
                    // the app is not installed: offer to open its install page
                    String channelId = linkData.thumbnailId;
                    RecordStore.getInstance();
                    // The channel record is looked up by the channel id kept in thumbnailId. Its
                    // name fills the dialog message, and an empty string is used when no record
                    // exists.
                    ChatInfo chatInfo = RecordStore.findRecord(DatabaseManager.getReadable(DbType.MAIN), channelId);
                    ChannelInfo channelInfo;
                    if (chatInfo != null)
                    {
                        channelInfo = new ChannelInfo();
                        channelInfo.name = chatInfo.getName();
                        channelInfo.picturePath = chatInfo.getPicturePath();
                        channelInfo.chatId2 = chatInfo.getChatId();
                        channelInfo.topic = chatInfo.getTopic();
                        channelInfo.setMuted(chatInfo.isMuted());
                    } else
                    {
                        channelInfo = null;
                    }
                    String appName = "";
                    if (channelInfo != null)
                    {
                        appName = channelInfo.name;
                    }
                    (new AlertDialogBuilder(context)).setMessage(context.getString(0x7f0703e1, new Object[] {
                        appName
                    })).setPositiveButton(context.getString(0x7f0703e0), new LinkDialogClickListener(this, linkData, context)).setNegativeButton(context.getString(0x7f070333), null).show();
                }
            } else
            {
                // Neither a URL nor a package name is set, so a dialog built from resource ids is
                // shown and nothing is opened.
                DialogUtil.createDialogFromResIds(view.getContext(), -1, 0x7f0703c6, null);
                return;
            }
        }
        catch(Exception exception)
        {
            return;
        }
    }

    /**
     * The owner supplies the room and message id at click time, so one listener serves every bind
     * of that holder.
     */
    LinkDataClickListener(LinkMessageViewHolder2 linkmessageviewholder2)
    {
        owner = linkmessageviewholder2;
    }
}
