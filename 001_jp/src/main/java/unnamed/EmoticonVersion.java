package unnamed;

/**
 * The versions of the emoticon set a message's emoticons are drawn from; a message records any
 * version newer than the first.
 */
public enum EmoticonVersion {
    V1(1),
    V2(2);

    private final int version;

    EmoticonVersion(int version) {
        this.version = version;
    }

    public final int getVersion() {
        return version;
    }
}
