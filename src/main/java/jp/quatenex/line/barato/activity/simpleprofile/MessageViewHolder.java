/*
 * Binds one list row to an UploadItem. bind picks one of four content layouts (location, sticker,
 * image or text) from the wrapped message, and relies on showContent to hide every view of the
 * other layouts before it fills the chosen one. It then fills the avatar, time and read label, and
 * wires click listeners that forward to the shared ProfileActionListener. Upload progress and the
 * read label's slide animation are driven separately through setUploadProgress and
 * animateReadLabel. messageId records which item the row currently shows, and reset returns the
 * row to an empty loading state.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import jp.quatenex.line.barato.activity.chathistory.ChatTextLinkify;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.MyHomeImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.Location;
import jp.quatenex.line.barato.service.MessageExtras;
import unnamed.DateFormatter;
import jp.quatenex.toybox.drawablefactory.DImageView;

import unnamed.BaseImageFactory;
import unnamed.Buddy;
import unnamed.ContentType;
import unnamed.DisplayUtils;
import unnamed.GeoPoint2;
import unnamed.Message3;
import unnamed.StickerContentRequest;
import unnamed.StringUtils;

public final class MessageViewHolder
{
    private ThumbImageView profileImage;
    private TextView messageText;
    private DImageView stickerImage;
    private MyHomeImageView photoImage;
    private View locationContainer;
    private TextView locationName;
    private TextView locationAddress;
    private TextView timeText;
    private TextView readLabel;
    private View errorIndicator;
    private View uploadProgress;
    private View statusView;
    private View stickerLayout;
    private View imageContainer;
    private View progressTrack;
    private View progressFill;
    private ImageButton copyButton;
    private View messageBubble;
    final Context context;
    /**
     * Path of the item shown by the last bind, read back through getMessageId; reset sets it to
     * null.
     */
    private String messageId;
    private BaseImageFactory chatHistory;
    /**
     * One instance serves every sticker bind; bind attaches the current MessageExtras to the
     * sticker view as its tag instead of making a new listener.
     */
    final View.OnClickListener stickerClickListener = new StickerClickListener(this);

    private View.OnLongClickListener textLongClickListener = new TextLongClickListener(this);

    /**
     * Read when a click happens, not when a listener is built; DeleteClickListener and
     * ResendClickListener ignore clicks while it is null.
     */
    ProfileActionListener actions;

    /**
     * Every view is looked up once here and kept, so bind only changes content and visibility;
     * theme items are applied here and bind does not reapply them.
     */
    protected MessageViewHolder(View container, BaseImageFactory factory, ProfileActionListener listener)
    {
        this.actions = listener;
        this.context = container.getContext();

        this.statusView = container.findViewById(2131626413);
        this.profileImage = ((ThumbImageView)container.findViewById(2131626414));
        this.messageText = ((TextView)container.findViewById(2131624803));
        this.messageText.setOnLongClickListener(this.textLongClickListener);
        this.locationContainer = container.findViewById(2131626415);
        this.locationName = ((TextView)container.findViewById(2131624816));
        this.locationAddress = ((TextView)container.findViewById(2131624825));
        this.photoImage = ((MyHomeImageView)container.findViewById(2131626416));
        this.stickerImage = ((DImageView)container.findViewById(2131626417));
        this.stickerLayout = container.findViewById(2131626418);
        this.copyButton = ((ImageButton)container.findViewById(2131626427));
        this.messageBubble = container.findViewById(2131626426);
        this.timeText = ((TextView)container.findViewById(2131626428));
        this.readLabel = ((TextView)container.findViewById(2131626429));
        this.errorIndicator = container.findViewById(2131626420);
        this.uploadProgress = container.findViewById(2131626422);
        this.imageContainer = container.findViewById(2131626423);
        this.progressFill = container.findViewById(2131626425);
        this.progressTrack = container.findViewById(2131626424);
        this.chatHistory = factory;

        ThemeManager.applyItem(this.timeText, ThemeKey.CHATHISTORY_COMMON, 2131624780);
        ThemeManager.applyItem(this.messageText, ThemeKey.CHATHISTORY_BALLOON_TEXT_RECV, 2131624803);
        // Two keys are applied to the message text in turn, so anything both set ends with the
        // later key's value.
        ThemeManager.applyItem(this.messageText, ThemeKey.CHATHISTORY_TEXT_RECV_MSG, 2131624803);

        ThemeManager.applyItem(this.locationContainer, ThemeKey.CHATHISTORY_BALLOON_TEXT_RECV, 2131624803);
        ThemeManager.applyViewTheme(this.locationContainer, ThemeKey.CHATHISTORY_GROUPBOARD_RECV_MSG);
    }

    public final String getMessageId()
    {
        return this.messageId;
    }

    public final void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }

    /**
     * showContent with LOADING hides all four content kinds and the status view, leaving an empty
     * row until the next bind.
     */
    public final void reset()
    {
        showContent(ItemType.LOADING);
        this.messageId = null;
    }

    /**
     * Synchronized on the holder, so two binds to the same holder cannot interleave; each bind
     * rebuilds visibility through showContent because the holder may last have shown a different
     * content kind.
     */
    public final synchronized void bind(UploadItem item, boolean showLabel)
    {
        this.messageId = item.getPath();
        // Shown up front because the image branch may hide it for an unfinished upload, and a
        // reused holder would otherwise keep that hidden state.
        this.timeText.setVisibility(View.VISIBLE);

        Message3 message = item.getSource();

        // A non-null location wins over contentType, so a message carrying both is shown as a
        // location.
        if (message.location != null)
        {
            showContent(ItemType.LOCATION);

            // Coordinates become integer millionths of a degree: 35.5 becomes 35500000, and
            // intValue drops any digits past the sixth decimal place instead of rounding them.
            Location location =
                    new Location(message.location.title,
                            message.location.address,
                            message.location.phone,
                            new GeoPoint2(
                                    new BigDecimal(message.location.latitude).movePointRight(6).intValue(),
                                    new BigDecimal(message.location.longitude).movePointRight(6).intValue()
                                    )
                    );
            if (StringUtils.isNotEmpty(location.name))
            {
                this.locationName.setText(location.name);
            }

            // An empty address hides its line instead of leaving a blank gap; the name is set only
            // when it is non-empty.
            if (StringUtils.isNotEmpty(location.address))
            {
                this.locationAddress.setText(location.address);
                this.locationAddress.setVisibility(View.VISIBLE);
            }
            else
            {
                this.locationAddress.setVisibility(View.GONE);
            }

            // A new LocationClickListener per bind captures this location, so a click acts on the
            // location bound last.
            this.locationContainer.setOnClickListener(new LocationClickListener(this, location));
            this.locationContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            ContentType contentType = message.contentType;

            switch (contentType)
            {
                case STICKER:
                    showContent(ItemType.STICKER);

                    // The sticker's package id, version and id all come from the message's
                    // contentMetadata, wrapped in MessageExtras.
                    MessageExtras extra = new MessageExtras(message.contentMetadata);

                    StickerContentRequest sticker = StickerContentRequest.create(extra.getStickerPackageId(), extra.getStickerVersion(), extra.getStickerId(), null);

                    // Loading is handed to the shared image factory with a ProfileImageCallback
                    // bound to this holder, this view and this request.
                    this.chatHistory.displayImageSource(this.stickerImage, sticker, new ProfileImageCallback(this, this.stickerImage, sticker));

                    this.stickerImage.setOnClickListener(this.stickerClickListener);
                    this.stickerImage.setTag(extra);
                    this.stickerImage.setVisibility(View.VISIBLE);

                    break;
                case IMAGE:
                    showContent(ItemType.IMAGE);

                    this.photoImage.setVisibility(View.VISIBLE);

                    this.imageContainer.setOnClickListener(new MessageClickListener(this, item));

                    // Status decides the footer: COMPLETE_UPLOAD shows the time and hides
                    // progress, SENNDING shows progress and hides the time, and UPLOAD_ERROR or
                    // any other status hides both.
                    if (item.getStatus() == UploadStatus.COMPLETE_UPLOAD)
                    {
                        this.timeText.setVisibility(View.VISIBLE);
                        this.uploadProgress.setVisibility(View.GONE);
                    }
                    else
                    {
                        if (item.getStatus() == UploadStatus.SENNDING)
                        {
                            this.uploadProgress.setVisibility(View.VISIBLE);
                        }
                        else if (item.getStatus() == UploadStatus.UPLOAD_ERROR)
                        {
                            this.uploadProgress.setVisibility(View.GONE);
                        }

                        this.timeText.setVisibility(View.GONE);
                    }

                    Message3 imageMessage = item.getSource();

                    // Preview sources in priority order: embedded preview bytes keyed by the
                    // message id, then the item's local uri, then the message id alone.
                    if (imageMessage.getContentPreviewBytes() != null)
                    {
                        this.photoImage.setMyHomeImage(imageMessage.id, imageMessage.getContentPreviewBytes());
                    }
                    else if (item.getUri() != null)
                    {
                        this.photoImage.setMyHomeImage(item.getUri());
                    }
                    else
                    {
                        this.photoImage.setMyHomeImage(imageMessage.id);
                    }

                    if ((item.getUri() == null) || (item.isSelected()))
                    {
                        this.errorIndicator.setVisibility(View.GONE);
                    }
                    else
                    {
                        this.errorIndicator.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    showContent(ItemType.MESSAGE);

                    String text = message.text;

                    // Non-empty text is linkified in a SpannableStringBuilder, and link movement
                    // is switched on only when linkify reports at least one link; empty text shows
                    // as blank.
                    if (StringUtils.isNotEmpty(text))
                    {
                        SpannableStringBuilder buffer = new SpannableStringBuilder(text);
                        ArrayList linkifyList = ChatTextLinkify.linkify(buffer, null, null, null);

                        if ((linkifyList != null) && (linkifyList.size() > 0))
                        {
                            ChatTextLinkify.enableLinkMovement(this.messageText);
                        }

                        this.messageText.setText(buffer);
                    }
                    else
                    {
                        this.messageText.setText("");
                    }

                    this.messageText.setVisibility(View.VISIBLE);

                    // The copy button and a clickable bubble appear only on someone else's
                    // profile; when ProfileSource.isMine is true both are turned off.
                    if (!ProfileSource.isMine())
                    {
                        this.messageBubble.setOnClickListener(new StringClickListener(this, text));

                        this.copyButton.setVisibility(View.VISIBLE);
                        this.messageBubble.setEnabled(true);
                    }
                    else
                    {
                        this.copyButton.setVisibility(View.GONE);
                        this.messageBubble.setEnabled(false);
                    }

                    break;
            }

        }

        // On the user's own profile the avatar is the user's own image, and the read label and
        // error indicator forward clicks with this message's id to onMessageClicked and
        // onFileClicked; otherwise the avatar comes from the contact held in ProfileSource.
        if (ProfileSource.isMine())
        {
            this.profileImage.setMyProfileImage(ThumbType.FRIEND_LIST);

            this.readLabel.setOnClickListener(new DeleteClickListener(this, message));

            this.errorIndicator.setOnClickListener(new ResendClickListener(this, message));
        }
        else
        {
            Buddy buddy = ProfileSource.getContact();

            this.profileImage.setProfileImage(buddy.getProfileId(), buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.TALK_FROM);
        }

        // Hidden here, then set again by showReadLabel at the end from showLabel.
        this.readLabel.setVisibility(View.GONE);

        // A createdTime of 0 is treated as no timestamp and leaves the time blank.
        if (message.createdTime == 0L)
        {
            this.timeText.setText("");
        }
        else
        {
            // Today's messages show the time of day, others the month and day; a null result
            // falls back to the full date.
            String todayTimeStr = DateFormatter.formatCallTime(String.valueOf(message.createdTime));
            if (todayTimeStr != null)
            {
                this.timeText.setText(todayTimeStr);
            }
            else
            {
                this.timeText.setText(DateFormatter.formatDate(message.createdTime));
            }
        }

        showReadLabel(showLabel);
        // Runs after every branch, so for all content types the error indicator ends up visible
        // exactly when the item is selected.
        setErrorVisible(item.isSelected());
    }

    /**
     * Releases the image content held by the row, leaving messageId and visibility as they are.
     */
    public final void recycle()
    {
        if (this.profileImage != null)
        {
            this.profileImage.setImageDrawable(null);
        }

        if (this.photoImage != null)
        {
            this.photoImage.reset();
        }
    }

    /**
     * Always hides the error and progress indicators first, then the views of every content kind
     * other than type, so bind only has to show what its own branch needs; for LOADING nothing
     * stays visible and the status view is hidden too.
     */
    private void showContent(ItemType type)
    {
        this.errorIndicator.setVisibility(View.GONE);
        this.uploadProgress.setVisibility(View.GONE);

        if (!type.equals(ItemType.MESSAGE))
        {
            this.messageText.setVisibility(View.GONE);
            this.copyButton.setVisibility(View.GONE);
            this.messageBubble.setEnabled(false);
        }

        if (!type.equals(ItemType.LOCATION))
        {
            this.locationContainer.setVisibility(View.GONE);
        }

        if (!type.equals(ItemType.IMAGE))
        {
            // The photo is reset before it is hidden so a reused row does not keep an older image.
            this.photoImage.reset();
            this.photoImage.setVisibility(View.GONE);
        }

        if (!type.equals(ItemType.STICKER))
        {
            this.stickerImage.setImageDrawable(null);
            this.stickerImage.setVisibility(View.GONE);
        }

        if (type.equals(ItemType.LOADING))
        {
            this.statusView.setVisibility(View.GONE);
        }
        else
        {
            this.statusView.setVisibility(View.VISIBLE);
        }
    }

    protected final void resetStickerView()
    {
        this.stickerLayout.setVisibility(View.VISIBLE);
        this.stickerImage.setVisibility(View.GONE);
    }

    /**
     * Both longs are cast to int, and the fill width in dp is progress times track width over the
     * total, using integer division. For example, a 300dp track at 50 of 200 gives 50*300/200 =
     * 75dp, while 2 of 200 gives 3dp and is raised to the 7dp minimum. A non-positive total or a
     * negative progress gives 0, which also ends at the minimum. Showing progress hides the time.
     */
    public final void setUploadProgress(long progress, long change)
    {
        this.uploadProgress.setVisibility(View.VISIBLE);
        this.timeText.setVisibility(View.GONE);

        int act = (int)progress;
        int max = (int)change;

        // fill width in dp, proportional to progress, at least 7dp
        int total = (int)DisplayUtils.pxToDp(this.progressTrack.getWidth());
        int fillWidth;

        if ((max <= 0) || (act < 0))
        {
            fillWidth = 0;
        }
        else
        {
            fillWidth = act * total / max;
        }

        int dp;
        // Widths of 7 and below all use the 7dp minimum, so the fill never gets narrower than
        // that.
        if (7 < fillWidth)
        {
            dp = DisplayUtils.dpToPx((float)fillWidth);
        }
        else
        {
            dp = DisplayUtils.dpToPx(7.0F);
        }

        // Keeps the current height and replaces the layout params with new LinearLayout params at
        // the computed pixel width.
        this.progressFill.setLayoutParams(new LinearLayout.LayoutParams(dp, this.progressFill.getLayoutParams().height));
    }

    public final void setErrorVisible(boolean visible)
    {
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.errorIndicator.setVisibility(visible ? 0 : 8);
    }

    /**
     * The text is set again from the string resource on each show; hiding leaves the text as it
     * is.
     */
    protected final void showReadLabel(boolean isRead)
    {
        if (isRead)
        {
            this.readLabel.setVisibility(View.VISIBLE);
            this.readLabel.setText(2131166215);
        }
        else
        {
            this.readLabel.setVisibility(View.GONE);
        }
    }

    /**
     * With animateOnly true the label slides in from its own width plus 10dp to the right back to
     * its place; with false it slides out the same distance, over 100 ms and accelerating. The
     * width is read now, so a label not yet laid out (width 0) moves only 10dp.
     * AnimationVisibilityListener gets the same flag for the end of the animation.
     */
    protected final void animateReadLabel(boolean animateOnly)
    {
        int width = this.readLabel.getWidth();
        TranslateAnimation animation = null;

        if (animateOnly)
        {
            animation = new TranslateAnimation(width + DisplayUtils.dpToPx(10.0F), 0.0F, 0.0F, 0.0F);
        }
        else
        {
            animation = new TranslateAnimation(0.0F, width + DisplayUtils.dpToPx(10.0F), 0.0F, 0.0F);
        }

        animation.setDuration(100L);
        animation.setInterpolator(new AccelerateInterpolator(1.5F));

        animation.setAnimationListener(new AnimationVisibilityListener(this, animateOnly));

        this.readLabel.startAnimation(animation);
    }
}
