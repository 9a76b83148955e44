package unnamed;

import java.nio.ByteBuffer;

/**
 * An update of the auto-suggest item dictionary: how it arrives (the whole file, a difference file
 * on the CDN, or inline data in the API response), the dictionary, the revision to reach and the
 * one the difference starts from, and the inline data.
 */
final class UpdateInput {
    final DictionaryUpdateMode mode;
    final String dictionaryId;
    final long revision;
    final long baseRevision;
    final ByteBuffer data;

    UpdateInput(DictionaryUpdateMode mode, String dictionaryId, long revision, long baseRevision, ByteBuffer data) {
        this.mode = mode;
        this.dictionaryId = dictionaryId;
        this.revision = revision;
        this.baseRevision = baseRevision;
        this.data = data;
    }
}
