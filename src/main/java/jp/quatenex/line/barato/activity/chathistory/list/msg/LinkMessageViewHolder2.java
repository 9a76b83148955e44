/*
 * View holder for link messages in the chat history list. createView inflates a send or receive
 * layout and themes it. bind must come after createView; it fills the title, description,
 * thumbnail and footer from the cursor row, stores a fresh LinkData tag with the shared click
 * listener, and may start a channel info request. LinkDataClickListener handles clicks,
 * FallbackImageListener handles failed thumbnail loads and LinkChannelInfoCallback handles channel
 * replies; each holds this holder as owner. setChatRoom supplies the room that the click listener
 * checks for analytics.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.util.text.HtmlUtil;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import unnamed.Buddy;
import unnamed.ChannelService;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.StringUtils;

public final class LinkMessageViewHolder2 extends MessageViewHolder
{
    private ImageView thumbnailView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView footerView;
    private View rootView4;
    /**
     * One listener instance serves every bind; per-row data travels through the view tag, not the
     * listener.
     */
    private final View.OnClickListener clickListener = new LinkDataClickListener(this);
    private final LoadCallback imageLoadListener = new FallbackImageListener(this);
    /**
     * Filled on each bind from getSenderName, and read by LinkDataClickListener as the analytics
     * message id.
     */
    String messageId3;
    /**
     * Null until setChatRoom is called; while null, clicks send no analytics.
     */
    Buddy chatRoom;

    @Override
    protected final View createView(LayoutInflater layoutinflater, boolean isSend)
    {
        // Both layouts must contain the child ids looked up below, since the same lookups run
        // either way.
        if (isSend)
        {
            rootView4 = layoutinflater.inflate(0x7f0300bd, null);
        } else
        {
            rootView4 = layoutinflater.inflate(0x7f0300ac, null);
        }
        thumbnailView = (ImageView)rootView4.findViewById(0x7f0e0381);
        titleView = (TextView)rootView4.findViewById(0x7f0e0383);
        descriptionView = (TextView)rootView4.findViewById(0x7f0e0384);
        footerView = (TextView)rootView4.findViewById(0x7f0e0385);
        ThemeKey themekey = ThemeKey.CHATHISTORY_LINK_SEND_MSG;
        if (!isSend)
        {
            themekey = ThemeKey.CHATHISTORY_LINK_RECV_MSG;
        }
        ThemeManager.applyViewTheme(rootView4, themekey);
        return rootView4;
    }

    @Override
    public final void bind(ChatRoomSettings2 chatroomsettings2, Cursor cursor, ChatHistoryCursorReader chathistorycursorreader)
    {
        super.bind(chatroomsettings2, cursor, chathistorycursorreader);
        String title = chathistorycursorreader.getContent(cursor);
        // A null content leaves the title view's earlier text in place.
        if (title != null)
        {
            titleView.setText(HtmlUtil.toSpanned(title));
        }
        ChatHistoryParameters media = chathistorycursorreader.getMedia(cursor);
        messageId3 = chathistorycursorreader.getSenderName(cursor);
        String subText = media.getSubText();
        // The wave dash U+301C is replaced with an ASCII tilde, so "10〜20" is shown as "10~20".
        if (subText != null && subText.contains("\u301C"))
        {
            subText = subText.replace('\u301C', '~');
        }
        descriptionView.setText(subText);
        // Without settings, the thumbnail view is left untouched.
        if (chathistorycursorreader.getSettings() != null)
        {
            ThumbnailRequest request = ThumbnailRequest.create(media.getPreviewUrlAlt(), media.getPreviewUrlAlt());
            // A null request shows the same drawable that FallbackImageListener sets on a failed
            // load.
            if (request != null)
            {
                chathistorycursorreader.getSettings().displayImageSource(thumbnailView, request, imageLoadListener);
            } else
            {
                thumbnailView.setImageResource(0x7f0202f6);
            }
        }
        // An empty or null link text falls back to a string resource.
        if (StringUtils.isNotEmpty(media.getLinkText()))
        {
            footerView.setText(media.getLinkText());
        } else
        {
            footerView.setText(rootView4.getResources().getString(0x7f0703c9));
        }
        // This tag is what LinkDataClickListener reads on click. thumbnailId holds the channel id,
        // which the click and channel lookups use.
        LinkData linkdata = new LinkData();
        linkdata.linkUrl = media.getLinkUri();
        linkdata.fallbackUrl = media.getAppLinkUriAlias();
        linkdata.marketUrl = media.getAppInstallUrlAlias();
        linkdata.packageName = media.getAppPackageName();
        linkdata.thumbnailId = media.getChannelId();
        rootView4.setTag(linkdata);
        rootView4.setOnClickListener(clickListener);
        String channelId = linkdata.thumbnailId;
        // Channel info is requested only for a non-empty id that is not yet marked loaded. Without
        // a binder, every bind requests it again. LinkChannelInfoCallback marks the id as loaded.
        if (!StringUtils.isEmpty(channelId) && (chathistorycursorreader.getBinder() == null || !chathistorycursorreader.getBinder().isLogged(channelId)))
        {
            ChannelService.getInstance();
            ChannelService.getChannelInfo(channelId, new LinkChannelInfoCallback(this, chathistorycursorreader, channelId));
        }
    }

    /**
     * Only the base class reacts to updates; no text sizes are changed here.
     */
    @Override
    public final void onViewUpdate(int i, Object obj)
    {
        super.onViewUpdate(i, obj);
    }

    public final void setChatRoom(Buddy buddy)
    {
        chatRoom = buddy;
    }


    public LinkMessageViewHolder2(FrameLayout framelayout, boolean isSend, ChatHistoryRowListener chathistoryrowlistener)
    {
        super(framelayout, isSend, chathistoryrowlistener);
    }
}
