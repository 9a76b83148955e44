/*
 * Renders an app-link message row in the chat history list. createView inflates and themes a send
 * or receive layout. bind builds the title from the media's app name and template kind, requests
 * the preview thumbnail, and puts an AppLinkTag on the content view for LinkClickListener to read.
 * onViewUpdate applies font-size changes to the title. The click listener and thumbnail callback
 * are created once per holder and reused across binds, and the views assigned in createView must
 * exist before bind or onViewUpdate use them.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryTextHelper;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.service.BuddyRequestType;
import jp.quatenex.line.barato.util.text.HtmlUtil;
import jp.quatenex.toybox.drawablefactory.LoadCallback;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;

public final class LinkMessageViewHolder extends MessageViewHolder
{

    @Override
    public final void bind(ChatRoomSettings2 data, Cursor cursor, ChatHistoryCursorReader settings)
    {
        // The base class binding runs first; isSend, read below, is inherited and is not assigned
        // in this class.
        super.bind(data, cursor, settings);
        ChatHistoryParameters media = settings.getMedia(cursor);
        BuddyRequestType type = media.getMessageTemplateKind();
        // A missing template kind is treated as INVITE, which falls into the default branch of the
        // switch below.
        if (type == null)
        {
            type = BuddyRequestType.INVITE;
        }
        boolean isMyMessage = isSend;
        
        String appName = media.getAppName();
        // The name is HTML-escaped because it is placed inside markup that HtmlUtil parses; a null
        // name yields an empty bold span.
        String appNameHtml = appName != null ? TextUtils.htmlEncode(appName) : "";
        StringBuilder htmlBuilder = new StringBuilder();
        // Sent and received rows differ here only in the font color around the bold name.
        if (isMyMessage)
        {
            htmlBuilder.append("<font color=\"144200\"><b>").append(appNameHtml).append("</b></font>");
        }
        else
        {
            htmlBuilder.append("<font color=\"000000\"><b>").append(appNameHtml).append("</b></font>");
        }
        // FRIEND_REQUEST and all other kinds use different format strings, and within each branch
        // the sent and received sides each have their own; the bold-name markup is the format
        // argument.
        switch (type)
        {
        case FRIEND_REQUEST:
            Spanned htmlText2 = HtmlUtil.toSpanned(isMyMessage ? ApplicationHolder.getApplication().getString(2131166225, htmlBuilder.toString()) : ApplicationHolder.getApplication().getString(2131166151, htmlBuilder.toString()));
            // If parsing yields null, the title keeps whatever text it held from an earlier bind
            // of this holder.
            if (htmlText2 != null)
            {
                titleView.setText(htmlText2);
            }
            break;

        default:
            Spanned htmlText = HtmlUtil.toSpanned(isMyMessage ? ApplicationHolder.getApplication().getString(2131166226, htmlBuilder.toString()) : ApplicationHolder.getApplication().getString(2131166152, htmlBuilder.toString()));
            if (htmlText != null)
            {
                titleView.setText(htmlText);
            }
            break;
        }
        String appUrl = media.getAppLinkUri();
        // The preview image, cached under the app link, loads only when a loader exists. Load
        // failure is handled by LinkThumbnailCallback.
        if (settings.getSettings() != null)
        {
            ThumbnailRequest req = ThumbnailRequest.create(media.getPreviewUrlAlt(), appUrl);
            settings.getSettings().displayImageSource(thumbnailView, req, thumbnailCallback);
        }
        // The tag carries the name, link URI, install URL and launch URI; LinkClickListener reads
        // the name and both URIs, and LinkOpenDialogListener reads the install URL.
        contentView.setTag(new AppLinkTag(appName, appUrl, media.getAppInstallUrl(), media.getAppLaunchUri()));
        contentView.setOnClickListener(clickListener);
    }

    public LinkMessageViewHolder(FrameLayout queueHolder, boolean overrideTheme, ChatHistoryRowListener chatListener)
    {
        super(queueHolder, overrideTheme, chatListener);
    }

    @Override
    protected final int getLayoutWidth()
    {
        ApplicationHolder.getApplication();
        // The width is a fixed 204.67 dp converted to pixels for the current display.
        return DisplayUtils.dpToPx(204.67F);
    }

    @Override
    protected final View createView(LayoutInflater inflater, boolean isSend)
    {
        if (isSend)
        {
            // The send and receive layouts use different thumbnail ids but the same title view id.
            contentView = inflater.inflate(2130903235, null);
            thumbnailView = (ImageView) contentView.findViewById(2131624882);
            titleView = (TextView) contentView.findViewById(2131624835);
        }
        else
        {
            contentView = inflater.inflate(2130903218, null);
            thumbnailView = (ImageView) contentView.findViewById(2131624848);
            titleView = (TextView) contentView.findViewById(2131624835);
        }
        // Theming is keyed by direction, so sent and received link bubbles are styled separately.
        ThemeManager.applyViewTheme(contentView, isSend ? ThemeKey.CHATHISTORY_LINK_SEND_MSG : ThemeKey.CHATHISTORY_LINK_RECV_MSG);
        return contentView;
    }

    @Override
    public final void onViewUpdate(int type, Object value)
    {
        super.onViewUpdate(type, value);
        switch (type)
        {
        // Only type 1 is handled here, after the base class has seen every type; its value is an
        // Integer font size.
        case 1:
            int fontSize = (Integer) value;
            ChatHistoryTextHelper.applyTextSize(titleView, fontSize);
            break;
        }
    }

    /**
     * One instance serves every bind, because it reads the per-row tag from the view at click
     * time.
     */
    private final View.OnClickListener clickListener = new LinkClickListener(this);
    private View contentView;
    private ImageView thumbnailView;
    private TextView titleView;
    /**
     * Supplies a fallback drawable when the preview image fails to load.
     */
    private final LoadCallback thumbnailCallback = new LinkThumbnailCallback(this);
}
