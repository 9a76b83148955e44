/*
 * Holds the fields of one paid-call dialing record and moves them to and from the Thrift wire
 * format. read fills the fields from any TProtocol and write emits them. writeObject and
 * readObject route Java serialization through the same two methods over a compact protocol stream.
 * A field counts as set when its reference is non-null, or, for the three primitives, when its bit
 * in __isset_bit_vector is on; read sets those bits and compareTo consults them. equals and
 * isEqualTo use null checks for reference fields but compare the three primitives by value alone.
 */
package unnamed;

import java.io.IOException;
import jp.quatenex.line.barato.paidcall.model.ProductType;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Plain struct with public mutable fields and no constructors beyond the default one, so callers
 * assign fields directly and an untouched instance has every reference null and every primitive at
 * zero or false.
 */
public class PaidCallDialing implements SortableSerializable, Serializable {
    /**
     * Struct descriptor handed to writeStructBegin at the start of every write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("PaidCallDialing");
    /**
     * Each descriptor pairs a wire type code with a field id: 8 is TType.I32, 11 is TType.STRING
     * and 2 is TType.BOOL. The ids here must match the case labels in read, or written fields come
     * back skipped.
     */
    private static final TField TYPE_FIELD_DESC = new TField("type", (byte) 8, (short) 1);
    private static final TField DIALED_NUMBER_FIELD_DESC = new TField("dialedNumber", (byte) 11, (short) 2);
    private static final TField SERVICE_DOMAIN_FIELD_DESC = new TField("serviceDomain", (byte) 11, (short) 3);
    private static final TField PRODUCT_TYPE_FIELD_DESC = new TField("productType", (byte) 8, (short) 4);
    private static final TField PRODUCT_NAME_FIELD_DESC = new TField("productName", (byte) 11, (short) 5);
    private static final TField MULTIPLE_PRODUCT_FIELD_DESC = new TField("multipleProduct", (byte) 2, (short) 6);
    private static final TField CALLER_ID_STATUS_FIELD_DESC = new TField("callerIdStatus", (byte) 8, (short) 7);
    /**
     * Ids jump from 7 to 10, so 8 and 9 are not assigned; read sends any incoming field with those
     * ids to its default branch.
     */
    private static final TField BALANCE_FIELD_DESC = new TField("balance", (byte) 8, (short) 10);
    private static final TField UNIT_FIELD_DESC = new TField("unit", (byte) 11, (short) 11);
    private static final TField RATE_FIELD_DESC = new TField("rate", (byte) 8, (short) 12);
    private static final TField DISPLAY_CODE_FIELD_DESC = new TField("displayCode", (byte) 11, (short) 13);
    private static final TField CALLED_NUMBER_FIELD_DESC = new TField("calledNumber", (byte) 11, (short) 14);
    private static final TField CALLEE_NATIONAL_NUMBER_FIELD_DESC = new TField("calleeNationalNumber", (byte) 11, (short) 15);
    private static final TField CALLEE_CALLING_CODE_FIELD_DESC = new TField("calleeCallingCode", (byte) 11, (short) 16);
    /**
     * Per-field Thrift metadata keyed by PaidCallDialingField, built once in the static block and
     * left read-only.
     */
    public static final Map metaDataMap;
    /**
     * Enum fields are sent as i32 values and are unset while null.
     */
    public CallType2 type;
    public String dialedNumber;
    public String serviceDomain;
    public ProductType productType;
    public String productName;
    /**
     * A primitive cannot be null, so whether this was received is tracked by bit 0 of
     * __isset_bit_vector rather than by its value.
     */
    public boolean multipleProduct;
    public CallerIdStatus callerIdStatus;
    /**
     * Bit 1 of __isset_bit_vector marks it as set; zero is both the default and a valid received
     * value.
     */
    public int balance;
    public String unit;
    /**
     * Bit 2 of __isset_bit_vector marks it as set.
     */
    public int rate;
    public String displayCode;
    public String calledNumber;
    public String calleeNationalNumber;
    public String calleeCallingCode;
    // Set flags of the primitive fields: 0 = multipleProduct, 1 = balance, 2 = rate.
    private BitSet __isset_bit_vector = new BitSet(3);

