/*
 * Maps the short string codes of shortcuts to enum constants. A static HashMap keyed by each
 * constant's value is filled once when the class loads, and fromValue looks strings up there,
 * returning UNKNOWN for empty input or any code not in the map.
 */
package jp.quatenex.line.barato.activity.shortcut;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringUtils;

public enum ShortcutType
{
    CHAT_MID("chatmid"),
    CHAT_GROUP("chatgroup"),

    VOIP("voip"),

    CALL_MID("callmid"),
    CALL_DIAL("calldial"),


    UNKNOWN("unkown");

    private static final Map lookup = new HashMap();

    private final String value;

    /**
     * The enum constants exist before this block runs, so values() already holds all six.
     */
    static
    {
        for (ShortcutType type : ShortcutType.values())
        {
            lookup.put(type.getValue(), type);
        }
    }

    private ShortcutType(String value)
    {
        this.value = value;
    }

    public final String getValue()
    {
        return this.value;
    }

    public final static ShortcutType fromValue(String value)
    {
        if (StringUtils.isEmpty(value))
        {
            return UNKNOWN;
        }

        Object shortcutType = lookup.get(value);

        if (shortcutType == null)
        {
            return UNKNOWN;
        }

        return (ShortcutType)shortcutType;
    }
}
