/*
 * Holds one chat message as a Thrift struct and converts it to and from a Thrift protocol stream.
 * readFrom fills the public fields from field ids 1–6, 10, 11, 14, 15 and 17–20 and skips every
 * other id, while writeTo emits the same ids from the static field descriptors. writeTo leaves out
 * null object fields but always writes the four primitive ones. An object field counts as present
 * when it is non-null; createdTime, deliveredTime, hasContent and sessionId instead track presence
 * in a shared bit set that the full constructor, setCreatedTime and readFrom mark, and nothing in
 * the class clears. compareTo orders messages by presence and then value, deepEquals compares the
 * same fields, and Java serialization goes through writeTo and readFrom on a compact protocol.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The Thrift struct "Message": a message with its sender, receiver, text,
 * optional content data and binary chunks.
 */
public class Message3 implements SortableSerializable, Serializable, Cloneable {
    /**
     * Struct name handed to writeStructBegin; readFrom reads the incoming struct header but never
     * checks its name.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC =
            new org.apache.thrift.protocol.TStruct("Message");

    /**
     * Each descriptor pairs a field name with a Thrift type code and field id. writeTo sends
     * these, and readFrom only accepts a value whose id and type match the case label and type
     * check for that field. The ids leave gaps (7–9, 12, 13, 16), so a new field needs an id that
     * no case already uses.
     */
    private static final org.apache.thrift.protocol.TField FROM_FIELD_DESC =
            new org.apache.thrift.protocol.TField("from", (byte)11, (short)1);
    private static final org.apache.thrift.protocol.TField TO_FIELD_DESC =
            new org.apache.thrift.protocol.TField("to", (byte)11, (short)2);
    /**
     * toType travels as the i32 from ChatType.getId() and is read back through ChatType.fromId, so
     * those two must map to each other.
     */
    private static final org.apache.thrift.protocol.TField TO_TYPE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("toType", (byte)8, (short)3);
    private static final org.apache.thrift.protocol.TField ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("id", (byte)11, (short)4);
    /**
     * createdTime is written on every writeTo, set or not, so a reader always receives it and
     * marks bit 0.
     */
    private static final org.apache.thrift.protocol.TField CREATED_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("createdTime", (byte)10, (short)5);
    private static final org.apache.thrift.protocol.TField DELIVERED_TIME_FIELD_DESC =
            new org.apache.thrift.protocol.TField("deliveredTime", (byte)10, (short)6);
    private static final org.apache.thrift.protocol.TField TEXT_FIELD_DESC =
            new org.apache.thrift.protocol.TField("text", (byte)11, (short)10);
    /**
     * location is a nested struct, written by GeoLocation.write and read by GeoLocation.read.
     */
    private static final org.apache.thrift.protocol.TField LOCATION_FIELD_DESC =
            new org.apache.thrift.protocol.TField("location", (byte)12, (short)11);
    private static final org.apache.thrift.protocol.TField HAS_CONTENT_FIELD_DESC =
            new org.apache.thrift.protocol.TField("hasContent", (byte)2, (short)14);
    /**
     * contentType uses ContentType.getValue() and fromValue on the wire, unlike toType, which uses
     * getId() and fromId.
     */
    private static final org.apache.thrift.protocol.TField CONTENT_TYPE_FIELD_DESC =
            new org.apache.thrift.protocol.TField("contentType", (byte)8, (short)15);
    private static final org.apache.thrift.protocol.TField CONTENT_METADATA_FIELD_DESC =
            new org.apache.thrift.protocol.TField("contentMetadata", (byte)13, (short)18);
    private static final org.apache.thrift.protocol.TField CONTENT_PREVIEW_FIELD_DESC =
            new org.apache.thrift.protocol.TField("contentPreview", (byte)11, (short)17);
    /**
     * sessionId is one signed byte on the wire; toString prints it in the range 0–255.
     */
    private static final org.apache.thrift.protocol.TField SESSION_ID_FIELD_DESC =
            new org.apache.thrift.protocol.TField("sessionId", (byte)3, (short)19);
    /**
     * chunks is a list whose elements writeTo sends one by one as binary values.
     */
    private static final org.apache.thrift.protocol.TField CHUNKS_FIELD_DESC =
            new org.apache.thrift.protocol.TField("chunks", (byte)15, (short)20);