    static {
        // An EnumMap keeps its entries in the declaration order of PaidCallDialingField, whatever
        // order the puts happen in.
        Map localEnumMap = new EnumMap(PaidCallDialingField.class);
        // Requirement byte 3 is TFieldRequirementType.DEFAULT, so no field is declared required or
        // optional. EnumMetaData with type 16 (TType.ENUM) records the enum class that the i32
        // value maps to.
        localEnumMap.put(PaidCallDialingField.TYPE, new FieldMetaData("type", (byte) 3, new EnumMetaData((byte) 16, (Class) CallType2.class)));
        localEnumMap.put(PaidCallDialingField.DIALED_NUMBER, new FieldMetaData("dialedNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.SERVICE_DOMAIN, new FieldMetaData("serviceDomain", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.PRODUCT_TYPE, new FieldMetaData("productType", (byte) 3, new EnumMetaData((byte) 16, (Class) ProductType.class)));
        localEnumMap.put(PaidCallDialingField.PRODUCT_NAME, new FieldMetaData("productName", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.MULTIPLE_PRODUCT, new FieldMetaData("multipleProduct", (byte) 3, new FieldValueMetaData((byte) 2)));
        localEnumMap.put(PaidCallDialingField.CALLER_ID_STATUS, new FieldMetaData("callerIdStatus", (byte) 3, new EnumMetaData((byte) 16, (Class) CallerIdStatus.class)));
        localEnumMap.put(PaidCallDialingField.BALANCE, new FieldMetaData("balance", (byte) 3, new FieldValueMetaData((byte) 8)));
        localEnumMap.put(PaidCallDialingField.UNIT, new FieldMetaData("unit", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.RATE, new FieldMetaData("rate", (byte) 3, new FieldValueMetaData((byte) 8)));
        localEnumMap.put(PaidCallDialingField.DISPLAY_CODE, new FieldMetaData("displayCode", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.CALLED_NUMBER, new FieldMetaData("calledNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.CALLEE_NATIONAL_NUMBER, new FieldMetaData("calleeNationalNumber", (byte) 3, new FieldValueMetaData((byte) 11)));
        localEnumMap.put(PaidCallDialingField.CALLEE_CALLING_CODE, new FieldMetaData("calleeCallingCode", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Wrapped read-only before publication, so later code cannot add or replace entries in the
        // shared map.
        metaDataMap = Collections.unmodifiableMap(localEnumMap);
        // Registers the map in Thrift's global per-class metadata registry, where Thrift's
        // metadata lookups for this class read it.
        FieldMetaData.addStructMetaDataMap((Class) PaidCallDialing.class, metaDataMap);
    }

    /**
     * Orders two records field by field in id order. For each field, an unset value sorts before a
     * set one, and two set values are compared through ComparisonUtils. The first difference
     * decides the result. Example: both have the same type, and this has dialedNumber "5" while
     * the other's is null. Presence gives true versus false, so the method returns 1 and this
     * sorts after the other.
     */
    @Override
    public int compareTo(Object other) {
        int lastComparison = 0;
        // The cast throws ClassCastException for any argument that is not a PaidCallDialing, so
        // the class-name check below only separates this class from its subclasses.
        PaidCallDialing typedOther = (PaidCallDialing) other;

        // Instances of different runtime classes are ordered by class name alone, and no field is
        // compared.
        if (!getClass().equals(typedOther.getClass())) {
            lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
        } else {
            // Boolean.compareTo ranks false below true, so a record missing a field comes first.
            lastComparison = Boolean.valueOf(isSetType()).compareTo(Boolean.valueOf(typedOther.isSetType()));
            if (lastComparison == 0) {
                // Values are compared only when both sides are set. When both are unset, the
                // comparison moves on to the next field with lastComparison still 0.
                if (isSetType()) {
                    lastComparison = ComparisonUtils.compareComparables(this.type, typedOther.type);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetDialedNumber()).compareTo(Boolean.valueOf(typedOther.isSetDialedNumber()));
                if (lastComparison == 0) {
                    if (isSetDialedNumber()) {
                        lastComparison = ComparisonUtils.compareStrings(this.dialedNumber, typedOther.dialedNumber);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetServiceDomain()).compareTo(Boolean.valueOf(typedOther.isSetServiceDomain()));
                    if (lastComparison == 0) {
                        if (isSetServiceDomain()) {
                            lastComparison = ComparisonUtils.compareStrings(this.serviceDomain, typedOther.serviceDomain);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = Boolean.valueOf(isSetProductType()).compareTo(Boolean.valueOf(typedOther.isSetProductType()));
                        if (lastComparison == 0) {
                            if (isSetProductType()) {
                                lastComparison = ComparisonUtils.compareComparables(this.productType, typedOther.productType);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }
                            lastComparison = Boolean.valueOf(isSetProductName()).compareTo(Boolean.valueOf(typedOther.isSetProductName()));
                            if (lastComparison == 0) {
                                if (isSetProductName()) {
                                    lastComparison = ComparisonUtils.compareStrings(this.productName, typedOther.productName);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }
                                // multipleProduct, balance and rate are judged set by their bit
                                // flags, not by their values. An instance whose flags were never
                                // set therefore ties on these fields even when the values differ.
                                lastComparison = Boolean.valueOf(isSetMultipleProduct()).compareTo(Boolean.valueOf(typedOther.isSetMultipleProduct()));
                                if (lastComparison == 0) {
                                    if (isSetMultipleProduct()) {
                                        lastComparison = ComparisonUtils.compareBooleans(this.multipleProduct, typedOther.multipleProduct);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }
                                    lastComparison = Boolean.valueOf(isSetCallerIdStatus()).compareTo(Boolean.valueOf(typedOther.isSetCallerIdStatus()));
                                    if (lastComparison == 0) {
                                        if (isSetCallerIdStatus()) {
                                            lastComparison = ComparisonUtils.compareComparables(this.callerIdStatus, typedOther.callerIdStatus);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }
                                        lastComparison = Boolean.valueOf(isSetBalance()).compareTo(Boolean.valueOf(typedOther.isSetBalance()));
                                        if (lastComparison == 0) {
                                            if (isSetBalance()) {
                                                lastComparison = ComparisonUtils.compareInts(this.balance, typedOther.balance);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }
                                            lastComparison = Boolean.valueOf(isSetUnit()).compareTo(Boolean.valueOf(typedOther.isSetUnit()));
                                            if (lastComparison == 0) {
                                                if (isSetUnit()) {
                                                    lastComparison = ComparisonUtils.compareStrings(this.unit, typedOther.unit);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }
                                                lastComparison = Boolean.valueOf(isSetRate()).compareTo(Boolean.valueOf(typedOther.isSetRate()));
                                                if (lastComparison == 0) {
                                                    if (isSetRate()) {
                                                        lastComparison = ComparisonUtils.compareInts(this.rate, typedOther.rate);
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        }
                                                    }
                                                    lastComparison = Boolean.valueOf(isSetDisplayCode()).compareTo(Boolean.valueOf(typedOther.isSetDisplayCode()));
                                                    if (lastComparison == 0) {
                                                        if (isSetDisplayCode()) {
                                                            lastComparison = ComparisonUtils.compareStrings(this.displayCode, typedOther.displayCode);
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }
                                                        lastComparison = Boolean.valueOf(isSetCalledNumber()).compareTo(Boolean.valueOf(typedOther.isSetCalledNumber()));
                                                        if (lastComparison == 0) {
                                                            if (isSetCalledNumber()) {
                                                                lastComparison = ComparisonUtils.compareStrings(this.calledNumber, typedOther.calledNumber);
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                }
                                                            }
                                                            lastComparison = Boolean.valueOf(isSetCalleeNationalNumber()).compareTo(Boolean.valueOf(typedOther.isSetCalleeNationalNumber()));
                                                            if (lastComparison == 0) {
                                                                if (isSetCalleeNationalNumber()) {
                                                                    lastComparison = ComparisonUtils.compareStrings(this.calleeNationalNumber, typedOther.calleeNationalNumber);
                                                                    if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                    }
                                                                }
                                                                lastComparison = Boolean.valueOf(isSetCalleeCallingCode()).compareTo(Boolean.valueOf(typedOther.isSetCalleeCallingCode()));
                                                                if (lastComparison == 0) {
                                                                    if (isSetCalleeCallingCode()) {
                                                                        lastComparison = ComparisonUtils.compareStrings(this.calleeCallingCode, typedOther.calleeCallingCode);
                                                                        if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                        }
                                                                    }
                                                                    // Reached only when every field matches in presence
                                                                    // and value.
                                                                    return 0;
                                                                }
                                                                // Each of these returns passes back a nonzero
                                                                // presence difference found at its nesting level.
                                                                // Value differences already returned inside the
                                                                // nested blocks above.
                                                                return lastComparison;
                                                            }
                                                            return lastComparison;
                                                        }
                                                        return lastComparison;
                                                    }
                                                    return lastComparison;
                                                }
                                                return lastComparison;
                                            }
                                            return lastComparison;
                                        }
                                        return lastComparison;
                                    }
                                    return lastComparison;
                                }
                                return lastComparison;
                            }
                            return lastComparison;
                        }
                        return lastComparison;
                    }
                    return lastComparison;
                }
                return lastComparison;
            }
            return lastComparison;
        }
        return lastComparison;
    }

    /**
     * Reference fields count as set exactly when non-null, so assigning null to a field clears it.
     */
    private boolean isSetType() {
        return this.type != null;
    }

    private boolean isSetDialedNumber() {
        return this.dialedNumber != null;
    }

    private boolean isSetServiceDomain() {
        return this.serviceDomain != null;
    }

    private boolean isSetProductType() {
        return this.productType != null;
    }

    private boolean isSetProductName() {
        return this.productName != null;
    }

    /**
     * These three checks read the flags that read sets. Direct assignment to the public field does
     * not set the flag.
     */
    private boolean isSetMultipleProduct() {
        return this.__isset_bit_vector.get(0);
    }

    private boolean isSetCallerIdStatus() {
        return this.callerIdStatus != null;
    }

    private boolean isSetBalance() {
        return this.__isset_bit_vector.get(1);
    }

    private boolean isSetUnit() {
        return this.unit != null;
    }

    private boolean isSetRate() {
        return this.__isset_bit_vector.get(2);
    }

    private boolean isSetDisplayCode() {
        return this.displayCode != null;
    }

    private boolean isSetCalledNumber() {
        return this.calledNumber != null;
    }

    private boolean isSetCalleeNationalNumber() {
        return this.calleeNationalNumber != null;
    }

    private boolean isSetCalleeCallingCode() {
        return this.calleeCallingCode != null;
    }

    /**
     * Equality for any object: null and other types give false, and everything else defers to
     * isEqualTo.
     */
    @Override
    public boolean equals(Object that) {
        if ((that == null) || (!(that instanceof PaidCallDialing))) {
            return false;
        }
        return isEqualTo((PaidCallDialing) that);
    }

    /**
     * A field that is set on one side and unset on the other makes the records unequal. When both
     * sides are unset, the field is skipped.
     */
    public final boolean isEqualTo(PaidCallDialing other) {
        if (other == null) {
            return false;
        }

        boolean this_present_type = isSetType();
        boolean that_present_type = other.isSetType();
        // Presence is checked before equals is called, so the dereference below never sees a null
        // on either side.
        if ((this_present_type) || (that_present_type)) {
            if ((!this_present_type) || (!that_present_type)) {
                return false;
            }
            if (!this.type.equals(other.type)) {
                return false;
            }
        }

        boolean this_present_dialedNumber = isSetDialedNumber();
        boolean that_present_dialedNumber = other.isSetDialedNumber();
        if ((this_present_dialedNumber) || (that_present_dialedNumber)) {
            if ((!this_present_dialedNumber) || (!that_present_dialedNumber)) {
                return false;
            }
            if (!this.dialedNumber.equals(other.dialedNumber)) {
                return false;
            }
        }

        boolean this_present_serviceDomain = isSetServiceDomain();
        boolean that_present_serviceDomain = other.isSetServiceDomain();
        if ((this_present_serviceDomain) || (that_present_serviceDomain)) {
            if ((!this_present_serviceDomain) || (!that_present_serviceDomain)) {
                return false;
            }
            if (!this.serviceDomain.equals(other.serviceDomain)) {
                return false;
            }
        }

        boolean this_present_productType = isSetProductType();
        boolean that_present_productType = other.isSetProductType();
        if ((this_present_productType) || (that_present_productType)) {
            if ((!this_present_productType) || (!that_present_productType)) {
                return false;
            }
            if (!this.productType.equals(other.productType)) {
                return false;
            }
        }

        boolean this_present_productName = isSetProductName();
        boolean that_present_productName = other.isSetProductName();
        if ((this_present_productName) || (that_present_productName)) {
            if ((!this_present_productName) || (!that_present_productName)) {
                return false;
            }
            if (!this.productName.equals(other.productName)) {
                return false;
            }
        }

        // Compared by value with no flag check. An instance holding the default false equals one
        // that received false, even though compareTo tells them apart by their set flags.
        if (this.multipleProduct != other.multipleProduct) {
            return false;
        }

        boolean this_present_callerIdStatus = isSetCallerIdStatus();
        boolean that_present_callerIdStatus = other.isSetCallerIdStatus();
        if ((this_present_callerIdStatus) || (that_present_callerIdStatus)) {
            if ((!this_present_callerIdStatus) || (!that_present_callerIdStatus)) {
                return false;
            }
            if (!this.callerIdStatus.equals(other.callerIdStatus)) {
                return false;
            }
        }

        // balance follows the same value-only rule, so 0 equals 0 regardless of bit 1.
        if (this.balance != other.balance) {
            return false;
        }

        boolean this_present_unit = isSetUnit();
        boolean that_present_unit = other.isSetUnit();
        if ((this_present_unit) || (that_present_unit)) {
            if ((!this_present_unit) || (!that_present_unit)) {
                return false;
            }
            if (!this.unit.equals(other.unit)) {
                return false;
            }
        }

        // rate follows the same value-only rule, so 0 equals 0 regardless of bit 2.
        if (this.rate != other.rate) {
            return false;
        }

        boolean this_present_displayCode = isSetDisplayCode();
        boolean that_present_displayCode = other.isSetDisplayCode();
        if ((this_present_displayCode) || (that_present_displayCode)) {
            if ((!this_present_displayCode) || (!that_present_displayCode)) {
                return false;
            }
            if (!this.displayCode.equals(other.displayCode)) {
                return false;
            }
        }

        boolean this_present_calledNumber = isSetCalledNumber();
        boolean that_present_calledNumber = other.isSetCalledNumber();
        if ((this_present_calledNumber) || (that_present_calledNumber)) {
            if ((!this_present_calledNumber) || (!that_present_calledNumber)) {
                return false;
            }
            if (!this.calledNumber.equals(other.calledNumber)) {
                return false;
            }
        }

        boolean this_present_calleeNationalNumber = isSetCalleeNationalNumber();
        boolean that_present_calleeNationalNumber = other.isSetCalleeNationalNumber();
        if ((this_present_calleeNationalNumber) || (that_present_calleeNationalNumber)) {
            if ((!this_present_calleeNationalNumber) || (!that_present_calleeNationalNumber)) {
                return false;
            }
            if (!this.calleeNationalNumber.equals(other.calleeNationalNumber)) {
                return false;
            }
        }

        boolean this_present_calleeCallingCode = isSetCalleeCallingCode();
        boolean that_present_calleeCallingCode = other.isSetCalleeCallingCode();
        if ((this_present_calleeCallingCode) || (that_present_calleeCallingCode)) {
            if ((!this_present_calleeCallingCode) || (!that_present_calleeCallingCode)) {
                return false;
            }
            if (!this.calleeCallingCode.equals(other.calleeCallingCode)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns a constant, which agrees with equals for every pair of instances. Every instance
     * therefore falls into the same bucket of a hash-based collection.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    // Unknown fields and fields with an unexpected wire type are skipped.
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        // Consumes the struct header. The loop below then reads fields in whatever order the
        // sender wrote them, so field order on the wire does not matter.
        iprot.readStructBegin();
        while (true) {
            // Each readFieldBegin yields the wire type and id of the next field.
            TField field = iprot.readFieldBegin();
            // Type 0 is TType.STOP, the marker write emits after its last field, so it ends the
            // loop.
            if (field.type == 0) {
                break;
            }
            // Dispatches on the field id, and each case then checks that the wire type matches the
            // one write uses. A field with the right id but the wrong type is skipped, leaving
            // this object's current value in place.
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        // The i32 is mapped back to a constant through findByValue. Whatever that
                        // lookup returns is stored as is.
                        this.type = CallType2.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        this.dialedNumber = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        this.serviceDomain = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        this.productType = ProductType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        this.productName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 2) {
                        // Storing the value and setting its bit together lets a received false be
                        // told apart from the default.
                        this.multipleProduct = iprot.readBool();
                        this.__isset_bit_vector.set(0, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        this.callerIdStatus = CallerIdStatus.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 8) {
                        this.balance = iprot.readI32();
                        // Marks balance as received, including when the received value is 0.
                        this.__isset_bit_vector.set(1, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11:
                    if (field.type == 11) {
                        this.unit = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12:
                    if (field.type == 8) {
                        this.rate = iprot.readI32();
                        // Marks rate as received.
                        this.__isset_bit_vector.set(2, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 13:
                    if (field.type == 11) {
                        this.displayCode = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 14:
                    if (field.type == 11) {
                        this.calledNumber = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 15:
                    if (field.type == 11) {
                        this.calleeNationalNumber = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 16:
                    if (field.type == 11) {
                        this.calleeCallingCode = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids with no case, such as 8, 9 or anything above 16, are skipped by wire type.
                // Data from a peer with extra fields therefore still decodes.
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        // Fields absent from the input keep whatever values they held before read was called,
        // because read never clears them.
        iprot.readStructEnd();
    }

    /**
     * Reference fields are written only when non-null. multipleProduct, balance and rate are
     * written every time, whatever their flags say. Example: an instance with only dialedNumber
     * assigned writes field 2, then fields 6, 10 and 12 as false, 0 and 0, then STOP. Reading that
     * back turns on all three flags.
     */
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            // Enums go out as the i32 from getValue, which read turns back into a constant through
            // findByValue.
            oprot.writeI32(this.type.getValue());
        }
        if (this.dialedNumber != null) {
            oprot.writeFieldBegin(DIALED_NUMBER_FIELD_DESC);
            oprot.writeString(this.dialedNumber);
        }
        if (this.serviceDomain != null) {
            oprot.writeFieldBegin(SERVICE_DOMAIN_FIELD_DESC);
            oprot.writeString(this.serviceDomain);
        }
        if (this.productType != null) {
            oprot.writeFieldBegin(PRODUCT_TYPE_FIELD_DESC);
            oprot.writeI32(this.productType.getValue());
        }
        if (this.productName != null) {
            oprot.writeFieldBegin(PRODUCT_NAME_FIELD_DESC);
            oprot.writeString(this.productName);
        }
        // Written unconditionally, with no check of bit 0.
        oprot.writeFieldBegin(MULTIPLE_PRODUCT_FIELD_DESC);
        oprot.writeBool(this.multipleProduct);
        if (this.callerIdStatus != null) {
            oprot.writeFieldBegin(CALLER_ID_STATUS_FIELD_DESC);
            oprot.writeI32(this.callerIdStatus.getValue());
        }
        // Written unconditionally, with no check of bit 1.
        oprot.writeFieldBegin(BALANCE_FIELD_DESC);
        oprot.writeI32(this.balance);
        if (this.unit != null) {
            oprot.writeFieldBegin(UNIT_FIELD_DESC);
            oprot.writeString(this.unit);
        }
        // Written unconditionally, with no check of bit 2.
        oprot.writeFieldBegin(RATE_FIELD_DESC);
        oprot.writeI32(this.rate);
        if (this.displayCode != null) {
            oprot.writeFieldBegin(DISPLAY_CODE_FIELD_DESC);
            oprot.writeString(this.displayCode);
        }
        if (this.calledNumber != null) {
            oprot.writeFieldBegin(CALLED_NUMBER_FIELD_DESC);
            oprot.writeString(this.calledNumber);
        }
        if (this.calleeNationalNumber != null) {
            oprot.writeFieldBegin(CALLEE_NATIONAL_NUMBER_FIELD_DESC);
            oprot.writeString(this.calleeNationalNumber);
        }
        if (this.calleeCallingCode != null) {
            oprot.writeFieldBegin(CALLEE_CALLING_CODE_FIELD_DESC);
            oprot.writeString(this.calleeCallingCode);
        }
        // The STOP marker is what ends the field loop in read.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Lists every field in id order as name:value pairs separated by commas. Unset references
        // print as null, while primitives always print their current value.
        StringBuilder sb = new StringBuilder("PaidCallDialing(");
        sb.append("type:");
        if (this.type == null) {
            sb.append("null");
        } else {
            sb.append(this.type);
        }
        sb.append(", ");
        sb.append("dialedNumber:");
        if (this.dialedNumber == null) {
            sb.append("null");
        } else {
            sb.append(this.dialedNumber);
        }
        sb.append(", ");
        sb.append("serviceDomain:");
        if (this.serviceDomain == null) {
            sb.append("null");
        } else {
            sb.append(this.serviceDomain);
        }
        sb.append(", ");
        sb.append("productType:");
        if (this.productType == null) {
            sb.append("null");
        } else {
            sb.append(this.productType);
        }
        sb.append(", ");
        sb.append("productName:");
        if (this.productName == null) {
            sb.append("null");
        } else {
            sb.append(this.productName);
        }
        sb.append(", ");
        sb.append("multipleProduct:");
        // Primitives print their value even when their set flag is off, so an unset balance shows
        // as 0.
        sb.append(this.multipleProduct);
        sb.append(", ");
        sb.append("callerIdStatus:");
        if (this.callerIdStatus == null) {
            sb.append("null");
        } else {
            sb.append(this.callerIdStatus);
        }
        sb.append(", ");
        sb.append("balance:");
        sb.append(this.balance);
        sb.append(", ");
        sb.append("unit:");
        if (this.unit == null) {
            sb.append("null");
        } else {
            sb.append(this.unit);
        }
        sb.append(", ");
        sb.append("rate:");
        sb.append(this.rate);
        sb.append(", ");
        sb.append("displayCode:");
        if (this.displayCode == null) {
            sb.append("null");
        } else {
            sb.append(this.displayCode);
        }
        sb.append(", ");
        sb.append("calledNumber:");
        if (this.calledNumber == null) {
            sb.append("null");
        } else {
            sb.append(this.calledNumber);
        }
        sb.append(", ");
        sb.append("calleeNationalNumber:");
        if (this.calleeNationalNumber == null) {
            sb.append("null");
        } else {
            sb.append(this.calleeNationalNumber);
        }
        sb.append(", ");
        sb.append("calleeCallingCode:");
        if (this.calleeCallingCode == null) {
            sb.append("null");
        } else {
            sb.append(this.calleeCallingCode);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Replaces default Java serialization with the struct's own compact-protocol encoding written
     * straight to the object stream. No default field data is written.
     */
    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        try {
            // Uses the same unconditional write of the primitives, so every object deserialized
            // from this stream has all three flags on.
            write(new TCompactProtocol(new TIOStreamTransport(oos)));
        } catch (TException te) {
            // Java serialization accepts only IOException here, so a Thrift write failure is
            // reported as IOException.
            throw new IOException();
        }
    }

    /**
     * Rebuilds the object from the compact-protocol bytes that writeObject produced, in the same
     * field encoding.
     */
    private void readObject(ObjectInputStream ois)
            throws IOException {
        try {
            // Deserialization does not run field initializers, so the BitSet would be null at this
            // point. Creating it before read keeps the bit setting inside read from failing on a
            // null reference.
            this.__isset_bit_vector = new BitSet(3);
            // Must use the same protocol as writeObject, because a compact stream cannot be parsed
            // by a different Thrift protocol.
            read(new TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException te) {
            // A Thrift read failure is reported to the deserialization stream as IOException.
            throw new IOException();
        }
    }
}
