/*
 * Maps a flag to an int code and back; fromCode treats 0 as YES and any other code as NO.
 */
package jp.quatenex.line.barato.model;

public enum BooleanFlag {

    YES(0),
    NO(1);

    public final int code;

    private BooleanFlag(final int code) {
        this.code = code;
    }

    public static BooleanFlag fromCode(final int code) {
        switch (code) {

        case 0:
            return YES;
        default:
            return NO;
        }
    }
}
