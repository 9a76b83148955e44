/*
 * Builds and rebinds one received-message row of the chat history list. The constructor attaches
 * an empty parent row; bind inflates the default or rich inner layout on first need, fills in
 * sender and time, and shows a per-type message holder cached by MessageType ordinal, so a reused
 * row keeps its holders. Display mode and skin reach the holders of both layouts through
 * onViewUpdate codes 1 and 2. In secret chats bind also shows a countdown status and can schedule
 * destruction through DestructionManager. On the latest row, while the adapter reports TYPING, it
 * runs a three-dot animation driven by ReceiveAnimationListener and ReceiveRepeatTask.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.database.Cursor;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.list.msg.RichMessageHolder;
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
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.SkinStyle;
import unnamed.DateFormatter;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.ChatType;
import unnamed.ContactDao;
import unnamed.ContentType;
import unnamed.DestructionManager;
import unnamed.TimeUtil;
import unnamed.TypingStatus;

/**
 * Acts as a ChatHistoryUpdateListener, so the list can push visibility, display mode, skin and
 * clear updates to the row.
 */
public final class ReceiveViewHolder implements ChatHistoryUpdateListener
{
    /**
     * Taken only from the default inner layout, so only rows bound with that layout can show the
     * typing indicator; it is null until the default layout is first inflated.
     */
    private ViewStub typingStub;

    /**
     * There is one holder slot per MessageType ordinal for each inner layout. Slots stay null
     * until bind first needs that type, and each slot only ever holds the class that the creation
     * switch picks for its type.
     */
    private final MessageViewHolder[] defaultMessageViews = new MessageViewHolder[MessageType.values().length];
    private final MessageViewHolder[] richMessageViews = new MessageViewHolder[MessageType.values().length];

    /**
     * Dot k's view sits in typingDots[k] and its animation in dotAnimations[k].
     */
    private static final int[] TYPING_DOT_IDS = new int[] { R.id.chathistory_receive_typing1, R.id.chathistory_receive_typing2, R.id.chathistory_receive_typing3 };

    /**
     * Per-dot fade animations, built lazily by startTypingAnimation. bind sets this to null when
     * the row is not the latest message, so new animations are built next time.
     */
    AlphaAnimation[] dotAnimations;

    /**
     * Passed to every holder this row creates and used by ReceiveClickListener for thumbnail taps;
     * it may be null, which the click listener checks.
     */
    final ChatHistoryRowListener callback;

    /**
     * Set only in message-group mode, where visibility updates (code 0) go to the whole parent
     * instead of rootLayout alone.
     */
    private final View parentGroup;

    private View typingView;
    /**
     * Each entry is filled lazily in bind the first time the indicator is shown.
     */
    View[] typingDots = new View[TYPING_DOT_IDS.length];

    protected final LinearLayout rootLayout;

    private final View.OnClickListener clickListener;

    /**
     * Result of the latest ThemeManager.applyItem call on the name view. When true, the dots take
     * the theme's time-text colour instead of the skin colour.
     */
    private boolean themed;

    /**
     * Current skin. onViewUpdate code 2 replaces it, and each new holder and each new typing dot
     * is coloured from it.
     */
    private SkinStyle chat;

    /**
     * Values of layoutType. selectMessageViews and findMessageView treat any value other than 1 as
     * the default layout.
     */
    private static final int DEFAULT_LAYOUT = 0;
    private static final int RICH_LAYOUT = 1;

    /**
     * Layout chosen by the latest bind. bindSender, the audio, contact and music methods, and
     * onViewUpdate codes 1 and 2 all read it.
     */
    private int layoutType;

    /**
     * Id of the message bound last. Outside secret chats it is compared with the holder's id so
     * the same message is not bound twice.
     */
    private long messageId;

    /**
     * Kept so that holders created later get the current mode.
     */
    private int displayMode;

    boolean singleChat; // true の場合には送信者TextViewをgoneにする

    /**
     * Length in milliseconds of each half of a dot's fade; with one reversed repeat, a dot takes
     * 600 ms in all.
     */
    private final int animationDuration = 300;

    /**
     * Views of the default inner layout, set once when that layout is first inflated and null
     * until then; the null checks in onViewUpdate depend on this.
     */
    private CountdownViewHolder defaultStatus;
    private ThumbImageView defaultThumb;
    private TextView defaultName;
    private TextView defaultTime;
    private ImageView soundIcon;
    private FrameLayout defaultContent;

