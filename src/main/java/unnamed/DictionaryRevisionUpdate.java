package unnamed;

/**
 * What to store for a dictionary after a sync: its scheme and latest revision on the server, the
 * revision held here, and the new filter data when the server sent it. A downloaded revision of
 * 0 means nothing is held.
 */
public class DictionaryRevisionUpdate {
    public final String scheme;
    public final long latestRevision;
    public final long downloadedRevision;
    public final byte[] bloomFilter;

    /** The server sent the data of this revision. */
    public DictionaryRevisionUpdate(String scheme, long revision, byte[] bloomFilter) {
        this(scheme, revision, revision, bloomFilter);
    }

    /** The server has a newer revision whose data was too large to send; the held one stays. */
    public DictionaryRevisionUpdate(String scheme, long downloadedRevision, long latestRevision) {
        this(scheme, latestRevision, downloadedRevision, null);
    }

    /** The held data is no longer valid; only the server's revision is known. */
    public DictionaryRevisionUpdate(String scheme, long latestRevision) {
        this(scheme, latestRevision, 0L, null);
    }

    private DictionaryRevisionUpdate(String scheme, long latestRevision, long downloadedRevision, byte[] bloomFilter) {
        this.scheme = scheme;
        this.latestRevision = latestRevision;
        this.downloadedRevision = downloadedRevision;
        this.bloomFilter = bloomFilter;
    }
}
