package jp.quatenex.linecafe.android.access.line.model;

/** A member of a cafe's chat, with the names the user knows them by. */
public class LineUserModel {

    private String id;
    private String displayName;
    private String secondaryName;
    private String customName;
    private MemberStatus status = MemberStatus.DEFAULT;

    public final String getId() {
        return id;
    }

    /** The member's mid. */
    public final String getUserId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public final String getSecondaryName() {
        return secondaryName;
    }

    public final void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public final String getCustomName() {
        return customName;
    }

    public final void setCustomName(String customName) {
        this.customName = customName;
    }

    public final MemberStatus getStatus() {
        return status;
    }

    public final void setStatus(MemberStatus status) {
        this.status = status;
    }
}