    /**
     * Field metadata for this class.
     */
    public static final Map META_DATA_MAP;

    /**
     * Isset flags of the primitive fields: 0 createdTime, 1 deliveredTime,
     * 2 hasContent, 3 sessionId.
     */
    private BitSet issetBitVector = new BitSet(4);

    /** The sender's identity. */
    public String from;
    /** The receiver's identity. */
    public String to;
    /** The type of message receiver. */
    public ChatType toType;
    /** Identifier of the message. */
    public String id;
    /** The creation time of the message. */
    public long createdTime;
    /** The delivery time of the message. */
    public long deliveredTime;
    /** The message text. */
    public String text;
    /** The location attached to the message. */
    public GeoLocation location;
    /** Whether the message has content. */
    public boolean hasContent;
    /** The type of content associated with the message */
    public ContentType contentType;
    /** Metadata for content if any. */
    public Map contentMetadata;

    /** A preview of the content. */
    public ByteBuffer contentPreview;
    /** The session id of the message, printed as an unsigned byte. */
    public byte sessionId;
    /** Binary chunks of the message. */
    public List chunks;

    static {
        // An EnumMap iterates in MessageField's declaration order, so the metadata map lists
        // fields in that order.
        Map map = new EnumMap<>(MessageField.class);
        // Every entry uses the same requirement flag (3) together with a value description; "MID"
        // is the typedef name recorded for both from and to.
        map.put(MessageField.FROM, new FieldMetaData("from", (byte) 3, new FieldValueMetaData((byte)11, "MID")));
        map.put(MessageField.TO, new FieldMetaData("to", (byte) 3, new FieldValueMetaData((byte)11, "MID")));
        // Enum-valued fields record their Java enum class alongside the type code.
        map.put(MessageField.TO_TYPE, new FieldMetaData("toType", (byte) 3, new EnumMetaData((byte) 16, (Class) ChatType.class)));
        map.put(MessageField.ID, new FieldMetaData("id", (byte) 3, new FieldValueMetaData((byte)11)));
        // "Timestamp" is the typedef name recorded for both time fields; the Java value is still a
        // plain long.
        map.put(MessageField.CREATED_TIME, new FieldMetaData("createdTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
        map.put(MessageField.DELIVERED_TIME, new FieldMetaData("deliveredTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
        map.put(MessageField.TEXT, new FieldMetaData("text", (byte) 3, new FieldValueMetaData((byte)11)));
        // Records GeoLocation as the class of the nested struct.
        map.put(MessageField.LOCATION, new FieldMetaData("location", (byte) 3, new StructMetaData((byte) 12, (Class) GeoLocation.class)));
        map.put(MessageField.HAS_CONTENT, new FieldMetaData("hasContent", (byte) 3, new FieldValueMetaData((byte)2)));
        map.put(MessageField.CONTENT_TYPE, new FieldMetaData("contentType", (byte) 3, new EnumMetaData((byte) 16, (Class) ContentType.class)));
        // Describes a map of string keys to string values, matching what readFrom reads and the
        // TMap header that writeTo declares.
        map.put(MessageField.CONTENT_METADATA, new FieldMetaData("contentMetadata", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte)11), new FieldValueMetaData((byte)11))));
        // The true flag marks this string-typed value as binary, matching the ByteBuffer held in
        // contentPreview.
        map.put(MessageField.CONTENT_PREVIEW, new FieldMetaData("contentPreview", (byte) 3, new FieldValueMetaData((byte)11, true)));
        map.put(MessageField.SESSION_ID, new FieldMetaData("sessionId", (byte) 3, new FieldValueMetaData((byte)3)));
        // List elements are likewise flagged binary, matching the ByteBuffers stored in chunks.
        map.put(MessageField.CHUNKS, new FieldMetaData("chunks", (byte) 3, new ListMetaData((byte) 15, new FieldValueMetaData((byte)11, true))));
        // Wrapped read-only, because the public static map is shared by every caller.
        META_DATA_MAP = Collections.unmodifiableMap(map);
        // Registers the map under Message3's class in Thrift's FieldMetaData registry, so a lookup
        // by this class returns it.
        FieldMetaData.addStructMetaDataMap((Class) Message3.class, META_DATA_MAP);
    }

    /**
     * Compares fields in this order: from, to, toType, id, createdTime, deliveredTime, text,
     * location, hasContent, contentType, contentMetadata, contentPreview, sessionId, chunks, and
     * the first difference decides. For each field an unset value sorts before a set one, because
     * Boolean false compares below true. When both values are set they are compared through
     * ComparisonUtils.
     */
    @Override
    public int compareTo(Object other) {
        // The cast throws ClassCastException when other is not a Message3. A null other passes the
        // cast and then throws NullPointerException at g.getClass().
        Message3 g = (Message3) other;
        int typeCompare = 0;
        if (!getClass().equals(g.getClass())) {
            // Objects of different runtime classes, possible only with a subclass, are ordered by
            // class name alone, without looking at any field.
            typeCompare = this.getClass().getName().compareTo(g.getClass().getName());
        } else {
            // Example: this.from null and g.from "a" gives false against true, which is -1, so
            // this sorts first and no later field is looked at.
            boolean thisPresent = isSetFrom();
            boolean otherPresent = g.isSetFrom();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                // When both are set, a nonzero value comparison returns at once and zero falls
                // through to the next field. When both are unset there is nothing to compare, so
                // the next field decides.
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareStrings(from, g.from);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetTo();
            otherPresent = g.isSetTo();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareStrings(to, g.to);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetToType();
            otherPresent = g.isSetToType();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareComparables(toType, g.toType);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetId();
            otherPresent = g.isSetId();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareStrings(id, g.id);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            // Primitive fields use the bit set, not a null check. A new Message3() has createdTime
            // 0 yet counts as unset here, so it sorts before a message whose bit 0 is set even
            // when that value is also 0.
            thisPresent = isSetCreatedTime();
            otherPresent = g.isSetCreatedTime();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareLongs(createdTime, g.createdTime);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetDeliveredTime();
            otherPresent = g.isSetDeliveredTime();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareLongs(deliveredTime, g.deliveredTime);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetText();
            otherPresent = g.isSetText();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareStrings(text, g.text);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetLocation();
            otherPresent = g.isSetLocation();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareComparables(location, g.location);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            // hasContent counts as present only through bit 2, so a false value that was marked
            // set still sorts after an unmarked one.
            thisPresent = isSetHasContent();
            otherPresent = g.isSetHasContent();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareBooleans(hasContent, g.hasContent);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetContentType();
            otherPresent = g.isSetContentType();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareComparables(contentType, g.contentType);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            // contentMetadata is compared before contentPreview, the reverse of their field ids 18
            // and 17.
            thisPresent = isSetContentMetadata();
            otherPresent = g.isSetContentMetadata();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareMaps(
                            contentMetadata,
                            g.contentMetadata
                    );

                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetContentPreview();
            otherPresent = g.isSetContentPreview();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareComparables(contentPreview, g.contentPreview);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            // sessionId is compared only when bit 3 is set, which readFrom and the full
            // constructor do.
            thisPresent = isSetSessionId();
            otherPresent = g.isSetSessionId();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareBytes(sessionId, g.sessionId);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
            thisPresent = isSetChunks();
            otherPresent = g.isSetChunks();
            typeCompare = Boolean.valueOf(thisPresent).compareTo(Boolean.valueOf(otherPresent));
            if (typeCompare == 0) {
                if (thisPresent) {
                    typeCompare = ComparisonUtils.compareLists(chunks, g.chunks);
                    if (typeCompare != 0) return typeCompare;
                }
            } else return typeCompare;
        }
        // Reached with 0 when every field ties, or with the class-name result when the runtime
        // classes differ.
        return typeCompare;
    }

    /**
     * Leaves every object field null and every bit clear, so all fields count as unset for
     * compareTo; this is the usual starting state before readFrom.
     */
    public Message3() {

    }

    /**
     * createdTime and deliveredTime are forced to 0 and marked set. contentPreview and chunks stay
     * null, so writeTo leaves them out. sessionId is stored and bit 3 is marked.
     */
    public Message3(String from,
            String to,
            ChatType toType,
            String id,
            String text,
            GeoLocation location,
            boolean hasContent,
            ContentType contentType,
            Map contentMetadata,
            byte sessionId) {
        // The delegated constructor adds nothing; issetBitVector already exists from its field
        // initializer, which the mark calls below need.
        this();
        this.from = from;
        this.to = to;
        this.toType = toType;
        this.id = id;
        // The time fields are not parameters, so both start at 0 but count as present in
        // compareTo; setCreatedTime can replace createdTime later.
        this.createdTime = 0L;
        markCreatedTimeSet();
        this.deliveredTime = 0L;
        markDeliveredTimeSet();
        this.text = text;
        this.location = location;
        this.hasContent = hasContent;
        // hasContent is marked set even when it is false, so false counts as a present value in
        // compareTo.
        markHasContentSet();
        this.contentType = contentType;
        this.contentMetadata = contentMetadata;
        this.contentPreview = null;
        this.sessionId = sessionId;
        issetBitVector.set(3, true);
        this.chunks = null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetFrom() {
        // An empty string still counts as set; only null means unset. The other object-field
        // checks below follow the same rule.
        return this.from != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetTo() {
        return this.to != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetToType() {
        return this.toType != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetId() {
        return this.id != null;
    }

    /**
     * Stores the value, marks bit 0 so compareTo treats it as present, and returns this for
     * chaining, as in new Message3().setCreatedTime(5L).
     */
    public final Message3 setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        markCreatedTimeSet();
        return this;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetCreatedTime() {
        // Only bit 0 decides this; the field's value, 0 included, plays no part.
        return issetBitVector.get(
                0
        );
    }

    /**
     * Marks a field as set.
     */
    private void markCreatedTimeSet() {
        // Nothing in the class clears bit 0 again, apart from readObject replacing the whole bit
        // set.
        issetBitVector.set(0, true);
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetDeliveredTime() {
        return issetBitVector.get(
                1
        );
    }

    /**
     * Marks a field as set.
     */
    private void markDeliveredTimeSet() {
        issetBitVector.set(1, true);
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetText() {
        return this.text != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetLocation() {
        return this.location != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetHasContent() {
        return issetBitVector.get(
                2
        );
    }

    /**
     * Marks a field as set.
     */
    private void markHasContentSet() {
        issetBitVector.set(2, true);
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetContentType() {
        return this.contentType != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetContentMetadata() {
        return this.contentMetadata != null;
    }

    /**
     * Returns the ByteBuffer's contents as an array;
     * if the field has not been set, returns null
     */
    public final byte[] getContentPreviewBytes() {
        // Assigns to the field whatever ComparisonUtils.toArrayBackedBuffer returns, so calling
        // this getter can replace contentPreview itself. ByteBuffer.array() then yields the
        // buffer's entire backing array, regardless of position and limit.
        contentPreview = ComparisonUtils.toArrayBackedBuffer(this.contentPreview);
        return contentPreview == null ? null : contentPreview.array();
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetContentPreview() {
        return this.contentPreview != null;
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetSessionId() {
        // Only bit 3 decides presence; it is set by the full constructor and by readFrom.
        return issetBitVector.get(
                3
        );
    }

    /**
     * Checks whether the value of the field is already set.
     */
    private boolean isSetChunks() {
        return this.chunks != null;
    }

    @Override
    public boolean equals(Object that) {
        // instanceof also admits subclasses; deepEquals then compares only the fields declared in
        // Message3.
        if (that != null && that instanceof Message3) {
            return deepEquals((Message3) that);
        } else {
            return false;
        }
    }

    /**
     * Compares the fields of this message with those of another one;
     * an unset field only equals an unset field.
     */
    public final boolean deepEquals(Message3 other) {
        // Object fields must be both null, or both non-null and equal. createdTime, deliveredTime,
        // hasContent and sessionId are compared by value alone, without their bits. So new
        // Message3() equals a new message after setCreatedTime(0L), even though compareTo orders
        // the two apart.
        boolean typeEquals = true;
        // A null argument gives false instead of throwing.
        if (other == null) {
            typeEquals = false;
        } else {
            boolean thisPresent = this.isSetFrom();
            boolean otherPresent = other.isSetFrom();
            typeEquals = (!thisPresent && !otherPresent)
                    || (thisPresent && otherPresent
                    && this.from.equals(other.from));
            if (typeEquals) {
                thisPresent = this.isSetTo();
                otherPresent = other.isSetTo();
                typeEquals = (!thisPresent && !otherPresent)
                        || (thisPresent && otherPresent
                        && this.to.equals(other.to));
                if (typeEquals) {
                    thisPresent = this.isSetToType();
                    otherPresent = other.isSetToType();
                    typeEquals = (!thisPresent && !otherPresent)
                            || (thisPresent && otherPresent
                            && this.toType.equals(other.toType));
                    if (typeEquals) {
                        thisPresent = this.isSetId();
                        otherPresent = other.isSetId();
                        typeEquals = (!thisPresent && !otherPresent)
                                || (thisPresent && otherPresent
                                && this.id.equals(other.id));
                        if (typeEquals) {
                            typeEquals = this.createdTime == other.createdTime;
                            if (typeEquals) {
                                typeEquals = this.deliveredTime == other.deliveredTime;
                                if (typeEquals) {
                                    thisPresent = this.isSetText();
                                    otherPresent = other.isSetText();
                                    typeEquals = (!thisPresent && !otherPresent)
                                            || (thisPresent && otherPresent
                                            && this.text.equals(other.text));
                                    if (typeEquals) {
                                        thisPresent = this.isSetLocation();
                                        otherPresent = other.isSetLocation();
                                        typeEquals = (!thisPresent && !otherPresent)
                                                || (thisPresent && otherPresent
                                                && this.location.equals(other.location));
                                        if (typeEquals) {
                                            typeEquals = this.hasContent == other.hasContent;
                                            if (typeEquals) {
                                                thisPresent = this.isSetContentType();
                                                otherPresent = other.isSetContentType();
                                                typeEquals = (!thisPresent && !otherPresent)
                                                        || (thisPresent && otherPresent
                                                        && this.contentType.equals(other.contentType));
                                                if (typeEquals) {
                                                    thisPresent = this.isSetContentMetadata();
                                                    otherPresent = other.isSetContentMetadata();
                                                    // Map.equals compares entries as key/value pairs, so
                                                    // insertion order and map class do not matter.
                                                    typeEquals = (!thisPresent && !otherPresent)
                                                            || (thisPresent && otherPresent
                                                            && this.contentMetadata.equals(other.contentMetadata));
                                                    if (typeEquals) {
                                                        thisPresent = this.isSetContentPreview();
                                                        otherPresent = other.isSetContentPreview();
                                                        // ByteBuffer.equals compares only the bytes between
                                                        // position and limit, so equal content with a
                                                        // different capacity or position still matches.
                                                        typeEquals = (!thisPresent && !otherPresent)
                                                                || (thisPresent && otherPresent
                                                                && this.contentPreview.equals(other.contentPreview));
                                                        if (typeEquals) {
                                                            typeEquals = this.sessionId == other.sessionId;
                                                            if (typeEquals) {
                                                                thisPresent = this.isSetChunks();
                                                                otherPresent = other.isSetChunks();
                                                                // List.equals compares element by element with
                                                                // ByteBuffer.equals, so chunk order matters.
                                                                typeEquals = (!thisPresent && !otherPresent)
                                                                        || (thisPresent && otherPresent
                                                                        && this.chunks.equals(other.chunks));
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return typeEquals;
    }

    /**
     * Returns a hash code value for this object; always 0.
     */
    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals whatever deepEquals compares, and every
        // message lands in the same hash bucket.
        return 0;
    }

    /**
     * Reads the fields of this struct from the protocol, skipping unknown
     * fields and fields of an unexpected type.
     */
    public final void readFrom(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        org.apache.thrift.protocol.TField field;
        // The struct header is read and discarded; fields then arrive as headers until the stop
        // marker.
        protocol.readStructBegin();
        while (true) {
            field = protocol.readFieldBegin();
            // Type 0 is the stop marker that writeFieldStop emits, and it ends the field loop.
            if (field.type == (byte)0) {
                break;
            }

            // Each case reads a value only when the wire type matches the type writeTo uses for
            // that id; any other type is skipped by TProtocolUtil.skip so the stream stays aligned
            // for the next header.
            switch (field.id) {
                case 1:
                    if (field.type == (byte)11) {
                        // Fields absent from the stream keep whatever the object already held,
                        // because readFrom never resets anything. Reading into a used instance can
                        // therefore mix old and new values.
                        this.from = protocol.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == (byte)11) {
                        this.to = protocol.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == (byte)8) {
                        // The i32 is mapped back through ChatType.fromId, the counterpart of the
                        // getId call in writeTo.
                        this.toType = ChatType.fromId(protocol.readI32());
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == (byte)11) {
                        this.id = protocol.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == (byte)10) {
                        this.createdTime = protocol.readI64();
                        // Marking bit 0 makes a createdTime read from the stream count as present
                        // in compareTo, even when the value is 0.
                        markCreatedTimeSet();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == (byte)10) {
                        this.deliveredTime = protocol.readI64();
                        markDeliveredTimeSet();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == (byte)11) {
                        this.text = protocol.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 11:
                    if (field.type == (byte)12) {
                        // A fresh GeoLocation replaces any earlier one before the nested struct is
                        // read into it.
                        this.location = new GeoLocation();
                        this.location.read(protocol);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 14:
                    if (field.type == (byte)2) {
                        // Bit 2 is marked whatever the value read, false included.
                        this.hasContent = protocol.readBool();
                        markHasContentSet();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 15:
                    if (field.type == (byte)8) {
                        // fromValue is the counterpart of the getValue call in writeTo.
                        this.contentType = ContentType.fromValue(protocol.readI32());
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 17:
                    if (field.type == (byte)11) {
                        // readBinary's ByteBuffer is stored as returned.
                        this.contentPreview = protocol.readBinary();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 18:
                    if (field.type == (byte)13) {
                        {
                            // A capacity of 2 * size keeps the map under HashMap's default 0.75
                            // load factor, so it never rehashes while filling. Example: size 3
                            // gives capacity 6, a table of 8 and a threshold of 6, which is at
                            // least 3. A size of 0 gives an empty map that still counts as set.
                            org.apache.thrift.protocol.TMap map = protocol.readMapBegin();
                            this.contentMetadata = new HashMap(2 * map.size);
                            for (int i = 0; i < map.size; i++) {
                                final String key;
                                final String value;
                                // Keys and values are both read as strings, matching the TMap
                                // header that writeTo declares; a repeated key keeps the later
                                // value.
                                key = protocol.readString();
                                value = protocol.readString();
                                this.contentMetadata.put(key, value);
                            }
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 19:
                    if (field.type == (byte)3) {
                        // Stored as a signed byte; toString later prints it in the range 0–255.
                        this.sessionId = protocol.readByte();
                        // Marking bit 3 makes a sessionId read from the stream count as present
                        // in compareTo.
                        issetBitVector.set(
                                3,
                                true
                        );
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 20:
                    if (field.type == (byte)15) {
                        {
                            // The list header supplies the element count, which presizes the
                            // ArrayList. An empty list still leaves chunks non-null and therefore
                            // set.
                            org.apache.thrift.protocol.TList list = protocol.readListBegin();
                            this.chunks = new ArrayList(list.size);
                            for (int i = 0; i < list.size; i++) {
                                final java.nio.ByteBuffer chunk;
                                chunk = protocol.readBinary();
                                this.chunks.add(chunk);
                            }
                        }
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    // An id with no case is skipped by its wire type, and reading continues with
                    // the next header.
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
            }

        }
        protocol.readStructEnd();
    }

    /**
     * Writes the fields of this struct to the protocol; unset object fields
     * are left out.
     */
    public final void writeTo(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        // Fields are written in ascending id order; readFrom does not depend on this order, since
        // it dispatches on each field's id.
        protocol.writeStructBegin(STRUCT_DESC);
        // Object fields are written only when non-null, so a null field is absent on the wire and
        // the reader keeps its previous value.
        if (this.from != null) {
            protocol.writeFieldBegin(Message3.FROM_FIELD_DESC);
            protocol.writeString(this.from);
        }
        if (this.to != null) {
            protocol.writeFieldBegin(Message3.TO_FIELD_DESC);
            protocol.writeString(this.to);
        }
        if (this.toType != null) {
            protocol.writeFieldBegin(Message3.TO_TYPE_FIELD_DESC);
            protocol.writeI32(this.toType.getId());
        }
        if (this.id != null) {
            protocol.writeFieldBegin(Message3.ID_FIELD_DESC);
            protocol.writeString(this.id);
        }
        // Both time fields are written whether or not bits 0 and 1 are set. A message from new
        // Message3() therefore sends 0 for both, and the reader then marks both as set.
        protocol.writeFieldBegin(Message3.CREATED_TIME_FIELD_DESC);
        protocol.writeI64(this.createdTime);
        protocol.writeFieldBegin(Message3.DELIVERED_TIME_FIELD_DESC);
        protocol.writeI64(this.deliveredTime);
        if (this.text != null) {
            protocol.writeFieldBegin(Message3.TEXT_FIELD_DESC);
            protocol.writeString(this.text);
        }
        if (this.location != null) {
            protocol.writeFieldBegin(Message3.LOCATION_FIELD_DESC);
            this.location.write(protocol);
        }
        // hasContent is always written, so a reader always marks bit 2.
        protocol.writeFieldBegin(Message3.HAS_CONTENT_FIELD_DESC);
        protocol.writeBool(this.hasContent);
        if (this.contentType != null) {
            protocol.writeFieldBegin(Message3.CONTENT_TYPE_FIELD_DESC);
            protocol.writeI32(this.contentType.getValue());
        }
        if (this.contentPreview != null) {
            protocol.writeFieldBegin(Message3.CONTENT_PREVIEW_FIELD_DESC);
            protocol.writeBinary(this.contentPreview);
        }
        if (this.contentMetadata != null) {
            protocol.writeFieldBegin(Message3.CONTENT_METADATA_FIELD_DESC);
            // The map header declares string keys and values plus the entry count; each entry
            // follows as key then value. A key or value that is not a String throws
            // ClassCastException at the cast.
            protocol.writeMapBegin(new org.apache.thrift.protocol.TMap((byte)11, (byte)11, this.contentMetadata.size()));
            for (Map.Entry entry : (Set<Map.Entry>) this.contentMetadata.entrySet()) {
                protocol.writeString((String) entry.getKey());
                protocol.writeString((String) entry.getValue());
            }
        }
        // sessionId is always written, so after readFrom bit 3 is set on the receiving side.
        protocol.writeFieldBegin(Message3.SESSION_ID_FIELD_DESC);
        protocol.writeByte(this.sessionId);
        if (this.chunks != null) {
            protocol.writeFieldBegin(Message3.CHUNKS_FIELD_DESC);
            // The list header declares the element type and count; each ByteBuffer's bytes then
            // follow in list order.
            protocol.writeListBegin(new org.apache.thrift.protocol.TList((byte)11, this.chunks.size()));
            for (java.nio.ByteBuffer chunk : (List<ByteBuffer>) this.chunks) {
                protocol.writeBinary(chunk);
            }
        }
        // The stop marker ends the field list and is what ends readFrom's loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Returns the string version of Message.
     */
    @Override
    public String toString() {
        // from, to, toType, id and text always appear, printing null as "null". location,
        // contentType, contentMetadata, contentPreview and chunks appear only when non-null, and
        // hasContent is never printed.
        StringBuilder sb = new StringBuilder("Message(");
        sb.append("from:");
        if (this.from == null) {
            sb.append("null");
        } else {
            sb.append(this.from);
        }
        sb.append(", to:");
        if (this.to == null) {
            sb.append("null");
        } else {
            sb.append(this.to);
        }
        sb.append(", toType:");
        if (this.toType == null) {
            sb.append("null");
        } else {
            sb.append(this.toType);
        }
        sb.append(", id:");
        if (this.id == null) {
            sb.append("null");
        } else {
            sb.append(this.id);
        }
        sb.append(", createdTime:");
        sb.append(this.createdTime);
        sb.append(", deliveredTime:");
        sb.append(this.deliveredTime);
        sb.append(", text:");
        if (this.text == null) {
            sb.append("null");
        } else {
            // The text is cut to its first 10 characters and newlines become '|'. For example,
            // "hello\nworld!" prints as hello|worl.
            int textMaxLength = 10;
            int textLength = this.text.length();
            if (textLength > textMaxLength) textLength = textMaxLength;
            String textShort = this.text.substring(0, textLength);
            sb.append(textShort.replace('\n', '|'));
        }
        if (this.location != null) {
            sb.append(", location:");
            sb.append(this.location);
        }
        if (this.contentType != null) {
            sb.append(", contentType:");
            sb.append(this.contentType);
        }
        if (this.contentMetadata != null) {
            sb.append(", contentMetadata:");
            sb.append(this.contentMetadata);
        }
        if (this.contentPreview != null) {
            sb.append(", contentPreview:");
            // Only a byte count is shown: remaining(), the bytes between position and limit.
            sb.append(this.contentPreview.remaining());
            sb.append(" bytes");
        }
        sb.append(", sessionId:");
        // The mask turns the signed byte into an int from 0 to 255, so a sessionId of -1 prints as
        // 255.
        sb.append(this.sessionId & (short)255);
        if (this.chunks != null) {
            sb.append(", chunks:");
            sb.append("[");
            boolean firstChunks = true;
            for (java.nio.ByteBuffer chunk : (List<ByteBuffer>) chunks) {
                if (!firstChunks) {
                    sb.append(", ");
                }
                // Each chunk prints as its remaining byte count, so chunks of 3 and 0 bytes print
                // as [3, 0].
                sb.append(chunk.limit() - chunk.position());
                firstChunks = false;
            }
            sb.append("]");
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Java serialization stores the object as a compact-protocol Thrift struct on the object
     * stream, and readObject must read it back with the same protocol. A TException becomes an
     * IOException carrying neither its message nor its cause.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        try {
            writeTo(
                    new org.apache.thrift.protocol.TCompactProtocol(
                            new TIOStreamTransport(oos)
                    )
            );
        } catch (TException te) {
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream ois) throws IOException {
        try {
            // Deserialization does not run Message3's field initializers, so issetBitVector would
            // otherwise be null and the mark calls inside readFrom would fail. BitSet grows as
            // bits are set, so the size 1 is only an initial hint.
            this.issetBitVector = new BitSet(1);
            // Only fields present in the stream are filled. Because writeTo always writes the four
            // primitive fields, their bits are all set after a round trip.
            this.readFrom(
                    new org.apache.thrift.protocol.TCompactProtocol(
                            new TIOStreamTransport(ois)
                    )
            );
        } catch (TException te) {
            throw new IOException();
        }
    }
}
