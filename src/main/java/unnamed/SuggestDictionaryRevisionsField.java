/*
 * Names the two fields of SuggestDictionaryRevisions with Thrift ids 1 and 2, which match the ids
 * used by its field descriptors and by read.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SuggestDictionaryRevisionsField
{
    ITEM_REVISION((short) 1, "itemRevision"),
    TAG_REVISIONS((short) 2, "tagRevisions");

    private static final Map BY_NAME = new HashMap();

    private final short thriftId;
    private final String fieldName;

    /**
     * Fills BY_NAME once at class initialization, with one entry per constant name.
     */
    static
    {
        for (SuggestDictionaryRevisionsField field : EnumSet.allOf(SuggestDictionaryRevisionsField.class))
        {
            BY_NAME.put(field.fieldName, field);
        }
    }

    SuggestDictionaryRevisionsField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
}
