package unnamed;

/**
 * Whether the last schema upgrade of the main database failed, so that screens can send the user
 * to the upgrade failure screen.
 */
public final class DatabaseUpgradeState {

    private DatabaseUpgradeState() {
    }

    public static boolean hasFailed() {
        BaseDbOpenHelper helper = DatabaseManager.getHelper(DbType.MAIN);
        return helper != null && helper.hasUpgradeFailed();
    }
}
