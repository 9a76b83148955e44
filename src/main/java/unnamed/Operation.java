/*
 * Operation record that Java serialization carries as a Thrift compact-protocol struct.
 * writeObject encodes the fields under fixed field ids, and readObject decodes them through read,
 * which dispatches on each field's id and type code and skips whatever it does not recognise. The
 * three primitive fields track presence in a private BitSet that only read sets, while reference
 * fields count as present when non-null. compareTo orders by that presence before values, equals
 * compares value by value, and a static block registers per-field metadata with Thrift.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 処理情報
 */
public class Operation implements SortableSerializable, Serializable, Cloneable {
    /**
     * Struct and field descriptors used by writeObject, each pairing a name with a Thrift type
     * code and a field id. The ids and type codes must match the case labels and type checks in
     * read, or a round trip silently drops the field.
     */
    private final static org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("Operation");

    private final static org.apache.thrift.protocol.TField REVISION_FIELD_DESC = new org.apache.thrift.protocol.TField("revision", (byte) 10, (short) 1);

    private final static org.apache.thrift.protocol.TField CREATED_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("createdTime", (byte) 10, (short) 2);

    private final static org.apache.thrift.protocol.TField TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("type", (byte) 8, (short) 3);

    private final static org.apache.thrift.protocol.TField REQ_SEQ_FIELD_DESC = new org.apache.thrift.protocol.TField("reqSeq", (byte) 8, (short) 4);

    private final static org.apache.thrift.protocol.TField CHECKSUM_FIELD_DESC = new org.apache.thrift.protocol.TField("checksum", (byte) 11, (short) 5);

    /**
     * Status uses id 7, and ids 6, 8 and 9 appear nowhere here. read dispatches purely on id, so
     * gaps in the numbering are harmless.
     */
    private final static org.apache.thrift.protocol.TField STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("status", (byte) 8, (short) 7);

    private final static org.apache.thrift.protocol.TField PARAM1_FIELD_DESC = new org.apache.thrift.protocol.TField("param1", (byte) 11, (short) 10);

    private final static org.apache.thrift.protocol.TField PARAM2_FIELD_DESC = new org.apache.thrift.protocol.TField("param2", (byte) 11, (short) 11);

    private final static org.apache.thrift.protocol.TField PARAM3_FIELD_DESC = new org.apache.thrift.protocol.TField("param3", (byte) 11, (short) 12);

    /**
     * Type code 12 marks a nested struct, whose body Message3.writeTo emits and Message3.readFrom
     * consumes.
     */
    private final static org.apache.thrift.protocol.TField MESSAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("message", (byte) 12, (short) 20);

    /**
     * The set of metadata about all the fields in Operation. Each key is a
     * field identifier, and the value is the corresponding metadata structure.
     */
    public final static Map metaDataMap;

    /**
     * リビジョン
     */
    public long revision;

    /**
     * 作成時刻
     */
    public long createdTime;

    /**
     * 操作種別
     */
    public OperationType type;

    /**
     * リクエストシーケンス
     */
    public int reqSeq;

    /**
     * チェックサム
     */
    public String checksum;

    /**
     * ステータス
     */
    public OperationCategory status;

    /**
     * パラメータ1
     */
    public String param1;

    /**
     * パラメータ2
     */
    public String param2;

    /**
     * パラメータ3
     */
    public String param3;

    /**
     * メッセージ
     */
    public Message3 message;

    // isset id assignments
    private final static int REVISION_ISSET_ID = 0;

    /**
     * Bit positions in issetBitfield for the three primitive fields, which cannot use null to mean
     * absent.
     */
    private final static int CREATEDTIME_ISSET_ID = 1;

    private final static int REQSEQ_ISSET_ID = 2;

    /**
     * Only read sets these bits and nothing clears them, so assigning revision, createdTime or
     * reqSeq directly leaves the matching bit false.
     */
    private BitSet issetBitfield = new BitSet(3);

