/*
 * Lists the four fields of a dictionary request, pairing each Thrift field id with its wire name;
 * the static block indexes every constant by that name in BY_NAME.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum DictionaryRequestField
{
    REVISION((short) 1, "revision"),
    NEW_REVISION((short) 2, "newRevision"),
    DICTIONARIES((short) 3, "dictionaries"),
    PRELOADED_DICTIONARIES((short) 4, "preloadedDictionaries");

    private static final Map BY_NAME = new HashMap();

    private final short thriftId;
    private final String fieldName;

    /**
     * Runs after every constant has been constructed, so each field name maps to its own constant.
     */
    static
    {
        for (DictionaryRequestField field : EnumSet.allOf(DictionaryRequestField.class))
        {
            BY_NAME.put(field.fieldName, field);
        }
    }

    DictionaryRequestField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
}
