/*
 * Holds a record of name, phone, category, mid, country area code and a free-call flag, and moves
 * it to and from Apache Thrift protocols. read and write map each field to a numbered Thrift
 * field, and the Java serialization hooks go through them using the compact protocol, so the
 * serialized form of the object is its Thrift encoding. The reference fields count as unset when
 * null. The primitive boolean cannot be null, so a bit set records whether it was received.
 * compareTo and equalsTo walk the fields in the same order, and a static block registers per-field
 * metadata keyed by SpotItemField.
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

public class SpotItem implements SortableSerializable, Serializable {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SpotItem");
    /**
     * Each descriptor pairs a field name with its Thrift type code and field id, and the ids (2 to
     * 6 and 10) must match the read switch and SpotItemField. In Thrift's TType codes, 11 is a
     * string, 8 a 32-bit integer and 2 a boolean.
     */
    private static final org.apache.thrift.protocol.TField NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("name", (byte) 11, (short) 2);
    private static final org.apache.thrift.protocol.TField PHONE_FIELD_DESC = new org.apache.thrift.protocol.TField("phone", (byte) 11, (short) 3);
    private static final org.apache.thrift.protocol.TField CATEGORY_FIELD_DESC = new org.apache.thrift.protocol.TField("category", (byte) 8, (short) 4);
    private static final org.apache.thrift.protocol.TField MID_FIELD_DESC = new org.apache.thrift.protocol.TField("mid", (byte) 11, (short) 5);
    private static final org.apache.thrift.protocol.TField COUNTRY_AREA_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("countryAreaCode", (byte) 11, (short) 6);
    private static final org.apache.thrift.protocol.TField FREE_PHONE_CALLABLE_FIELD_DESC = new org.apache.thrift.protocol.TField("freePhoneCallable", (byte) 2, (short) 10);
    /**
     * This is a read-only map from SpotItemField to FieldMetaData, built once in the static block.
     */
    public static final Map metaDataMap;
    public String name;
    public String phone;
    public PlaceCategory category;
    public String mid;
    public String countryAreaCode;
    /**
     * Because the field is primitive, its default false cannot be told apart from an unset value
     * without isSetBitVector.
     */
    public boolean freePhoneCallable;
    /**
     * Bit 0 records whether freePhoneCallable came from read. Only read sets it, so an object
     * built with the constructor still reports the flag unset after the field is assigned
     * directly.
     */
    private BitSet isSetBitVector;

    public SpotItem() {
        this.isSetBitVector = new BitSet(1);
    }

    @Override
    public int compareTo(Object obj) {
        SpotItem spotItem = (SpotItem) obj;
        if (getClass().equals(spotItem.getClass())) {
            // For each field in turn, an unset value sorts before a set one because Boolean false
            // compares below true. For example, name null against name "A" gives -1. Values are
            // compared only when both sides are set, and the first nonzero result is returned.
            int c = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(spotItem.isSetName()));
            if (c != 0) {
                return c;
            }
            if (isSetName() && (c = ComparisonUtils.compareStrings(this.name, spotItem.name)) != 0) {
                return c;
            }
            c = Boolean.valueOf(isSetPhone()).compareTo(Boolean.valueOf(spotItem.isSetPhone()));
            if (c != 0) {
                return c;
            }
            if (isSetPhone() && (c = ComparisonUtils.compareStrings(this.phone, spotItem.phone)) != 0) {
                return c;
            }
            c = Boolean.valueOf(isSetCategory()).compareTo(Boolean.valueOf(spotItem.isSetCategory()));
            if (c != 0) {
                return c;
            }
            if (isSetCategory() && (c = ComparisonUtils.compareComparables(this.category, spotItem.category)) != 0) {
                return c;
            }
            c = Boolean.valueOf(isSetMid()).compareTo(Boolean.valueOf(spotItem.isSetMid()));
            if (c != 0) {
                return c;
            }
            if (isSetMid() && (c = ComparisonUtils.compareStrings(this.mid, spotItem.mid)) != 0) {
                return c;
            }
            c = Boolean.valueOf(isSetCountryAreaCode()).compareTo(Boolean.valueOf(spotItem.isSetCountryAreaCode()));
            if (c != 0) {
                return c;
            }
            if (isSetCountryAreaCode() && (c = ComparisonUtils.compareStrings(this.countryAreaCode, spotItem.countryAreaCode)) != 0) {
                return c;
            }
            c = Boolean.valueOf(isSetFreePhoneCallable()).compareTo(Boolean.valueOf(spotItem.isSetFreePhoneCallable()));
            if (c != 0) {
                return c;
            }
            // The flag counts as set only through bit 0, so two items that were never read tie
            // here whatever their boolean values are.
            if (isSetFreePhoneCallable()) {
                c = ComparisonUtils.compareBooleans(this.freePhoneCallable, spotItem.freePhoneCallable);
                if (c != 0) {
                    return c;
                }
                return 0;
            }
            return 0;
        }
        // Objects of different runtime classes are ordered by class name instead of by field
        // values.
        return getClass().getName().compareTo(spotItem.getClass().getName());
    }

    /**
     * For the reference fields, null means unset. The same rule is used by equalsTo and compareTo.
     */
    private boolean isSetName() {
        return this.name != null;
    }

    private boolean isSetPhone() {
        return this.phone != null;
    }

    private boolean isSetCategory() {
        return this.category != null;
    }

    private boolean isSetMid() {
        return this.mid != null;
    }

    private boolean isSetCountryAreaCode() {
        return this.countryAreaCode != null;
    }

    private boolean isSetFreePhoneCallable() {
        return this.isSetBitVector.get(0);
    }

    @Override
    public boolean equals(Object spotItem) {
        if (spotItem == null || !(spotItem instanceof SpotItem)) {
            return false;
        }
        return equalsTo((SpotItem) spotItem);
    }

    public final boolean equalsTo(SpotItem spotItem) {
        if (spotItem == null) {
            return false;
        }
        boolean thisSet = isSetName();
        boolean thatSet = spotItem.isSetName();
        // Each reference field matches when both sides are null, or both are non-null and equal.
        if (!((!thisSet && !thatSet) || (thisSet && thatSet && this.name.equals(spotItem.name)))) {
            return false;
        }
        thisSet = isSetPhone();
        thatSet = spotItem.isSetPhone();
        if (!((!thisSet && !thatSet) || (thisSet && thatSet && this.phone.equals(spotItem.phone)))) {
            return false;
        }
        thisSet = isSetCategory();
        thatSet = spotItem.isSetCategory();
        if (!((!thisSet && !thatSet) || (thisSet && thatSet && this.category.equals(spotItem.category)))) {
            return false;
        }
        thisSet = isSetMid();
        thatSet = spotItem.isSetMid();
        if (!((!thisSet && !thatSet) || (thisSet && thatSet && this.mid.equals(spotItem.mid)))) {
            return false;
        }
        thisSet = isSetCountryAreaCode();
        thatSet = spotItem.isSetCountryAreaCode();
        if (!((!thisSet && !thatSet) || (thisSet && thatSet && this.countryAreaCode.equals(spotItem.countryAreaCode)))) {
            return false;
        }
        // The boolean is compared by value alone and its set bit is ignored. An item whose flag is
        // unset and false therefore equals one that read false.
        return this.freePhoneCallable == spotItem.freePhoneCallable;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Fields are read until the stop marker, type 0. A known id with the expected type is assigned
     * and the loop continues. A known id with another type, or an unknown id, is passed over with
     * TProtocolUtil.skip; break leaves only the switch, so the loop still moves on to the next
     * field. Fields missing from the input keep their current values.
     */
    public final void read(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            org.apache.thrift.protocol.TField field = protocol.readFieldBegin();
            if (field.type != (byte) 0) {
                switch (field.id) {
                    case (short) 2:
                        if (field.type != (byte) 11) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.name = protocol.readString();
                            continue;
                        }
                    case (short) 3:
                        if (field.type != (byte) 11) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.phone = protocol.readString();
                            continue;
                        }
                    case (short) 4:
                        if (field.type != (byte) 8) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            // The stored category is whatever PlaceCategory.findByValue returns
                            // for the wire integer.
                            this.category = PlaceCategory.findByValue(protocol.readI32());
                            continue;
                        }
                    case (short) 5:
                        if (field.type != (byte) 11) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.mid = protocol.readString();
                            continue;
                        }
                    case (short) 6:
                        if (field.type != (byte) 11) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.countryAreaCode = protocol.readString();
                            continue;
                        }
                    case (short) 10:
                        if (field.type != (byte) 2) {
                            org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                            break;
                        } else {
                            this.freePhoneCallable = protocol.readBool();
                            // Marks the flag as received, so isSetFreePhoneCallable and compareTo
                            // treat it as set.
                            this.isSetBitVector.set(0, true);
                            continue;
                        }
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(protocol, field.type);
                        break;
                }
            } else {
                protocol.readStructEnd();
                return;
            }
        }
    }

    /**
     * Null reference fields are left out, so a reader sees them as absent. The boolean is always
     * written, so reading this output back always sets bit 0. writeFieldStop emits the type-0
     * marker that ends read's loop.
     */
    public final void write(org.apache.thrift.protocol.TProtocol protocol) throws TException {
        protocol.writeStructBegin(STRUCT_DESC);
        if (this.name != null) {
            protocol.writeFieldBegin(NAME_FIELD_DESC);
            protocol.writeString(this.name);
        }
        if (this.phone != null) {
            protocol.writeFieldBegin(PHONE_FIELD_DESC);
            protocol.writeString(this.phone);
        }
        if (this.category != null) {
            protocol.writeFieldBegin(CATEGORY_FIELD_DESC);
            protocol.writeI32(this.category.getValue());
        }
        if (this.mid != null) {
            protocol.writeFieldBegin(MID_FIELD_DESC);
            protocol.writeString(this.mid);
        }
        if (this.countryAreaCode != null) {
            protocol.writeFieldBegin(COUNTRY_AREA_CODE_FIELD_DESC);
            protocol.writeString(this.countryAreaCode);
        }
        protocol.writeFieldBegin(FREE_PHONE_CALLABLE_FIELD_DESC);
        protocol.writeBool(this.freePhoneCallable);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public String toString() {
        // Prints each field as name:value, shows null reference fields as the word null, and
        // prints the boolean as true or false even when it is unset. For example: SpotItem(name:A,
        // phone:null, category:null, mid:null, countryAreaCode:null, freePhoneCallable:false).
        StringBuilder stringBuilder = new StringBuilder("SpotItem(");
        stringBuilder.append("name:");
        if (this.name == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.name);
        }
        stringBuilder.append(", ");
        stringBuilder.append("phone:");
        if (this.phone == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.phone);
        }
        stringBuilder.append(", ");
        stringBuilder.append("category:");
        if (this.category == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.category);
        }
        stringBuilder.append(", ");
        stringBuilder.append("mid:");
        if (this.mid == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.mid);
        }
        stringBuilder.append(", ");
        stringBuilder.append("countryAreaCode:");
        if (this.countryAreaCode == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(this.countryAreaCode);
        }
        stringBuilder.append(", ");
        stringBuilder.append("freePhoneCallable:");
        stringBuilder.append(this.freePhoneCallable);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Java serialization writes the Thrift compact encoding of the fields to the object stream, so
     * readObject must read it back with the same protocol.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectOutputStream)));
        } catch (TException e) {
            // A TException is rethrown as an IOException, the only checked exception writeObject
            // may declare.
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        try {
            // Deserialization does not run this class's constructor, so the bit set must be
            // created here before read sets bit 0.
            isSetBitVector = new BitSet(1);
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(objectInputStream)));
        } catch (TException e) {
            throw new IOException();
        }
    }

    static {
        // Each entry records the field name, requirement level 3 (Thrift's default) and the wire
        // type. category is described as an enum (type 16) of PlaceCategory, and mid carries the
        // extra type name MID.
        Map enumMap = new EnumMap(SpotItemField.class);
        enumMap.put(SpotItemField.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(SpotItemField.PHONE, new FieldMetaData("phone", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(SpotItemField.CATEGORY, new FieldMetaData("category", (byte) 3, new EnumMetaData((byte) 16, (Class) PlaceCategory.class)));
        enumMap.put(SpotItemField.MID, new FieldMetaData("mid", (byte) 3, new FieldValueMetaData((byte) 11, "MID")));
        enumMap.put(SpotItemField.COUNTRY_AREA_CODE, new FieldMetaData("countryAreaCode", (byte) 3, new FieldValueMetaData((byte) 11)));
        enumMap.put(SpotItemField.FREE_PHONE_CALLABLE, new FieldMetaData("freePhoneCallable", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(enumMap);
        // Registers the map in FieldMetaData's shared registry under SpotItem.class, once, when
        // the class is initialised.
        FieldMetaData.addStructMetaDataMap((Class) SpotItem.class, metaDataMap);
    }
}
