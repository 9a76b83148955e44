package jp.quatenex.line.barato.common.access;

/**
 * How far the chat's note has been opened: not at all, opened with its loading still running
 * (HALF) or ready to open (FULL).
 */
public enum AccessLevel {
    NONE, HALF, FULL
}
