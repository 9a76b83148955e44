/*
 * Holds one public key record (an algorithm enum, an int size, a binary payload and a 64-bit
 * timestamp) and encodes it to and decodes it from Thrift protocols by field id. read and write do
 * the wire work, and the Java serialization hooks wrap them in a compact protocol over the object
 * stream. compareTo, equals and toString walk the same four fields in id order. The two object
 * fields count as present when non-null. The two primitive fields cannot be null, so a two-bit
 * BitSet records whether read has supplied them.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PublicKey implements SortableSerializable, Serializable {
  /**
   * Descriptors that write emits; the byte is the Thrift wire type (8 = I32, 11 = string/binary,
   * 10 = I64) and the short is the field id that read switches on.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PublicKey");
  private static final org.apache.thrift.protocol.TField KEY_ALGORITHM_FIELD_DESC = new org.apache.thrift.protocol.TField("keyAlgorithm", (byte) 8,
      (short) 1);
  private static final org.apache.thrift.protocol.TField KEY_SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("keySize", (byte) 8,
      (short) 2);
  private static final org.apache.thrift.protocol.TField KEY_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("keyData", (byte) 11,
      (short) 3);
  private static final org.apache.thrift.protocol.TField CREATED_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("createdTime", (byte) 10,
      (short) 4);

  /**
   * Per-field metadata keyed by PublicKeyField, built once in the static block, registered with
   * Thrift's global metadata registry and unmodifiable afterwards.
   */
  public static final Map metaDataMap;

  public KeyAlgorithm keyAlgorithm;
  public int keySize;
  public ByteBuffer keyData;
  public long createdTime;
  // bit 0: keySize has been set, bit 1: createdTime has been set
  private BitSet fieldsSet = new BitSet(2);

  static {
    Map map = new EnumMap(PublicKeyField.class);
    // Wire type 16 marks keyAlgorithm as a Thrift enum, which still travels as an I32 value.
    map.put(PublicKeyField.KEY_ALGORITHM, new FieldMetaData("keyAlgorithm", (byte) 3, new EnumMetaData((byte) 16, (Class) KeyAlgorithm.class)));
    map.put(PublicKeyField.KEY_SIZE, new FieldMetaData("keySize", (byte) 3, new FieldValueMetaData((byte) 8)));
    // The true flag marks this string-typed field as binary, matching readBinary and writeBinary
    // below.
    map.put(PublicKeyField.KEY_DATA, new FieldMetaData("keyData", (byte) 3, new FieldValueMetaData((byte) 11, true)));
    map.put(PublicKeyField.CREATED_TIME, new FieldMetaData("createdTime", (byte) 3, new FieldValueMetaData((byte) 10, "Timestamp")));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) PublicKey.class, metaDataMap);
  }

  @Override
  public int compareTo(Object o) {
    // A non-PublicKey argument fails this cast, and null fails on other.getClass(), so the
    // class-name branch is only reached for subclasses.
    PublicKey other = (PublicKey) o;
    int typedComparisonResult;
    if (!getClass().equals(other.getClass())) {
      typedComparisonResult = getClass().getName().compareTo(other.getClass().getName());
    } else {
      // For each field, unset sorts before set because false is less than true, and only then are
      // values compared; the first difference decides. Example: a key with a null algorithm
      // against one with an algorithm gives -1 without looking further.
      typedComparisonResult = Boolean.valueOf(isSetKeyAlgorithm()).compareTo(Boolean.valueOf(other.isSetKeyAlgorithm()));
      if (typedComparisonResult == 0) {
        if (isSetKeyAlgorithm()) {
          typedComparisonResult = ComparisonUtils.compareComparables(keyAlgorithm, other.keyAlgorithm);
          if (typedComparisonResult != 0) {
            return typedComparisonResult;
          }
        }
        // Only read sets bit 0, so a keySize assigned straight to the public field counts as unset
        // here and its number is skipped.
        typedComparisonResult = Boolean.valueOf(isSetKeySize()).compareTo(Boolean.valueOf(other.isSetKeySize()));
        if (typedComparisonResult == 0) {
          if (isSetKeySize()) {
            typedComparisonResult = ComparisonUtils.compareInts(keySize, other.keySize);
            if (typedComparisonResult != 0) {
              return typedComparisonResult;
            }
          }
          typedComparisonResult = Boolean.valueOf(isSetKeyData()).compareTo(Boolean.valueOf(other.isSetKeyData()));
          if (typedComparisonResult == 0) {
            if (isSetKeyData()) {
              typedComparisonResult = ComparisonUtils.compareComparables(keyData, other.keyData);
              if (typedComparisonResult != 0) {
                return typedComparisonResult;
              }
            }
            typedComparisonResult = Boolean.valueOf(isSetCreatedTime()).compareTo(Boolean.valueOf(other.isSetCreatedTime()));
            if (typedComparisonResult == 0) {
              if (isSetCreatedTime()) {
                typedComparisonResult = ComparisonUtils.compareLongs(createdTime, other.createdTime);
                if (typedComparisonResult != 0) {
                  return typedComparisonResult;
                }
              }
              // Reached only when all four fields tie.
              typedComparisonResult = 0;
            }
          }
        }
      }
    }
    return typedComparisonResult;
  }

  private boolean isSetKeyAlgorithm() {
    return keyAlgorithm != null;
  }

  private boolean isSetKeySize() {
    return fieldsSet.get(0);
  }

  /**
   * The field itself is replaced by the helper's result before its backing array is returned; a
   * null keyData yields null.
   */
  public final byte[] getKeyData() {
    keyData = ComparisonUtils.toArrayBackedBuffer(keyData);
    return keyData == null ? null : keyData.array();
  }

  private boolean isSetKeyData() {
    return keyData != null;
  }

  private boolean isSetCreatedTime() {
    return fieldsSet.get(1);
  }

  @Override
  public boolean equals(Object o) {
    // Unlike compareTo, keySize and createdTime are compared by raw value with no fieldsSet check,
    // so an unset 0 equals a set 0. keyData uses ByteBuffer.equals, which compares the remaining
    // bytes.
    boolean otherIsValidStruct = false;
    if (o != null) {
      if (o instanceof PublicKey) {
        PublicKey other = (PublicKey) o;
        if (other != null) {
          boolean keyAlgorithm_present = isSetKeyAlgorithm();
          boolean keyAlgorithm_valuePresent = other.isSetKeyAlgorithm();
          boolean keyAlgorithm_valuesEquality = !keyAlgorithm_present && !keyAlgorithm_valuePresent
              || (keyAlgorithm_present && keyAlgorithm_valuePresent && keyAlgorithm.equals(other.keyAlgorithm));
          if (keyAlgorithm_valuesEquality) {
            if (keySize == other.keySize) {
              boolean keyData_present = isSetKeyData();
              boolean keyData_valuePresent = other.isSetKeyData();
              boolean keyData_valuesEquality = !keyData_present && !keyData_valuePresent
                  || (keyData_present && keyData_valuePresent && keyData.equals(other.keyData));
              if (keyData_valuesEquality) {
                if (createdTime == other.createdTime) {
                  otherIsValidStruct = true;
                }
              }
            }
          }
        }
      }
    }
    return otherIsValidStruct;
  }

  @Override
  public int hashCode() {
    // A constant hash stays consistent with equals. Every instance shares one bucket, so a HashSet
    // of keys, such as the one PublicKeychain builds, resolves membership through equals alone.
    return 0;
  }

  /**
   * Reads field headers until a STOP header (type 0). A known id is accepted only with its
   * expected wire type, and anything else is skipped, including unknown ids. Fields missing from
   * the input keep their current values because nothing is cleared first.
   */
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField fieldTag = iprot.readFieldBegin();
      if (fieldTag.type == 0) {
        break;
      }
      switch (fieldTag.id) {
        case 1:
          if (fieldTag.type == 8) {
            keyAlgorithm = KeyAlgorithm.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
          }
          break;
        case 2:
          if (fieldTag.type == 8) {
            keySize = iprot.readI32();
            // The only place bit 0 is set, which is what makes keySize count as present in
            // compareTo.
            fieldsSet.set(0, true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
          }
          break;
        case 3:
          if (fieldTag.type == 11) {
            keyData = iprot.readBinary();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
          }
          break;
        case 4:
          if (fieldTag.type == 10) {
            createdTime = iprot.readI64();
            // Likewise, the only place bit 1 is set for createdTime.
            fieldsSet.set(1, true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
          }
          break;
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
      }
    }
    iprot.readStructEnd();
  }

  /**
   * keyAlgorithm and keyData are written only when non-null, but keySize and createdTime are
   * always written even if their bits are clear. A write followed by read therefore turns them
   * into set fields, and a never-set keySize comes back as a set 0.
   */
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (keyAlgorithm != null) {
      oprot.writeFieldBegin(KEY_ALGORITHM_FIELD_DESC);
      // The enum goes out as its numeric value, which read maps back through findByValue.
      oprot.writeI32(keyAlgorithm.getValue());
    }
    oprot.writeFieldBegin(KEY_SIZE_FIELD_DESC);
    oprot.writeI32(keySize);
    if (keyData != null) {
      oprot.writeFieldBegin(KEY_DATA_FIELD_DESC);
      oprot.writeBinary(keyData);
    }
    oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
    oprot.writeI64(createdTime);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PublicKey(");
    sb.append("keyAlgorithm:");
    if (keyAlgorithm == null) {
      sb.append("null");
    } else {
      sb.append(keyAlgorithm);
    }
    sb.append(", ");
    sb.append("keySize:");
    sb.append(keySize);
    sb.append(", ");
    sb.append("keyData:");
    if (keyData == null) {
      sb.append("null");
    } else {
      // The binary payload is rendered as hex by the helper rather than by ByteBuffer.toString.
      ComparisonUtils.appendHex(keyData, sb);
    }
    sb.append(", ");
    sb.append("createdTime:");
    sb.append(createdTime);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Replaces default Java field serialization with the compact Thrift encoding; a TException
   * surfaces as a bare IOException.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException();
    }
  }

  private void readObject(ObjectInputStream ois) throws IOException {
    try {
      // Deserialization skips this class's field initializers and this hook never calls
      // defaultReadObject, so without this line fieldsSet would be null when read calls set.
      fieldsSet = new BitSet(2);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException();
    }
  }
}
