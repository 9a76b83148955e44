/*
 * Holds an order id, a map of string attributes and a billing confirmation URL, and converts them
 * to and from Thrift binary form for Java serialization. writeObject encodes each non-null field
 * with the static TField descriptors. readObject hands a binary protocol over the object stream to
 * read, which fills fields by id until the stop marker. The static block registers per-field
 * metadata with Thrift under this class. compareTo, equals, toString and the writer all treat a
 * null field as unset.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PurchaseOrderResponse
  implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct("PurchaseOrderResponse");
  /**
   * The type byte is the Thrift type code (11 string, 13 map) and the short is the field id that
   * read switches on, so ids 1, 11 and 12 must stay the same on both the writing and the reading
   * side.
   */
  private static final TField ORDER_ID_FIELD_DESC = new TField("orderId", (byte) 11, (short) 1);
  private static final TField ATTRIBUTES_FIELD_DESC = new TField("attributes", (byte) 13, (short) 11);
  private static final TField BILLING_CONFIRM_URL_FIELD_DESC = new TField("billingConfirmUrl", (byte) 11, (short) 12);
  public static final Map metaDataMap;
  public String orderId;
  /**
   * A raw map: read fills it with String keys and values, and writeObject casts each key and value
   * back to String, so an entry of another type fails with ClassCastException on write.
   */
  public Map attributes;
  public String billingConfirmUrl;

  static
  {
    // An EnumMap keyed by the field enum keeps the entries in enum order; it is wrapped
    // unmodifiable before publication, so later puts throw UnsupportedOperationException.
    Map tmpMetaDataMap = new EnumMap(PurchaseOrderResponseField.class);

    // Requirement byte 3 is Thrift's default requirement, neither required nor optional.
    tmpMetaDataMap.put(PurchaseOrderResponseField.ORDER_ID, new FieldMetaData("orderId", (byte) 3, new FieldValueMetaData((byte) 11)));

    tmpMetaDataMap.put(PurchaseOrderResponseField.ATTRIBUTES, new FieldMetaData("attributes", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11))));

    tmpMetaDataMap.put(PurchaseOrderResponseField.BILLING_CONFIRM_URL, new FieldMetaData("billingConfirmUrl", (byte) 3, new FieldValueMetaData((byte) 11)));

    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    // Registering lets Thrift's metadata lookup by class find this map; it runs once, when the
    // class is initialized.
    FieldMetaData.addStructMetaDataMap((Class) PurchaseOrderResponse.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other)
  {
    // An argument of any other type throws ClassCastException here, and null throws
    // NullPointerException at the getClass call below.
    PurchaseOrderResponse typedOther = (PurchaseOrderResponse)other;

    int lastComparison = 0;

    // Instances of different runtime classes are ordered by class name alone, and no field is
    // looked at.
    if (!getClass().equals(typedOther.getClass())) {
      lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
    }
    else
    {
      // Presence is compared first, and Boolean false sorts before true. A null orderId against
      // "A1" gives -1, which skips every later field and is returned at the end.
      lastComparison = Boolean.valueOf(isSetOrderId()).compareTo(Boolean.valueOf(typedOther.isSetOrderId()));

      if (lastComparison == 0) {
        if (isSetOrderId()) {
          // Only a non-zero result returns early; a tie falls through to the next field, so the
          // fields act as sort keys in field-id order.
          lastComparison = ComparisonUtils.compareStrings(this.orderId, typedOther.orderId);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        lastComparison = Boolean.valueOf(isSetAttributes()).compareTo(Boolean.valueOf(typedOther.isSetAttributes()));

        if (lastComparison == 0) {
          if (isSetAttributes()) {
            lastComparison = ComparisonUtils.compareMaps(this.attributes, typedOther.attributes);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(isSetBillingConfirmUrl()).compareTo(Boolean.valueOf(typedOther.isSetBillingConfirmUrl()));

          if (lastComparison == 0)
          {
            if (isSetBillingConfirmUrl()) {
              lastComparison = ComparisonUtils.compareStrings(this.billingConfirmUrl, typedOther.billingConfirmUrl);
              if (lastComparison != 0) {
                return lastComparison;
              }
            }
          }
        }
      }
    }

    // Reached with 0 when every field ties, or with the non-zero presence result that stopped the
    // chain.
    return lastComparison;
  }

  private boolean isSetOrderId()
  {
    return this.orderId != null;
  }

  private boolean isSetAttributes() {
    return this.attributes != null;
  }

  private boolean isSetBillingConfirmUrl() {
    return this.billingConfirmUrl != null;
  }

  @Override
  public boolean equals(Object that) {
    // instanceof accepts subclasses, whereas compareTo separates instances of differing classes by
    // their names.
    if ((that == null) || (!(that instanceof PurchaseOrderResponse))) return false;

    PurchaseOrderResponse other = (PurchaseOrderResponse)that;
    if (other == null) {
      return false;
    }
    // A field unset on both sides counts as a match; a field unset on only one side is a mismatch.
    boolean this_present_orderId = isSetOrderId();
    boolean that_present_orderId = other.isSetOrderId();

    if ((this_present_orderId) || (that_present_orderId))
    {
      if ((!this_present_orderId) || 
        (!that_present_orderId) || 
        (!this.orderId.equals(other.orderId))) return false;
    }
    // Map.equals compares entries, not iteration order, so maps holding the same pairs match
    // whatever HashMap ordering they have.
    boolean this_present_attributes = isSetAttributes();
    boolean that_present_attributes = other.isSetAttributes();

    if ((this_present_attributes) || (that_present_attributes))
    {
      if ((!this_present_attributes) || 
        (!that_present_attributes) || 
        (!this.attributes.equals(other.attributes))) return false;
    }
    boolean this_present_billingConfirmUrl = isSetBillingConfirmUrl();
    boolean that_present_billingConfirmUrl = other.isSetBillingConfirmUrl();

    if ((this_present_billingConfirmUrl) || (that_present_billingConfirmUrl))
    {
      if ((!this_present_billingConfirmUrl) || 
        (!that_present_billingConfirmUrl) || 
        (!this.billingConfirmUrl.equals(other.billingConfirmUrl))) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant agrees with equals for every pair of instances, but it places all instances in
    // the same hash bucket.
    return 0;
  }

  /**
   * Fields may arrive in any order. Fields absent from the stream keep their current values, and a
   * repeated id overwrites the earlier value.
   */
  public final void read(TProtocol iprot) throws TException {
    TField __field = null;
    iprot.readStructBegin();
    while (true)
    {
      __field = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, which ends the struct.
      if (__field.type == 0) {
        break;
      }

      switch (__field.id) {
      case 1:
        // A known id that arrives with an unexpected type is skipped rather than rejected, so the
        // field keeps its value.
        if (__field.type == 11)
        {
          this.orderId = iprot.readString();
        }
        else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 11:
        if (__field.type == 13)
        {
          TMap _map0 = iprot.readMapBegin();
          // The capacity is twice the announced entry count, e.g. 3 entries give capacity 6. A
          // negative count makes HashMap throw IllegalArgumentException, and a repeated key keeps
          // its last value.
          this.attributes = new HashMap(_map0.size * 2);
          for (int _i2 = 0; _i2 < _map0.size; _i2++)
          {
            String _key1 = iprot.readString();
            String _val3 = iprot.readString();
            this.attributes.put(_key1, _val3);
          }
        }
        else
        {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 12:
        if (__field.type == 11)
        {
          this.billingConfirmUrl = iprot.readString();
        }
        else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      // Unknown ids are skipped, so a stream that carries extra fields still reads.
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PurchaseOrderResponse(");

    sb.append("orderId:");
    if (this.orderId == null)
      sb.append("null");
    else {
      sb.append(this.orderId);
    }
    sb.append(", ");
    sb.append("attributes:");
    if (this.attributes == null)
      sb.append("null");
    else {
      sb.append(this.attributes);
    }
    sb.append(", ");
    sb.append("billingConfirmUrl:");
    if (this.billingConfirmUrl == null)
      sb.append("null");
    else {
      sb.append(this.billingConfirmUrl);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Replaces default serialization, so the object stream carries only the Thrift binary bytes and
   * null fields are left out entirely. TException is wrapped so that callers see an IOException.
   */
  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try
    {
      TProtocol oprot = new TBinaryProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      if (this.orderId != null) {
        oprot.writeFieldBegin(ORDER_ID_FIELD_DESC);
        oprot.writeString(this.orderId);
      }
      if (this.attributes != null) {
        oprot.writeFieldBegin(ATTRIBUTES_FIELD_DESC);
        // The header announces string keys, string values and the entry count, which read uses to
        // know how many pairs follow.
        oprot.writeMapBegin(new TMap((byte) 11, (byte) 11, this.attributes.size()));

        for (Map.Entry _iter4 : (Set<Map.Entry>) this.attributes.entrySet()) {
          oprot.writeString((String)_iter4.getKey());
          oprot.writeString((String)_iter4.getValue());
        }
      }

      if (this.billingConfirmUrl != null) {
        oprot.writeFieldBegin(BILLING_CONFIRM_URL_FIELD_DESC);
        oprot.writeString(this.billingConfirmUrl);
      }
      // The stop field is what ends read's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Decodes exactly what writeObject produced. defaultReadObject is not called, so the stream
   * holds only Thrift bytes.
   */
  private void readObject(ObjectInputStream ois)
    throws IOException
  {
    try
    {
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
}
