package jp.quatenex.linecafe.android.access.line.model;

/** How the user stands to a member of a cafe's chat. */
public enum MemberStatus {
    DEFAULT,
    NOT_FRIEND,
    BLOCKED
}