    /**
     * The same views for the rich inner layout, under the same rule.
     */
    private CountdownViewHolder richStatus;
    private ThumbImageView richThumb;
    private TextView richName;
    private TextView richTime;
    private FrameLayout richContent;

    /**
     * Index of the dot now animating, from 0 to 2. ReceiveAnimationListener advances it, and bind
     * resets it to 0 each time it shows the indicator.
     */
    int dotIndex = 0;
    private View richView;
    private View defaultView;

    /**
     * Inflates only the empty parent row and attaches it to parent; the inner layouts wait for
     * bind. messageGroup chooses the RelativeLayout placement and sends visibility updates to
     * parent.
     */
    public ReceiveViewHolder(ViewGroup parent, ChatHistoryRowListener callback, SkinStyle chat, int displayMode, boolean messageGroup) {
        this.clickListener = new ReceiveClickListener(this);



        this.parentGroup = (messageGroup ? parent : null);

        LayoutInflater layoutInflater = (LayoutInflater)parent.getContext().getSystemService("layout_inflater");

        // The root is inflated without a parent and added below, with explicit layout params only
        // in message-group mode.
        this.rootLayout = ((LinearLayout)layoutInflater.inflate(R.layout.chathistory_message_parent, null));

        if (messageGroup) {
            this.rootLayout.setId(R.id.chat_history_row_rule_2);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Rule 0 is RelativeLayout.LEFT_OF, which
            // places this row left of the check picture.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(0, R.id.chat_history_row_rule);
            parent.addView(this.rootLayout, layoutParams);
        } else {
            parent.addView(this.rootLayout);
        }
        this.callback = callback;
        this.chat = chat;

        this.displayMode = displayMode;
    }

