/*
 * Holds one talk room's settings as serializable fields with getters and setters. Most fields
 * start as null or zero. The exceptions are notifications and visibility, which start enabled,
 * pinning, which starts off, and theme, which starts as TimerDialogHelper.defaultTimer. isHidden
 * is the negation of the visible field, and isSingleChatAvailable combines the chat type with a
 * check on the title.
 */
package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.activity.chathistory.TimerDialogHelper;
import jp.quatenex.line.barato.activity.chathistory.TimerOption;
import jp.quatenex.line.barato.model.ChatSummary;

/**
 * トーク設定情報を保持します。
 */
public final class ChatRoomSettings2 implements Serializable {
    /**
     * Identifies the serialized form of this class. Changing the value makes streams written
     * before the change unreadable.
     */
    private static final long serialVersionUID = 8475863848502668362L;

    /** 有効/無効 **/
    private boolean notificationEnabled = true;
    /** タイトル **/
    private String title;
    /** 送信者ID **/
    private String senderId;
    /** 連絡先ID **/
    private String contactId;
    /** コンタクトノート **/
    private String note;
    /** アイコンのパス **/
    private String iconPath;
    /** 送信タイプ **/
    private ChatType chatType;
    /** 件数 **/
    private int unreadCount;
    /** ソート順番 **/
    private int sortOrder;
    /** 表示/非表示 */
    private boolean visible = true;
    /**
     * Every new object starts with a reference to the shared default TimerOption instance, not a
     * copy of it.
     */
    private TimerOption theme = TimerDialogHelper.defaultTimer;
    /** ピン留め */
    private boolean pinned = false;

    /** トークルーム説明 */
    private String description;

    private String pictureUrl;

    private Date createdAt;

    private String sourceUrl;

    private List items;

    public final int getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final int getUnreadCount() {
        return unreadCount;
    }

    public final void setUnreadCount(final int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getSenderId() {
        return senderId;
    }

    public final void setSenderId(final String senderId) {
        this.senderId = senderId;
    }

    public final String getContactId() {
        return contactId;
    }

    public final void setContactId(final String contactId) {
        this.contactId = contactId;
    }

    public final String getDescription() {
        return description;
    }

    public final String getPictureUrl() {
        return pictureUrl;
    }

    public final void setPictureUrl(final String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public final void setDescription(final String description) {
        this.description = description;
    }

    public final Date getCreatedAt() {
        return createdAt;
    }

    public final void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public final List getItems() {
        return items;
    }

    /**
     * The list is stored as given, not copied, so the caller's later changes show through
     * getItems.
     */
    public final void setItems(final List items) {
        this.items = items;
    }

    public final ChatType getChatType() {
        return chatType;
    }

    public final void setChatType(final ChatType chatType) {
        this.chatType = chatType;
    }

    public final boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public final void setNotificationEnabled(final boolean notificationEnabled) {
        this.notificationEnabled = notificationEnabled;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(final String note) {
        this.note = note;
    }

    public final String getIconPath() {
        return iconPath;
    }

    public final void setIconPath(final String iconPath) {
        this.iconPath = iconPath;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isHidden() {
        // Always the opposite of isVisible, because both read the single visible field.
        return !visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final TimerOption getTheme() {
        return theme;
    }

    public final void setTheme(final TimerOption theme) {
        // A null theme is stored as it is, and getTheme then returns null.
        this.theme = theme;
    }

    public final boolean isSingleChatAvailable() {
        // True only for a SINGLE chat type whose title ChatSummary.isPrivate accepts. A null chat
        // type returns false without calling isPrivate.
        return (chatType != null && chatType == ChatType.SINGLE) && ChatSummary.isPrivate(title);
    }

    public final boolean isPinned() {
        return pinned;
    }

    public final void setPinned(final boolean pinned) {
        this.pinned = pinned;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final void setSourceUrl(final String value) {
        sourceUrl = value;
    }

}
