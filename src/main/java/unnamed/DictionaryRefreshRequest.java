package unnamed;

/**
 * A refresh of the whole-dictionary state that the sync reply asked for: the dictionary, the
 * server's revision and, when the server sent them, the new data or the stored revision to update
 * from.
 */
public final class DictionaryRefreshRequest {
    public final String name;
    public final long revision;
    public final long storedRevision;
    public final byte[] data;

    public DictionaryRefreshRequest(String name, long revision, byte[] data) {
        this.name = name;
        this.revision = revision;
        this.storedRevision = 0L;
        this.data = data;
    }

    public DictionaryRefreshRequest(String name, long revision) {
        this(name, revision, (byte[]) null);
    }

    public DictionaryRefreshRequest(String name, long storedRevision, long revision) {
        this.name = name;
        this.revision = revision;
        this.storedRevision = storedRevision;
        this.data = null;
    }
}
