/*
 * Renders a group-board payment message row in chat history and routes taps on it to the pay
 * screens. createView inflates a send or receive layout, optionally themes its text, and registers
 * the holder as click listener for the bubble and the pay button. bind reads the message's media
 * parameters and picks the sender thumbnail, a tinted template icon or neither from the MSGTPL
 * value. It then sets the notification text and keeps the parameter map, which onClick later reads
 * for REQUEST_ID or TRANSACTION_ID. onClick therefore relies on bind having run for the row first.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.linepay.LinePayLaunchActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.AllianceCarrierManager;
import jp.quatenex.line.barato.AppConfig;
import unnamed.ChatRoomSettings2;
import unnamed.ChatHistoryParameters;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.DisplayUtils;
import unnamed.FeatureType;
import unnamed.ImageUrls;
import unnamed.NotificationTextHelper;
import unnamed.StringUtils;

public final class GroupBoardMessageViewHolder
extends MessageViewHolder
implements View.OnClickListener {

    /**
     * Icon resources indexed by the MSGTPL template number. Entry 0 is never read, because
     * template 0 shows the sender thumbnail instead, so icon templates run from 1 to 15.
     */
    static int[] templateIcons = { 0, 2130839047, 2130839054, 2130839055, 2130839056, 2130839057, 2130839058, 2130839059, 2130839060, 2130839061, 2130839048, 2130839049, 2130839050, 2130839051, 2130839052, 2130839053 };
    /**
     * Background colour resources paired index for index with templateIcons. Both arrays hold 16
     * entries, so the bounds check in bind against templateIcons.length also keeps this lookup in
     * range.
     */
    static int[] templateColors = { 0, 2131558594, 2131558601, 2131558602, 2131558603, 2131558604, 2131558605, 2131558606, 2131558607, 2131558608, 2131558595, 2131558596, 2131558597, 2131558598, 2131558599, 2131558600 };
    private View container;
    private ImageView iconView;
    private View linePayButton;
    private ImageView thumbnailView;
    private FrameLayout contentFrame;
    private TextView messageText;
    /**
     * Media parameters of the most recently bound message; onClick reads its request and
     * transaction ids from here.
     */
    private Map metadata;

    public GroupBoardMessageViewHolder(FrameLayout layout, boolean isSend, ChatHistoryRowListener listener) {
        super(layout, isSend, listener);
        this.rebindAlways = false;
    }

    @Override
    protected final View createView(LayoutInflater inflater, boolean isSend) {
        // Becomes true only when the theme manager applied a theme to the inflated layout;
        // otherwise the per-item text styling below is skipped.
        boolean theme = false;
        if (isSend) {
            this.container = inflater.inflate(2130903233, null);
            theme = ThemeManager.applyViewTheme(this.container, ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG);
        } else {
            this.container = inflater.inflate(2130903216, null);
            theme = ThemeManager.applyViewTheme(this.container, ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG);
        }

        this.messageText = (TextView)this.container.findViewById(2131624843);
        TextView hashTagText = (TextView)this.container.findViewById(2131624842);
        this.contentFrame = (FrameLayout) this.container.findViewById(2131624844);
        this.linePayButton = this.container.findViewById(2131624826); // line pay button
        this.thumbnailView = (ImageView)this.container.findViewById(2131624846);
        this.iconView = (ImageView)this.container.findViewById(2131624845);

        // Both text views get the same direction-specific item id: the send id when isSend is true
        // and the receive id otherwise.
        if (theme) {
            ThemeKey s = isSend ? ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG : ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG;
            ThemeManager.applyItem(this.messageText, s, isSend ? 2131624871 : 2131624816);
            ThemeKey t = isSend ? ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG : ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG;
            ThemeManager.applyItem(hashTagText, t, !isSend ? 2131624816 : 2131624871);
        }

        // Both views share this holder as listener; onClick tells them apart by comparing the view
        // reference.
        this.container.setOnClickListener(this);
        this.linePayButton.setOnClickListener(this);

        return this.container;
    }

    @Override
    protected final int getLayoutWidth() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so lower-density screens let the bubble size
        // to its content. At 320 dpi (xhdpi) and above, the width is fixed at 190 dp converted to
        // pixels.
        int width = -2;
        int density = ApplicationHolder.getApplication().getResources().getDisplayMetrics().densityDpi;
        if (density >= 320) {
            width = DisplayUtils.dpToPx(190.0F);
        }
        return width;
    }

    @Override
    public final void bind(final ChatRoomSettings2 settings, Cursor cursor, ChatHistoryCursorReader reader) {
        super.bind(settings, cursor, reader);
        Context context = this.container.getContext();

        String senderId = reader.getPreviewUrl(cursor);
        String content = reader.getContent(cursor);
        ChatHistoryParameters media_params = reader.getMedia(cursor);
        // Stored so onClick can look up ids for the row last bound. When it is null, the rest of
        // this method is skipped and the images and text are left as they were.
        this.metadata = media_params.getParams();

        if (this.metadata != null) {
            String MSGTPL = (String)this.metadata.get("MSGTPL");
            // MSGTPL parses to the template index. A missing, empty or non-numeric value leaves
            // -1; for example "abc" throws in Integer.valueOf, falls back to -1 and hides both
            // images.
            int template = -1;
            if (StringUtils.isNotEmpty(MSGTPL)) {
                try {
                    template = Integer.valueOf(MSGTPL);
                } catch (Exception ex) {
                    template = -1;
                }
            }

            // Template 0 shows the sender's thumbnail, loaded through the settings' image display
            // with the sender name as both the url source and the cache key.
            if (template == 0) {
                if (reader.getSettings() != null) {
                    String s3 = reader.getSenderName(cursor);
                    String userImg = ImageUrls.getImageUrlForType(s3, ImageType.THUMBNAIL, false);
                    ThumbnailRequest thumbnailRequest = new ThumbnailRequest(userImg, s3);
                    reader.getSettings().displayImageSource(this.thumbnailView, thumbnailRequest, null);
                }

                this.thumbnailView.setVisibility(View.VISIBLE);
                if (this.iconView != null) {
                    this.iconView.setVisibility(View.GONE);
                }

            } else if (template > 0 && template < GroupBoardMessageViewHolder.templateIcons.length) {
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(DisplayUtils.dpToPx(2.0F));
                shape.setColor(context.getResources().getColor(GroupBoardMessageViewHolder.templateColors[template]));
                this.iconView.setBackgroundDrawable(shape);
                this.iconView.setImageResource(GroupBoardMessageViewHolder.templateIcons[template]);
                this.iconView.setVisibility(View.VISIBLE);
                if (this.thumbnailView != null) {
                    this.thumbnailView.setVisibility(View.GONE);
                }

            } else {
                if (this.iconView != null) {
                    this.iconView.setVisibility(View.GONE);
                }
                if (this.thumbnailView != null) {
                    this.thumbnailView.setVisibility(View.GONE);
                }
            }

            // The row text comes from the payment notification helper, built from the content,
            // senderId, the media parameters and the direction.
            String s = NotificationTextHelper.getPaymentNotificationText(context, content, senderId, media_params, this.isSend, 0);
            this.messageText.setText(s);

        }

    }

    @Override
    public final void onClick(View view) {
        // Both the app config flag and the carrier feature store must allow the pay service.
        // Otherwise an alert is shown and neither view opens anything.
        if (!(AppConfig.getInstance().settings.linePayEnabled
                && AllianceCarrierManager.getInstance().getStore().isEnabled(FeatureType.PAY_SERVICE))) {
            DialogUtil.showAlert(view.getContext(), 2131166347, null);
            return;
        }

        // A bubble tap opens the request detail when REQUEST_ID is set, else the transfer detail
        // when TRANSACTION_ID is set, else does nothing. Both detail screens get the current chat
        // id.
        if (view == this.container) {
            String requestId = (String)this.metadata.get("REQUEST_ID");
            String transactionId = (String)this.metadata.get("TRANSACTION_ID");
            Context context = view.getContext();

            if (StringUtils.isNotEmpty(requestId)) {
                // The launch source is recorded before the intent is built, on every path that
                // opens the pay activity.
                LinePayLaunchActivity.setFromSource("from.message");
                Intent intent = LinePayLaunchActivity.createTransferRequestDetailIntent(context, ChatHistoryManager.getChatId(), requestId);
                context.startActivity(intent);
            } else if (StringUtils.isNotEmpty(transactionId)) {
                LinePayLaunchActivity.setFromSource("from.message");
                Intent intent = LinePayLaunchActivity.createTransferDetailIntent(context, ChatHistoryManager.getChatId(), transactionId);
                context.startActivity(intent);
            }
        } else if (view == this.linePayButton) {
            LinePayLaunchActivity.setFromSource("from.message");
            Intent intent = LinePayLaunchActivity.createChatIntent(view.getContext(), "linepay://main/", null, null, false);
            view.getContext().startActivity(intent);
        }
    }
}
