/*
 * Wraps the push popup's root view. The constructor looks up the header, button and pager views,
 * wires click listeners and applies the notification popup theme, then registers a
 * PushDialogStatusRelay with ListenerRegistry so event codes reach updateStatus. updateStatus
 * fills the header from PushDialogState for code 1301 and passes each code on to
 * PushDialogContentMediator and PushDialogInputView. There are two header layouts, the detail one
 * when PushDialogState.isSimpleType() is true and the compact one otherwise, and closeDialog swaps
 * them out for the settings footer. release unregisters and drops the pager, the input view and
 * the footer.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.graphics.Matrix;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;

import unnamed.BaseImageFactory;
import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.StringUtils;

public final class PushDialogViewHolder
{
    private PushDialogContentMediator contentMediator;
    private NotificationSettingsView footerBinder;
    ThumbImageView groupImage;
    View compactLayout;
    View confirmButton;
    View detailLayout;
    View navigationView;
    View replyButton;
    ImageView arrowImage;
    TextView countText;
    TextView messageText;
    TextView nameText;
    TextView subtitleText;
    TextView timeText;
    TextView titleText;
    ThumbImageView profileImage;

    private ListenerRegistry observer;

    private PushDialogInputView statusView;

    private View.OnClickListener itemClickListener;
    private View.OnClickListener closeClickListener;
    private final BaseImageFactory drawableFactory;

    /**
     * Views used here without a null check (buttons, headers, arrow, pager) must exist in root;
     * setting_layout, profile_mask_image and push_count_image may be absent.
     */
    public PushDialogViewHolder(final View root, final Handler handler, final BaseImageFactory drawableFactory)
    {
        this.itemClickListener = new ItemClickListener(this);
        this.closeClickListener = new CloseClickListener(this);
        this.detailLayout = root.findViewById(R.id.detail_view);
        this.compactLayout = root.findViewById(R.id.compact_view);
        this.profileImage = ((ThumbImageView) root.findViewById(R.id.profile_image));
        this.titleText = ((TextView) root.findViewById(R.id.title_text));
        this.messageText = ((TextView) root.findViewById(R.id.message_text));
        this.countText = ((TextView) root.findViewById(R.id.count_text));

        this.replyButton = root.findViewById(R.id.inline_reply_button);
        this.replyButton.setOnClickListener(this.itemClickListener);

        this.confirmButton = root.findViewById(R.id.ok_button);
        this.confirmButton.setOnClickListener(this.itemClickListener);

        this.navigationView = root.findViewById(R.id.navigation_view);
        this.arrowImage = ((ImageView) root.findViewById(R.id.arrow_image));
        final Matrix matrix = new Matrix();
        // Rotates the arrow 180 degrees about the centre of the popup_loader box, e.g. (20, 20)
        // for a 40 x 40 px box, so it points the other way while staying in place; the MATRIX
        // scale type is what makes the matrix apply.
        matrix.postRotate(180.0F, root.getResources().getDimensionPixelSize(R.dimen.popup_loader_width) / 2.0F,    root.getResources().getDimensionPixelSize(R.dimen.popup_loader_height) / 2.0F);
        this.arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
        this.arrowImage.setImageMatrix(matrix);
        this.arrowImage.setImageResource(R.drawable.push_content_arrow2);

        final View closeButton = root.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this.closeClickListener);


        root.findViewById(R.id.setting_button).setOnClickListener(new FooterClickListener(this));

        // Simple type shows the detail layout and hides the compact one; updateStatus and
        // closeDialog apply the same rule.
        if (PushDialogState.isSimpleType())
        {
            this.compactLayout.setVisibility(View.GONE);
            this.detailLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            this.compactLayout.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
        }

        final View compactCloseButton = root.findViewById(R.id.close_detail_button);
        compactCloseButton.setOnClickListener(this.closeClickListener);

        final View compactReplyButton = root.findViewById(R.id.reply_detail_button);
        compactReplyButton.setOnClickListener(new StatusClickListener(this));

        this.groupImage = ((ThumbImageView) root.findViewById(R.id.icon_image));
        this.nameText = ((TextView) root.findViewById(R.id.name_text));
        this.timeText = ((TextView) root.findViewById(R.id.time_text));
        this.subtitleText = ((TextView) root.findViewById(R.id.subtitle_text));

        final View layout = root.findViewById(R.id.setting_layout);
        if (layout != null)
        {
            this.footerBinder = new NotificationSettingsView(layout);
            // The settings footer starts hidden; closeDialog toggles it.
            this.footerBinder.setSettingsShown(false);
        }

        // The mask, the count badge and the footer items are themed only when theming the root
        // returns true.
        if (ThemeManager.applyViewTheme(root, ThemeKey.NOTIFICATION_POPUP))
        {
            View view = root.findViewById(R.id.profile_mask_image);
            if (view != null) {
                ThemeManager.applyItem(view, ThemeKey.NOTIFICATION_POPUP, R.drawable.profile_mask);
            }

            final ImageView countImage = (ImageView) root.findViewById(R.id.push_count_image);
            if (countImage != null) {
                ThemeManager.applyItem(countImage, ThemeKey.NOTIFICATION_POPUP, R.drawable.push_count_bg);
            }

            final NotificationSettingsView binder = this.footerBinder;
            view = binder.rootView.findViewById(R.id.setting_bg);
            // Footer label, icon and both check boxes are themed when setting_bg is missing or
            // when its own theming returns true.
            if (view == null || ThemeManager.applyItem(view, ThemeKey.NOTIFICATION_POPUP, R.drawable.profile_mask))
            {
                TextView labelView = (TextView) binder.rootView.findViewById(R.id.setting_text);
                ThemeManager.applyItem(labelView, ThemeKey.NOTIFICATION_POPUP, R.id.title_text);

                view = binder.rootView.findViewById(R.id.setting_icon);
                ThemeManager.applyItem((ImageView) view, ThemeKey.NOTIFICATION_POPUP, R.id.push_count_image);

                ThemeManager.applyItem(binder.vibrateCheckBox, ThemeKey.NOTIFICATION_POPUP, R.drawable.prefs_checkbox);

                ThemeManager.applyItem(binder.soundCheckBox, ThemeKey.NOTIFICATION_POPUP, R.drawable.prefs_checkbox);
            }
        }

        this.drawableFactory = drawableFactory;

        // The pager gets the handler and image factory before the registration below, since code
        // 1301 posts on the handler and loads stickers through the factory.
        this.contentMediator = ((PushDialogContentMediator) root.findViewById(R.id.pager));
        this.contentMediator.setHandlerAndDrawableFactory(handler, this.drawableFactory);
        this.statusView = new PushDialogInputView(root);
        this.observer = ListenerRegistry.getInstance();
        // Registered last, keyed by this holder, after every field it uses is set; release
        // unregisters under the same key.
        this.observer.register(this, new PushDialogStatusRelay(this));
    }

    /**
     * Only code 1301 touches the header views; every code, including a 1301 that stops early on a
     * null current message, is then forwarded to the pager and the input view, in that order.
     */
    final void updateStatus(final int what, final Object payload)
    {
        switch (what)
        {
        case 1301:
            final PushMessage message = PushDialogState.current;
            // observer is null after release, which then skips header binding.
            if ((message == null) || (this.observer == null))
            {
                break;
            }
            final boolean isDetail = PushDialogState.isDetail();
            if (PushDialogState.isSimpleType())
            {
                // In the simple-type header, a non-detail state or a multi-chat message gets the
                // default chat icon and placeholder text, with name and time hidden.
                if ((!isDetail) || (message.isMultipleChats()))
                {
                    this.groupImage.setImageResource(R.drawable.profile_default_chat_noti);
                    this.subtitleText.setText(R.string.sys_cant_see_sns);

                    this.nameText.setVisibility(View.GONE);
                    this.timeText.setVisibility(View.GONE);
                }
                else
                {
                    final String detailMessage = message.getMessageText();
                    this.subtitleText.setText(detailMessage);

                    final String userName = message.getSenderName();
                    this.nameText.setText(userName);
                    // The message subtitle goes into the time slot and the message text into
                    // subtitleText.
                    this.timeText.setText(message.getSubtitle());

                    this.nameText.setVisibility(View.VISIBLE);
                    this.timeText.setVisibility(View.VISIBLE);

                    final String chatId = message.getChatId();
                    // The profile comes from ChatCache only for a non-empty chat id with a cached
                    // entry; each miss falls back to the default chat icon.
                    if (StringUtils.isNotEmpty(chatId))
                    {
                        final ChatCache cache = ChatCache.getInstance();
                        final Buddy buddy = cache.loadChat(chatId);
                        if (buddy != null)
                        {
                            this.groupImage.setProfileImage(buddy.getProfileId(), buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.PUSH_POPUP);
                        }
                        else
                        {
                            this.groupImage.setImageResource(R.drawable.profile_default_chat_noti);
                        }
                    }
                    else
                    {
                        this.groupImage.setImageResource(R.drawable.profile_default_chat_noti);
                    }
                }
                // The simple type always ends on the detail layout and skips the compact-header
                // binding below.
                this.compactLayout.setVisibility(View.GONE);
                this.detailLayout.setVisibility(View.VISIBLE);
                break;
            }
            // The count badge is hidden outside detail mode or when the total is 0 or less; 1 to
            // 99 show the number and 100 or more show 99+, e.g. 150 gives 99+.
            if ((!isDetail) || (PushDialogState.totalCount <= 0))
            {
                this.countText.setVisibility(View.GONE);
            }
            else
            {
                String countLabel = null;
                if (PushDialogState.totalCount < 100)
                {
                    countLabel = String.valueOf(PushDialogState.totalCount);
                }
                else
                {
                    countLabel = "99+";
                }
                this.countText.setText(countLabel);
                this.countText.setVisibility(View.VISIBLE);
            }
            // Set when no cached chat can supply the profile photo: a non-detail state, a
            // multi-chat message, an empty chat id or a cache miss.
            boolean isRevertToDefault = false;
            if (isDetail)
            {
                // The title falls back from the mixed-chat label, to the sender name, to the
                // new-message string.
                if (message.isMultipleChats())
                {
                    this.titleText.setText(R.string.sys_chat_mix);
                }
                else if (StringUtils.isNotEmpty(message.getSenderName()))
                {
                    this.titleText.setText(message.getSenderName());
                }
                else
                {
                    this.titleText.setText(R.string.sys_incoming_new_message);
                }

                Buddy buddy = null;
                if (!message.isMultipleChats())
                {
                    final String chatId = message.getChatId();
                    if (StringUtils.isNotEmpty(chatId))
                    {
                        final ChatCache cache = ChatCache.getInstance();
                        buddy = cache.loadChat(chatId);
                    }
                }
                if (buddy != null)
                {
                    this.profileImage.setColorFilter(null);
                    this.profileImage.setProfileImage(buddy.getProfileId(), buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.PUSH_POPUP);
                }
                else
                {
                    isRevertToDefault = true;
                }
            }
            else
            {
                this.titleText.setText(R.string.sys_chat_mix);
                isRevertToDefault = true;
            }

            if (isRevertToDefault)
            {
                ThemeManager.applyItem(this.profileImage, ThemeKey.NOTIFICATION_POPUP, R.id.profile_image);
                this.profileImage.setImageResource(R.drawable.profile_default_chat_noti);
            }

            //set message text
            if (isDetail && StringUtils.isNotEmpty(message.getSubtitle()))
            {
                this.messageText.setText(message.getSubtitle());
                this.messageText.setVisibility(View.VISIBLE);
            }
            else {
                this.messageText.setVisibility(View.GONE);
            }

            // The navigation view marks a previous message and the arrow a next one, both only in
            // detail mode; INVISIBLE keeps their space in the layout.
            final boolean hasPrev = isDetail && PushDialogState.previous != null;
            this.navigationView.setVisibility(hasPrev ? View.VISIBLE : View.INVISIBLE);

            final boolean hasNext = isDetail && PushDialogState.next != null;
            this.arrowImage.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);
            // Non-simple types always end on the compact layout.
            this.compactLayout.setVisibility(View.VISIBLE);
            this.detailLayout.setVisibility(View.GONE);
            break;
        }

        // release nulls the pager and the input view, so after it events are no longer forwarded.
        if (this.contentMediator != null)
        {
            this.contentMediator.setStatus(what, payload);
        }

        if (this.statusView != null)
        {
            this.statusView.onEvent(what, payload);
        }
    }

    /**
     * Each part is checked and cleared, so a second call does nothing; afterwards updateStatus
     * neither binds the header nor forwards events.
     */
    public final void release()
    {
        if (this.observer != null)
        {
            this.observer.unregister(this);
            this.observer = null;
        }

        if (this.contentMediator != null)
        {
            // releaseViews clears the sticker drawables and the pager's children before the
            // reference is dropped.
            contentMediator.releaseViews();
            this.contentMediator = null;
        }

        if (this.statusView != null)
        {
            this.statusView = null;
        }
        if (this.footerBinder != null)
        {
            NotificationSettingsView binder = this.footerBinder;
            binder.rootView = null;
            this.footerBinder = null;
        }
    }

    /**
     * Passes closed to the footer's setSettingsShown and returns its result, or false when there
     * is no footer; only a true result changes the header layouts.
     */
    public final boolean closeDialog(final boolean closed)
    {
        boolean closeSettings = false;
        if ((this.footerBinder != null) && (this.footerBinder.setSettingsShown(closed)))
        {
            closeSettings = true;

            // With closed true, the keyboard and both headers are hidden; otherwise the header for
            // the current type is shown again, following the constructor's rule.
            if (closed) {
                PushDialogManager.getInstance().hideKeyboard();
                this.detailLayout.setVisibility(View.GONE);
                this.compactLayout.setVisibility(View.GONE);
            } else {
                if (PushDialogState.isSimpleType()) {
                    this.detailLayout.setVisibility(View.VISIBLE);
                } else {
                    this.compactLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        return closeSettings;
    }
}