    /**
     * Rebinds the row to the message at the cursor. layoutType must be set before bindSender and
     * the holder lookups run, and the inner layout must exist before the time, sound icon and
     * holder steps use its views.
     */
    public final void bind(ChatRoomSettings2 chatRoomSettings, Cursor cursor, ChatHistoryCursorReader cursorAdapter, Buddy chat) {

        this.messageId = cursorAdapter.getMessageId(cursor);

        // The rich layout (1) is used only for RICH attachments whose spec revision is above 0; a
        // RICH attachment with revision 0 falls back to the default layout (0).
        int i = ((cursorAdapter.getAttachment(cursor) == ContentType.RICH) && (cursorAdapter.getMedia(cursor).getSpecRev() > 0) ? 1 : 0);

        // Null settings count as a chat that is not single, so the sender name stays visible.
        this.singleChat = ((chatRoomSettings != null) && (chatRoomSettings.getChatType() == ChatType.SINGLE));
        this.layoutType = i;

        switch (i)
        {
            case 0:
                // Inflated and wired once per holder; later binds only toggle visibility.
                if (this.defaultView == null) {
                    this.defaultView = ((LinearLayout)((LayoutInflater)this.rootLayout.getContext().getSystemService("layout_inflater")).inflate(R.layout.chathistory_message_inner1_receive, null));
                    this.defaultThumb = ((ThumbImageView)this.defaultView.findViewById(R.id.chathistory_receive_thumb));
                    this.defaultThumb.setOnClickListener(this.clickListener);
                    this.defaultName = ((TextView)this.defaultView.findViewById(R.id.chathistory_receive_name));
                    this.defaultTime = ((TextView)this.defaultView.findViewById(R.id.chathistory_receive_time));
                    // soundIcon is shared by both layouts. It points at the icon of the
                    // layout that is active.
                    this.soundIcon = ((ImageView)this.defaultView.findViewById(R.id.chathistory_receive_main_player_icon));
                    this.defaultContent = ((FrameLayout)this.defaultView.findViewById(R.id.chathistory_receive_content));
                    View status = this.defaultView.findViewById(R.id.chathistory_receive_status);
                    this.defaultStatus = new CountdownViewHolder(status);
                    // Both inner layouts can be children of rootLayout at once, with one of them
                    // hidden.
                    this.rootLayout.addView(this.defaultView);
                    // The secret-chat key replaces the common one for name and time, while the
                    // sound icon always uses the common key; themed ends up with the result of the
                    // name call.
                    if (ChatHistoryManager.isSecret()) {
                        this.themed = ThemeManager.applyItem(this.defaultTime, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.chathistory_receive_time);
                        this.themed = ThemeManager.applyItem(this.defaultName, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.chathistory_receive_name);
                    }
                    else
                    {
                        this.themed = ThemeManager.applyItem(this.defaultTime, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_time);
                        this.themed = ThemeManager.applyItem(this.defaultName, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_name);

                    }
                    if (this.soundIcon != null)
                    {
                        ThemeManager.applyItem(this.soundIcon, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_main_player_icon);
                    }

                    // Code 1 pushes the display mode and code 2 the skin onto both layouts' name,
                    // time and holders.
                    onViewUpdate(1, Integer.valueOf(this.displayMode));

                    onViewUpdate(2, this.chat);


                    this.typingStub = ((ViewStub)this.defaultView.findViewById(R.id.chathistory_receive_typing));


                }

                // Only the chosen layout stays visible.
                this.defaultView.setVisibility(View.VISIBLE);

                if (this.richView != null) {
                    this.richView.setVisibility(View.GONE);
                }
                break;
            default:
                // Mirrors the default branch for the rich inner layout, but takes no typing stub.
                if (this.richView == null) {

                    LayoutInflater layoutInflater = (LayoutInflater)this.rootLayout.getContext().getSystemService("layout_inflater");

                    this.richView = ((LinearLayout)layoutInflater.inflate(R.layout.chathistory_message_inner3_receive, null));
                    this.richThumb = ((ThumbImageView)this.richView.findViewById(R.id.chathistory_receive_thumb));
                    this.richThumb.setOnClickListener(this.clickListener);
                    this.richName = ((TextView)this.richView.findViewById(R.id.chathistory_receive_name));
                    this.richTime = ((TextView)this.richView.findViewById(R.id.chathistory_receive_time));
                    this.soundIcon = ((ImageView)this.richView.findViewById(R.id.chathistory_receive_main_player_icon));
                    this.richContent = ((FrameLayout)this.richView.findViewById(R.id.chathistory_receive_content));
                    View status = this.richView.findViewById(R.id.chathistory_receive_status);
                    this.richStatus = new CountdownViewHolder(status);
                    this.rootLayout.addView(this.richView);
                    if (ChatHistoryManager.isSecret()) {
                        this.themed = ThemeManager.applyItem(this.richTime, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.chathistory_receive_time);
                        this.themed = ThemeManager.applyItem(this.richName, ThemeKey.CHATHISTORY_PRIVATECHAT_COMMON, R.id.chathistory_receive_name);
                    }
                    else
                    {
                        this.themed = ThemeManager.applyItem(this.richTime, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_time);
                        this.themed = ThemeManager.applyItem(this.richName, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_name);

                    }
                    if (this.soundIcon != null)
                    {
                        ThemeManager.applyItem(this.soundIcon, ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_main_player_icon);
                    }

                    onViewUpdate(1, Integer.valueOf(this.displayMode));

                    onViewUpdate(2, this.chat);


                }

                this.richView.setVisibility(View.VISIBLE);

                if (this.defaultView != null) {
                    this.defaultView.setVisibility(View.GONE);
                }
                break;
        }

        String senderId = cursorAdapter.getSenderId(cursor);
        Date createdTime = cursorAdapter.getCreatedTime(cursor);
        bindSender(senderId);

        TextView timeView = this.layoutType == RICH_LAYOUT ? this.richTime : this.defaultTime;

        // The created time goes to DateFormatter as a decimal string of epoch milliseconds.
        timeView.setText(DateFormatter.formatTime(String.valueOf(createdTime.getTime())));

        StickerType sticker = cursorAdapter.getMedia(cursor).getStickerOption();
        // Looked up again from the active layout, because soundIcon is overwritten whenever either
        // layout is inflated.
        this.soundIcon = (ImageView)(i == 0 ? this.defaultView : this.richView).findViewById(R.id.chathistory_receive_main_player_icon);

        if (this.soundIcon != null)
        {
            // The icon shows only in the default layout and only for sound or animated-sound
            // stickers; every other case hides it.
            if ((i == 0) && ((sticker == StickerType.ANIMATION_SOUND_TYPE) || (sticker == StickerType.SOUND_TYPE)))
            {
                this.soundIcon.setVisibility(View.VISIBLE);
            }
            else
            {
                this.soundIcon.setVisibility(View.GONE);
            }
        }

        MessageType attrType = ChatHistoryMessageTypeResolver.getMessageType(cursor, cursorAdapter);

        // Hides every holder of the active layout except the one for this type. Holders of the
        // inactive layout keep their state, but their whole inner layout is already hidden.
        MessageViewHolder[] messageViews = selectMessageViews(i);
        int j = MessageType.values().length;

        for (int k = 0; k < j; k++) {
            if (attrType.ordinal() == k) {
                setViewVisibility(messageViews[k], View.VISIBLE);
            }
            else {
                setViewVisibility(messageViews[k], View.GONE);
            }

        }

        // A holder is created only on the first bind of this type in this layout, inside that
        // layout's content frame. It is then cached and given the current display mode and skin.
        MessageViewHolder messageView = findMessageView(attrType, i);

        if (messageView == null) {
            FrameLayout content = this.layoutType == RICH_LAYOUT ? this.richContent : this.defaultContent;

            switch (attrType)
            {
                case IMAGE:
                    messageView = new ImageMessageHolder(content, false, this.callback);
                    break;
                // Only TEXT reaches default, since every other type has its own case.
                default:
                    messageView = new TextMessageViewHolder(content, false, this.callback);
                    break;
                case LOCATION:
                    messageView = new LocationMessageViewHolder(content, false, this.callback);
                    break;
                case VIDEO:
                    messageView = new ImageMessageViewHolder(content, false, this.callback);
                    break;
                case STICKER:
                    messageView = new StickerMessageViewHolder(content, false, this.callback);
                    break;
                case VOIP_HISTORY:
                    messageView = new CallMsgViewHolder(content, false, this.callback);
                    break;
                case AUDIO:
                    messageView = new VoiceMsgViewHolder(content, false, this.callback);
                    break;
                case GIFT:
                    messageView = new GiftMessageHolder(content, false, this.callback);
                    break;
                case POSTNOTIFICATION:
                    messageView = new PostNotificationMessageView(content, false, this.callback);
                    break;
                case SUGGEST_APP:
                    messageView = new LinkMessageViewHolder(content, false ,this.callback);
                    break;
                case RICH_CONTENT:
                    messageView = new RichMessageHolder(content, this.callback);
                    break;
                case LINK:
                    messageView = new LinkMessageViewHolder2(content, false ,this.callback);
                    break;
                case FILE:
                    messageView = new FileMessageHolder(content, false ,this.callback);
                    break;
                case CONTACT:
                    messageView = new ContactMessageHolder(content, false ,this.callback);
                    break;
                case PAYMENT_TRANSFER:
                    messageView = new GroupBoardMessageViewHolder(content, false, this.callback);
                    break;
                case MUSIC:
                    messageView = new MusicMessageViewHolder(content, false, this.callback);
                    break;
                case YCON:
                    messageView = new ImageMsgViewHolder(content, false, this.callback);
                    break;
            }



            if (this.layoutType == RICH_LAYOUT) {
                // Cached in the active layout's array under the type's ordinal, so findMessageView
                // returns it on later binds.
                this.richMessageViews[attrType.ordinal()] = messageView;
            } else {
                this.defaultMessageViews[attrType.ordinal()] = messageView;
            }
            setMessageLayoutState(messageView, this.displayMode);

            setMessageChat(messageView, this.chat);
        }

        // Records the message type on the holder on every bind, new or cached.
        messageView.actionListener = attrType;

        // Adds type-specific context: text holders get the Buddy passed in, rich-content holders
        // the room settings, and LINK holders the Buddy. Each cast matches the class created for
        // that type.
        if ((messageView instanceof TextMessageViewHolder)) {
            ((TextMessageViewHolder)messageView).setListener(chat);
        }
        else if (attrType == MessageType.RICH_CONTENT) {
            ((RichMessageHolder)messageView).setChatRoom(chatRoomSettings);
        }
        else if (attrType == MessageType.LINK) {
            ((LinkMessageViewHolder2) messageView).setChatRoom(chat);
        }

        // Secret mode is read once here for the message bind; the status step below reads it
        // again.
        boolean secret = false;

        try {
            secret = ChatHistoryManager.isSecret();

            ChatHistoryParameters parameter = null;

            // In secret chats the media parameters go to updateHidden and the pending-file check;
            // otherwise parameter stays null.
            if (secret)
            {
                parameter = cursorAdapter.getMedia(cursor);
                messageView.setMessageId(messageId);


            }
            // When updateHidden returns true, only bindCursor runs, and the full bind and
            // destruction scheduling are skipped.
            if (messageView.updateHidden(parameter)) {
                messageView.bindCursor(cursor, cursorAdapter);
            }
            else
            {
                if (secret)
                {
                    // Destruction is scheduled once per message. The expiry is stored in the
                    // adapter's timestamp map, so a later bind finds a value and skips this; with
                    // no adapter data nothing is stored, and each bind of a pending file schedules
                    // again.
                    long messageId = cursorAdapter.getMessageId(cursor);
                    ChatHistoryAdapterData data = cursorAdapter.getBinder();
                    Long timestamp = data != null ? data.getTimestamp(messageId) : null;
                    if ((timestamp == null) && (messageView.isPendingFile(parameter)))
                    {
                        String channelId = cursorAdapter.getPreviewUrl(cursor);
                        String messageSenderId = cursorAdapter.getSenderName(cursor);
                        // The expiry comes from the media timer through TimeUtil.expiryTime. It is
                        // handed to DestructionManager and also stored as the timestamp.
                        long timer = TimeUtil.expiryTime(parameter.getTimer());
                        DestructionManager.getInstance().scheduleDestruction(channelId, messageSenderId, parameter, timer);

                        if (data != null)
                        {
                            data.putTimestamp(messageId, timer);
                        }
                    }

                }

                // Outside secret chats the holder is bound only when it last showed a different
                // message id; secret rows always rebind.
                if ((secret) || (messageView.isDifferentMessage(this.messageId))) {
                    messageView.setMessageId(this.messageId);
                    messageView.bind(chatRoomSettings, cursor, cursorAdapter);
                }
            }
        } catch (Exception e) {
            Log.e("ReceiveViewHolder", "unexpected error while showing message", e);
            // Any failure while binding the holder hides the active inner layout, so a half-filled
            // row is not shown.
            switch (i) {
                case RICH_LAYOUT:
                    if (this.richView != null) {
                        this.richView.setVisibility(View.GONE);
                    }
                    break;

                default:
                    if (this.defaultView != null)
                        this.defaultView.setVisibility(View.GONE);
            }
        }

        // Picks the countdown status of the active layout. In secret chats it is bound and set
        // visible (0); otherwise it is hidden (8), the values of View.VISIBLE and View.GONE.
        CountdownViewHolder status;
        switch (i) {
            case 0:
            default:
                status = this.defaultStatus; break;
            case 1:
                status = this.richStatus;
        }

        if (status != null) {
            if (ChatHistoryManager.isSecret())
            {
                status.bindCursor(cursor, cursorAdapter);
                status.onViewUpdate(0, Integer.valueOf(0));
            }
            else
            {
                status.onViewUpdate(0, Integer.valueOf(8));
            }
        }

        // The typing indicator is handled only once the default layout has been inflated, since
        // only that layout provides the stub.
        if (this.typingStub != null) {

            long currentId = cursorAdapter.getMessageId(cursor);
            boolean show = false;

            ChatHistoryAdapterData adapterData = cursorAdapter.getBinder();

            if (adapterData != null) {

                long latestTime = adapterData.getLatestTime();
                // Shown only on the row whose message id equals the adapter's getLatestTime value,
                // when the adapter is not in multi-select and its loader status is TYPING.
                show = (!adapterData.isMultiSelect()) && (latestTime == currentId) && (adapterData.getLoader() == TypingStatus.TYPING);

                if (latestTime != currentId) {
                    this.dotAnimations = null;
                }
            }
            // The stub is inflated only the first time it must be shown. After that, a row that
            // should not show the indicator hides it and stops its dots.
            if ((this.typingView != null) || (show)) {
                if (this.typingView == null) {
                    this.typingView = this.typingStub.inflate();
                }

                if (show) {

                    for (int l = 0; l < this.typingDots.length; l++) {

                        // Each dot gets a rectangle drawable once, coloured with the theme's
                        // time-text colour when themed is true and the theme map exists, and with
                        // the skin's text colour otherwise.
                        if (this.typingDots[l] == null) {

                            this.typingDots[l] = this.typingView.findViewById(TYPING_DOT_IDS[l]);
                            ShapeDrawable drawable = new ShapeDrawable(new RectShape());
                            this.typingDots[l].setBackgroundDrawable(drawable);

                            int color;
                            if (this.themed) {
                                Map localMap = ThemeManager.getResourceMap(ThemeKey.CHATHISTORY_COMMON, R.id.chathistory_receive_time);
                                if (localMap != null)
                                    color = ((Integer)localMap.get(ThemeAttribute.TEXT_COLOR)).intValue();
                                else
                                    color = this.chat.textColor;
                            }
                            else
                            {
                                color = this.chat.textColor;
                            }
                            drawable.getPaint().setColor(color);
                        }

                        // The first dot starts opaque and the rest at alpha 102, and 102/255 = 0.4
                        // is the start value of the fade animation.
                        if (l == 0) {
                            this.typingDots[l].getBackground().setAlpha(255);
                        }
                        else
                        {
                            this.typingDots[l].getBackground().setAlpha(102);
                        }
                    }
                    this.dotIndex = 0;
                    this.typingView.setVisibility(View.VISIBLE);
                    // Every bind that shows the indicator restarts the cycle at dot 0.
                    startTypingAnimation();
                } else {
                    stopTypingAnimation();
                }
            }
        }
    }

