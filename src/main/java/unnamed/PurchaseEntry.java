package unnamed;

/**
 * A store purchase as the app tracks it: the store's confirmation, how far its processing got,
 * and when it was made (epoch milliseconds).
 */
public final class PurchaseEntry {
    public final ConfirmInfoGoogleV3 info;
    public final int step;
    public final long time;

    public PurchaseEntry(ConfirmInfoGoogleV3 info, int step, long time) {
        this.info = info;
        this.step = step;
        this.time = time;
    }
}
