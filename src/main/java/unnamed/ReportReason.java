/*
 * Lists four report reasons, each carrying a fixed int from 0 to 3 that getValue returns.
 */
package unnamed;

public enum ReportReason {

    OTHER(0),
    ADVERTISING(1),
    GENDER_HARASSMENT(2),

    HARASSMENT(3);

    private final int value;

    private ReportReason(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
