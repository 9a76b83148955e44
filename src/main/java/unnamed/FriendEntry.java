package unnamed;

/**
 * One friend row that is not read from the contacts table: an SNS friend during the friend sync
 * (name, sort key, SNS type) or a recommended account in the friend list (mid, names, images,
 * kind).
 */
public final class FriendEntry {
    public String name;
    public String sortKey;
    public SnsPlatform snsIdType;

    public String mid;
    public String nickname;
    public String midLabel;
    public String avatarUrl;
    public String coverUrl;
    public int type;
    public int accountKind;

    public FriendEntry() {
    }

    public FriendEntry(String name, String sortKey, SnsPlatform snsIdType) {
        this.name = name;
        this.sortKey = sortKey;
        this.snsIdType = snsIdType;
    }
}
