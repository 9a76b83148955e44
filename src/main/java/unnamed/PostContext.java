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
    /** The home is known to the server, so its notes and albums can be used. */
    public boolean enabled;
    /** The home is made on both sides and opens as is (a one-to-one home needs no guide). */
    public boolean ready;
    /** The chat's album button marks new photos until badgeExpireTime (ms); unset without news. */
    public boolean badgeEnabled;
    public long badgeExpireTime;

    public PostContext(String homeId, String mid, boolean isGroup) {
        this.homeId = homeId;
        this.mid = mid;
        this.isGroup = isGroup;
    }
}
