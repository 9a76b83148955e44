package jp.quatenex.myhome.android.model;

/**
 * The kind of an extra content entry of a comment; the server sends the names.
 */
public enum ContentCategory {
    STICKER,
    EMOJI
}
