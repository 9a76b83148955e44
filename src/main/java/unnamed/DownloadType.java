package unnamed;

/**
 * What a logged download fetched.
 */
public enum DownloadType {
    IMAGE,
    THEME,
    EMOTICON,
    EMOTICON_PACKAGE
}
