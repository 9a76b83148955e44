package jp.quatenex.line.barato.model;

import unnamed.BuddyStatus;
import unnamed.ChatRoomType;
import unnamed.ContactType3;
import unnamed.RegistrationType;

/**
 * A chat partner as a chat room shows it: names, picture, status message, and what kind of
 * account it is.
 */
public final class ItemModel {

    private String name;
    private String displayName;
    private long createdTime;
    private String mid;
    private String statusMessage;
    private String picturePath;
    private String pictureStatus;
    private RegistrationType relation;
    private ContactType3 type;
    private BuddyStatus contactStatus;
    private ChatRoomType chatRoomType;

    /** The partner's mid, which is also the room's id. */
    public final String getId() {
        return mid;
    }

    /** The name the room is shown with. */
    public final String getValue() {
        return displayName != null ? displayName : name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public final void setMid(String mid) {
        this.mid = mid;
    }

    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public final void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public final void setPictureStatus(String pictureStatus) {
        this.pictureStatus = pictureStatus;
    }

    public final void setRelation(RegistrationType relation) {
        this.relation = relation;
    }

    public final void setType(ContactType3 type) {
        this.type = type;
    }

    public final void setContactStatus(BuddyStatus contactStatus) {
        this.contactStatus = contactStatus;
    }

    public final void setChatRoomType(ChatRoomType chatRoomType) {
        this.chatRoomType = chatRoomType;
    }

    public final String getMid() {
        return mid;
    }

    public final String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final String getPictureStatus() {
        return pictureStatus;
    }

    public final ChatRoomType getChatRoomType() {
        return chatRoomType;
    }
}
