/*
 * Membership state of a member, pending invitation or joined, each with a fixed int code.
 */
package jp.quatenex.line.barato.model;

public enum MembershipStatus {

    /** 招待待ち */
    PENDING(0),
    /** 参加済 */
    JOINED(1);

    public final int code;

    private MembershipStatus(int code) {
        this.code = code;
    }
}
