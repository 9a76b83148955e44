/*
 * Holds parameters for a paged lookup (a start index and a page size) together with a language
 * string, a time string and an AppStoreCode, and converts them to and from Thrift encoding. Only
 * start and size carry presence bits; the three reference fields count as present when non-null.
 * The four-argument constructor fills start, a fixed page size and the context values, and marks
 * both primitives set. write sends the struct to any TProtocol, while decoding exists only inside
 * readObject, so Java deserialization is the path here that rebuilds one from bytes; compareTo and
 * equals cover the same five fields.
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
import org.apache.thrift.transport.TIOStreamTransport;

public class CoinHistoryCondition implements SortableSerializable, Serializable {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CoinHistoryCondition");

    /**
     * Field ids 1 to 5 here match the case labels in readObject; each descriptor's type code is
     * what write puts in the field header.
     */
    private static final org.apache.thrift.protocol.TField START_FIELD_DESC = new org.apache.thrift.protocol.TField("start", (byte) 10, (short) 1);
    private static final org.apache.thrift.protocol.TField SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("size", (byte) 8, (short) 2);
    private static final org.apache.thrift.protocol.TField LANGUAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("language", (byte) 11, (short) 3);
    private static final org.apache.thrift.protocol.TField EDDT_FIELD_DESC = new org.apache.thrift.protocol.TField("eddt", (byte) 11, (short) 4);
    /**
     * appStoreCode travels under the same integer type code as size, because write sends the
     * enum's numeric value, not its name.
     */
    private static final org.apache.thrift.protocol.TField APP_STORE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("appStoreCode", (byte) 8, (short) 5);

    /**
     * Read-only metadata, built once in the static block and registered for this class.
     */
    public static final Map<CoinHistoryConditionField, FieldMetaData> metaDataMap;

    /**
     * Bit 0 marks start present and bit 1 marks size present; the String and enum fields need no
     * bit because null means absent.
     */
    private BitSet isSetBitVector = new BitSet(2);
    /**
     * Wire field 1. It counts as set only after the constructor or readObject marks bit 0; a
     * direct assignment by other code leaves it unset for compareTo.
     */
    public long start;

    /**
     * 몇개나 페이징할것인가?
     */
    public int size;

    /**
     * 현재 유저의 언어<br>
     */
    public String language;

    /**
     * 현재 유저의 현재 시각<br>
     */
    public String eddt;

    public AppStoreCode appStoreCode;

    static {
        Map<CoinHistoryConditionField, FieldMetaData> tmpMap = new EnumMap<>(CoinHistoryConditionField.class);
        // The second FieldValueMetaData argument records the typedef names ItemIndex and Count as
        // metadata only; write still sends these fields with writeI64 and writeI32.
        tmpMap.put(CoinHistoryConditionField.START, new FieldMetaData("start", (byte) 3, new FieldValueMetaData((byte) 10, "ItemIndex")));
        tmpMap.put(CoinHistoryConditionField.SIZE, new FieldMetaData("size", (byte) 3, new FieldValueMetaData((byte) 8, "Count")));
        tmpMap.put(CoinHistoryConditionField.LANGUAGE, new FieldMetaData("language", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryConditionField.EDDT, new FieldMetaData("eddt", (byte) 3, new FieldValueMetaData((byte) 11)));
        // The only entry that names another class, tying this field to AppStoreCode through
        // EnumMetaData.
        tmpMap.put(CoinHistoryConditionField.APP_STORE_CODE, new FieldMetaData("appStoreCode", (byte) 3, new EnumMetaData((byte) 16, (Class) AppStoreCode.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap((Class) CoinHistoryCondition.class, (Map) metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // An argument of another type fails at this cast; a null argument passes the cast but
        // fails at the getClass call below.
        CoinHistoryCondition typedOther = (CoinHistoryCondition) other;

        int lastComparison;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // An unset start sorts before a set one. With both set, for example start 0 on one side
        // and 40 on the other, a nonzero compareLongs result is returned and the later fields are
        // never looked at.
        lastComparison = Boolean.valueOf(isSetStart())
                .compareTo(typedOther.isSetStart());
        if (lastComparison == 0) {
            if (isSetStart()) {
                lastComparison = ComparisonUtils.compareLongs(this.start, typedOther.start);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetSize())
                .compareTo(typedOther.isSetSize());
        if (lastComparison == 0) {
            if (isSetSize()) {
                lastComparison = ComparisonUtils.compareInts(this.size, typedOther.size);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetLanguage())
                .compareTo(typedOther.isSetLanguage());
        if (lastComparison == 0) {
            if (isSetLanguage()) {
                lastComparison = ComparisonUtils.compareStrings(this.language, typedOther.language);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetEddt())
                .compareTo(typedOther.isSetEddt());
        if (lastComparison == 0) {
            if (isSetEddt()) {
                lastComparison = ComparisonUtils.compareStrings(this.eddt, typedOther.eddt);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetAppStoreCode())
                .compareTo(typedOther.isSetAppStoreCode());
        if (lastComparison == 0) {
            if (isSetAppStoreCode()) {
                // The enum values are ordered through compareComparables, and only when both sides
                // are non-null.
                lastComparison = ComparisonUtils.compareComparables(this.appStoreCode, typedOther.appStoreCode);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        // Zero only when all five fields agree in presence and value.
        return 0;
    }

    /**
     * Leaves every field unset: both bits clear, references null, start and size at zero.
     */
    public CoinHistoryCondition() {
    }

    /**
     * Java deserialization does not run this constructor; readObject rebuilds the state itself.
     */
    public CoinHistoryCondition(
            long start,
            String language,
            String eddt,
            AppStoreCode appStoreCode) {
        this();
        this.start = start;
        this.setStartSet();
        // The page size is fixed at 20 here with no parameter for it; marking it set makes
        // compareTo treat it as a real value.
        this.size = 20;
        this.setSizeSet();
        // References are stored as given; passing null leaves that field absent for write, equals
        // and compareTo.
        this.language = language;
        this.eddt = eddt;
        this.appStoreCode = appStoreCode;
    }

    // Returns true if field start is set (has been assigned a value) and false otherwise
    private boolean isSetStart() {
        return isSetBitVector.get(0);
    }

    /**
     * Private, so bit 0 is set only by the four-argument constructor and by readObject.
     */
    private void setStartSet() {
        isSetBitVector.set(0, true);
    }

    // Returns true if field size is set (has been assigned a value) and false otherwise
    private boolean isSetSize() {
        return isSetBitVector.get(1);
    }

    private void setSizeSet() {
        isSetBitVector.set(1, true);
    }

    // Returns true if field language is set (has been assigned a value) and false otherwise
    private boolean isSetLanguage() {
        return this.language != null;
    }

    // Returns true if field eddt is set (has been assigned a value) and false otherwise
    private boolean isSetEddt() {
        return this.eddt != null;
    }

    // Returns true if field appStoreCode is set (has been assigned a value) and false otherwise
    private boolean isSetAppStoreCode() {
        return this.appStoreCode != null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CoinHistoryCondition))
            return false;
        CoinHistoryCondition that = (CoinHistoryCondition) obj;

        // start and size compare by raw value; the presence bits play no part in equality.
        if (this.start != that.start)
            return false;

        if (this.size != that.size)
            return false;

        boolean this_present_language = this.isSetLanguage();
        boolean that_present_language = that.isSetLanguage();
        if (this_present_language || that_present_language) {
            if (!(this_present_language && that_present_language))
                return false;
            if (!this.language.equals(that.language))
                return false;
        }

        boolean this_present_eddt = this.isSetEddt();
        boolean that_present_eddt = that.isSetEddt();
        if (this_present_eddt || that_present_eddt) {
            if (!(this_present_eddt && that_present_eddt))
                return false;
            if (!this.eddt.equals(that.eddt))
                return false;
        }

        boolean this_present_appStoreCode = this.isSetAppStoreCode();
        boolean that_present_appStoreCode = that.isSetAppStoreCode();
        // The same presence-then-value check as for the strings: one side null and the other not
        // means unequal.
        if (this_present_appStoreCode || that_present_appStoreCode) {
            if (!(this_present_appStoreCode && that_present_appStoreCode))
                return false;
            if (!this.appStoreCode.equals(that.appStoreCode))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Any two instances that equals accepts share this constant hash.
        return 0;
    }

    /**
     * Emits start and size regardless of their presence bits and each reference only when
     * non-null, ending with the stop marker that readObject's loop looks for.
     */
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(START_FIELD_DESC);
        oprot.writeI64(this.start);
        oprot.writeFieldBegin(SIZE_FIELD_DESC);
        oprot.writeI32(this.size);
        if (this.language != null) {
            oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
            oprot.writeString(this.language);
        }
        if (this.eddt != null) {
            oprot.writeFieldBegin(EDDT_FIELD_DESC);
            oprot.writeString(this.eddt);
        }
        if (this.appStoreCode != null) {
            oprot.writeFieldBegin(APP_STORE_CODE_FIELD_DESC);
            // Sends the enum as the number from getValue; readObject turns it back into a constant
            // with findByValue.
            oprot.writeI32(this.appStoreCode.getValue());
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Fields appear in wire order; null references print as the word null, and appStoreCode
        // prints through its own toString.
        StringBuilder sb = new StringBuilder("CoinHistoryCondition(");

        sb.append("start:");
        sb.append(this.start);
        sb.append(", ");
        sb.append("size:");
        sb.append(this.size);
        sb.append(", ");
        sb.append("language:");
        if (this.language == null) {
            sb.append("null");
        } else {
            sb.append(this.language);
        }
        sb.append(", ");
        sb.append("eddt:");
        if (this.eddt == null) {
            sb.append("null");
        } else {
            sb.append(this.eddt);
        }
        sb.append(", ");
        sb.append("appStoreCode:");
        if (this.appStoreCode == null) {
            sb.append("null");
        } else {
            sb.append(this.appStoreCode);
        }
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization is carried by write over a compact protocol on the object stream,
            // so the byte layout is Thrift's rather than Java's default.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        // Deserialization skips field initializers, so the set flags need a fresh BitSet
        isSetBitVector = new BitSet(2);
        try {
            // Decoding is written inline here rather than in a read method, using the same compact
            // protocol that writeObject chose.
            org.apache.thrift.protocol.TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in));
            org.apache.thrift.protocol.TField field;
            iprot.readStructBegin();
            while (true) {
                field = iprot.readFieldBegin();
                // Type 0 is the stop marker from writeFieldStop and ends the loop.
                if (field.type == 0L) {
                    break;
                }
                switch (field.id) {
                    case 1: // START
                        // A matching id with an unexpected type is skipped, so start keeps its
                        // current value and bit 0 stays clear.
                        if (field.type == 10) {
                            this.start = iprot.readI64();
                            setStartSet();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 2: // SIZE
                        if (field.type == 8) {
                            this.size = iprot.readI32();
                            // Marking size set mirrors the constructor, so a deserialized copy of
                            // a constructed instance ends up with the same presence bits for
                            // compareTo.
                            setSizeSet();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 3: // LANGUAGE
                        if (field.type == 11) {
                            this.language = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 4: // EDDT
                        if (field.type == 11) {
                            this.eddt = iprot.readString();
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    case 5: // APP_STORE_CODE
                        if (field.type == 8) {
                            // The number read is turned back into a constant by findByValue, the
                            // inverse of the getValue call in write.
                            this.appStoreCode = AppStoreCode.findByValue(iprot.readI32());
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                        }
                        break;
                    // Unknown ids are skipped by type so that extra fields in the stream do not
                    // break decoding.
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                }

            }
            iprot.readStructEnd();
        } catch (TException te) {
            // Any TException surfaces as an IOException with no message or cause.
            throw new IOException();
        }
    }

}
