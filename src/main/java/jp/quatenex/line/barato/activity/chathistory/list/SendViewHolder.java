/*
 * Renders one outgoing chat message row: it inflates the row, keeps one lazily built content
 * holder per message type, and on each bind shows only the holder for the current type. bind then
 * reads the message's send state from the cursor and picks which extras appear: read count, member
 * count, time, status icon, upload progress or a resend control. Sends and uploads that have run
 * too long are marked failed through ChatBo.updateMessageStatus. onViewUpdate passes visibility,
 * width, bubble style and a type-3 update down to every built holder, and the audio, contact and
 * music methods forward events to the matching holder when one exists.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.msg.CallMsgViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.ContactMessageHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.FileMessageHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.GiftMessageHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.GroupBoardMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.ImageMessageHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.ImageMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.ImageMsgViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.LinkMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.LinkMessageViewHolder2;
import jp.quatenex.line.barato.activity.chathistory.list.msg.LocationMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.MessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.MusicMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.PostNotificationMessageView;
import jp.quatenex.line.barato.activity.chathistory.list.msg.StickerMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.TextMessageViewHolder;
import jp.quatenex.line.barato.activity.chathistory.list.msg.VoiceMsgViewHolder;
import jp.quatenex.line.barato.common.access.StickerType;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.LongPair;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.model.SkinStyle;
import unnamed.DateFormatter;

import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.ChatBo;
import unnamed.ChatType;
import unnamed.ContentType;
import unnamed.MediaTransferManager;
import unnamed.MessageStatus;
import unnamed.SendMonitor;

/**
 * Implements ChatHistoryUpdateListener so the list can push layout, theme and visibility changes
 * through onViewUpdate; the same codes are passed on to the child holders.
 */
public final class SendViewHolder implements ChatHistoryUpdateListener
{
    protected final LinearLayout root;
    private final View parentGroup;
    /**
     * May be null; SendClickListener then ignores taps. It is also handed to every content holder
     * built in bind.
     */
    final ChatHistoryRowListener callback;
    private final ImageView statusIcon;
    private final ImageView soundIcon;
    /**
     * Current skin, set through onViewUpdate(2) and applied to each newly built holder and to the
     * status icon theme.
     */
    private SkinStyle bubbleType;
    private final FrameLayout contentContainer;
    private final LinearLayout uploadContainer;
    private final TextView memberCountText;
    private final TextView timeText;
    private final LinearLayout retryContainer;
    private final View resendButton;
    private MessageType messageType;
    /**
     * Indexed by MessageType ordinal; each slot stays null until bind first meets that type, and
     * the holder is then reused for later messages bound to this row.
     */
    private MessageViewHolder[] messageViews = new MessageViewHolder[MessageType.values().length];
    private TransferProgressView uploadProgressView;
    /**
     * Last width mode from onViewUpdate(1), applied to holders that bind creates later.
     */
    private int layoutMode;
    private CountdownViewHolder readCountView;
    /**
     * Set in bind; a null cursor skips the pending-queue check in the SENDING case.
     */
    private boolean cursorEmpty;
    /**
     * Result of applying the theme to the time text; applyTextColor reads it when the bubble style
     * changes.
     */
    private boolean themeApplied;
    /**
     * Shared by the resend button and the retry container; it reads the id and attachment tags
     * that bind sets on them.
     */
    private final View.OnClickListener clickListener = new SendClickListener(this);
    /**
     * Id of the bound message, used for the content rebind check, failure updates and progress
     * updates.
     */
    private long messageId;
    /**
     * True after a content bind threw and the row was hidden; the next bind makes the row visible
     * again before trying.
     */
    private boolean hiddenOnError;

