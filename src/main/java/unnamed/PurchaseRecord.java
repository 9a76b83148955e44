/*
 * Represents one purchase: a product detail and a price as nested structs, a long purchase time,
 * and giver and recipient strings, with Thrift binary read and write. The time is a primitive, so
 * a one-bit BitSet records whether read actually received it; the other fields use null for unset.
 * writeObject and readObject route Java serialization through write and read. compareTo orders
 * records field by field in id order. Nested ProductDetail and Price values are read, written,
 * compared and checked for equality through their own methods.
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
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PurchaseRecord
  implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct("PurchaseRecord");
  /**
   * Type codes are 12 struct, 10 i64 and 11 string. Ids 1, 11, 21, 22 and 31 must match the cases
   * in read.
   */
  private static final TField PRODUCT_DETAIL_FIELD_DESC = new TField("productDetail", (byte) 12, (short) 1);
  private static final TField PURCHASED_TIME_FIELD_DESC = new TField("purchasedTime", (byte) 10, (short) 11);
  private static final TField GIVER_FIELD_DESC = new TField("giver", (byte) 11, (short) 21);
  private static final TField RECIPIENT_FIELD_DESC = new TField("recipient", (byte) 11, (short) 22);
  private static final TField PURCHASED_PRICE_FIELD_DESC = new TField("purchasedPrice", (byte) 12, (short) 31);
  public static final Map metaDataMap;
  public ProductDetail productDetail;
  public long purchasedTime;
  public String giver;
  public String recipient;
  public Price purchasedPrice;
  /**
   * Bit 0 marks purchasedTime as received. A plain long has no unset state, and any long,
   * including 0, may be a real value.
   */
  private BitSet isSetBitfield = new BitSet(1);

  static {
    Map tmpMetaDataMap = new EnumMap(PurchaseRecordField.class);

    tmpMetaDataMap.put(PurchaseRecordField.PRODUCT_DETAIL, new FieldMetaData("productDetail", (byte) 3, new StructMetaData((byte) 12, (Class) ProductDetail.class)));

    // The extra argument records the typedef name Timestamp for this i64 field.
    tmpMetaDataMap.put(PurchaseRecordField.PURCHASED_TIME, new FieldMetaData("purchasedTime", (byte) 3, new FieldValueMetaData((byte) 10, "Timestamp")));

    tmpMetaDataMap.put(PurchaseRecordField.GIVER, new FieldMetaData("giver", (byte) 3, new FieldValueMetaData((byte) 11)));

    tmpMetaDataMap.put(PurchaseRecordField.RECIPIENT, new FieldMetaData("recipient", (byte) 3, new FieldValueMetaData((byte) 11)));

    tmpMetaDataMap.put(PurchaseRecordField.PURCHASED_PRICE, new FieldMetaData("purchasedPrice", (byte) 3, new StructMetaData((byte) 12, (Class) Price.class)));

    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    // Registers this map with Thrift's metadata lookup by class, once, when the class is
    // initialized.
    FieldMetaData.addStructMetaDataMap((Class) PurchaseRecord.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other)
  {
    // An argument of any other type throws ClassCastException, and null throws
    // NullPointerException at getClass below.
    PurchaseRecord typedOther = (PurchaseRecord)other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      // Records of different runtime classes are ordered by class name only.
      lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
    }
    else
    {
      // Presence is compared first, and false sorts before true. A record without a productDetail
      // against one with a productDetail yields -1, which bypasses all later fields and falls
      // through to the final return.
      lastComparison = Boolean.valueOf(isSetProductDetail()).compareTo(Boolean.valueOf(typedOther.isSetProductDetail()));

      if (lastComparison == 0) {
        if (isSetProductDetail()) {
          // Nested structs are ordered by their own comparison; only a non-zero result returns,
          // and a tie moves on to the time.
          lastComparison = ComparisonUtils.compareComparables(this.productDetail, typedOther.productDetail);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        // Compares the bitfield, not the value. A record whose time was never read sorts before
        // one whose time was read, even if both hold 0.
        lastComparison = Boolean.valueOf(isSetPurchasedTime()).compareTo(Boolean.valueOf(typedOther.isSetPurchasedTime()));

        if (lastComparison == 0) {
          if (isSetPurchasedTime()) {
            lastComparison = ComparisonUtils.compareLongs(this.purchasedTime, typedOther.purchasedTime);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(isSetGiver()).compareTo(Boolean.valueOf(typedOther.isSetGiver()));

          if (lastComparison == 0) {
            if (isSetGiver()) {
              // Giver and then recipient act as the next tie-breakers, in field-id order.
              lastComparison = ComparisonUtils.compareStrings(this.giver, typedOther.giver);
              if (lastComparison != 0) {
                return lastComparison;
              }
            }

            lastComparison = Boolean.valueOf(isSetRecipient()).compareTo(Boolean.valueOf(typedOther.isSetRecipient()));

            if (lastComparison == 0) {
              if (isSetRecipient()) {
                lastComparison = ComparisonUtils.compareStrings(this.recipient, typedOther.recipient);
                if (lastComparison != 0) {
                  return lastComparison;
                }
              }

              lastComparison = Boolean.valueOf(isSetPurchasedPrice()).compareTo(Boolean.valueOf(typedOther.isSetPurchasedPrice()));

              if (lastComparison == 0)
              {
                if (isSetPurchasedPrice()) {
                  lastComparison = ComparisonUtils.compareComparables(this.purchasedPrice, typedOther.purchasedPrice);
                  if (lastComparison != 0) {
                    return lastComparison;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached with 0 when every field ties, or with the presence result that ended the chain.
    return lastComparison;
  }

  private boolean isSetProductDetail()
  {
    return this.productDetail != null;
  }

  private boolean isSetPurchasedTime() {
    // Only read sets this bit. Assigning purchasedTime directly leaves the bit clear, so compareTo
    // still treats that time as absent.
    return this.isSetBitfield.get(0);
  }

  private boolean isSetGiver() {
    return this.giver != null;
  }

  private boolean isSetRecipient() {
    return this.recipient != null;
  }

  private boolean isSetPurchasedPrice() {
    return this.purchasedPrice != null;
  }

  @Override
  public boolean equals(Object that) {
    if ((that == null) || (!(that instanceof PurchaseRecord))) { return false;
    }
    PurchaseRecord other = (PurchaseRecord)that;
    if (other == null) {
      return false;
    }

    boolean this_present_productDetail = isSetProductDetail();
    boolean that_present_productDetail = other.isSetProductDetail();

    if ((this_present_productDetail) || (that_present_productDetail))
    {
      // Nested structs are matched with their deepEquals method rather than equals.
      if ((!this_present_productDetail) || 
        (!that_present_productDetail) || 
        (!this.productDetail.deepEquals(other.productDetail))) return false;
    }
    // Presence is fixed at true, so times are always compared by value and the bitfield is ignored
    // here. Two records that never received a time match on this field because both hold 0.
    boolean this_present_purchasedTime = true;
    boolean that_present_purchasedTime = true;

    if ((this_present_purchasedTime) || (that_present_purchasedTime))
    {
      if ((!this_present_purchasedTime) || 
        (!that_present_purchasedTime) || 
        (this.purchasedTime != other.purchasedTime)) return false;
    }
    boolean this_present_giver = isSetGiver();
    boolean that_present_giver = other.isSetGiver();

    if ((this_present_giver) || (that_present_giver))
    {
      // A string field unset on both sides matches; set on only one side it fails.
      if ((!this_present_giver) || 
        (!that_present_giver) || 
        (!this.giver.equals(other.giver))) return false;
    }
    boolean this_present_recipient = isSetRecipient();
    boolean that_present_recipient = other.isSetRecipient();

    if ((this_present_recipient) || (that_present_recipient))
    {
      if ((!this_present_recipient) || 
        (!that_present_recipient) || 
        (!this.recipient.equals(other.recipient))) return false;
    }
    boolean this_present_purchasedPrice = isSetPurchasedPrice();
    boolean that_present_purchasedPrice = other.isSetPurchasedPrice();

    if ((this_present_purchasedPrice) || (that_present_purchasedPrice))
    {
      if ((!this_present_purchasedPrice) || 
        (!that_present_purchasedPrice) || 
        (!this.purchasedPrice.deepEquals(other.purchasedPrice))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant agrees with equals for every pair, but all records share one hash bucket.
    return 0;
  }

  /**
   * Fills fields by id in whatever order they arrive, until the stop marker of type 0. Absent
   * fields keep their values, and a repeated id overwrites the earlier value.
   */
  public final void read(TProtocol iprot) throws TException {
    TField __field = null;
    iprot.readStructBegin();
    while (true)
    {
      __field = iprot.readFieldBegin();
      if (__field.type == 0) {
        break;
      }

      switch (__field.id) {
      case 1:
        if (__field.type == 12)
        {
          // A fresh ProductDetail is built and filled each time, replacing any earlier instance
          // instead of merging into it.
          this.productDetail = new ProductDetail();
          this.productDetail.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 11:
        if (__field.type == 10)
        {
          this.purchasedTime = iprot.readI64();
          // Marks the time as received so that compareTo includes it.
          this.isSetBitfield.set(0, true);
        } else {
          // A matching id that arrives with the wrong type is skipped, which leaves both the value
          // and the bit unchanged.
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 21:
        if (__field.type == 11)
        {
          this.giver = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 22:
        if (__field.type == 11)
        {
          this.recipient = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 31:
        if (__field.type == 12)
        {
          this.purchasedPrice = new Price();
          this.purchasedPrice.read(iprot);
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      // Unknown ids are skipped, so streams with extra fields still decode.
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }
    }
    iprot.readStructEnd();
  }

  /**
   * Null references are left out, but the time is written whatever the bit says. A record
   * serialized with an unset time therefore reads back with time 0 and bit 0 set.
   */
  public final void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (this.productDetail != null) {
      oprot.writeFieldBegin(PRODUCT_DETAIL_FIELD_DESC);
      this.productDetail.write(oprot);
    }
    oprot.writeFieldBegin(PURCHASED_TIME_FIELD_DESC);
    oprot.writeI64(this.purchasedTime);
    if (this.giver != null) {
      oprot.writeFieldBegin(GIVER_FIELD_DESC);
      oprot.writeString(this.giver);
    }
    if (this.recipient != null) {
      oprot.writeFieldBegin(RECIPIENT_FIELD_DESC);
      oprot.writeString(this.recipient);
    }
    if (this.purchasedPrice != null) {
      oprot.writeFieldBegin(PURCHASED_PRICE_FIELD_DESC);
      this.purchasedPrice.write(oprot);
    }
    // The stop field ends read's loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PurchaseRecord(");

    sb.append("productDetail:");
    if (this.productDetail == null)
      sb.append("null");
    else {
      sb.append(this.productDetail);
    }
    sb.append(", ");
    sb.append("purchasedTime:");
    // Prints the raw long even when the bit is clear, so an unset time shows as 0.
    sb.append(this.purchasedTime);
    sb.append(", ");
    sb.append("giver:");
    if (this.giver == null)
      sb.append("null");
    else {
      sb.append(this.giver);
    }
    sb.append(", ");
    sb.append("recipient:");
    if (this.recipient == null)
      sb.append("null");
    else {
      sb.append(this.recipient);
    }
    sb.append(", ");
    sb.append("purchasedPrice:");
    if (this.purchasedPrice == null)
      sb.append("null");
    else {
      sb.append(this.purchasedPrice);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Replaces default serialization with the Thrift binary encoding from write, and wraps any
   * TException in an IOException.
   */
  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try
    {
      TProtocol oprot = new TBinaryProtocol(new TIOStreamTransport(oos));
      write(oprot);
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream ois)
    throws IOException
  {
    try
    {
      // Deserialization does not run this class's field initializers, and defaultReadObject is not
      // called, so the BitSet would be null. It must be recreated before read sets bit 0.
      isSetBitfield = new BitSet(1);
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
}
