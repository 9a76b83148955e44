package unnamed;

/**
 * One entry of the pay history: its date (as yyyyMMdd) and what it says.
 */
public final class HistoryItem {
    public long date;
    public String title;
    public String amount;

    @Override
    public String toString() {
        return title + "  " + amount;
    }
}