    public SendViewHolder(ViewGroup group, ChatHistoryRowListener listener, SkinStyle bubbleType, int layoutMode, boolean floatingTailStyle)
    {
        // Kept only in floating-tail style, so that onViewUpdate(0) changes the visibility of the
        // whole parent group rather than just this row.
        parentGroup = floatingTailStyle ? group : null;
        LayoutInflater inflater = (LayoutInflater)group.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it is then added to the group, either with the rule params or
        // with default params.
        root = (LinearLayout)inflater.inflate(R.layout.chathistory_send, null);
        if (floatingTailStyle) {
            root.setId(R.id.chat_history_row_rule_2);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Rule 0 is LEFT_OF, which places this
            // row to the left of the check picture.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
            params.addRule(0, R.id.chat_history_row_rule);
            group.addView(root, params);
        }
        else {
            group.addView(root);
        }
        callback = listener;
        uploadContainer = (LinearLayout)root.findViewById(R.id.chatMessageUploadHolder);
        memberCountText = (TextView)root.findViewById(R.id.member_count);
        timeText = (TextView)root.findViewById(R.id.time);
        statusIcon = (ImageView)root.findViewById(R.id.chathistory_status_icon);
        soundIcon = (ImageView)root.findViewById(R.id.chathistory_btn_sendsound);
        retryContainer = (LinearLayout)root.findViewById(R.id.retry);
        contentContainer = (FrameLayout)root.findViewById(R.id.content_type_container);
        resendButton = root.findViewById(R.id.chathistory_resend);
        // The resend button always uses the shared listener; bind controls only its visibility and
        // tags.
        resendButton.setOnClickListener(clickListener);
        View countdownView = root.findViewById(R.id.take_read_count_holder);
        readCountView = new CountdownViewHolder(countdownView);
        // Secret chats use the private-chat theme for the time text; themeApplied records whether
        // the theme supplied a style.
        if (ChatHistoryManager.isSecret()) {
            themeApplied = ThemeManager.applyItem(timeText, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.time);
        }
        else {
            themeApplied = ThemeManager.applyItem(timeText, ThemeKey.CHATHISTORY_COMMON, R.id.time);
        }
        ThemeManager.applyItem(soundIcon, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_btn_sendsound);
        // These two calls store the layout mode and bubble style in fields and theme the time,
        // member count and status icon; no content holders exist yet, so their holder loops do
        // nothing.
        onViewUpdate(1, Integer.valueOf(layoutMode));
        onViewUpdate(2, bubbleType);
    }

