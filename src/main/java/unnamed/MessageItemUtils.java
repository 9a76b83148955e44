package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Reads what a server operation carries.
 */
public final class MessageItemUtils {

    private MessageItemUtils() {
    }

    /**
     * The settings that an UPDATE_SETTINGS operation reports changed: param1 holds their flag
     * bits. A missing or non-numeric value reports none.
     */
    public static Set<SettingFlag> getSettingKeys(Operation operation) {
        Set<SettingFlag> keys = EnumSet.noneOf(SettingFlag.class);
        int flags;
        try {
            flags = Integer.parseInt(operation.param1);
        } catch (NumberFormatException e) {
            return keys;
        }
        for (SettingFlag flag : SettingFlag.values()) {
            if (flag != SettingFlag.ALL && (flags & flag.getValue()) != 0) {
                keys.add(flag);
            }
        }
        return keys;
    }
}
