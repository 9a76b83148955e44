package unnamed;

/**
 * One auto-suggest dictionary as stored: its key and name, the latest and the downloaded scheme
 * and revision, whether it is in use, and its place in the list.
 */
public final class WordEntry {
    public final String dkey;
    public final String displayName;
    public final String latestScheme;
    public final long latestRevision;
    public final String downloadedScheme;
    public final long downloadedRevision;
    public final boolean isUsed;
    public final int orderNum;

    public WordEntry(String dkey, String displayName, String latestScheme, long latestRevision,
            String downloadedScheme, long downloadedRevision, boolean isUsed, int orderNum) {
        this.dkey = dkey;
        this.displayName = displayName;
        this.latestScheme = latestScheme;
        this.latestRevision = latestRevision;
        this.downloadedScheme = downloadedScheme;
        this.downloadedRevision = downloadedRevision;
        this.isUsed = isUsed;
        this.orderNum = orderNum;
    }
}