    public final void bind(ChatRoomSettings2 chatSettings, Cursor cursor, ChatHistoryCursorReader cursorReader)
    {
        messageId = cursorReader.getMessageId(cursor);
        cursorEmpty = cursor == null;
        messageType = ChatHistoryMessageTypeResolver.getMessageType(cursor, cursorReader);
        // Shows only the holder whose ordinal matches the resolved type (0 is VISIBLE, 8 is GONE);
        // unbuilt slots are skipped by applyVisibility. For example, an IMAGE message hides a TEXT
        // holder cached from an earlier bind.
        int i = 0;
        for (MessageType type : MessageType.values()){
            if (messageType.ordinal() == i) {
                applyVisibility(messageViews[i], 0);
            }
            else {
                applyVisibility(messageViews[i], 8);
            }
            i++;
        }
        MessageViewHolder holder = getMessageView(messageType);
        // First use of this type in this row: the holder is built inside contentContainer, cached,
        // and given the current width and bubble style, because the onViewUpdate loops only reach
        // holders that already existed.
        if (holder == null) {
            switch(messageType) {
            case IMAGE:
                holder = new ImageMessageHolder(contentContainer, true, callback);
                break;
            case VIDEO:
                holder = new ImageMessageViewHolder(contentContainer, true, callback);
                break;
            case AUDIO:
                holder = new VoiceMsgViewHolder(contentContainer, true, callback);
                break;
            case FILE:
                holder = new FileMessageHolder(contentContainer, true, callback);
                break;
            case CONTACT:
                holder = new ContactMessageHolder(contentContainer, true, callback);
                break;
            case LOCATION:
                holder = new LocationMessageViewHolder(contentContainer, true, callback);
                break;
            case STICKER:
                holder = new StickerMessageViewHolder(contentContainer, true, callback);
                break;
            case YCON:
                holder = new ImageMsgViewHolder(contentContainer, true, callback);
                break;
            case POSTNOTIFICATION:
                holder = new PostNotificationMessageView(contentContainer, true, callback);
                break;
            case VOIP_HISTORY:
                holder = new CallMsgViewHolder(contentContainer, true, callback);
                break;
            case MUSIC:
                holder = new MusicMessageViewHolder(contentContainer, true, callback);
                break;
            case PAYMENT_TRANSFER:
                holder = new GroupBoardMessageViewHolder(contentContainer, true, callback);
                break;
            case LINK:
                holder = new LinkMessageViewHolder2(contentContainer, true, callback);
                break;
            case GIFT:
                holder = new GiftMessageHolder(contentContainer, true, callback);
                break;
            case SUGGEST_APP:
                holder = new LinkMessageViewHolder(contentContainer, true, callback);
                break;
            case TEXT:
            // TEXT and any type not listed fall through to a text holder.
            default:
                holder = new TextMessageViewHolder(contentContainer, true, callback);
            }
            messageViews[messageType.ordinal()] = holder;
            applyContentWidth(holder, layoutMode);
            applyBubble(holder, bubbleType);
        }
        holder.actionListener = messageType;
        // Undoes the hide left by a failed content bind of an earlier message.
        if (hiddenOnError) {
            hiddenOnError = false;
            root.setVisibility(View.VISIBLE);
        }
        try {
            // Content is rebound only when the holder's stored id differs, so binding the same
            // message again leaves its content as is; the id is stored before bind runs.
            if (holder.isDifferentMessage(messageId)) {
                holder.setMessageId(messageId);
                holder.bind(chatSettings, cursor, cursorReader);
            }
        }
        catch (Exception e) {
            Log.w("SendViewHolder", "content bind failed", e);
            if (root != null) {
                hiddenOnError = true;
                root.setVisibility(View.GONE);
            }
        }
        // The sound icon shows only for stickers whose option is the sound or animated-sound type;
        // a null media record hides it.
        ChatHistoryParameters media = cursorReader.getMedia(cursor);
        if (soundIcon != null) {
            if (media != null && (media.getStickerOption() == StickerType.ANIMATION_SOUND_TYPE || media.getStickerOption() == StickerType.SOUND_TYPE)) {
                soundIcon.setVisibility(View.VISIBLE);
            }
            else {
                soundIcon.setVisibility(View.GONE);
            }
        }
        // Read again from the same cursor, so it equals the field set at the top of bind.
        long messageId = cursorReader.getMessageId(cursor);
        Date sentDate = cursorReader.getSentTime(cursor);
        MessageStatus state = cursorReader.getReadState(cursor);
        // Whether the resend button and retry click target are shown
        boolean bindMessage = true;
        // Each state decides which extras show and whether the resend control stays; bindMessage
        // starts true, and states not listed hide retry.
        switch(state) {
        case SENT:
        case RECEIVED:
        case COMPLETE_UPLOAD:
            // In secret chats the read countdown is shown (code 0 with 0 is VISIBLE) and bound to
            // this message; otherwise it is hidden.
            if (ChatHistoryManager.isSecret()) {
                readCountView.onViewUpdate(0, Integer.valueOf(0));
                readCountView.bindCursor(cursor, cursorReader);
            }
            else {
                hideReadCount();
            }
            switch(messageType) {
            // Call history rows never show the read count text.
            case VOIP_HISTORY:
                hideMemberCount();
                break;
            default: int count = 0;
            ChatType type = chatSettings.getChatType();
            // A secret chat counts one reader when the media is marked opened; other chats take
            // the count from the cursor. For example, a group message with count 3 shows the
            // person string formatted with 3, while a count of 0 hides the text.
            if (ChatHistoryManager.isSecret()) {
                if (media != null && media.isOpened()) {
                    count = 1;
                }
            }
            else {
                count = cursorReader.getCount(cursor);
            }
            if (count > 0) {
                // Single chats use a fixed string without the number, with a trailing comma and
                // space in secret chats; group and room chats format the count into the string;
                // any other chat type keeps the previous text but still makes it visible.
                switch(type) {
                case SINGLE:
                    if (ChatHistoryManager.isSecret()) {
                        memberCountText.setText((ApplicationHolder.getApplication().getString(R.string.chathistory_takeread_n_person_single)) + ", ");
                    }
                    else {
                        memberCountText.setText(ApplicationHolder.getApplication().getString(R.string.chathistory_takeread_n_person_single));
                    }
                    break;
                case GROUP:
                    memberCountText.setText(ApplicationHolder.getApplication().getString(R.string.chathistory_takeread_n_person, new Object[]{Integer.valueOf(count)}));
                    break;
                case ROOM:
                    memberCountText.setText(ApplicationHolder.getApplication().getString(R.string.chathistory_takeread_n_person, new Object[]{Integer.valueOf(count)}));
                    break;
                }
                if (memberCountText.getVisibility() != View.VISIBLE) {
                    memberCountText.setVisibility(View.VISIBLE);
                }
            }
            else {
                hideMemberCount();
            }
            }
            // Delivered messages show their created time; a null time hides it.
            Date time = cursorReader.getCreatedTime(cursor);
            if (time != null) {
                // For a completed upload, a created time equal to ChatBo.FAR_FUTURE_DATE counts as
                // unset, and the send time is shown instead.
                if (state == MessageStatus.COMPLETE_UPLOAD) {
                    if (!time.equals(ChatBo.FAR_FUTURE_DATE)) {
                        showTime(time.getTime());
                    }
                    else {
                        if (sentDate != null) {
                            showTime(sentDate.getTime());
                        }
                    }
                }
                else {
                    showTime(time.getTime());
                }
            }
            else {
                hideTime();
            }
            // Delivered messages drop every sending extra and never offer resend.
            hideStatusIcon();
            hideUploadProgress();
            hideRetry();
            bindMessage = false;
            break;
        case SENDING:
            hideMemberCount();
            hideUploadProgress();
            hideReadCount();
            // When offline, or when the cursor is present but the send queue no longer holds this
            // message, the send counts as stalled: time and status are hidden, and resend appears
            // only once checkTimedOut has marked it failed. For example, a send at 12:00:00
            // checked at 12:02:00 is 120000 ms old, under the limit, so no resend yet.
            if (!SendMonitor.isOnline()) {
                boolean sentOutRound = false;
                if (sentDate != null) {
                    sentOutRound = checkTimedOut(sentDate.getTime());
                }
                hideTime();
                hideStatusIcon();
                bindMessage = sentOutRound;
            }
            else if (!cursorEmpty && !SendMonitor.getQueue().isPending(messageId)) {
                boolean sentOutRound = false;
                if (sentDate != null) {
                    sentOutRound = checkTimedOut(sentDate.getTime());
                }
                hideTime();
                hideStatusIcon();
                bindMessage = sentOutRound;
            }
            else {
                if (sentDate != null) {
                    showTime(sentDate.getTime());
                }
                else {
                    hideTime();
                }
                hideStatusIcon();
                if (statusIcon.getVisibility() != View.VISIBLE) {
                    statusIcon.setVisibility(View.VISIBLE);
                }
                applyBubbleTheme(bubbleType);
                bindMessage = false;
            }
            break;
        // Failed sends hide every extra and leave bindMessage true, so the resend control is
        // shown.
        case UPLOAD_ERROR:
        case FAILED:
            hideMemberCount();
            hideTime();
            hideStatusIcon();
            hideUploadProgress();
            hideReadCount();
            break;
        case WAITING_COMPLETE_UPLOAD:
            hideMemberCount();
            hideTime();
            hideStatusIcon();
            hideReadCount();
            // An upload still running in MediaTransferManager is never timed out; otherwise one
            // sent more than 300000 ms (five minutes) ago is marked failed. For example, an upload
            // sent six minutes ago with no active transfer is 360000 ms old, so its status becomes
            // FAILED, the progress view is hidden and resend is shown.
            boolean needCheckTimeout = false;
            if (MediaTransferManager.getInstance().isTransferring(messageId)) {
                needCheckTimeout = false;
            }
            else if (sentDate != null && (sentDate.getTime() + 300000L < System.currentTimeMillis())) {
                needCheckTimeout = true;
            }
            if (needCheckTimeout) {
                new ChatBo();
                ChatBo.updateMessageStatus(this.messageId, null, SendState.FAILED, null, true);
            }
            if (needCheckTimeout) {
                hideUploadProgress();
            }
            else {
                // The transfer model's second value is passed as current and its first as total;
                // with no model the view shows 0 of 0.
                LongPair uploadInfo = MediaTransferManager.getInstance().getModel(messageId);
                if (uploadInfo != null) {
                    showUploadProgress(messageId, uploadInfo.getSecond(), uploadInfo.getFirst());
                }
                else
                    showUploadProgress(messageId, 0, 0);
                // An upload that is still running or waiting offers no resend.
                bindMessage = false;
            }
            break;
        default:
            bindMessage = false;
        }
        // Requests a layout pass, because the steps above may have changed the visibility and size
        // of the extras.
        root.requestLayout();
        // Both the button and the whole retry container carry the message id and attachment as
        // tags for SendClickListener; only the container's listener is attached here, since the
        // button's was set in the constructor.
        if (bindMessage) {
            final ContentType atta = cursorReader.getAttachment(cursor);
            resendButton.setVisibility(View.VISIBLE);
            resendButton.setTag(Long.valueOf(messageId));
            resendButton.setTag(R.id.tag_chathistory_attachment, atta);
            retryContainer.setTag(Long.valueOf(messageId));
            retryContainer.setTag(R.id.tag_chathistory_attachment, atta);
            retryContainer.setOnClickListener(clickListener);
        }
        else {
            // Hides the button and removes the container's click listener, so taps on the
            // container do nothing.
            hideRetry();
        }
    }
    /**
     * Returns the cached holder for a type, or null if this row has not built one yet.
     */
    private MessageViewHolder getMessageView(MessageType type)
    {
        return messageViews[type.ordinal()];
    }