    /**
     * Fades the current dot from 0.4 to 1.0 and back, and does nothing while the indicator is
     * hidden; this is how a pending repeat ends the cycle after stopTypingAnimation. Example: dot
     * 0 starts at 0 ms, its repeat at 300 ms starts dot 1, and dot 2 starts at 600 ms. Dot 2's
     * repeat at 900 ms wraps the index to 0, and dot 0 restarts after the 300 ms delay, at 1200
     * ms.
     */
    final void startTypingAnimation() {
        if (this.typingView.getVisibility() == View.VISIBLE) {
            View dot = this.typingDots[this.dotIndex];

            dot.getBackground().setAlpha(255);
            dot.clearAnimation();

            if (this.dotAnimations == null) {
                this.dotAnimations = new AlphaAnimation[this.typingDots.length];
            }
            AlphaAnimation anim = this.dotAnimations[this.dotIndex];
            if (anim == null) {
                anim = new AlphaAnimation(0.4F, 1.0F);
                anim.setDuration(this.animationDuration);
                // Repeat mode 2 is Animation.REVERSE. With one repeat the dot fades in over 300 ms
                // and back out over 300 ms, the listener's repeat call comes at the 300 ms peak,
                // and fill-after leaves the dot at 0.4.
                anim.setRepeatMode(2);
                anim.setInterpolator(new LinearInterpolator());
                anim.setRepeatCount(1);
                anim.setFillAfter(true);
                // Built once per dot and then reused from dotAnimations until bind clears the
                // array.
                anim.setAnimationListener(new ReceiveAnimationListener(this));

                this.dotAnimations[this.dotIndex] = anim;
            }
            dot.startAnimation(anim);
        }
    }

