/*
 * Report reasons, each holding the fixed code string it is declared with.
 */
package jp.quatenex.myhome.android.model2;

public enum ReportReason {
    ADVERTISING("R0014"),
    SEXUAL_HARASSMENT("R0003"),
    HARASSMENT("R0011"),
    OTHER("R0019");

    public final String code;

    private ReportReason(final String code) {
        this.code = code;
    }
}
