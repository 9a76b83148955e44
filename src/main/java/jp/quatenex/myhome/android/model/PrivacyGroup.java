package jp.quatenex.myhome.android.model;

import java.io.Serializable;

/**
 * A privacy group: a named set of friends that posts can be shared with. The server and this
 * device each keep a revision of the member list (the time it last changed); members are synced
 * when they differ. Groups are equal when their ids are.
 */
public final class PrivacyGroup implements Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public String name;
    public int memberCount;
    public int orderNo;
    /** The member list's revision on the server. */
    public long serverMemberUpdated;
    /** The revision of the member list stored on this device. */
    public long localMemberUpdated;

    public PrivacyGroup() {
    }

    public PrivacyGroup(long id) {
        this.id = id;
    }

    /** A group at the server's member revision, which saving its members makes the local one. */
    public PrivacyGroup(long id, long memberUpdated) {
        this.id = id;
        this.serverMemberUpdated = memberUpdated;
        this.localMemberUpdated = memberUpdated;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PrivacyGroup && ((PrivacyGroup) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
