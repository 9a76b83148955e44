package unnamed;

import java.io.Serializable;

/**
 * A group as the local database keeps it: its name and picture, how the account stands in it,
 * and when it last changed.
 */
public class GroupInfo implements Serializable {

    private String id;
    public String name;
    public String pictureStatus;
    private String picturePath;
    private GroupStatus status;
    private String inviterMid;
    private boolean accepted;
    private boolean visible;
    private long updatedTime;
    /** When the account's standing in the group last changed. */
    private long statusTime;
    private String invitationTicket;
    private boolean preventedJoinByTicket;
    private long favoriteTimestamp;
    private long createdTime;
    private ListType kind;
    private String creatorMid;
    private String creatorName;
    private long joinTime;
    private boolean notify;
    private String coverUrl;
    private String coverThumbnailUrl;

    public final String getMid() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final String getPicturePath() {
        return picturePath;
    }

    public final GroupStatus getStatus() {
        return status;
    }

    public final String getInvitationTicket() {
        return invitationTicket;
    }

    public final boolean isPreventedJoinByTicket() {
        return preventedJoinByTicket;
    }

    public final long getFavoriteTimestamp() {
        return favoriteTimestamp;
    }

    public final void setInviterMid(String inviterMid) {
        this.inviterMid = inviterMid;
    }

    public final void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public final void setStatusTime(long statusTime) {
        this.statusTime = statusTime;
    }

    /** The account has accepted the group's invitation. */
    public final boolean isMember() {
        return accepted;
    }

    /** A member of a group in normal standing. */
    public final boolean isJoined() {
        return accepted && status == GroupStatus.NORMAL;
    }

    /** The group changed after the account's standing in it last did. */
    public final boolean hasUpdate() {
        return updatedTime > statusTime;
    }

    public final long getUpdatedTime() { return updatedTime; }
    public final long getCreatedTime() { return createdTime; }
    public final void setCreatedTime(long createdTime) { this.createdTime = createdTime; }
    public final void setName(String name) { this.name = name; }
    public final String getPictureStatus() { return pictureStatus; }
    public final void setJoinTime(long joinTime) { this.joinTime = joinTime; }
    public final void setNotify(boolean notify) { this.notify = notify; }
    public final void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public final void setCoverThumbnailUrl(String coverThumbnailUrl) { this.coverThumbnailUrl = coverThumbnailUrl; }
    public final void setPictureStatus(String pictureStatus) { this.pictureStatus = pictureStatus; }
    public final void setStatus(GroupStatus status) { this.status = status; }
    public final ListType getKind() { return kind; }
    public final void setKind(ListType kind) { this.kind = kind; }
    public final void setPreventJoinByTicket(boolean prevented) { this.preventedJoinByTicket = prevented; }
    public final void setInvitationTicket(String invitationTicket) { this.invitationTicket = invitationTicket; }
    public final void setFavoriteTimestamp(long favoriteTimestamp) { this.favoriteTimestamp = favoriteTimestamp; }
    public final String getCreatorMid() { return creatorMid; }
    public final void setCreatorMid(String creatorMid) { this.creatorMid = creatorMid; }
    public final String getCreatorName() { return creatorName; }
    public final void setCreatorName(String creatorName) { this.creatorName = creatorName; }
    public final boolean isAccepted() { return accepted; }
}
