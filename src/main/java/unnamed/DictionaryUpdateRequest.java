package unnamed;

import java.nio.ByteBuffer;

/**
 * One update of an auto-suggest dictionary to apply: the whole dictionary at a revision, the
 * changes from the stored revision to a newer one fetched from the CDN, or changes that came with
 * the sync reply itself. Language and serial are left unset; the update task then takes them from
 * the account's dictionary list.
 */
public final class DictionaryUpdateRequest {
    public final String dictionaryKey;
    public final String checksum;
    public final DictionaryUpdateMode mode;
    public String lang;
    public long serial;
    public long diffVersion;
    public ByteBuffer data;

    /** Changes that the server sent along, gzip-compressed. */
    public DictionaryUpdateRequest(String dictionaryKey, String checksum, long revision, byte[] data) {
        this.dictionaryKey = dictionaryKey;
        this.checksum = checksum;
        this.mode = DictionaryUpdateMode.UPDATE_BY_API_RESPONSE;
        this.diffVersion = revision;
        this.data = (data == null) ? null : ByteBuffer.wrap(data);
    }

    /** The whole dictionary at the given revision, downloaded anew. */
    public DictionaryUpdateRequest(String dictionaryKey, String checksum, long revision) {
        this.dictionaryKey = dictionaryKey;
        this.checksum = checksum;
        this.mode = DictionaryUpdateMode.WHOLE_DATA;
        this.diffVersion = revision;
    }

    /** The changes from the stored revision to the server's, downloaded from the CDN. */
    public DictionaryUpdateRequest(String dictionaryKey, String checksum, long storedRevision, long serverRevision) {
        this.dictionaryKey = dictionaryKey;
        this.checksum = checksum;
        this.mode = DictionaryUpdateMode.UPDATE_BY_CDN;
        this.serial = storedRevision;
        this.diffVersion = serverRevision;
    }
}
