/*
 * Two scan styles, holding integer codes 1 and 2.
 */
package unnamed;

public enum ScanStyle {
    NORMAL(1),
    LINE_AT(2);

    ScanStyle(int _code) {
        this.code = _code;
    }

    private final int code;
}
