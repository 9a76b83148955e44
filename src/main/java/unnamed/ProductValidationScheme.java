/*
 * Describes a keyed region as a string key plus a 64-bit offset and size, and serializes itself as
 * Thrift compact-protocol bytes through the Java serialization hooks. write and read are the two
 * halves of one wire layout using ids 10, 11 and 12, and writeObject and readObject only wrap them
 * in a compact protocol over the object stream. A null key means the key is absent, while offset
 * and size use bits 0 and 1 of issetBitfield, which only read sets. equals delegates to
 * deepEquals, and compareTo orders by presence, then value, of each field in id order.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProductValidationScheme implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
    "ProductValidationScheme");
  /**
   * Type 11 is Thrift string and 10 is i64; read checks the same ids and types, so any change here
   * must be mirrored there.
   */
  private static final org.apache.thrift.protocol.TField KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("key",
    (byte) 11, (short) 10);
  private static final org.apache.thrift.protocol.TField OFFSET_FIELD_DESC = new org.apache.thrift.protocol.TField("offset",
    (byte) 10, (short) 11);
  private static final org.apache.thrift.protocol.TField SIZE_FIELD_DESC = new org.apache.thrift.protocol.TField("size",
    (byte) 10, (short) 12);
  public String key;
  public long offset;
  public long size;
  public static final Map metaDataMap;
  /**
   * Bit 0 marks offset and bit 1 marks size as read from input; key needs no bit because null
   * already means absent.
   */
  private BitSet issetBitfield = new BitSet(2);

  private boolean isSetKey() {
    return this.key != null;
  }

  private boolean isSetOffset() {
    return this.issetBitfield.get(0);
  }

  private boolean isSetSize() {
    return this.issetBitfield.get(1);
  }

  @Override
  public boolean equals(Object that) {
    if ((that == null) || (!(that instanceof ProductValidationScheme)))
    {
      return false;
    }
    ProductValidationScheme thatscheme = (ProductValidationScheme) that;

    return deepEquals(thatscheme);
  }

  /**
   * Keys must be both null or equal strings. Offset and size are compared by raw value, so their
   * isset bits play no part: a fresh instance and one read with offset 0 and size 0 are equal when
   * keys match.
   */
  public final boolean deepEquals(ProductValidationScheme that) { if (that == null) {
      return false;
    }
    boolean this_present_key = isSetKey();
    boolean that_present_key = that.isSetKey();
    if ((this_present_key) || (that_present_key)) {
      if ((!this_present_key) || (!that_present_key)) {
        return false;
      }
      if (!this.key.equals(that.key)) {
        return false;
      }
    }
    if (this.offset != that.offset) {
      return false;
    }
    if (this.size != that.size) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 10:
        if (field.type == 11) {
          // No bit is set for key, since isSetKey just tests for null; if id 10 appears twice, the
          // later string replaces the earlier one.
          this.key = iprot.readString();
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11:
        if (field.type == 10) {
          this.offset = iprot.readI64();
          this.issetBitfield.set(0, true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == 10) {
          this.size = iprot.readI64();
          this.issetBitfield.set(1, true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Ids other than 10, 11 and 12 are skipped, so streams with extra fields still parse. A
      // known id with an unexpected type is skipped the same way and leaves that field unchanged.
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
  }

  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // A null key is left out of the stream and stays null after read. Offset and size are always
    // written, so after a round trip both isset bits are set.
    if (this.key != null) {
      oprot.writeFieldBegin(KEY_FIELD_DESC);
      oprot.writeString(this.key);
    }
    oprot.writeFieldBegin(OFFSET_FIELD_DESC);
    oprot.writeI64(this.offset);
    oprot.writeFieldBegin(SIZE_FIELD_DESC);
    oprot.writeI64(this.size);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ProductValidationScheme(");
    sb.append("key:");
    if (this.key == null)
      sb.append("null");
    else {
      sb.append(this.key);
    }
    sb.append(", ");
    sb.append("offset:");
    sb.append(this.offset);
    sb.append(", ");
    sb.append("size:");
    sb.append(this.size);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object other) {
    ProductValidationScheme typedOther = (ProductValidationScheme) other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Presence is compared first, with unset before set: if this key is "a" and the other key is
    // null, Boolean true against false gives 1, so this instance sorts after.
    lastComparison = Boolean.valueOf(isSetKey()).compareTo(Boolean.valueOf(typedOther.isSetKey()));
    if (lastComparison == 0) {
      if (isSetKey()) {
        lastComparison = ComparisonUtils.compareStrings(this.key, typedOther.key);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    // Offset and size ordering depend on isset bits. With equal keys, an instance built in code
    // with offset 5 sorts before one read from a stream with offset 0, because only the read one
    // has bit 0 set.
    lastComparison = Boolean.valueOf(isSetOffset()).compareTo(Boolean.valueOf(typedOther.isSetOffset()));
    if (lastComparison == 0) {
      if (isSetOffset()) {
        lastComparison = ComparisonUtils.compareLongs(this.offset, typedOther.offset);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetSize()).compareTo(Boolean.valueOf(typedOther.isSetSize()));
    if (lastComparison == 0) {
      if (isSetSize()) {
        lastComparison = ComparisonUtils.compareLongs(this.size, typedOther.size);
        if (lastComparison != 0) return lastComparison;
      }
    } else {
      return lastComparison;
    }
    return 0;
  }

  private void writeObject(ObjectOutputStream oos) throws IOException
  {
    try
    {
      write(
        new org.apache.thrift.protocol.TCompactProtocol(
          new TIOStreamTransport(oos)));
    }
    catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream ois) throws IOException
  {
    try {
      // Field initializers do not run during Java deserialization, so the bitset is recreated here
      // before read marks bits in it.
      issetBitfield = new BitSet(2);
      read(
        new org.apache.thrift.protocol.TCompactProtocol(
          new TIOStreamTransport(ois)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }
  static {
    Map tmpMap = new EnumMap(ProductValidationSchemeField.class);
    tmpMap.put(ProductValidationSchemeField.KEY, new FieldMetaData("key", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(ProductValidationSchemeField.OFFSET, new FieldMetaData("offset", (byte) 3, new FieldValueMetaData((byte) 10)));
    tmpMap.put(ProductValidationSchemeField.SIZE, new FieldMetaData("size", (byte) 3, new FieldValueMetaData((byte) 10)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    FieldMetaData.addStructMetaDataMap((Class) ProductValidationScheme.class, metaDataMap);
  }
}