    /**
     * Hides the indicator first so that any pending repeat call to startTypingAnimation returns
     * without animating. It is called only after the stub has been inflated, so typingView is set.
     */
    private void stopTypingAnimation() {
        this.typingView.setVisibility(View.GONE);
        for (View dot : typingDots)
            if (dot != null)
                dot.clearAnimation();
    }

    /**
     * Fills the name and thumbnail of the active layout for senderId from the cached Buddy, so
     * layoutType must already be set for this bind.
     */
    public final void bindSender(String senderId) {
        int i = this.layoutType;

        Buddy chat = ChatCache.getInstance().loadChat(senderId);
        ThumbImageView profilelImage;
        TextView name;
        switch (i) {
            case 1:  name = this.richName;
                profilelImage = this.richThumb;
                break;
            case DEFAULT_LAYOUT:
            default:
                name = this.defaultName;
                profilelImage = this.defaultThumb;
                break;
        }
        if (chat != null) {
            name.setText(chat.getFamilyName());
            String photoUrl = chat.getPhotoUrl();
            // Friends and recommended contacts get the cached photo with its URL; other known
            // senders load without cache and with no URL.
            boolean isFriend = (ContactDao.isRegisteredFriend(chat)) || (ContactDao.isRecommendedContact(chat));
            if (isFriend) {
                profilelImage.setProfileImage(chat.getProfileId(), photoUrl, chat.getRingtone(), ThumbType.TALK_FROM);
            }
            else {
                profilelImage.setProfileImageNoCache(chat.getProfileId(), null, chat.getRingtone(), ThumbType.TALK_FROM);
            }
            // The profile id in the tag is what ReceiveClickListener passes to onLinkClick.
            profilelImage.setTag(chat.getProfileId());
            profilelImage.setOnClickListener(this.clickListener);
            profilelImage.setContentDescription(profilelImage.getContext().getString(R.string.profile_text, new Object[] { chat.getFamilyName() }));
        }
        else {
            // A sender missing from the cache shows the deleted-sender label, gets no click
            // listener and has a non-breaking space as its content description.
            name.setText(ApplicationHolder.getApplication().getString(R.string.deleted_send));
            profilelImage.setProfileImageNoCache(senderId, null, null, ThumbType.TALK_FROM);
            profilelImage.setOnClickListener(null);
            profilelImage.setContentDescription("\u00A0");
        }
        name.setVisibility(this.singleChat ? View.GONE : View.VISIBLE);
    }

