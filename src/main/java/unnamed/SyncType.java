/*
 * Defines sync job types with fixed integer values; no constant uses 5.
 */
package unnamed;

public enum SyncType {
    FULL_SYNC(0),
    SYNC_CONTACT(1),
    SYNC_GROUP(2),
    SYNC_ROOM(3),
    DELETE_FILE(4),
    SYNC_SERVERNAME(6),
    FORCE_SYNC(7),
    SYNC_ONAIR(8),
    DELETE_MORE_MENU_OLD_CACHE(9),
    SYNC_SETTINGS(10),
    SYNC_BOT_TO_BUDDY(11),
    SYNC_DELTED_STATUS_CONTACT(12),
    SYNC_BUDDY_DETAIL(13);

    private final int value;

    private SyncType(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Scans every constant in order; a value with no match, such as 5, returns SYNC_CONTACT rather
     * than null or FULL_SYNC.
     */
    public static final SyncType fromValue(final int n) {
        final SyncType[] values = values();
        for (int length = values.length, i = 0; i < length; ++i) {
            final SyncType syncType = values[i];
            if (syncType.value == n) {
                return syncType;
            }
        }
        return SyncType.SYNC_CONTACT;
    }
}
