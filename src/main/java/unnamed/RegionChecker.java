package unnamed;

/**
 * Region rules of coin purchases and paid calls: China buys through its own payment gateway and
 * confirms each purchase first; au users in Japan pay through the carrier.
 */
public final class RegionChecker {
    private RegionChecker() {
    }

    public static boolean isChinaRegion() {
        return ProfileStore.isChinaRegion();
    }

    /** A purchase here is confirmed in a dialog before it starts. */
    public static boolean isRestricted() {
        return AccountManager.isRestricted();
    }

    public static boolean isAuUser() {
        return AuUserChecker.isAuUser();
    }

    public static boolean isAuRegion() {
        return ProfileStore.isJapanRegion() && isAuUser();
    }
}