    /**
     * Like the other audio methods below, this acts on the AUDIO holder of the active layout and
     * does nothing if that type was never bound there. The cast holds because the AUDIO slot is
     * only filled with a VoiceMsgViewHolder. This one calls setExpired(true).
     */
    public final void enableAudioAutoPlay() {
        MessageViewHolder messageView = findMessageView(MessageType.AUDIO, this.layoutType);
        if (messageView != null)
            ((VoiceMsgViewHolder)messageView).setExpired(true);
    }

    /**
     * Calls startVoiceAnimation on the active layout's audio holder; it is synchronized on this
     * row, as seekAudio is.
     */
    public final synchronized void startAudio()
    {
        MessageViewHolder messageView = findMessageView(MessageType.AUDIO, this.layoutType);
        if (messageView != null)
            ((VoiceMsgViewHolder)messageView).startVoiceAnimation();
    }

    public final void stopAudio()
    {
        MessageViewHolder messageView = findMessageView(MessageType.AUDIO, this.layoutType);
        if (messageView != null)
            ((VoiceMsgViewHolder)messageView).showLoading();
    }

    public final synchronized void seekAudio(long millis)
    {
        MessageViewHolder messageView = findMessageView(MessageType.AUDIO, this.layoutType);
        if (messageView != null)
            ((VoiceMsgViewHolder)messageView).showIdle(millis);
    }

