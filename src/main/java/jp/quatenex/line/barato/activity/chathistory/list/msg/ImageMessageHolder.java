/*
 * Renders one image message row in the chat history list, either as the thumbnail or as a themed
 * placeholder balloon. createView inflates one of two layouts and caches the image, balloon and
 * overlay views. bindView then reads the row from the cursor through the adapter and builds a
 * MessageImageRequest. It sizes the image, hands loading to the adapter's image manager, and sets
 * the tap tag and listener according to transfer status. The holder is reused across rows, so
 * bindView resets visibility, tag and click listener as it goes, and hasColorFilter mirrors
 * whether imageView currently has a filter set.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.ImageType;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapter;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryAdapterData;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.model.ChatUtils;

import unnamed.BitmapUtils;
import unnamed.ChatRoomSettings2;
import unnamed.ContentType;
import unnamed.DisplayUtils;
import unnamed.MovieException;
import unnamed.ImageFileManager;
import unnamed.ChatHistoryParameters;
import unnamed.MessageStatus;
import unnamed.Size;

public class ImageMessageHolder extends ChatHistoryItemBase
{
    /**
     * Fallback thumbnail dimensions in pixels, computed once in the static block from 80 and
     * 133.34 dp. They are used when the cursor gives no usable width and height.
     */
    private static final int SMALL_SIZE;
    private static final int LARGE_SIZE;
    private RelativeLayout contentLayout;
    protected ImageView imageView;
    private View progressOverlay;
    /**
     * The request last bound to this holder. It is compared by equals, so rebinding the same
     * message keeps it and its click state.
     */
    MessageImageRequest imageRequest;
    protected ImageType displayType;
    private View.OnLongClickListener longClickListener;
    View balloonView;
    /**
     * Tracks whether imageView currently carries the multi-select dimming filter, so
     * setColorFilter is called only when that state changes.
     */
    private boolean hasColorFilter;
    private final Handler uiHandler;
    private final View.OnClickListener imageClickListener;

    public ImageMessageHolder(final FrameLayout parent, final boolean b, final ChatHistoryRowListener controller) {
        super(parent, b, controller);
        // Handler() attaches to the Looper of the thread that constructs the holder.
        this.uiHandler = new Handler();
        // A single click listener instance, created once and attached only when the message has
        // finished transferring.
        this.imageClickListener = new ImageClickListener(this);
        this.hasBalloon = false;
    }

    @Override
    protected View createView(final LayoutInflater layoutInflater, final boolean b) {
        // b selects the layout variant; each variant has its own image and balloon view IDs, while
        // the progress overlay ID is shared.
        if (b) {
            this.contentLayout = (RelativeLayout)layoutInflater.inflate(2130903228, (ViewGroup)null);
            this.imageView = (ImageView)this.contentLayout.findViewById(2131624879);
            this.balloonView = this.contentLayout.findViewById(2131624841);
        }
        else {
            this.contentLayout = (RelativeLayout)layoutInflater.inflate(2130903211, (ViewGroup)null);
            this.imageView = (ImageView)this.contentLayout.findViewById(2131624829);
            this.balloonView = this.contentLayout.findViewById(2131624830);
        }
        this.progressOverlay = this.contentLayout.findViewById(2131624831);
        // A freshly created view starts in thumbnail mode; displayType is later passed to
        // loadImage.
        this.displayType = ImageType.THUMBNAIL;
        return (View)this.contentLayout;
    }

    @Override
    protected final void setupListeners() {
        // Created lazily and shared by the image and the balloon, so a long press on either
        // reaches the same handler.
        if (this.longClickListener == null) {
            this.longClickListener = new ImageLongClickListener(this);
        }
        this.imageView.setOnLongClickListener(this.longClickListener);
        this.balloonView.setOnLongClickListener(this.longClickListener);
    }

    @Override
    public void bindView(final ChatRoomSettings2 chat, final Cursor cursor, final ChatHistoryAdapter imageService) {
        super.bindView(chat, cursor, imageService);
        final ChatHistoryParameters content = imageService.getContent(cursor);
        final String chatId = chat.getTitle();
        // A received image in a restricted chat is drawn only if its content is visible in chat.
        // Otherwise the row shows a placeholder with no tag or tap action.
        if (this.isSent || !ChatUtils.isPrivateChat(chatId) || content.isOpened()) {
            final String serverMessageId = imageService.getServerMessageId(cursor);
            final ContentType contentType = imageService.getContentType(cursor);
            final String objectId = content.getObjectId();
            final String previewUrl = content.getPreviewUrl();
            final MessageStatus status = imageService.getStatus(cursor);
            final Integer height = imageService.getImageHeight(cursor);
            final Integer width = imageService.getImageWidth(cursor);
            // A size is derived only when both dimensions are present and positive; a missing or
            // zero side leaves size null, and the fallback sizes are used below.
            Size size;
            if (width != null && width > 0 && height != null && height > 0) {
                size = BitmapUtils.calculateSize(width, height);
            }
            else {
                size = null;
            }
            final boolean expired = imageService.isExpired(cursor);
            // Built fresh on each bind from the cursor row; it is the key compared with the
            // previous request and passed to the image manager.
            final MessageImageRequest imageRequest = new MessageImageRequest(chatId, serverMessageId, this.localId, this.isSent, contentType, content.getObjectHash(), objectId, status, size, previewUrl);
            // Without a content key there is nothing to load, so the row falls back to the
            // placeholder.
            if (imageRequest.hasContentKey()) {
                // A new request first detaches the old click listener; the listener is attached
                // again below only if the status shows the transfer is done.
                if (this.imageRequest == null || !this.imageRequest.equals(imageRequest)) {
                    this.imageRequest = imageRequest;
                    this.imageView.setOnClickListener((View.OnClickListener)null);
                }
                this.imageView.setVisibility(View.VISIBLE);
                int imageWidth;
                int imageHeight;
                // Without a size, the box is SMALL_SIZE wide and LARGE_SIZE tall, which gives a
                // portrait shape.
                if (size == null) {
                    imageWidth = this.getSmallSize();
                    imageHeight = this.getLargeSize();
                }
                else {
                    imageWidth = size.getWidth();
                    imageHeight = size.getHeight();
                }
                this.setImageSize(imageWidth, imageHeight);
                // Requests a new layout pass so the changed image size takes effect.
                this.contentLayout.requestLayout();
                final boolean autoLoad = this.isAutoLoadEnabled(chatId, this.localId);
                // The placeholder is shown when there is no image manager, when the content is
                // expired, or when loadImage returns false. Because of short-circuiting, loadImage
                // is never called for an expired message.
                if (imageService.getImageManager() == null || expired || !imageService.getImageManager().loadImage(this.imageView, this.imageRequest, new ThumbnailLoadListener(this.imageRequest, this), autoLoad, this.isSent, previewUrl, false, this.displayType)) {
                    // Here the overlay follows expired: it is visible for an expired message and
                    // invisible otherwise.
                    this.showPlaceholder(expired);
                }
                final long messageLocalId = this.localId;
                boolean transferred;
                // Only SENT, COMPLETE_UPLOAD and RECEIVED count as transferred; any other status
                // leaves the image without a tap action.
                switch (status) {
                    case SENT:
                    case COMPLETE_UPLOAD:
                    case RECEIVED:
                        transferred = true;
                        break;
                    default:
                        transferred = false;
                        break;
                }
                if (transferred) {
                    // The tag carries the data imageClickListener needs for this row; keeping it
                    // on the view lets one shared listener serve every row.
                    final ImageRequestInfo imageRequestInfo = new ImageRequestInfo();
                    imageRequestInfo.serverMessageId = serverMessageId;
                    imageRequestInfo.localId = messageLocalId;
                    imageRequestInfo.contentType = contentType;
                    imageRequestInfo.objectId = objectId;
                    imageRequestInfo.expired = expired;
                    imageRequestInfo.sent = this.isSent;
                    this.setImageTag(imageRequestInfo);
                    this.imageView.setOnClickListener(this.imageClickListener);
                }
                else {
                    // Clearing the tag as well as the listener keeps data from a previous row off
                    // a reused view.
                    this.setImageTag((ImageRequestInfo)null);
                    this.imageView.setOnClickListener((View.OnClickListener)null);
                }
            }
            else {
                this.showPlaceholder(expired);
            }
            // Dimming applies only when the list is in multi-select with a page-type selection
            // limit and this image is expired; in any other state a filter set earlier is removed.
            if (imageService.getMessageList() != null && imageService.getMessageList().isMultiSelect() && ChatHistoryAdapterData.isPageType(imageService.getMessageList().getSelectionLimit()) && expired) {
                if (!this.hasColorFilter) {
                    this.hasColorFilter = true;
                    // The color is applied with SRC_ATOP, so it tints only the pixels the image
                    // actually draws.
                    this.imageView.setColorFilter(-1291845632, PorterDuff.Mode.SRC_ATOP);
                }
            }
            else if (this.hasColorFilter) {
                this.hasColorFilter = false;
                this.imageView.setColorFilter((ColorFilter)null);
            }
        }
        else {
            // The image is hidden: the tag and listener are cleared, and the placeholder is drawn
            // without the overlay.
            this.setImageTag((ImageRequestInfo)null);
            this.imageView.setOnClickListener((View.OnClickListener)null);
            this.showPlaceholder(false);
        }
    }

    /**
     * Hides the image and shows the balloon themed for the sent or received side. The flag only
     * decides whether progressOverlay is VISIBLE or INVISIBLE; INVISIBLE still keeps its layout
     * space.
     */
    final void showPlaceholder(final boolean visible) {
        this.imageView.setVisibility(View.GONE);
        if (this.isSent) {
            ThemeManager.applyItem(this.balloonView, ThemeKey.CHATHISTORY_BALLOON_SEND, 2131624867);
        }
        else {
            ThemeManager.applyItem(this.balloonView, ThemeKey.CHATHISTORY_BALLOON_RECV, 2131624803);
        }
        if (visible) {
            this.progressOverlay.setVisibility(View.VISIBLE);
        }
        else {
            this.progressOverlay.setVisibility(View.INVISIBLE);
        }
        this.balloonView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets n as the width and n2 as the height in pixels on both imageView and balloonView,
     * returning early when imageView already has exactly those values. Both views receive the same
     * LayoutParams object, so a later change to one view's params also affects the other.
     */
    final void setImageSize(final int n, final int n2) {
        if (this.imageView != null) {
            if (this.imageView.getLayoutParams() != null) {
                if (this.imageView.getLayoutParams().width == n && this.imageView.getLayoutParams().height == n2) {
                    return;
                }
            }
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(n, n2);
            this.imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
            this.balloonView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        }
    }

    /**
     * Overridable width for the no-size case; bindView pairs it with getLargeSize as the height.
     */
    protected int getSmallSize() {
        return ImageMessageHolder.SMALL_SIZE;
    }

    /**
     * Overridable height for the no-size case, paired with getSmallSize in bindView.
     */
    protected int getLargeSize() {
        return ImageMessageHolder.LARGE_SIZE;
    }

    @Override
    public final void handleEvent(final int n, final Object o) {
        // Event 3 drops the current drawable after the base class has handled the event; other
        // codes reach only the base class.
        super.handleEvent(n, o);
        switch (n) {
            case 3: {
                this.imageView.setImageDrawable((Drawable)null);
                break;
            }
        }
    }

    /**
     * Resolves the full-size image file of this message in the current chat and passes its path to
     * the listener's onMessageLongClick. The path is null when getImageFile throws MovieException.
     */
    @Override
    protected final void onViewClicked(final View view) {
        String absolutePath;
        try {
            absolutePath = ImageFileManager.getImageFile(ChatHistoryManager.getChatId(), this.localId, ImageType.FULL).getAbsolutePath();
        }
        catch (MovieException ex) {
            absolutePath = null;
        }
        this.chatListener.onMessageLongClick(this.localId, false, this.actionListener, null, absolutePath, null, -1L);
    }

    /**
     * Stores the info under a fixed view-tag key; passing null clears it.
     */
    private void setImageTag(final ImageRequestInfo tag) {
        this.imageView.setTag(2131623964, (Object)tag);
    }

    static {
        // Computed once when the class loads and shared by every instance.
        SMALL_SIZE = DisplayUtils.dpToPx(80.0f);
        LARGE_SIZE = DisplayUtils.dpToPx(133.34f);
    }
}
