/*
 * Holds four status values for a user (three booleans and a migration type) and converts them to
 * and from Thrift's struct encoding. read pulls fields from any TProtocol and marks each boolean
 * in issetBitField as it arrives. Java serialization goes through writeObject and readObject,
 * which wrap the object stream in a TCompactProtocol. compareTo and equals both walk the fields in
 * field-id order, but compareTo also weighs whether each boolean was read, while equals compares
 * the boolean values alone. Field metadata keyed by UserStatusField is registered once, when the
 * class loads.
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

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class SnsIdUserStatus implements SortableSerializable, Serializable {

    /**
     * Struct name that writeObject passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("SnsIdUserStatus");

    /**
     * Each descriptor pairs a field name with its Thrift wire type (2 is bool, 8 is i32) and its
     * field id; ids 1 to 4 match the cases in read and the constants of UserStatusField.
     */
    private static final TField USER_EXISTING_FIELD_DESC = new TField("userExisting", (byte) 2, (short) 1);

    private static final TField PHONE_NUMBER_REGISTERED_FIELD_DESC = new TField("phoneNumberRegistered", (byte) 2, (short) 2);

    private static final TField SAME_DEVICE_FIELD_DESC = new TField("sameDevice", (byte) 2, (short) 3);

    private static final TField ACCOUNT_MIGRATION_CHECK_TYPE_FIELD_DESC = new TField("accountMigrationCheckType", (byte) 8, (short) 4);


    /**
     * Unmodifiable map from UserStatusField to field metadata, built in the static block and also
     * registered with FieldMetaData under this class.
     */
    public static final Map META_DATA_MAP;


    public boolean userExisting;

    public boolean phoneNumberRegistered;

    public boolean sameDevice;

    /**
     * Null means not set: isAccountMigrationCheckTypeSet and writeObject test for null here
     * instead of using a bit.
     */
    public MigrationType accountMigrationCheckType;


    // Tracks which of the primitive fields have been read
    private BitSet issetBitField = new BitSet(3);

    /**
     * Orders by class name when the classes differ, otherwise field by field in id order. For each
     * field an unset value sorts before a set one, values are compared only when both are set, and
     * the first nonzero result is returned. Example: if this has userExisting unset and other has
     * it set, Boolean.valueOf(false).compareTo(true) gives -1 and no later field is examined. A
     * non-SnsIdUserStatus argument throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object obj) {
        int retval;
        SnsIdUserStatus other = (SnsIdUserStatus) obj;
        if (!getClass().equals(other.getClass())) {
            retval = getClass().getName().compareTo(other.getClass().getName());
        } else {
            retval = Boolean.valueOf(isUserExistingSet()).compareTo(Boolean.valueOf(other.isUserExistingSet()));
            if (retval == 0) {
                if (isUserExistingSet()) {
                    retval = ComparisonUtils.compareBooleans(userExisting, other.userExisting);
                    if (retval != 0)
                        return retval;
                }
                retval = Boolean.valueOf(isPhoneNumberRegisteredSet()).compareTo(Boolean.valueOf(other.isPhoneNumberRegisteredSet()));
                if (retval == 0) {
                    if (isPhoneNumberRegisteredSet()) {
                        retval = ComparisonUtils.compareBooleans(phoneNumberRegistered, other.phoneNumberRegistered);
                        if (retval != 0)
                            return retval;
                    }
                    retval = Boolean.valueOf(isSameDeviceSet()).compareTo(Boolean.valueOf(other.isSameDeviceSet()));
                    if (retval == 0) {
                        if (isSameDeviceSet()) {
                            retval = ComparisonUtils.compareBooleans(sameDevice, other.sameDevice);
                            if (retval != 0)
                                return retval;
                        }
                        retval = Boolean.valueOf(isAccountMigrationCheckTypeSet()).compareTo(Boolean.valueOf(other.isAccountMigrationCheckTypeSet()));
                        if (retval == 0) {
                            if (isAccountMigrationCheckTypeSet()) {
                                retval = ComparisonUtils.compareComparables(accountMigrationCheckType, other.accountMigrationCheckType);
                                if (retval != 0)
                                    return retval;
                            }
                            retval = 0;
                        }
                    }
                }
            }
        }
        return retval;
    }

    /**
     * Bits 0 to 2 follow field ids 1 to 3 and are set only in read, so an object filled by
     * assigning the public fields directly reports all three as unset.
     */
    private boolean isUserExistingSet() {
        return issetBitField.get(0);
    }

    private boolean isPhoneNumberRegisteredSet() {
        return issetBitField.get(1);
    }

    private boolean isSameDeviceSet() {
        return issetBitField.get(2);
    }

    private boolean isAccountMigrationCheckTypeSet() {
        return accountMigrationCheckType != null;
    }

    /**
     * Compares the three booleans by value regardless of their isset bits; the migration types
     * match when both are null or both are equal, and a type present on only one side makes the
     * objects unequal.
     */
    @Override
    public boolean equals(Object usObj) {
        if (usObj == null || !(usObj instanceof SnsIdUserStatus)) {
            return false;
        }

        SnsIdUserStatus userStatus = (SnsIdUserStatus) usObj;

        if (userStatus == null) {
            return false;
        }

        if (userExisting != userStatus.userExisting) {
            return false;
        }
        if (phoneNumberRegistered != userStatus.phoneNumberRegistered) {
            return false;
        }
        if (sameDevice != userStatus.sameDevice) {
            return false;
        }

        boolean this_present_accountMigrationCheckType = isAccountMigrationCheckTypeSet();
        boolean that_present_accountMigrationCheckType = userStatus.isAccountMigrationCheckTypeSet();
        if (this_present_accountMigrationCheckType || that_present_accountMigrationCheckType) {
            if (!(this_present_accountMigrationCheckType && that_present_accountMigrationCheckType)) {
                return false;
            }
            if (!accountMigrationCheckType.equals(userStatus.accountMigrationCheckType)) {
                return false;
            }
        }

        return true;
    }

    /**
     * A constant is consistent with equals for every pair of instances, but it places all
     * instances in the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Reads fields until the STOP marker (type 0) and accepts each known id only with its expected
     * wire type. A known id with another type, or an unknown id, is skipped, so input with extra
     * or differently typed fields still parses. Fields absent from the input keep their current
     * values and bits.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == 0)
                break;
            switch (field.id) {
                case 1:
                    if (field.type == 2) {
                        userExisting = iprot.readBool();
                        // Setting the bit here is what lets compareTo tell a false that was read
                        // from one that was never set.
                        issetBitField.set(0, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        phoneNumberRegistered = iprot.readBool();
                        issetBitField.set(1, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 2) {
                        sameDevice = iprot.readBool();
                        issetBitField.set(2, true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 8) {
                        // Whatever findByValue returns for the i32 is stored; if it is null, the
                        // field still counts as unset.
                        accountMigrationCheckType = MigrationType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
        }
        iprot.readStructEnd();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SnsIdUserStatus(");
        sb.append("userExisting:");
        sb.append(userExisting);
        sb.append(", ");
        sb.append("phoneNumberRegistered:");
        sb.append(phoneNumberRegistered);
        sb.append(", ");
        sb.append("sameDevice:");
        sb.append(sameDevice);
        sb.append(", ");
        sb.append("accountMigrationCheckType:");
        if (accountMigrationCheckType == null) {
            sb.append("null");
        } else {
            sb.append(accountMigrationCheckType);
        }
        return sb.append(")").toString();
    }

    /**
     * Encodes with the compact protocol directly onto the object stream. The three booleans are
     * always written, the migration type only when non-null, then the STOP marker. Because every
     * boolean is written, an object read back through readObject has all three isset bits set. A
     * TException is replaced by an IOException without a cause.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            TProtocol oprot = new TCompactProtocol(new TIOStreamTransport(out));
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(USER_EXISTING_FIELD_DESC);
            oprot.writeBool(userExisting);
            oprot.writeFieldBegin(PHONE_NUMBER_REGISTERED_FIELD_DESC);
            oprot.writeBool(phoneNumberRegistered);
            oprot.writeFieldBegin(SAME_DEVICE_FIELD_DESC);
            oprot.writeBool(sameDevice);
            if (accountMigrationCheckType != null) {
                oprot.writeFieldBegin(ACCOUNT_MIGRATION_CHECK_TYPE_FIELD_DESC);
                oprot.writeI32(accountMigrationCheckType.getValue());
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        } catch (TException exception) {
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Java deserialization does not run this class's field initializers, so without this
            // line the bit set would be null when read calls set; it also clears all bits before
            // reading.
            issetBitField = new BitSet(3);
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException exception) {
            throw new IOException();
        }
    }

    static {
        // EnumMap keeps entries in UserStatusField declaration order, which matches field ids 1 to
        // 4.
        Map map = new EnumMap(UserStatusField.class);
        // 3 is Thrift's default requirement level and 2 is its bool type; the enum field below
        // uses type code 16, Thrift's code for enums.
        map.put(UserStatusField.USER_EXISTING, new FieldMetaData("userExisting", (byte) 3, new FieldValueMetaData((byte) 2)));
        map.put(UserStatusField.PHONE_NUMBER_REGISTERED, new FieldMetaData("phoneNumberRegistered", (byte) 3, new FieldValueMetaData((byte) 2)));
        map.put(UserStatusField.SAME_DEVICE, new FieldMetaData("sameDevice", (byte) 3, new FieldValueMetaData((byte) 2)));
        map.put(UserStatusField.ACCOUNT_MIGRATION_CHECK_TYPE, new FieldMetaData("accountMigrationCheckType", (byte) 3, new EnumMetaData((byte) 16, (Class) MigrationType.class)));
        META_DATA_MAP = Collections.unmodifiableMap(map);

        // Registering the map under this class lets FieldMetaData look it up by class.
        FieldMetaData.addStructMetaDataMap((Class) SnsIdUserStatus.class, META_DATA_MAP);
    }
}