    public final void setAudioSource(String path, String name)
    {
        MessageViewHolder messageView = findMessageView(MessageType.AUDIO, this.layoutType);
        if (messageView != null)
            ((VoiceMsgViewHolder)messageView).setLabels(path, name);
    }

    /**
     * Passes contactMid to the CONTACT holder of the active layout if one was created; otherwise
     * it does nothing.
     */
    public final void setContact(String contactMid)
    {
        MessageViewHolder messageView = findMessageView(MessageType.CONTACT, this.layoutType);
        if (messageView != null)
            ((ContactMessageHolder)messageView).refreshContact(contactMid);
    }

    /**
     * Passes localState to the MUSIC holder of the active layout if one was created.
     */
    public final void setMusicState(int localState)
    {
        MessageViewHolder messageView = findMessageView(MessageType.MUSIC, this.layoutType);
        if (messageView != null)
            ((MusicMessageViewHolder)messageView).updatePlayState(localState);
    }

    /**
     * Returns the cached holder for a type in the given layout, or null when that type has not yet
     * been bound there.
     */
    private MessageViewHolder findMessageView(MessageType attrType, int i) {
        MessageViewHolder result;
        switch (i) {
            case 1:
                result = this.richMessageViews[attrType.ordinal()];
                break;
            case 0:
            default:
                result = this.defaultMessageViews[attrType.ordinal()];
        }

        return result;
    }

    /**
     * Sends code 0 with the visibility to a holder, skipping empty slots.
     */
    private static void setViewVisibility(MessageViewHolder messageViewHolder, int visibility) {

        if (messageViewHolder == null) {
            return;
        }

        messageViewHolder.onViewUpdate(0, Integer.valueOf(visibility));
    }

