/*
 * Binds one chat-history row for an image or video message and shows either a sized thumbnail or a
 * plain themed balloon. createView inflates the outgoing or incoming layout and keeps its child
 * views, so it must run before bindView. bindView runs for each cursor row: it builds a
 * MessageThumbnailRequest, sizes the thumbnail and picks a status icon. It then hands the request
 * to the adapter's image loader with a ThumbnailLoadCallback. The request from the last bind lets
 * a rebind of the same content skip resetting the listener and balloon, and dimmed keeps the
 * secret-mode filter from being reapplied on every bind.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.model.ChatUtils;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import unnamed.BitmapUtils;
import unnamed.ChatRoomSettings2;
import unnamed.ContentType;
import unnamed.DisplayUtils;
import unnamed.LinkHelper;
import unnamed.MessageStatus;
import unnamed.BitmapUtils2;
import unnamed.ImageSize;
import unnamed.StringUtils;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import unnamed.ChatHistoryParameters;




public final class ImageMessageViewHolder extends ChatHistoryItemBase
{

    /**
     * Request from the most recent bind. It is compared with the new request to detect a rebind of
     * the same content and is passed to the loader and the click listener.
     */
    MessageThumbnailRequest message;

    /**
     * Container around the thumbnail and icon. It is hidden when the row has no local path and
     * gets the progress background while the thumbnail is not on disk.
     */
    View contentView;

    ImageView thumbnailView;

    /**
     * Shows the clock placeholder, the resend icon or nothing, depending on size and state.
     */
    ImageView statusIcon;

    private View rootView;

    View balloonView;

    /**
     * True while the secret-mode color filter is applied, so the filter and icon visibility change
     * only when the dimmed state flips between binds.
     */
    private boolean dimmed;

    /**
     * Preview URI of the current row, read again in onViewClicked to build the link string.
     */
    String previewUri;

    public ImageMessageViewHolder(FrameLayout layout, boolean outgoing, ChatHistoryRowListener clickHandler)
    {
        super(layout, outgoing, clickHandler);
        hasBalloon = false;
    }

    /**
     * Both layouts share the content and balloon ids but use different thumbnail and icon ids, so
     * the fields are filled per direction. Inflating with a null parent returns a root that is not
     * yet attached to any view group.
     */
    @Override
    protected View createView(LayoutInflater inflater, boolean outgoing)
    {
        if (outgoing) {
            rootView = inflater.inflate(R.layout.chathistory_image_balloon_outgoing, null);
            thumbnailView = (ImageView) rootView.findViewById(R.id.thumbnail_send);
            statusIcon = (ImageView) rootView.findViewById(R.id.icon_send);
            balloonView = rootView.findViewById(R.id.balloon);
        }
        else {
            rootView = inflater.inflate(R.layout.chathistory_image_balloon_incoming, null);
            thumbnailView = (ImageView) rootView.findViewById(R.id.thumbnail);
            statusIcon = (ImageView) rootView.findViewById(R.id.icon);
            balloonView = rootView.findViewById(R.id.balloon);
        }
        contentView = rootView.findViewById(R.id.content);

        return rootView;
    }

    @Override
    public void bindView(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryAdapter chatListData)
    {
        super.bindView(chat, cursor, chatListData);
        String chatId = chat.getTitle();
        ChatHistoryParameters messageContent = chatListData.getContent(cursor);
        String localFilePath = chatListData.getSourceUrl(cursor);
        ContentType contentType = chatListData.getContentType(cursor);
        previewUri = chatListData.getPreviewUri(cursor);
        final String thumbnailUrl = messageContent.getPreviewUrl();
        String localName = messageContent.getLocalName();
        String accessKey = messageContent.getAccessKey();
        MessageStatus contentState = chatListData.getStatus(cursor);
        Integer height = chatListData.getImageHeight(cursor);
        Integer width = chatListData.getImageWidth(cursor);
        // A scaled size is computed only when both stored dimensions are present and positive. For
        // example, a width of 0 or a null height leaves size null, which selects the placeholder
        // layout, the clock icon and the one-minute check below.
        ImageSize size = null;
        if (width != null && width > 0 && height != null && height > 0) {
            size = BitmapUtils2.computeScaledSize(width, height);
        }
        // Clears the previous row's bitmap so a reused view shows nothing stale while the new
        // image loads.
        thumbnailView.setImageDrawable(null);

        MessageThumbnailRequest messageImage =
            new MessageThumbnailRequest(chatId, localFilePath, messageId, this.outgoing, contentType, thumbnailUrl, localName, contentState, previewUri, size, accessKey);
        // Rows whose request has no local path skip the image entirely and show only the themed
        // balloon.
        if (messageImage.hasLocalPath()) {
            contentView.setVisibility(View.VISIBLE);
            // Only content that differs from the last bind, by MessageThumbnailRequest.equals,
            // resets the icon, the listener and the balloon. A rebind of the same message keeps
            // them.
            if (this.message == null || this.message.equals(messageImage) == false) {
                this.message = messageImage;
                statusIcon.setImageDrawable(null);
                setMessageClickListener(null);
                // A video gets a listener here unless its preview path starts with the
                // expired-message marker.
                if (messageImage.contentType == ContentType.VIDEO && messageImage.previewPath != null && messageImage.previewPath.startsWith("EXPIRED_MESSAGE") == false) {
                    setMessageClickListener(messageImage);
                }

                balloonView.setVisibility(View.GONE);
            }

            if (size != null) {
                setThumbnailSize(size.width, size.height);
            }
            else {
                statusIcon.setImageResource(R.drawable.clock_cursor);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BitmapUtils.getMaxWidth(), DisplayUtils.dpToPx(88.0F));
                thumbnailView.setLayoutParams(params);
            }

            // Whether a thumbnail for this local path and message id is already on disk. The
            // result chooses the progress background and is also passed to the loader.
            boolean isDiskCached = hasThumbnail(message.localPath, message.messageId);
            if (isDiskCached == false) {
                setBalloonBackground(outgoing, true);
            }
            // 캐시에 없고 전송에 실패한 상태면 재전송 아이콘을 표시한다.
            if (isDiskCached == false && (contentState == MessageStatus.FAILED || contentState == MessageStatus.UPLOAD_ERROR)) {
                statusIcon.setImageResource(R.drawable.chat_resend_cursor);
            }
            else {
                boolean uploading = false;
                // 보낸 지 1분이 지나지 않았으면 썸네일을 불러오지 않는다.
                if (isDiskCached == false && size == null) {
                    Date eventCreatedTime = chatListData.getSentTime(cursor);
                    // For example, a message sent at time t and bound at t + 40000 ms gives t +
                    // 60000 > t + 40000, so uploading is true and no load is requested.
                    if (eventCreatedTime != null && (eventCreatedTime.getTime() + TimeUnit.MINUTES.toMillis(1L)) > System.currentTimeMillis()) {
                        uploading = true;
                    }
                }
                // If the adapter has no loader, no image is requested and the thumbnail stays
                // cleared.
                if (uploading == false && chatListData.getImageLoader() != null) {
                    chatListData.getImageLoader().displayMessageImage(thumbnailView, message, new ThumbnailLoadCallback(message, this), isDiskCached, outgoing, accessKey, true, ImageType.THUMBNAIL);
                }
            }
            // Every row with a local path ends up clickable with the current request, including
            // the resend and still-uploading cases.
            setMessageClickListener(message);
        }
        else {
            contentView.setVisibility(View.GONE);
            if (outgoing) {
                // The balloon background follows the send or receive theme item for the message
                // direction.
                ThemeManager.applyItem(balloonView, ThemeKey.CHATHISTORY_BALLOON_SEND, R.id.chathistory_balloon_send);
            }
            else {
                ThemeManager.applyItem(balloonView, ThemeKey.CHATHISTORY_BALLOON_RECV, R.id.chathistory_balloon_recv);
            }
            balloonView.setVisibility(View.VISIBLE);
        }

        // Secret mode
        if (chatListData.getRoomInfo() != null && chatListData.getRoomInfo().isEncrypted() && ChatUtils.isPrivateChat(chatListData.getRoomInfo().getRoomId())) {
            if (chatListData.isDimmed(cursor)) {
                if (!dimmed) {
                    dimmed = true;
                    // SRC_ATOP tints only the thumbnail's drawn pixels with the given color and
                    // leaves transparent areas transparent. The status icon is hidden together
                    // with it.
                    thumbnailView.setColorFilter(0xB3000000, PorterDuff.Mode.SRC_ATOP);
                    statusIcon.setVisibility(View.GONE);
                }
            }
            else {
                if (dimmed) {
                    dimmed = false;
                    thumbnailView.setColorFilter(null);
                    statusIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * bindView passes null to drop a previous row's listener before it knows whether the new
     * request should be clickable.
     */
    private void setMessageClickListener(final MessageThumbnailRequest messageImage)
    {
        if (messageImage == null) {
            rootView.setOnClickListener(null);
        }
        else {
            rootView.setOnClickListener(new ItemClickListener(this, messageImage));
        }
    }

    /**
     * New layout params are built only when the size really changes, so rebinding the same message
     * does not replace the params each time.
     */
    void setThumbnailSize(int width, int height)
    {
        if (thumbnailView.getLayoutParams() == null || thumbnailView.getLayoutParams().width != width ||thumbnailView.getLayoutParams().height != height) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            thumbnailView.setLayoutParams(params);
        }
    }

    /**
     * With progress set, the progress drawable is mutated so that the color set here does not
     * spread to other uses of the same resource. The color is BG_COLOR from the direction's
     * movie-default theme entry, or the app color resource if the theme lacks it. Without
     * progress, the background and padding are cleared.
     */
    void setBalloonBackground(boolean outgoing, boolean progress)
    {
        if (progress) {
            Resources resources = rootView.getContext().getResources();
            GradientDrawable drawable = (GradientDrawable) resources.getDrawable(R.drawable.image_balloon_progress).mutate();
            if (outgoing) {
                Map properties = ThemeManager.getResourceMap(ThemeKey.CHATHISTORY_BALLOON_MOVIE_DEFAULT_SEND, R.id.content);
                if (properties != null && properties.containsKey(ThemeAttribute.BG_COLOR)) {
                    drawable.setColor((Integer) properties.get(ThemeAttribute.BG_COLOR));
                }
                else {
                    drawable.setColor(resources.getColor(R.color.chathistory_image_outgoing_background));
                }
            }
            else {
                Map properties = ThemeManager.getResourceMap(ThemeKey.CHATHISTORY_BALLOON_MOVIE_DEFAULT_RECV, R.id.content);
                if (properties != null && properties.containsKey(ThemeAttribute.BG_COLOR)) {
                    drawable.setColor((Integer) properties.get(ThemeAttribute.BG_COLOR));
                }
                else {
                    drawable.setColor(resources.getColor(R.color.chathistory_image_incoming_background));
                }
            }
            contentView.setBackgroundDrawable(drawable);
        }
        else {
            contentView.setBackgroundDrawable(null);
            contentView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void handleEvent(int event, Object data)
    {
        super.handleEvent(event, data);
        switch(event) {
            // Event 3 clears the root background; the base class handles every event first.
            case 3:
                rootView.setBackgroundDrawable(null);
                break;
        }
    }

    /**
     * uriString stays null when previewUri is empty. Otherwise it holds the link resolved by
     * LinkHelper, and it is passed with the message id to the row listener's long-click handler.
     */
    @Override
    protected void onViewClicked(View view)
    {
        String uriString = null;
        if (StringUtils.isNotEmpty(previewUri)) {
            uriString = LinkHelper.resolveUri(view.getContext(), Uri.parse(previewUri));
        }
        chatListener.onMessageLongClick(messageId, false, actionListener, null, uriString, null, -1L);
    }
}
