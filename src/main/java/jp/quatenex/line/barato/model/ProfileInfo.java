package jp.quatenex.line.barato.model;

/**
 * The account's profile as last fetched: whose it is and its version, which grows with each
 * change.
 */
public final class ProfileInfo {

    private final String mid;
    private final long version;

    public ProfileInfo(String mid, long version) {
        this.mid = mid;
        this.version = version;
    }

    public final String getMid() {
        return mid;
    }

    public final long getVersion() {
        return version;
    }
}