    /**
     * Update codes: 0 sets visibility, 1 sets display mode, 2 sets skin, and 3 clears holders.
     * Codes 1 and 2 store the value for holders created later, and reach the existing holders of
     * both layouts.
     */
    @Override
    public final void onViewUpdate(int viewType, Object param)
    {
        MessageViewHolder[] attrs;
        TextView name;
        TextView time;
        switch (viewType) {
            case 0: {
                // Code 0 carries a View visibility constant.
                int visiblity = ((Integer)param).intValue();

                // In message-group mode the whole parent is hidden or shown, so sibling views in
                // that parent go with the row.
                if (this.parentGroup != null)
                {
                    this.parentGroup.setVisibility(visiblity);
                }
                else {
                    this.rootLayout.setVisibility(visiblity);
                }



                break;
            }
            case 1: {
                this.displayMode = ((Integer)param).intValue();


                // Both arrays are updated, so the inactive layout already has the mode when bind
                // switches to it.
                attrs = selectMessageViews(this.layoutType);
                int j = attrs.length;

                for (int i = 0; i < j; i++) {
                    setMessageLayoutState(attrs[i], this.displayMode);
                }
                attrs = selectMessageViews(this.layoutType == RICH_LAYOUT ? DEFAULT_LAYOUT : RICH_LAYOUT);
                for (int i = 0; i < attrs.length; i++) {
                    setMessageLayoutState(attrs[i], this.displayMode);
                }

                break;
            }
            case 2: {
                SkinStyle chat = (SkinStyle)param;

                // Recolours the name and time of the active layout, then its holders, then does
                // the same for the other layout. Views of a layout not yet inflated are null and
                // are skipped.
                switch (this.layoutType) {
                    case 1:
                        name = this.richName;
                        time = this.richTime;
                        break;
                    case 0:
                    default:
                        name = this.defaultName;
                        time = this.defaultTime;

                }

                // Stored so that holders created later and newly coloured typing dots use the new
                // skin.
                this.chat = chat;


                if (name != null) {
                    ChatHistoryTextHelper.applyTextColor(name, chat, this.themed, R.id.chathistory_receive_name);
                }

                if (time != null) {
                    ChatHistoryTextHelper.applyTextColor(time, chat, this.themed, R.id.chathistory_receive_time);
                }

                attrs = selectMessageViews(this.layoutType);
                int i = attrs.length;
                for (int j = 0; j < i; j++) {
                    setMessageChat(attrs[j], chat);
                }
                name = this.layoutType == RICH_LAYOUT ? this.defaultName : this.richName;
                time = this.layoutType == RICH_LAYOUT ? this.defaultTime : this.richTime;
                if (name != null) {
                    ChatHistoryTextHelper.applyTextColor(name, chat, this.themed, R.id.chathistory_receive_name);
                }
                if (time != null) {
                    ChatHistoryTextHelper.applyTextColor(time, chat, this.themed, R.id.chathistory_receive_time);
                }
                attrs = selectMessageViews(this.layoutType == RICH_LAYOUT ? DEFAULT_LAYOUT : RICH_LAYOUT);
                for (int j = 0; j < attrs.length; j++) {
                    setMessageChat(attrs[j], chat);
                }
                break;
            }
            // Sends code 3 to every holder of both layouts; the holders stay cached in their
            // slots.
            case 3: {
                MessageViewHolder[] array = this.defaultMessageViews;
                int i = array.length;
                for (int j = 0; j < i; j++) {
                    clearMessageView(array[j]);
                }
                array = this.richMessageViews;
                i = array.length;
                for (int j = 0; j < i; j++) {
                    clearMessageView(array[j]);
                }
                break;
            }
        }
    }

    /**
     * These helpers skip null slots, since holders are created only when bind first needs their
     * type.
     */
    private static void setMessageLayoutState(MessageViewHolder messageViewHolder, int state)
    {
        if (messageViewHolder == null) {
            return;
        }

        messageViewHolder.onViewUpdate(1, Integer.valueOf(state));
    }

    private static void setMessageChat(MessageViewHolder messageViewHolder, SkinStyle chat)
    {
        if (messageViewHolder == null) {
            return;
        }

        messageViewHolder.onViewUpdate(2, chat);
    }

    private static void clearMessageView(MessageViewHolder messageViewHolder)
    {
        if (messageViewHolder == null) {
            return;
        }

        messageViewHolder.onViewUpdate(3, null);
    }

    /**
     * Any value other than 1 returns the default array.
     */
    private MessageViewHolder[] selectMessageViews(int i) {
        switch (i) {
            case 1:
                return this.richMessageViews;
            case 0:
            default:
                return this.defaultMessageViews;
        }
    }
}
