/*
 * Holds a shop identifier and a long timestamp, and serializes them in the Thrift compact protocol
 * through writeObject and readObject, with read doing the field-id dispatch. Because the timestamp
 * is a primitive, a one-bit BitSet records whether it was set, while the string field uses null
 * for that. compareTo checks these presence flags, whereas equals compares the timestamp by value
 * alone.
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

import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

 public class ShopUpdates
 implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct(
    "ShopUpdates");
  private static final TField SHOP_ID_FIELD_DESC = new TField("shopId", (byte)11, (short)1);
  /**
   * Field ids 1 and 11 must match the cases in read; type 10 is Thrift's i64.
   */
  private static final TField LATEST_UPDATE_TIME_FIELD_DESC = new TField("latestUpdateTime", (byte)10, (short)11);

  public static final Map metaDataMap;

  static { Map tmpMetaDataMap = new EnumMap(ShopUpdatesField.class);
    tmpMetaDataMap.put(ShopUpdatesField.SHOP_ID, new FieldMetaData("shopId", (byte) 3, new FieldValueMetaData((byte)11)));

    // The extra "Timestamp" argument names the typedef this long was declared with.
    tmpMetaDataMap.put(ShopUpdatesField.LATEST_UPDATE_TIME, new FieldMetaData("latestUpdateTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
  }

  static
  {
    // Must follow the block above, since static blocks run in order and metaDataMap is assigned
    // only there.
    FieldMetaData.addStructMetaDataMap((Class) ShopUpdates.class, metaDataMap);
  }

  public String shopId;
  public long latestUpdateTime;
  /**
   * Bit 0 marks latestUpdateTime as set; only read turns it on, so a value assigned directly to
   * the public field leaves it clear.
   */
  private BitSet issetBitfield = new BitSet(1);

  public int compareTo(Object other)
  {
    ShopUpdates typedOther = (ShopUpdates)other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    lastComparison = Boolean.valueOf(isSetShopId()).compareTo(Boolean.valueOf(typedOther.isSetShopId()));
    if (lastComparison == 0) {
      if (isSetShopId()) {
        lastComparison = ComparisonUtils.compareStrings(this.shopId, typedOther.shopId);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
    }
    else {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(isSetLatestUpdateTime()).compareTo(Boolean.valueOf(typedOther.isSetLatestUpdateTime()));
    if (lastComparison == 0) {
      if (isSetLatestUpdateTime()) {
        lastComparison = ComparisonUtils.compareLongs(this.latestUpdateTime, typedOther.latestUpdateTime);
        if (lastComparison != 0) {
          return lastComparison;
        }
      }
    }
    else {
      return lastComparison;
    }
    return 0;
  }

  private boolean isSetShopId() {
    return this.shopId != null;
  }

  private boolean isSetLatestUpdateTime() {
    return this.issetBitfield.get(0);
  }

  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if ((that instanceof ShopUpdates)) {
      ShopUpdates other = (ShopUpdates)that;

      boolean this_present_shopId = isSetShopId();
      boolean that_present_shopId = other.isSetShopId();
      if ((this_present_shopId) || (that_present_shopId)) {
        if ((!this_present_shopId) || (!that_present_shopId) || (!this.shopId.equals(other.shopId))) {
          return false;
        }
      }

      // Compared by raw value with no presence check, so an unset time and an explicit 0 count as
      // equal here.
      if (this.latestUpdateTime != other.latestUpdateTime)
      {
        return false;
      }

      return true;
    }
    return false;
  }

  public int hashCode() {
    return 0;
  }

  public final void read(TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true)
    {
      TField field = iprot.readFieldBegin();
      // Type 0 is the STOP marker that ends the struct.
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == 11) {
          this.shopId = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }

        break;
      case 11:
        if (field.type == 10) {
          this.latestUpdateTime = iprot.readI64();
          // The presence bit is set only after a successful typed read; a mistyped field 11 is
          // skipped and leaves it as it was.
          this.issetBitfield.set(0, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }

        break;
      default:
        TProtocolUtil.skip(iprot, field.type);
      }

    }

    iprot.readStructEnd();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("ShopUpdates(");
    sb.append("shopId:");
    if (this.shopId == null) {
      sb.append("null");
    }
    else {
      sb.append(this.shopId);
    }
    sb.append(", ");
    sb.append("latestUpdateTime:");
    // Printed as a raw number even when unset, which shows as 0.
    sb.append(this.latestUpdateTime);
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try { TProtocol oprot = new TCompactProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      if ((this.shopId != null) && (isSetShopId())) {
        oprot.writeFieldBegin(SHOP_ID_FIELD_DESC);
        oprot.writeString(this.shopId);
      }
      // Written even when unset, so after a round trip an unset time comes back set with value 0.
      oprot.writeFieldBegin(LATEST_UPDATE_TIME_FIELD_DESC);
      oprot.writeI64(this.latestUpdateTime);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
    catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream oos)
    throws IOException
  {
    try {
      // Java deserialization does not run field initializers
      this.issetBitfield = new BitSet(1);
      // read sets bit 0 only when field 11 arrives, so it relies on the BitSet above starting
      // clear.
      read(new TCompactProtocol(new TIOStreamTransport(oos)));
    }
    catch (TException e) {
      throw new IOException(e);
    }
  }
}
