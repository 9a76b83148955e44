/*
 * Builds and fills one chat-history row for a board-style message. createView inflates one of two
 * layouts, picked by the boolean flag, and caches its child views in fields. bind then reads the
 * cursor through the adapter to set the text, a source label, optional image or sticker media, a
 * count badge and a caption, and finally tunes top margins to match the sections that ended up
 * visible. Image loads go through the adapter's loader with a MsgImageListener that reads back
 * imageKey, chatItem, message, albumIcon and overlay from this item, so bind sets those fields
 * before it starts a load. handleEvent updates the bound row for later integer-coded events.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryViews;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.model.PostKind;
import jp.quatenex.line.barato.util.text.TextHighlighter;

import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.PushType;
import unnamed.ChatRoomSettings2;
import unnamed.DisplayUtils;
import unnamed.ImageLoader;
import unnamed.StickerContentRequest;
import jp.quatenex.line.barato.common.access.StickerType;
import unnamed.ChatHistoryParameters;
import unnamed.BitmapUtils;
import unnamed.ScaledSize;
import unnamed.Size;
import unnamed.QuantityStrings;
import unnamed.StringUtils;

public class ChatHistoryMsgItem extends ChatHistoryItemBase {
    /**
     * Message and content of the row currently bound; each bind replaces them, and
     * MsgImageListener reads them when a load finishes.
     */
    ChatMessage message;
    ChatHistoryParameters chatItem;
    private ImageView imageFrame;
    /**
     * albumIcon and overlay are package-visible so MsgImageListener can show them once an image
     * has loaded.
     */
    ImageView albumIcon;
    View overlay;
    
    /**
     * Margins are converted from dp to px once, when the class loads; bind resets to
     * DEFAULT_TOP_MARGIN and then adds or swaps in the smaller values.
     */
    private static final int DEFAULT_TOP_MARGIN = DisplayUtils.dpToPx(8f);
    private static final int SMALL_TOP_MARGIN = DisplayUtils.dpToPx(4.5f);
    private static final int MEDIUM_TOP_MARGIN = DisplayUtils.dpToPx(5f);
    
    private View rootView;
    private TextView textBody;
    private TextView metaText;
    private View bodyContainer;
    private ImageView imageView;
    private DImageView stickerImage;
    private View captionContainer;
    private TextView captionText;
    private TextView unreadCountText;
    private View timeBox;
    
    /**
     * Key of the image requested by the latest bind; MsgImageListener compares it with the key it
     * captured, so a late callback for a row since rebound to another key leaves the views alone.
     */
    String imageKey;
    
    private LoadState loadState = LoadState.INIT;
    
    String messageId;
    
    /**
     * Bounding box in px (150 by 165 dp) that the image and its frame are fitted into.
     */
    private final int maxImageWidth = DisplayUtils.dpToPx(150f);
    private final int maxImageHeight = DisplayUtils.dpToPx(165f);

    public ChatHistoryMsgItem(FrameLayout parent, boolean z, ChatHistoryRowListener chatHistoryCallbacks) {
        super(parent, z, chatHistoryCallbacks);
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, boolean z) {
        // When z is true the send-side layout, ids and SEND_MSG theme are used; otherwise the
        // receive-side ones are used.
        if (z) {
            this.rootView = layoutInflater.inflate(2130903227, null);
            this.textBody = (TextView)this.rootView.findViewById(2131624871);
            this.bodyContainer = this.rootView.findViewById(2131624872);
            this.imageView = (ImageView)this.rootView.findViewById(2131624874);
            this.imageFrame = (ImageView) this.rootView.findViewById(2131624873);
            this.albumIcon = (ImageView) this.rootView.findViewById(2131624876);
            this.overlay = this.rootView.findViewById(2131624875);
            this.stickerImage = (DImageView)this.rootView.findViewById(2131624877);
            this.captionContainer = this.rootView.findViewById(2131624878);
            this.captionText = (TextView)this.rootView.findViewById(2131624825);
            this.unreadCountText = (TextView)this.rootView.findViewById(2131624823);
            
            // The theme is applied after the children are found, to the whole inflated tree.
            ThemeManager.applyViewTheme(this.rootView, ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG);
        } else {
            this.rootView = layoutInflater.inflate(2130903210, null);
            this.textBody = (TextView)this.rootView.findViewById(2131624816);
            this.bodyContainer = this.rootView.findViewById(2131624817);
            this.imageView = (ImageView)this.rootView.findViewById(2131624819);
            this.imageFrame = (ImageView) this.rootView.findViewById(2131624818);
            this.albumIcon = (ImageView) this.rootView.findViewById(2131624821);
            this.overlay = this.rootView.findViewById(2131624820);
            this.stickerImage = (DImageView)this.rootView.findViewById(2131624822);
            this.captionContainer = this.rootView.findViewById(2131624824);
            this.captionText = (TextView)this.rootView.findViewById(2131624825);
            this.unreadCountText = (TextView)this.rootView.findViewById(2131624823);
            
            ThemeManager.applyViewTheme(this.rootView, ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG);
        }
        // The time box and meta label use the same ids in both layouts, so they are looked up once
        // after the branch.
        this.timeBox = this.rootView.findViewById(2131624826);
        this.metaText = (TextView)this.rootView.findViewById(2131624827);
        
        return this.rootView;
    }

    @Override
    public final void bind(ChatRoomSettings2 chat, Cursor cursor, ChatHistoryAdapter chatHistoryDataSource) {
        // Base binding runs first; isSend and localId, read further down, are inherited fields.
        super.bind(chat, cursor, chatHistoryDataSource);
        Context context = this.rootView.getContext();
        
        // All four fields are overwritten on every bind, so a callback created by an earlier bind
        // of this recycled row sees the new values.
        this.chatItem = chatHistoryDataSource.getContent(cursor);
        this.message = this.chatItem.getMessage();
        this.imageKey = chatHistoryDataSource.getImageKey(cursor);
        this.messageId = chat.getMessageId();
        
        // The title defaults to the message text. Album messages turn off highlighting and replace
        // the title for two events: ALBUM_CREATED uses a fixed string, and ALBUM_ADD_PHOTO uses a
        // plural string. Other album events keep the text but are still shown unhighlighted.
        String title = this.message.text;
        boolean isText = true;
        PostKind feedActionType = this.message.feedActionType;
        if (this.message.type == ChatMessageType.ALBUM_TYPE) {
            isText = false;
            String event = this.message.albumEvent;
            PushType albumEventType = PushType.fromCode(event);
            if (albumEventType == PushType.ALBUM_CREATED) {
                title = context.getString(2131165436);
            } else if (albumEventType == PushType.ALBUM_ADD_PHOTO) {
                // The photo count includes the first photo, and it is passed both as the plural
                // quantity and as the format argument. For example, additionalPhotoCount 2 gives
                // 3.
                int pc = this.message.additionalPhotoCount + 1;
                title = QuantityStrings.getQuantityString(2131296262, pc, pc);
            }
        }
        // A null or empty title hides the text view entirely, and this feeds the margin rules at
        // the end of bind.
        if (StringUtils.hasText(title)) {
            this.textBody.setVisibility(View.VISIBLE);
            // LIKE posts are set as plain text, without highlighting.
            if (feedActionType == PostKind.LIKE) {
                try {
                    this.textBody.setText(title);
                } catch (Exception e) {
                }
            } else {
                if (isText) {
                    // Only non-album messages go through TextHighlighter.
                    TextHighlighter.highlight(this.textBody, title);
                } else {
                    this.textBody.setText(title);
                }
            }
        } else {
            this.textBody.setVisibility(View.GONE);
        }
        
        // Floor for the row's minimum width; the meta label can raise it.
        int minimumWidthHeader = DisplayUtils.dpToPx(114f);
        String metaString = null;
        // The label is chosen in priority order: sourceLabel first, then post types (with an
        // action suffix), then MYHOME, then the album name, and otherwise the same string as
        // MYHOME.
        if (StringUtils.hasText(this.message.sourceLabel)) {
            metaString = this.message.sourceLabel;
        } else if (ChatMessage.isPostType(this.message.type)) {
            if (this.message.feedActionType != null) {
                StringBuilder buf = new StringBuilder();
                switch (this.message.feedActionType) {
                    case POST:
                        buf.append(context.getString(2131167159));
                        break;
                    case COMMENT:
                        buf.append(context.getString(2131167159))
                           .append(" > ")
                           .append(context.getString(2131167162));
                        break;
                    case LIKE:
                        buf.append(context.getString(2131167159))
                           .append(" > ")
                           .append(context.getString(2131167165));
                        break;
                    // Other action kinds leave the buffer empty, so the label becomes an empty
                    // string.
                    default:
                        break;
                }
                metaString = buf.toString();
            } else {
                metaString = context.getString(2131167159);
            }
        } else if (this.message.type == ChatMessageType.MYHOME_TYPE) {
            metaString = context.getString(2131167248);
        } else if (this.message.type == ChatMessageType.ALBUM_TYPE) {
            metaString = this.message.albumName;
        } else {
            metaString = context.getString(2131167248);
        }
        this.metaText.setText(metaString);
        
        // The minimum width is the label width plus 47.67 dp on send rows or 49.67 dp on receive
        // rows, if that exceeds 114 dp. For example, an 80 dp label on a send row gives 127.67 dp,
        // which beats the floor, so that width truncated to int px is used.
        float measuredWidth = this.metaText.getPaint().measureText(metaString);
        float dimenPx = measuredWidth + DisplayUtils.dpToPx(this.isSend ? 47.67f : 49.67f);
        if (dimenPx > (float) minimumWidthHeader) {
            minimumWidthHeader = (int)dimenPx;
        }
        this.rootView.setMinimumWidth(minimumWidthHeader);
        // Media type "V" or "I" shows an image and "S" shows a sticker. Any other non-empty type
        // only makes the container visible.
        if (StringUtils.hasText(this.message.mediaType)) {
            this.bodyContainer.setVisibility(View.VISIBLE);
            if (this.message.mediaType.equals("V") || this.message.mediaType.equals("I")) {
                this.imageView.setVisibility(View.VISIBLE);
                this.imageFrame.setVisibility(View.VISIBLE);
                this.overlay.setVisibility(View.GONE);
                this.albumIcon.setVisibility(View.GONE);
                this.stickerImage.setVisibility(View.GONE);
                // The old bitmap is cleared so a recycled row does not show the previous image
                // while the new one loads.
                this.imageView.setImageBitmap(null);
                
                ChatMessage placeholderMessage = this.message;
                // No load is started while the message is still sending or when the adapter has no
                // loader.
                if (!isSending() && chatHistoryDataSource.getImageLoader() != null) {
                    ImageRequestInfo imageRequestInfo = new ImageRequestInfo(this.messageId, this.imageKey, this.localId, this.message);
                    chatHistoryDataSource.getImageLoader().load(this.imageView, imageRequestInfo, new MsgImageListener(this));
                }
                this.bodyContainer.setVisibility(View.VISIBLE);
                // The tag holds the media id, and the size comes from the stored dimensions
                // divided by 1.5, taken as dp. For example, a stored 300 by 600 becomes 200 by 400
                // dp before it is fitted into the max box.
                this.imageView.setTag(placeholderMessage.mediaId);
                float imageWidth = placeholderMessage.imageWidth / 1.5f;
                float imageHeight = placeholderMessage.imageHeight / 1.5f;
                Size imageInfoSize = new Size(DisplayUtils.dpToPx(imageWidth), DisplayUtils.dpToPx(imageHeight));
                ScaledSize fitSize = BitmapUtils.computeFitSize(imageInfoSize.getWidth(), imageInfoSize.getHeight(), this.maxImageWidth, this.maxImageHeight);
                ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
                // If fitting yields a non-positive dimension, the max width or height is used
                // instead.
                layoutParams.width = fitSize.getWidth() > 0 ? fitSize.getWidth() : this.maxImageWidth;
                layoutParams.height = fitSize.getHeight() > 0 ? fitSize.getHeight() : this.maxImageHeight;
                // Rows whose image is marked unavailable hide the frame but keep the sized image
                // view.
                if (isImageUnavailable(this.messageId, this.localId)) {
                    this.imageFrame.setVisibility(View.GONE);
                } else {
                    this.imageFrame.setVisibility(View.VISIBLE);
                    ImageView imageview = this.imageFrame;
                    boolean isFlag = placeholderMessage.isFlagged();
                    boolean isSend = this.isSend;
                    int width = layoutParams.width;
                    int height = layoutParams.height;
                    
                    // While sending, the frame shows the placeholder. Otherwise the resource
                    // depends on the flagged state, and the theme may supply it; if the theme does
                    // not handle it, the plain resource is set.
                    if (isSending()) {
                        setPlaceholderImage();
                    } else {
                        int resId = isFlag ? 2130838049 : 2130838047;
                        if (!ThemeManager.applyItem(imageview, isSend ? ThemeKey.CHATHISTORY_GROUPBOARD_SEND_MSG : ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG, resId)) {
                            imageview.setImageResource(resId);
                        }
                    }
                    // The frame is given the same size as the image view, so it covers the image
                    // exactly.
                    ViewGroup.LayoutParams frameLayoutParams = imageview.getLayoutParams();
                    frameLayoutParams.width = width;
                    frameLayoutParams.height = height;
                }
                
            } else if (this.message.mediaType.equals("S")) {
                this.bodyContainer.setVisibility(View.VISIBLE);
                this.imageView.setVisibility(View.GONE);
                this.overlay.setVisibility(View.GONE);
                this.albumIcon.setVisibility(View.GONE);
                this.imageFrame.setVisibility(View.GONE);
                this.stickerImage.setVisibility(View.VISIBLE);
                
                // Stickers are requested by package id, version and sticker id, with no sticker
                // type. The callback gets both the view and the request.
                ImageLoader imageLoader = chatHistoryDataSource.getImageLoader();
                if (imageLoader != null) {
                    StickerContentRequest imageLocator = StickerContentRequest.create(this.message.stickerPackageId, this.message.stickerPackageVersion, this.message.stickerId, (StickerType) null);
                    imageLoader.load(this.stickerImage, imageLocator, new StickerLoadCallback(this, this.stickerImage, imageLocator));
                }
            }
            
            // The count badge shows additionalPhotoCount + 1 when that is above 1, but never for
            // stickers. For example, additionalPhotoCount 3 shows 4 through the format string.
            // mediaType is known to be non-empty here.
            ChatMessage msgCursor = this.message;
            int pc = msgCursor.additionalPhotoCount + 1;
            if (pc > 1) {
                this.unreadCountText.setVisibility(View.VISIBLE);
                if (msgCursor.mediaType != null ? msgCursor.mediaType.equals("S") : false) {
                    this.unreadCountText.setVisibility(View.GONE);
                } else {
                    this.unreadCountText.setVisibility(View.VISIBLE);
                }
                this.unreadCountText.setText(String.format(context.getResources().getString(2131167254), pc));
            } else {
                this.unreadCountText.setVisibility(View.GONE);
            }
        } else {
            this.bodyContainer.setVisibility(View.GONE);
        }
        if (StringUtils.hasText(this.message.caption)) {
            this.captionContainer.setVisibility(View.VISIBLE);
            this.captionText.setText(this.message.caption);
        } else {
            this.captionContainer.setVisibility(View.GONE);
        }
        // A fresh click listener bound to this item is set on every bind.
        this.rootView.setOnClickListener(new ItemClickListener(this));
        
        // All three margins are reset to the default before adjusting, so additions from a
        // previous bind of a recycled row do not pile up.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.bodyContainer.getLayoutParams();
        LinearLayout.LayoutParams timeLayoutParams = (LinearLayout.LayoutParams)this.timeBox.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)this.captionContainer.getLayoutParams();
        layoutParams.topMargin = DEFAULT_TOP_MARGIN;
        timeLayoutParams.topMargin = DEFAULT_TOP_MARGIN;
        layoutParams2.topMargin = DEFAULT_TOP_MARGIN;
        boolean isTextVisible = this.textBody.getVisibility() == View.VISIBLE;
        boolean isBodyVisible = this.bodyContainer.getVisibility() == View.VISIBLE;
        boolean isCatpionVisible = this.captionContainer.getVisibility() == View.VISIBLE;
        boolean isUnreadVisible = this.unreadCountText.getVisibility() == View.VISIBLE;
        // Text hidden with media shown gives the body 8 + 4.5 dp. Media without a caption or badge
        // gives the time box 8 + 4.5 dp, while a badge without a caption sets it to 5 dp. A
        // caption together with a badge sets the caption margin to 5 dp.
        boolean hasSmallerSepr = (!isCatpionVisible) && isBodyVisible && (!isUnreadVisible);
        boolean frameUnread = isUnreadVisible && (!isCatpionVisible);
        // Adjust the top margins depending on which sections are visible
        if (!isTextVisible && isBodyVisible) {
            layoutParams.topMargin += SMALL_TOP_MARGIN;
        }
        if (hasSmallerSepr) {
            timeLayoutParams.topMargin += SMALL_TOP_MARGIN;
        } else if (frameUnread) {
            timeLayoutParams.topMargin = MEDIUM_TOP_MARGIN;
        }
        if (isCatpionVisible && isUnreadVisible) {
            layoutParams2.topMargin = MEDIUM_TOP_MARGIN;
        }
    }
    
    /**
     * sendStatus 1 counts as still sending; it both skips the image load and selects the
     * placeholder frame.
     */
    private boolean isSending() {
        return this.message.sendStatus == 1;
    }
    
    /**
     * Package-visible so MsgImageListener can fall back to the placeholder after a 404.
     */
    final void setPlaceholderImage() {
        this.imageFrame.setImageResource(2130838046);
    }

    /**
     * Event 1 expects obj to be an Integer and passes it to ChatHistoryViews.setUnreadCount with
     * the text view. Event 3 clears the image bitmap. Other codes get only the base handling.
     */
    @Override
    public final void handleEvent(int i, Object obj) {
        super.handleEvent(i, obj);
        switch (i) {
            case 1:
                ChatHistoryViews.setUnreadCount(this.textBody, (Integer)obj);
                break;
            case 3:
                this.imageView.setImageBitmap(null);
                break;
        }
    }
}