    private boolean isRevisionSet() {
        return issetBitfield.get(REVISION_ISSET_ID);
    }

    private boolean isCreatedTimeSet() {
        return issetBitfield.get(CREATEDTIME_ISSET_ID);
    }

    /**
     * Reference fields need no bit: null means unset.
     */
    private boolean isTypeSet() {
        return type != null;
    }

    private boolean isReqSeqSet() {
        return issetBitfield.get(REQSEQ_ISSET_ID);
    }

    private boolean isChecksumSet() {
        return checksum != null;
    }

    private boolean isStatusSet() {
        return status != null;
    }

    private boolean isParam1Set() {
        return param1 != null;
    }

    private boolean isParam2Set() {
        return param2 != null;
    }

    private boolean isParam3Set() {
        return param3 != null;
    }

    private boolean isMessageSet() {
        return message != null;
    }

    /**
     * Any Operation instance, including a subclass, can be equal. The primitives are compared by
     * value whatever their isset bits say. A read object with revision 0 therefore equals a fresh
     * one with the same other values. Each reference field must be null on both sides or equal on
     * both sides, and message uses deepEquals rather than equals.
     */
    public boolean equals(Object that) {
        boolean equals = false;

        if ((that != null) && (that instanceof Operation)) {
            Operation thatLib = (Operation) that;

            if (((thatLib != null) && (this.revision == thatLib.revision) && (this.createdTime == thatLib.createdTime))
                    && (((!isTypeSet() && !thatLib.isTypeSet()) || (isTypeSet() && thatLib
                            .isTypeSet() && this.type.equals(thatLib.type))) && (this.reqSeq == thatLib.reqSeq))
                    && (((!isChecksumSet() && !thatLib.isChecksumSet()) || (isChecksumSet() && thatLib
                            .isChecksumSet() && this.checksum.equals(thatLib.checksum))))
                    && (((!isStatusSet() && !thatLib.isStatusSet()) || (isStatusSet() && thatLib
                            .isStatusSet() && this.status.equals(thatLib.status))))
                    && (((!isParam1Set() && !thatLib.isParam1Set()) || (isParam1Set() && thatLib
                            .isParam1Set() && this.param1.equals(thatLib.param1))))
                    && (((!isParam2Set() && !thatLib.isParam2Set()) || (isParam2Set() && thatLib
                            .isParam2Set() && this.param2.equals(thatLib.param2))))
                    && (((!isParam3Set() && !thatLib.isParam3Set()) || (isParam3Set() && thatLib
                            .isParam3Set() && this.param3.equals(thatLib.param3))))
                    && (((!isMessageSet() && !thatLib.isMessageSet()) || (isMessageSet() && thatLib
                            .isMessageSet() && this.message.deepEquals(thatLib.message))))) {
                equals = true;
            }
        }
        return equals;
    }

