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
}
