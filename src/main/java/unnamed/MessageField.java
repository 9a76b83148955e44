package unnamed;

import org.apache.thrift.TFieldIdEnum;

/**
 * The fields of Message.
 */
public enum MessageField implements TFieldIdEnum {
    FROM((short) 1, "from"),
    TO((short) 2, "to"),
    TO_TYPE((short) 3, "toType"),
    ID((short) 4, "id"),
    CREATED_TIME((short) 5, "createdTime"),
    DELIVERED_TIME((short) 6, "deliveredTime"),
    TEXT((short) 10, "text"),
    LOCATION((short) 11, "location"),
    HAS_CONTENT((short) 14, "hasContent"),
    CONTENT_TYPE((short) 15, "contentType"),
    CONTENT_PREVIEW((short) 17, "contentPreview"),
    CONTENT_METADATA((short) 18, "contentMetadata"),
    SESSION_ID((short) 19, "sessionId"),
    CHUNKS((short) 20, "chunks");

    private final short thriftId;
    private final String fieldName;

    private MessageField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return thriftId;
    }

    @Override
    public String getFieldName() {
        return fieldName;
    }
}
