package unnamed;

/**
 * A DictionaryRevisionUpdate for the filter of one word.
 */
public final class DictionaryWordUpdate extends DictionaryRevisionUpdate {
    public final String word;

    public DictionaryWordUpdate(String word, String scheme, long revision, byte[] bloomFilter) {
        super(scheme, revision, bloomFilter);
        this.word = word;
    }

    public DictionaryWordUpdate(String word, String scheme, long downloadedRevision, long latestRevision) {
        super(scheme, downloadedRevision, latestRevision);
        this.word = word;
    }

    public DictionaryWordUpdate(String word, String scheme, long latestRevision) {
        super(scheme, latestRevision);
        this.word = word;
    }
}