    /**
     * Throws ClassCastException for a non-Operation argument. Field by field, in declaration
     * order, it first orders by presence and then, if both are present, by value, returning the
     * first non-zero result.
     */
    public int compareTo(Object that) {

        Operation thatLib = (Operation) that;
        int lastComparison = 0;

        // Different concrete classes are ordered by class name alone, before any field is looked
        // at.
        if (!this.getClass().equals(thatLib.getClass())) {
            return this.getClass().getName().compareTo(thatLib.getClass().getName());
        }

        // Boolean.FALSE sorts before TRUE, so an unset field sorts first. If this has no checksum
        // and the other has "x", the checksum step returns -1.
        lastComparison = Boolean.valueOf(isRevisionSet()).compareTo(Boolean.valueOf(thatLib.isRevisionSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Because the bits come only from read, values of revision, createdTime and reqSeq that
        // were assigned directly are never compared.
        if (isRevisionSet()) {
            lastComparison = ComparisonUtils.compareLongs(this.revision, thatLib.revision);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isCreatedTimeSet()).compareTo(Boolean.valueOf(thatLib.isCreatedTimeSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isCreatedTimeSet()) {
            lastComparison = ComparisonUtils.compareLongs(this.createdTime, thatLib.createdTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isTypeSet()).compareTo(Boolean.valueOf(thatLib.isTypeSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isTypeSet()) {
            lastComparison = ComparisonUtils.compareComparables(this.type, thatLib.type);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isReqSeqSet()).compareTo(Boolean.valueOf(thatLib.isReqSeqSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isReqSeqSet()) {
            lastComparison = ComparisonUtils.compareInts(this.reqSeq, thatLib.reqSeq);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isChecksumSet()).compareTo(Boolean.valueOf(thatLib.isChecksumSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isChecksumSet()) {
            lastComparison = ComparisonUtils.compareStrings(this.checksum, thatLib.checksum);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isStatusSet()).compareTo(Boolean.valueOf(thatLib.isStatusSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isStatusSet()) {
            lastComparison = ComparisonUtils.compareComparables(this.status, thatLib.status);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isParam1Set()).compareTo(Boolean.valueOf(thatLib.isParam1Set()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isParam1Set()) {
            lastComparison = ComparisonUtils.compareStrings(this.param1, thatLib.param1);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isParam2Set()).compareTo(Boolean.valueOf(thatLib.isParam2Set()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isParam2Set()) {
            lastComparison = ComparisonUtils.compareStrings(this.param2, thatLib.param2);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isParam3Set()).compareTo(Boolean.valueOf(thatLib.isParam3Set()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isParam3Set()) {
            lastComparison = ComparisonUtils.compareStrings(this.param3, thatLib.param3);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isMessageSet()).compareTo(Boolean.valueOf(thatLib.isMessageSet()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isMessageSet()) {
            lastComparison = ComparisonUtils.compareComparables(this.message, thatLib.message);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Every instance hashes to 0, so equal objects always share a hash code. Every Operation also
     * lands in the same hash bucket.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Reads fields until the STOP marker, in whatever order they arrive. Fields not present in the
     * stream keep their current values, so reading into a reused object can mix old and new data.
     */
    public final void read(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        org.apache.thrift.protocol.TField field = null;
        protocol.readStructBegin();
        while (true) {
            field = protocol.readFieldBegin();
            // Type code 0 is Thrift's STOP, which writeObject emits after the last field.
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
            // A field is assigned, and its bit set, only when its code matches the descriptor's.
            // Otherwise it goes to TProtocolUtil.skip like an unknown id in the default branch, and the field
            // keeps its previous value.
            case 1: // REVISION
                if (field.type == 10) {
                    revision = protocol.readI64();
                    issetBitfield.set(REVISION_ISSET_ID, true);
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2: // CREATED_TIME
                if (field.type == 10) {
                    createdTime = protocol.readI64();
                    issetBitfield.set(CREATEDTIME_ISSET_ID, true);
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 3: // TYPE
                if (field.type == 8) {
                    // The enum comes from findByValue with no isset bit, so presence of type
                    // depends only on whether the result is null.
                    type = OperationType.findByValue(protocol.readI32());
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 4: // REQ_SEQ
                if (field.type == 8) {
                    reqSeq = protocol.readI32();
                    issetBitfield.set(REQSEQ_ISSET_ID, true);
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 5: // CHECKSUM
                if (field.type == 11) {
                    checksum = protocol.readString();
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 7: // STATUS
                if (field.type == 8) {
                    status = OperationCategory.findByValue(protocol.readI32());
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 10: // PARAM1
                if (field.type == 11) {
                    param1 = protocol.readString();
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 11: // PARAM2
                if (field.type == 11) {
                    param2 = protocol.readString();
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 12: // PARAM3
                if (field.type == 11) {
                    param3 = protocol.readString();
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 20: // MESSAGE
                if (field.type == 12) {
                    // A fresh Message3 is built for each occurrence, so a repeated field id
                    // replaces the earlier message instead of merging into it.
                    message = new Message3();
                    message.readFrom(protocol);
                } else {
                    org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                // Unknown ids are skipped by their wire type, letting a stream from a writer with
                // extra fields still be read.
                org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                break;
            }
        }
        protocol.readStructEnd();
    }

    /**
     * The short END_OF_OPERATION form shows only the name and parameters. Every other type gets
     * the full field listing.
     */
    public String toString() {
        StringBuilder builder;
        if ((type == OperationType.END_OF_OPERATION)) {
            builder = new StringBuilder();
            appendOptionalParams(builder);
            if (builder.length() == 0) {
                // With no parameters set, the bare enum name is returned, with no parentheses.
                return type.name();
            }
            else {
                // subSequence(2, ...) removes the whole first ", " separator. With
                // param1 "a" and no other params the result is "END_OF_OPERATION(param1:a)".
                return new StringBuilder(type.name()).append("(").append(builder.subSequence(2, builder.length())).append(")").toString();
            }
        }
        // revision, createdTime, type and reqSeq are always printed, with a null type shown as
        // "null". The remaining fields appear only when non-null.
        builder = new StringBuilder("Operation(");
        builder.append("revision:");
        builder.append(this.revision);
        builder.append(", ");
        builder.append("createdTime:");
        builder.append(this.createdTime);
        builder.append(", ");
        builder.append("type:");
        if (type == null) {
            builder.append("null");
        } else {
            builder.append(this.type);
        }
        builder.append(", ");
        builder.append("reqSeq:");
        builder.append(this.reqSeq);
        if ((this.checksum != null)) {
            builder.append(", ");
            builder.append("checksum:");
            builder.append(this.checksum);
        }
        if ((this.status != null)) {
            builder.append(", ");
            builder.append("status:");
            builder.append(this.status);
        }
        // Parameters go between status and message, sharing the helper used by the short form.
        appendOptionalParams(builder);
        if ((this.message != null)) {
            builder.append(", ");
            builder.append("message:");
            builder.append(this.message);
        }
        builder.append(")");
        return builder.toString();
    }

    /**
     * Every fragment begins with ", ". That lets the full form append directly after reqSeq, and
     * it is why the short form strips the first two characters.
     */
    private void appendOptionalParams(StringBuilder builder) {
        if (this.param1 != null) {
            builder.append(", ");
            builder.append("param1:");
            builder.append(this.param1);
        }
        if (this.param2 != null) {
            builder.append(", ");
            builder.append("param2:");
            builder.append(this.param2);
        }
        if (this.param3 != null) {
            builder.append(", ");
            builder.append("param3:");
            builder.append(this.param3);
        }
    }

    /**
     * Replaces default Java serialization with a Thrift compact-protocol encoding written into the
     * object stream. readObject must decode with the same protocol.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(
                    new TIOStreamTransport(out));
            {
                oprot.writeStructBegin(STRUCT_DESC);
                // revision, createdTime and reqSeq are written whether or not their bits are set.
                // After a round trip, read sets all three bits, so the copy can compare
                // differently from the source.
                oprot.writeFieldBegin(REVISION_FIELD_DESC);
                oprot.writeI64(this.revision);
                oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
                oprot.writeI64(this.createdTime);
                // The remaining fields are written only when non-null, matching the
                // null-means-unset checks.
                if (type != null) {
                    oprot.writeFieldBegin(TYPE_FIELD_DESC);
                    oprot.writeI32(this.type.getValue());
                }
                oprot.writeFieldBegin(REQ_SEQ_FIELD_DESC);
                oprot.writeI32(this.reqSeq);
                if (this.checksum != null) {
                    oprot.writeFieldBegin(CHECKSUM_FIELD_DESC);
                    oprot.writeString(this.checksum);
                }
                if (this.status != null) {
                    oprot.writeFieldBegin(STATUS_FIELD_DESC);
                    oprot.writeI32(this.status.getValue());
                }
                if (this.param1 != null) {
                    oprot.writeFieldBegin(PARAM1_FIELD_DESC);
                    oprot.writeString(this.param1);
                }
                if (this.param2 != null) {
                    oprot.writeFieldBegin(PARAM2_FIELD_DESC);
                    oprot.writeString(this.param2);
                }
                if (this.param3 != null) {
                    oprot.writeFieldBegin(PARAM3_FIELD_DESC);
                    oprot.writeString(this.param3);
                }
                if (this.message != null) {
                    oprot.writeFieldBegin(MESSAGE_FIELD_DESC);
                    this.message.writeTo(oprot);
                }
                // The STOP marker is what ends the loop in read. Without it, reading would run
                // past the struct.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
            }
        } catch (TException te) {
            // The TException is replaced by a bare IOException that carries no message or cause.
            throw new IOException();
        }
    }

    /**
     * defaultReadObject is not called, so no field is restored by default serialization. Every
     * value comes from the Thrift data through read.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Deserialization does not run field initializers, so issetBitfield would be null
            // without this. BitSet grows as needed, so size 1 still holds bit 2.
            issetBitfield = new BitSet(1);
            org.apache.thrift.protocol.TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(
                    new TIOStreamTransport(in));
            {
                read(iprot);
            }
        } catch (TException te) {
            throw new IOException();
        }
    }

    static {
        // Metadata is keyed by the OperationField enum. Each entry records the field name,
        // requirement 3 (Thrift's default requirement) and the value type, with enums marked by
        // type code 16.
        Map tmpMetaDataMap = new EnumMap<OperationField, FieldMetaData>(
                OperationField.class);
        {
            // The trailing strings are typedef names attached to the value metadata.
            tmpMetaDataMap.put(OperationField.REVISION, new FieldMetaData("revision", (byte) 3, new FieldValueMetaData((byte) 10, "OpRevision")));
            tmpMetaDataMap.put(OperationField.CREATED_TIME, new FieldMetaData("createdTime", (byte) 3, new FieldValueMetaData((byte) 10, "Timestamp")));
            tmpMetaDataMap.put(OperationField.TYPE, new FieldMetaData("type", (byte) 3, new EnumMetaData((byte) 16, (Class) OperationType.class)));
            tmpMetaDataMap.put(OperationField.REQ_SEQ, new FieldMetaData("reqSeq", (byte) 3, new FieldValueMetaData((byte) 8, "RequestSequence")));
            tmpMetaDataMap.put(OperationField.CHECKSUM, new FieldMetaData("checksum", (byte) 3, new FieldValueMetaData((byte) 11)));
            tmpMetaDataMap.put(OperationField.STATUS, new FieldMetaData("status", (byte) 3, new EnumMetaData((byte) 16, (Class) OperationCategory.class)));
            tmpMetaDataMap.put(OperationField.PARAM1, new FieldMetaData("param1", (byte) 3, new FieldValueMetaData((byte) 11)));
            tmpMetaDataMap.put(OperationField.PARAM2, new FieldMetaData("param2", (byte) 3, new FieldValueMetaData((byte) 11)));
            tmpMetaDataMap.put(OperationField.PARAM3, new FieldMetaData("param3", (byte) 3, new FieldValueMetaData((byte) 11)));
            tmpMetaDataMap.put(OperationField.MESSAGE, new FieldMetaData("message", (byte) 3, new StructMetaData((byte) 12, (Class) Message3.class)));
            // The map is wrapped read-only before it is published and registered under
            // Operation.class in Thrift's global struct metadata registry.
            metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
            FieldMetaData.addStructMetaDataMap((Class) Operation.class, metaDataMap);
        }
    }

}
