/*
 * Shows a sliding notice over the chat history list when a new message arrives, and hides it when
 * nothing is pending. updateNotice inflates the notice from a ViewStub on first use and wires show
 * and hide animations and a click listener. It then fills a name row and a text line chosen by
 * message category and content type. The shown flag starts each show or hide animation only on a
 * change of state, so repeated pending calls just refresh the text. The listener classes reach
 * back through the package-visible listView and noticeView fields.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import java.util.EnumSet;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowView;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.model.ChatMessageType;
import jp.quatenex.line.barato.model.PostMessage;
import jp.quatenex.line.barato.model.SendState;
import jp.quatenex.line.barato.util.text.HtmlUtil;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ChatEventType;
import unnamed.ChatHistoryParameters;
import unnamed.ContentType;
import unnamed.DisplayUtils;
import unnamed.NotificationTextHelper;
import unnamed.StickerManager;
import unnamed.StringUtils;

public final class ChatHistoryNoticeHolder {

    /**
     * List the notice sits over; NoticeClickListener scrolls it to the bottom when the notice is
     * tapped.
     */
    final ListView listView;

    private final Context context;

    final ChatHistoryActivity activity;

    /**
     * True from the start of the show animation until the hide animation is started; it guards
     * both, so neither replays on repeated calls.
     */
    private boolean shown = false;

    /**
     * Null until the first pending update inflates the stub; the hide branch checks it for null,
     * and NoticeShowAnimationListener only runs after it is set.
     */
    View noticeView;

    private TextView messageText;

    private TextView nameText;

    private View separatorView;

    private Animation showAnimation;

    private Animation hideAnimation;

    final View rootView;

    /**
     * Takes the Context from rootView rather than the activity and looks up the list once;
     * rootView must contain R.id.chathistory_list and the R.id.chathistory_notice stub.
     */
    public ChatHistoryNoticeHolder(ChatHistoryActivity activity, View rootView) {
        this.activity = activity;
        this.context = rootView.getContext();
        this.listView = (ListView)rootView.findViewById(R.id.chathistory_list);
        this.rootView = rootView;
    }

    /**
     * pending true shows or refreshes the notice for message, and pending false hides it if it was
     * shown. message is only read in the pending branch, so it may be null when pending is false.
     */
    public final void updateNotice(boolean pending, ChatMessage message) {
        if (pending) {
            // Inflation happens once: a ViewStub can be inflated only one time, so later calls
            // reuse the views, animations and listeners created here.
            if (this.noticeView == null) {
                ViewStub stub = (ViewStub)this.rootView.findViewById(R.id.chathistory_notice);
                this.noticeView = stub.inflate();
                this.messageText = (TextView)this.noticeView.findViewById(R.id.notice_text);
                this.nameText = (TextView)this.noticeView.findViewById(R.id.notice_name);
                this.separatorView = this.noticeView.findViewById(R.id.notice_separator);
                Animation show = AnimationUtils.loadAnimation(this.context, R.anim.message_notice_show);
                show.setAnimationListener(new NoticeShowAnimationListener(this));
                this.showAnimation = show;
                Animation hide = AnimationUtils.loadAnimation(this.context, R.anim.message_notice_hide);
                hide.setAnimationListener(new NoticeHideAnimationListener(this));
                this.hideAnimation = hide;
                this.noticeView.setOnClickListener(new NoticeClickListener(this));
            }

            // Returns early, leaving the notice as it was, only when all three hold: the category
            // is outside MESSAGE, STICKER, VOIP and POSTNOTIFICATION, the state is RECEIVED, and
            // getFileName is non-null. For example, a received LEAVEROOM with a file name is
            // skipped, while a LEAVEROOM in any other state goes on to the switch below.
            if (!EnumSet.of(ChatMessageType.MESSAGE, ChatMessageType.STICKER, ChatMessageType.VOIP,
                    ChatMessageType.POSTNOTIFICATION).contains(message.getCategory())
                    && message.getState() == SendState.RECEIVED && message.getFileName() != null) return;

            // getFileName is used as the key into ChatCache; a missing cache entry or an empty
            // family name hides the name row.
            String senderMid = message.getFileName();
            Buddy cachedChat = ChatCache.getInstance().getCachedChat(senderMid);
            String senderName = null;
            if (cachedChat != null) {
                senderName = cachedChat.getFamilyName();
            }
            // Name and separator are hidden together, so the separator never shows without a name
            // beside it.
            if (StringUtils.isEmpty(senderName)) {
                this.nameText.setVisibility(View.GONE);
                this.separatorView.setVisibility(View.GONE);
            }
            else {
                this.nameText.setVisibility(View.VISIBLE);
                this.separatorView.setVisibility(View.VISIBLE);
                this.nameText.setText(senderName);
            }

            // Starts empty, so a branch that assigns nothing leaves the notice text unchanged
            // through the isEmpty check at the end.
            String notificationText = "";
            // In secret mode the content is never shown: image content gets the hidden-image
            // string and all other content the generic hidden string, whatever the category.
            if (ChatHistoryManager.isSecret()) {
                ContentType encryptionKey = message.getEncryptionKey();
                int resId = (encryptionKey == ContentType.IMAGE) ? R.string.chat_hidden_image : R.string.chat_hidden_generic;
                notificationText = this.context.getString(resId);
            }
            else {

                // Each case leaves notificationText set or empty; only the default case returns,
                // so unlisted categories keep the notice exactly as it was.
                switch (message.getCategory()) {

                case MESSAGE:
                    // Favorite takes priority over location when both are set.
                    if (message.getFavorite() || message.getLocation() != null) {
                        if (message.getFavorite()) {
                            notificationText = this.context.getString(R.string.message_sticon);
                        }
                        else {
                            notificationText = this.context.getString(R.string.message_location);
                        }
                    }
                    else {
                        // Plain messages branch on the ContentType returned by getEncryptionKey; a
                        // type not matched by any branch falls to the final else and uses the
                        // getThumbnailUrl text.
                        if (message.getEncryptionKey() == ContentType.VIDEO) {
                            notificationText = this.context.getResources().getString(R.string.message_movie);
                        }
                        else if (message.getEncryptionKey() == ContentType.AUDIO) {
                            notificationText = this.context.getResources().getString(R.string.message_audio);
                        }
                        else if (message.getEncryptionKey() == ContentType.GIFT) {
                            notificationText = this.context.getResources().getString(R.string.home_chat_message_gift);
                        }
                        else if (message.getEncryptionKey() == ContentType.APPLINK) {
                            // An APPLINK with no parameters or no app name leaves the text empty,
                            // so nothing new is shown.
                            ChatHistoryParameters params = message.getMessage();
                            if (params != null) {
                                String title = params.getAppName();
                                notificationText = (title != null ? title : "");
                            }
                        }
                        else if (message.getEncryptionKey() == ContentType.LINK) {
                            // LINK shows the getThumbnailUrl value directly; a null here is caught
                            // by the isEmpty check below.
                            notificationText = message.getThumbnailUrl();
                        }
                        else if (message.getEncryptionKey() == ContentType.CONTACT) {
                            notificationText = this.context.getResources().getString(R.string.chat_contact_message);
                        }
                        else if (message.getEncryptionKey() == ContentType.FILE) {
                            notificationText = this.context.getResources().getString(R.string.mail_ime_attached_files);
                        }
                        else if (message.getEncryptionKey() == ContentType.RICH) {
                            final ChatHistoryParameters params = message.getMessage();
                            notificationText = "";
                            if (params != null) {
                                final String altText = params.getAltText();
                                notificationText = (altText != null) ? altText : "";
                            }
                        }
                        else if (message.getEncryptionKey() == ContentType.PAYMENT) {
                            // Payment text is built by NotificationTextHelper from the sender, the
                            // room name and the message parameters.
                            notificationText = NotificationTextHelper.getPaymentNotificationText(
                                    this.context,
                                    message.getFileName(),
                                    message.getRoomName(),
                                    message.getMessage(),
                                    false,
                                    2);
                        }
                        else if (message.getEncryptionKey() == ContentType.MUSIC) {
                            notificationText = this.context.getResources().getString(R.string.msg_list_item_music_label);
                        }
                        else if (message.getEncryptionKey() == ContentType.EXTIMAGE) {
                            // EXTIMAGE without parameters leaves the text empty; with them, only
                            // an eiAppType of "YCON" selects the selfie string, and every other
                            // type the sticon string.
                            ChatHistoryParameters params = message.getMessage();
                            if (params != null) {
                                if ("YCON".equals(params.getEiAppType())) {
                                    notificationText = this.context.getResources().getString(R.string.chat_selfie);
                                }
                                else {
                                    notificationText = this.context.getResources().getString(R.string.message_sticon);
                                }
                            }
                        }
                        else {
                            // Default content: a non-null text is passed to
                            // StickerManager.truncate with 30 and gets a trailing space appended;
                            // a null text leaves the notice text empty.
                            String text = message.getThumbnailUrl();
                            notificationText = (text != null ? (StickerManager.truncate(text, 30) + " ") : "");
                        }
                    }
                    break;

                case STICKER:
                    // Every sticker message shows the chat_selfie string, independent of the
                    // sticker itself.
                    notificationText = this.context.getString(R.string.chat_selfie);
                    break;

                case POSTNOTIFICATION:
                    // The parameters are converted to a PostMessage before NotificationTextHelper
                    // builds the title from it.
                    ChatHistoryParameters propertiesMap = message.getMessage();
                    PostMessage postMessage = propertiesMap.toChatMessage();
                    notificationText = NotificationTextHelper.getNotificationTitle(this.context, postMessage);
                    break;

                case VOIP:
                    // Call notices are built from the call type, result and duration stored in the
                    // parameters.
                    ChatHistoryParameters properties = message.getMessage();
                    notificationText =
                            NotificationTextHelper.getCallRejectedText(
                                    this.context,
                                    properties.getVoipType(),
                                    properties.getVoipResult(),
                                    properties.getVoipDuration());
                    break;

                case LEAVEROOM:
                    // The four room and group events share
                    // ChatHistoryRowView.getMessageTextForType and differ only in the
                    // ChatEventType passed.
                    notificationText = ChatHistoryRowView.getMessageTextForType(this.context, ChatEventType.LEAVEROOM,
                            message.getState(), message.getThumbnailUrl(), message.getFileName(),
                            message.getMessage());
                    break;

                case LEAVEGROUP:
                    notificationText = ChatHistoryRowView.getMessageTextForType(this.context, ChatEventType.LEAVEGROUP,
                            message.getState(), message.getThumbnailUrl(), message.getFileName(),
                            message.getMessage());
                    break;

                case JOIN:
                    notificationText = ChatHistoryRowView.getMessageTextForType(this.context, ChatEventType.JOIN,
                            message.getState(), message.getThumbnailUrl(), message.getFileName(),
                            message.getMessage());
                    break;

                case CHATEVENT:
                    notificationText = ChatHistoryRowView.getMessageTextForType(this.context, ChatEventType.CHATEVENT,
                            message.getState(), message.getThumbnailUrl(), message.getFileName(),
                            message.getMessage());
                    break;

                default:
                    return;
                }
            }

            // HTML markup is stripped only after the emptiness check; a null result from
            // toPlainText leaves the previous text and visibility in place.
            if (!StringUtils.isEmpty(notificationText)) {
                notificationText = HtmlUtil.toPlainText(notificationText);

                if (notificationText != null) {
                    this.messageText.setText(notificationText);
                    // Padding is adjusted only for plain message text: text containing a sticker
                    // gets 6dp bottom padding and none on top, and other text about 0.67dp top
                    // padding and none at the bottom. Other categories keep whatever padding an
                    // earlier call left.
                    if (message.getCategory() == ChatMessageType.MESSAGE && !message.getFavorite()
                            && message.getLocation() == null) {
                        if (StickerManager.containsSticker(notificationText)) {
                            this.messageText.setPadding(0, 0, 0, DisplayUtils.dpToPx(6.0f));
                        }
                        else {
                            this.messageText.setPadding(0, DisplayUtils.dpToPx(0.67f), 0, 0);
                        }
                    }

                    // The show animation starts only on the hidden-to-shown transition, and
                    // NoticeShowAnimationListener makes the view visible as it begins.
                    // clearAnimation first stops a hide animation that may still be running.
                    if (!this.shown) {
                        this.shown = true;

                        if (this.noticeView != null) {
                            this.noticeView.clearAnimation();
                            this.noticeView.startAnimation(this.showAnimation);
                            this.noticeView.invalidate();
                        }
                    }
                }
            }
        }
        else if (this.shown) {
            this.shown = false;

            if (this.noticeView != null) {
                this.noticeView.clearAnimation();
                this.noticeView.startAnimation(this.hideAnimation);
                this.noticeView.invalidate();
            }
        }
    }

}
