package unnamed;

/**
 * What a forced sync or a report to the server is about; the server sends and receives the numbers.
 */
public enum ReportCategory {

    PROFILE(0),
    SETTINGS(1),
    OPS(2),
    NOTIFICATION(3),
    ADDRESS_BOOK(4);

    private final int value;

    ReportCategory(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Unknown values give null.
     */
    public static ReportCategory findByValue(int value) {
        for (ReportCategory v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

}
