package unnamed;

/**
 * What a DbTask is to do with the suggestion dictionaries: 1 set a dictionary's used flag,
 * 2 read all dictionaries, 3 remove a dictionary's contents.
 */
public final class DbTaskParams {
    public final int type;
    public final String dictionaryKey;
    public final boolean isUsed;

    public DbTaskParams(int type, String dictionaryKey, boolean isUsed) {
        this.type = type;
        this.dictionaryKey = dictionaryKey;
        this.isUsed = isUsed;
    }
}
