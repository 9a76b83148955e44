/*
 * Renders a shared-contact message in the chat history. createView inflates a send or receive
 * layout and keeps its thumbnail and name views; bind fills them for each row. bind looks the
 * shared mid up in the main database and stores the mid, registration flag, media parameters,
 * message id and sender name as keyed tags for ContactClickListener. It shows one of four
 * displays: the user's own profile, an unregistered placeholder, a known buddy, or the name
 * carried in the message. refreshContact redraws the same views from ChatCache, so createView must
 * run before bind or refreshContact.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;
import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.view.EllipsizingTextView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.model.UserProfile;

import unnamed.AccountManager;
import unnamed.Buddy;
import unnamed.BuddyStatus;
import unnamed.ChatCache;
import unnamed.ChatHistoryParameters;
import unnamed.ChatRoomSettings2;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

public final class ContactMessageHolder
extends MessageViewHolder {
    private View contentView;
    private ThumbImageView thumbView;
    private EllipsizingTextView nameText;
    private String userMid;
    /**
     * One listener serves the holder. It reads everything from the clicked view's tags, so it
     * keeps no per-row state.
     */
    private final View.OnClickListener clickListener = new ContactClickListener(this);

    public ContactMessageHolder(FrameLayout frameLayout, boolean isSend, ChatHistoryRowListener chatHistoryRowListener) {
        super(frameLayout, isSend, chatHistoryRowListener);
    }

    @Override
    public final void onViewUpdate(int updateType, Object value) {
        super.onViewUpdate(updateType, value);
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, boolean isSend) {
        if (isSend) {
            this.contentView = layoutInflater.inflate(2130903224, null);
        } else {
            this.contentView = layoutInflater.inflate(2130903207, null);
        }
        this.thumbView = (ThumbImageView)this.contentView.findViewById(2131624804);
        this.nameText = (EllipsizingTextView)this.contentView.findViewById(2131624805);
        ThemeManager.applyViewTheme(this.contentView, isSend ? ThemeKey.CHATHISTORY_CONTACT_SEND_MSG : ThemeKey.CHATHISTORY_CONTACT_RECV_MSG);
        this.nameText.setMaxLines(2);
        return this.contentView;
    }

    @Override
    public final void bind(ChatRoomSettings2 chatRoomSettings2, Cursor cursor, ChatHistoryCursorReader chatHistoryCursorReader) {
        super.bind(chatRoomSettings2, cursor, chatHistoryCursorReader);
        ChatHistoryParameters chatHistoryParameters = chatHistoryCursorReader.getMedia(cursor);
        this.userMid = chatHistoryParameters.getMid();
        // buddy is null when the mid has no contact row; that case uses the display name from the
        // message parameters further down.
        Buddy buddy = ContactDao.getContactById(DatabaseManager.getReadable(DbType.MAIN), this.userMid);
        // Set only for a buddy with UNREGISTERED status. Together with isMyself it decides whether
        // the card is clickable.
        boolean unregistered = false;
        this.contentView.setTag(2131623961, (Object)this.userMid);
        // Stored as a boxed Boolean. ContactClickListener unboxes it and, when it is false, clears
        // this contact's cached profile data before opening it.
        this.contentView.setTag(2131623960, (Object)ContactDao.isRegisteredFriend(buddy));
        this.contentView.setTag(2131623959, (Object)chatHistoryParameters);
        this.contentView.setTag(2131623962, (Object)chatHistoryCursorReader.getMessageId(cursor));
        this.contentView.setTag(2131623963, (Object)chatHistoryCursorReader.getSenderName(cursor));
        boolean isMyself = AccountManager.getUserProfile().getMid().equals(this.userMid);
        if (isMyself) {
            UserProfile userProfile = AccountManager.getUserProfile();
            this.nameText.setText((CharSequence)userProfile.getName());
            this.thumbView.setMyProfileImage(userProfile, ThumbType.TALK_CONTACT);
        } else {
            if (buddy != null) {
                if (buddy.getStatus() == BuddyStatus.UNREGISTERED) {
                    this.nameText.setText((CharSequence)this.contentView.getContext().getString(2131168046));
                    this.thumbView.setProfileNoImage(this.userMid, ThumbType.TALK_CONTACT);
                    unregistered = true;
                } else {
                    this.thumbView.setProfileImage(this.userMid, buddy.getPhotoUrl(), buddy.getRingtone(), ThumbType.TALK_CONTACT);
                    this.nameText.setText((CharSequence)buddy.getFamilyName());
                }
            } else {
                this.nameText.setText((CharSequence)chatHistoryParameters.getDisplayName());
                this.thumbView.setProfileImageNoCache(this.userMid, null, "chathistory_contact", ThumbType.TALK_CONTACT);
            }
        }
        // The card is clickable for known buddies and for mids with no contact row. It is not
        // clickable for the user's own card or an unregistered one. In those cases the listener is
        // set to null, so a listener from an earlier bind of this holder does not remain.
        if (!unregistered && !isMyself) {
            this.contentView.setOnClickListener(this.clickListener);
        } else {
            this.contentView.setOnClickListener(null);
        }
    }

    /**
     * Redraws the card only when mid equals the contact this holder last bound; other mids are
     * ignored, and so is any mid when nothing has been bound yet. Unlike bind, it reads the buddy
     * from ChatCache. It touches neither the tags nor the click listener, so clickability stays as
     * bind left it.
     */
    public final void refreshContact(String mid) {
        if (this.userMid != null && this.userMid.equals(mid)) {
            Buddy buddy = ChatCache.getInstance().loadChat(mid);
            if (buddy != null) {
                if (buddy.getStatus() == BuddyStatus.UNREGISTERED) {
                    this.nameText.setText((CharSequence)this.contentView.getContext().getString(2131168046));
                    this.thumbView.setProfileNoImage(mid, ThumbType.TALK_CONTACT);
                } else {
                    this.nameText.setText((CharSequence)buddy.getFamilyName());
                    this.thumbView.setProfileImage(mid, buddy.getPhotoUrl(), "chathistory_contact", ThumbType.TALK_CONTACT);
                }
            } else {
                // With no cached buddy, the name changes only if mid is the user's own. The
                // thumbnail is requested with a null photo URL in every case.
                if (AccountManager.getUserProfile().getMid().equals(mid)) {
                    this.nameText.setText((CharSequence)AccountManager.getUserProfile().getName());
                }
                this.thumbView.setProfileImage(this.userMid, null, "chathistory_contact", ThumbType.TALK_CONTACT);
            }
        }
    }
}
