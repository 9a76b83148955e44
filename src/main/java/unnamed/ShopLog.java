package unnamed;

/** The log tag of the shop's classes; each adds its own suffix. */
public final class ShopLog {
    public static final String TAG = "Shop";

    private ShopLog() {
    }
}
