/*
 * Names the two SuggestDictionary fields, language and name, with ids 1 and 2 matching that
 * struct's wire ids. The static block fills BY_NAME at class load so each name maps back to its
 * constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SuggestDictionaryField {
    LANGUAGE((short) 1, "language"),
    NAME((short) 2, "name");

    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    static {
        for (SuggestDictionaryField field : EnumSet.allOf(SuggestDictionaryField.class)) {
            BY_NAME.put(field.fieldName, field);
        }
    }

    private SuggestDictionaryField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
}
