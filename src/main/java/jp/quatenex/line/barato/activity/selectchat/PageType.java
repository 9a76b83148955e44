/*
 * Names the three pager tabs and maps them to and from their integer positions.
 */
package jp.quatenex.line.barato.activity.selectchat;

public enum PageType {
    // code is the page position in the pager
    FRIEND(0), GROUP(1), TALK(2);
    private final int code;

    PageType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public static final PageType fromCode(int value) {
        for (PageType s : PageType.values()) {
            if (s.code == value) {
                return s;
            }
        }
        // Unknown codes fall back to FRIEND, so fromCode(5) returns FRIEND.
        return FRIEND;
    }
}