    // Marks the message as failed once it has been sending for too long
    private final boolean checkTimedOut(long timeTick)
    {
        // 180000 ms is three minutes after the send time; for example, a send checked 200000 ms
        // later is timed out. The FAILED state is written for this row's messageId, and returning
        // true lets bind show the resend control.
        boolean timeout = timeTick + 180000L < System.currentTimeMillis();
        if (timeout) {
            new ChatBo();
            ChatBo.updateMessageStatus(messageId, null, SendState.FAILED, null, true);
        }
        return timeout;
    }

    private final void hideMemberCount()
    {
        // The hide and show helpers change visibility only when it differs from the target.
        if (memberCountText.getVisibility() != View.GONE) {
            memberCountText.setVisibility(View.GONE);
        }
    }

    private final void showTime(long sentTime)
    {
        // A zero or negative time hides the text instead of formatting it; the millisecond value
        // is passed to DateFormatter as a decimal string.
        if (sentTime > 0L) {
            timeText.setText(DateFormatter.formatTime(String.valueOf(sentTime)));
            if(timeText.getVisibility() != View.VISIBLE) {
                timeText.setVisibility(View.VISIBLE);
            }
        }
        else {
            hideTime();
        }
    }

    private final void hideTime() {
        if (timeText.getVisibility() != View.GONE) {
            timeText.setVisibility(View.GONE);
        }
    }

