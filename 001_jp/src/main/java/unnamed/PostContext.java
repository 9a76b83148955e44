package unnamed;

/** One stored home: its id, the group or user it belongs to, and how the home screens show it. */
public final class PostContext {

    public final String homeId;
    /** The group's id, or the user's mid for a one-to-one home. */
    public final String mid;
    public final boolean isGroup;
    /** The group's name as the group list shows it. */
    public String name;
    /** Known only locally, so synced before use. */
    public boolean needsSync;
    /** Hidden from the timeline by the user. */
    public boolean hidden;
    /** Whether the home shows the group's emblem; null while unknown. */
    public Boolean emblemEnabled;

    public PostContext(String homeId, String mid, boolean isGroup) {
        this.homeId = homeId;
        this.mid = mid;
        this.isGroup = isGroup;
    }
}
