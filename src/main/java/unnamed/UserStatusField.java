/*
 * Enumerates the four struct fields with their Thrift field ids and names, and indexes every
 * constant by name in a static map built once when the class loads.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum UserStatusField {

    USER_EXISTING((short) 1, "userExisting"),
    PHONE_NUMBER_REGISTERED((short) 2, "phoneNumberRegistered"),
    SAME_DEVICE((short) 3, "sameDevice"),

    ACCOUNT_MIGRATION_CHECK_TYPE((short) 4, "accountMigrationCheckType");

    /**
     * Keyed by fieldName; if two constants shared a name, the later one in declaration order would
     * replace the earlier.
     */
    private static final Map<String, UserStatusField> byName;

    static {
        byName = new HashMap<String, UserStatusField>();
        for (UserStatusField field : EnumSet.allOf(UserStatusField.class)) {
            byName.put(field.fieldName, field);
        }
    }

    private final short thriftId;
    private final String fieldName;

    private UserStatusField(short fieldThriftId, String fieldName) {
        this.thriftId = fieldThriftId;
        this.fieldName = fieldName;
    }
}