    private final void applyBubbleTheme(SkinStyle bubbleStyle) {
        // Secret chats always take the private-chat theme item; otherwise the common theme is
        // tried first, and if it does not apply, a built-in icon is chosen, with the _b variant
        // for TYPE_B bubbles.
        if (ChatHistoryManager.isSecret()) {
            ThemeManager.applyItem(statusIcon, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.chathistory_status_icon);
        }
        else if (!ThemeManager.applyItem(statusIcon, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_status_icon))
         {
            if (bubbleStyle == SkinStyle.TYPE_B)
            {
                statusIcon.setImageResource(R.drawable.chathistory_status_icon_b);
            }
            else
            {
                statusIcon.setImageResource(R.drawable.chathistory_status_icon);
            }
        }
    }

    private final void hideStatusIcon() {
        if (statusIcon.getVisibility() != View.GONE) {
            statusIcon.setVisibility(View.GONE);
        }
    }

    private final void hideRetry() {
        resendButton.setVisibility(View.GONE);
        retryContainer.setOnClickListener(null);
    }

    private final void hideReadCount() {
        // Code 0 with 8 sets the countdown holder's visibility to GONE.
        readCountView.onViewUpdate(0, Integer.valueOf(8));
    }

    private void showUploadProgress(long messageId, long current, long total) {
        // The progress view is created once, the first time an upload is shown, and appended to
        // the upload container at wrap-content size; later calls only update it.
        if (uploadProgressView == null) {
            uploadProgressView = new TransferProgressView(this);
            uploadContainer.addView(uploadProgressView.rootView, new LinearLayout.LayoutParams(-2, -2));
        }
        uploadProgressView.updateProgress(messageId, current, total);
    }

    private final void hideUploadProgress() {
        // Before any upload has been shown there is no view to hide.
        if (uploadProgressView != null) {
            uploadProgressView.setRootVisibility(8);
        }
    }

    public final void resumeAudio()
    {
        // Each audio method acts only if this row has built an AUDIO holder and then forwards to
        // it; rows that never showed a voice message ignore the call.
        if (getMessageView(MessageType.AUDIO) != null)
        {
            VoiceMsgViewHolder voiceView = (VoiceMsgViewHolder)getMessageView(MessageType.AUDIO);
            voiceView.setExpired(true);
        }
    }

