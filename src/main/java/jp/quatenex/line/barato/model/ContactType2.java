/*
 * Maps contact kinds to int codes; fromCode returns BUDDY only for 1 and NORMAL for 0 and any
 * unknown code.
 */
package jp.quatenex.line.barato.model;

public enum ContactType2 {

    NORMAL(0),

    BUDDY(1);

    public final int code;

    private ContactType2(int code) {
        this.code = code;
    }

    public static ContactType2 fromCode(int code) {
        switch (code) {
        case 0:
            return NORMAL;
        case 1:
            return BUDDY;
        }
        return NORMAL;
    }
}
