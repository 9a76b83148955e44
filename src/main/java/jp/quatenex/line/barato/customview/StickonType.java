package jp.quatenex.line.barato.customview;

/**
 * The buttons of the emoticon package bar: recent emoticons, the face-text list, and a package.
 */
public enum StickonType {
    STICON_HISTORY,
    KAOMOJI,
    STICON_PACKAGE
}