    public final synchronized void stopAudio()
    {
        if (getMessageView(MessageType.AUDIO) != null) {
            VoiceMsgViewHolder voiceView = (VoiceMsgViewHolder)getMessageView(MessageType.AUDIO);
            voiceView.startVoiceAnimation();
        }
    }

    public final void pauseAudio()
    {
        if (getMessageView(MessageType.AUDIO) != null) {
            VoiceMsgViewHolder voiceView = (VoiceMsgViewHolder)getMessageView(MessageType.AUDIO);
            voiceView.startVoiceAnimation();
        }
    }

    public final synchronized void seekAudio(long pos)
    {
        if (getMessageView(MessageType.AUDIO) != null) {
            VoiceMsgViewHolder voiceView = (VoiceMsgViewHolder)getMessageView(MessageType.AUDIO);
            voiceView.showIdle(pos);
        }
    }

    public final void bindAudioSource(String source, String memo)
    {
        if (getMessageView(MessageType.AUDIO) != null) {
            VoiceMsgViewHolder voiceView = (VoiceMsgViewHolder)getMessageView(MessageType.AUDIO);
            voiceView.setLabels(source, memo);
        }
    }

    public final void setContactInfo(String name) {
        // Refreshes the contact name only if a CONTACT holder has been built.
        if (getMessageView(MessageType.CONTACT) != null) {
            ContactMessageHolder contactView = (ContactMessageHolder)getMessageView(MessageType.CONTACT);
            contactView.refreshContact(name);
        }
    }

    public final void setMusicProgress(int state) {
        // The cast of a null slot succeeds, so the null check below covers rows without a MUSIC
        // holder.
        MusicMessageViewHolder musicView = (MusicMessageViewHolder)getMessageView(MessageType.MUSIC);
        if (musicView != null) {
            musicView.updatePlayState(state);
        }
    }

    public final void updateProgress(long current, long total)
    {
        // Creates the progress view on first use, then updates it for the bound messageId.
        showUploadProgress(messageId, current, total);
    }

    @Override
    public final void onViewUpdate(int type, Object extra) {
        // Code 0 sets the visibility of the row (or of the whole parent group in floating-tail
        // style). Code 1 stores the width mode and passes it to every built holder. Code 2 stores
        // the bubble style and re-themes time, member count, status icon and holders. Code 3 is
        // passed on to built holders as is, and other codes are ignored.
        switch(type) {
        case 0:
            int visibility = ((Integer)extra).intValue();
            if (parentGroup != null) {
                parentGroup.setVisibility(visibility);
            }
            else {
                root.setVisibility(visibility);
            }
            break;
        case 1:
            layoutMode = ((Integer)extra).intValue();
            for (MessageViewHolder msgView : messageViews) {
                applyContentWidth(msgView, layoutMode);
            }
            break;
        case 2:
            bubbleType = (SkinStyle)extra;
            // Both text views are colored with the R.id.time key and the themeApplied flag taken
            // from the time text.
            ChatHistoryTextHelper.applyTextColor(memberCountText, bubbleType, themeApplied, R.id.time);
            ChatHistoryTextHelper.applyTextColor(timeText, bubbleType, themeApplied, R.id.time);
            applyBubbleTheme(bubbleType);
            for (MessageViewHolder msgView : messageViews) {
                applyBubble(msgView, bubbleType);
            }
            break;
        case 3:
            for (MessageViewHolder msgView : messageViews) {
                if (msgView != null) {
                    msgView.onViewUpdate(3, null);
                }
            }
            break;
        }
    }
    /**
     * The three static helpers skip null slots, so they can run over the whole messageViews array
     * before every holder exists.
     */
    private static void applyVisibility(MessageViewHolder viewHolder, int visibility) {
        if (viewHolder != null) {
            viewHolder.onViewUpdate(0, Integer.valueOf(visibility));
        }
    }
    private static void applyContentWidth(MessageViewHolder viewHolder, int maxWidth) {
        if (viewHolder != null) {
            viewHolder.onViewUpdate(1, Integer.valueOf(maxWidth));
        }
    }
    private static void applyBubble(MessageViewHolder viewHolder, SkinStyle bubbleType) {
        if (viewHolder != null) {
            viewHolder.onViewUpdate(2, bubbleType);
        }
    }
}
