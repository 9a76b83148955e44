/*
 * Defines three account-check keys, each pairing a short numeric code with a string key; a static
 * map indexes the constants by that string key.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum AccountCheckKey
{
    PHONE_NUMBER_REGISTERED((short) 1, "phoneNumberRegistered"),
    REGISTERED_SNS_ID_TYPES((short) 2, "registeredSnsIdTypes"),
    ACCOUNT_MIGRATION_CHECK_TYPE((short) 3, "accountMigrationCheckType");

    private final short code;
    private final String key;

    AccountCheckKey(final short code, final String key)
    {
        this.code = code;
        this.key = key;
    }

    private static final Map nameLookup = new HashMap();

    /**
     * Runs after the constants are built, so each of the three is stored in the map under its
     * string key.
     */
    static
    {
        for (AccountCheckKey value : EnumSet.allOf(AccountCheckKey.class))
        {
            nameLookup.put(value.key, value);
        }
    }
}
