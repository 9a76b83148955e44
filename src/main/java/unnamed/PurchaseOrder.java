/*
 * Represents an order for one product from one shop, optionally for a recipient, with a nested
 * Price and Locale2 struct and a string-to-string attribute map. It carries itself through Java
 * serialization as Thrift compact-protocol bytes. write lays out the fields under ids 1, 2, 5, 11,
 * 21 and 31 and omits every null one. readObject parses the same layout inline and hands the
 * nested structs to Price.read and Locale2.read. Every field's presence is tested by null, so
 * there is no isset bitset. equals and compareTo walk the six fields in id order, checking
 * presence before value, and the static block registers field metadata with Thrift.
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PurchaseOrder implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct(
    "PurchaseOrder");
  private static final org.apache.thrift.protocol.TField SHOP_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "shopId", (byte) 11, (short) 1);
  private static final org.apache.thrift.protocol.TField PRODUCT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "productId", (byte) 11, (short) 2);
  private static final org.apache.thrift.protocol.TField RECIPIENT_MID_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "recipientMid", (byte) 11, (short) 5);
  private static final org.apache.thrift.protocol.TField PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "price", (byte) 12, (short) 11);
  private static final org.apache.thrift.protocol.TField LOCALE_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "locale", (byte) 12, (short) 21);
  /**
   * The type codes are Thrift's: 11 string, 12 struct and 13 map. readObject hard-codes the same
   * ids and types, so the two must be kept in step.
   */
  private static final org.apache.thrift.protocol.TField PRESENT_ATTRIBUTES_FIELD_DESC = new org.apache.thrift.protocol.TField(
    "presentAttributes", (byte) 13, (short) 31);
  public String shopId;
  public String productId;
  public String recipientMid;
  public Price price;
  public Locale2 locale;
  /**
   * Raw Map; write casts every key and value to String, so an entry of any other type fails with
   * ClassCastException during serialization.
   */
  public Map presentAttributes;
  public static final Map metaDataMap;

  public PurchaseOrder()
  {
  }

  /**
   * Stores each argument as given, with no null checks or copies; the map reference is shared, so
   * later changes by the caller show up in this order and in what it serializes.
   */
  public PurchaseOrder(String shopId, String productId, String recipientMid, Price price, Locale2 locale, Map presentAttributes)
  {
    this();
    this.shopId = shopId;
    this.productId = productId;
    this.recipientMid = recipientMid;
    this.price = price;
    this.locale = locale;
    this.presentAttributes = presentAttributes;
  }

  private boolean isSetShopId() {
    return this.shopId != null;
  }

  private boolean isSetProductId() {
    return this.productId != null;
  }

  private boolean isSetRecipientMid() {
    return this.recipientMid != null;
  }

  private boolean isSetPrice() {
    return this.price != null;
  }

  private boolean isSetLocale() {
    return this.locale != null;
  }

  private boolean isSetPresentAttributes() {
    return this.presentAttributes != null;
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (!(that instanceof PurchaseOrder))
      return false;
    PurchaseOrder thatorder = (PurchaseOrder) that;

    // Each field follows the same rule: both absent passes, one absent fails, and both present
    // falls through to a value check. That check is plain equals for the strings and the map, and
    // deepEquals for the nested structs.
    boolean this_present_shopId = isSetShopId();
    boolean that_present_shopId = thatorder.isSetShopId();
    if ((this_present_shopId) || (that_present_shopId)) {
      if ((!this_present_shopId) || (!that_present_shopId)) {
        return false;
      }
      if (!this.shopId.equals(thatorder.shopId)) {
        return false;
      }
    }
    boolean this_present_productId = isSetProductId();
    boolean that_present_productId = thatorder.isSetProductId();
    if ((this_present_productId) || (that_present_productId)) {
      if ((!this_present_productId) || (!that_present_productId)) {
        return false;
      }
      if (!this.productId.equals(thatorder.productId)) {
        return false;
      }
    }
    boolean this_present_recipientMid = isSetRecipientMid();
    boolean that_present_recipientMid = thatorder.isSetRecipientMid();
    if ((this_present_recipientMid) || (that_present_recipientMid)) {
      if ((!this_present_recipientMid) || (!that_present_recipientMid)) {
        return false;
      }
      if (!this.recipientMid.equals(thatorder.recipientMid)) {
        return false;
      }
    }
    boolean this_present_price = isSetPrice();
    boolean that_present_price = thatorder.isSetPrice();
    if ((this_present_price) || (that_present_price)) {
      if ((!this_present_price) || (!that_present_price)) {
        return false;
      }
      if (!this.price.deepEquals(thatorder.price)) {
        return false;
      }
    }
    boolean this_present_locale = isSetLocale();
    boolean that_present_locale = thatorder.isSetLocale();
    if ((this_present_locale) || (that_present_locale)) {
      if ((!this_present_locale) || (!that_present_locale)) {
        return false;
      }
      if (!this.locale.deepEquals(thatorder.locale)) {
        return false;
      }
    }
    boolean this_present_presentAttributes = isSetPresentAttributes();
    boolean that_present_presentAttributes = thatorder.isSetPresentAttributes();
    if ((this_present_presentAttributes) || (that_present_presentAttributes)) {
      if ((!this_present_presentAttributes) || (!that_present_presentAttributes)) {
        return false;
      }
      // Map.equals compares entries regardless of iteration order, so two maps with the same pairs
      // match; an empty map never equals an absent one, because presence is checked first.
      if (!this.presentAttributes.equals(thatorder.presentAttributes)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // Null fields are omitted rather than written as empty, so readObject leaves them null on the
    // receiving side and presence survives the round trip.
    if (this.shopId != null) {
      oprot.writeFieldBegin(SHOP_ID_FIELD_DESC);
      oprot.writeString(this.shopId);
    }
    if (this.productId != null) {
      oprot.writeFieldBegin(PRODUCT_ID_FIELD_DESC);
      oprot.writeString(this.productId);
    }
    if (this.recipientMid != null) {
      oprot.writeFieldBegin(RECIPIENT_MID_FIELD_DESC);
      oprot.writeString(this.recipientMid);
    }
    if (this.price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      // Delegates to Price.write on the same protocol, so the nested bytes sit inline between this
      // struct's field headers.
      this.price.write(oprot);
    }
    if (this.locale != null) {
      oprot.writeFieldBegin(LOCALE_FIELD_DESC);
      this.locale.write(oprot);
    }
    if (this.presentAttributes != null) {
      oprot.writeFieldBegin(PRESENT_ATTRIBUTES_FIELD_DESC);
      // The header declares string keys and values (type 11) and the entry count, which readObject
      // uses as its loop bound. An empty map writes count 0 and is read back as an empty, non-null
      // map.
      oprot.writeMapBegin(new org.apache.thrift.protocol.TMap((byte)11, (byte)11, this.presentAttributes.size()));
      // Entries go out in the map's own iteration order, which may differ between maps holding the
      // same pairs, so two equal orders can serialize to different bytes.
      for (Map.Entry entry : (Set<Map.Entry>) this.presentAttributes.entrySet()) {
        oprot.writeString((String)entry.getKey());
        oprot.writeString((String)entry.getValue());
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PurchaseOrder(");
    sb.append("shopId:");
    if (this.shopId == null) {
      sb.append("null");
    }
    else {
      sb.append(this.shopId);
    }
    sb.append(", ");
    sb.append("productId:");
    if (this.productId == null) {
      sb.append("null");
    }
    else {
      sb.append(this.productId);
    }
    sb.append(", ");
    sb.append("recipientMid:");
    if (this.recipientMid == null) {
      sb.append("null");
    }
    else {
      sb.append(this.recipientMid);
    }
    sb.append(", ");
    sb.append("price:");
    if (this.price == null) {
      sb.append("null");
    }
    else {
      sb.append(this.price);
    }
    sb.append(", ");
    sb.append("locale:");
    if (this.locale == null) {
      sb.append("null");
    }
    else {
      sb.append(this.locale);
    }
    sb.append(", ");
    sb.append("presentAttributes:");
    if (this.presentAttributes == null) {
      sb.append("null");
    }
    else {
      sb.append(this.presentAttributes);
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object other) {
    // The cast comes before the class check, so an argument that is not a PurchaseOrder throws
    // ClassCastException; the class-name comparison only separates PurchaseOrder from a subclass.
    PurchaseOrder typedOther = (PurchaseOrder)other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Fields are compared in id order and the first difference decides. At each step an absent
    // field sorts before a present one: a null shopId sorts before "s1" whatever the later fields
    // hold.
    lastComparison = Boolean.valueOf(isSetShopId()).compareTo(Boolean.valueOf(typedOther.isSetShopId()));
    if (lastComparison == 0) {
      if (isSetShopId()) {
        lastComparison = ComparisonUtils.compareStrings(this.shopId, typedOther.shopId);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetProductId()).compareTo(Boolean.valueOf(typedOther.isSetProductId()));
    if (lastComparison == 0) {
      if (isSetProductId()) {
        lastComparison = ComparisonUtils.compareStrings(this.productId, typedOther.productId);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetRecipientMid()).compareTo(Boolean.valueOf(typedOther.isSetRecipientMid()));
    if (lastComparison == 0) {
      if (isSetRecipientMid()) {
        lastComparison = ComparisonUtils.compareStrings(this.recipientMid, typedOther.recipientMid);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(Boolean.valueOf(typedOther.isSetPrice()));
    if (lastComparison == 0) {
      if (isSetPrice()) {
        // Ordering of the nested structs, and later the map, is left to ComparisonUtils; this
        // method only settles presence before handing the values over.
        lastComparison = ComparisonUtils.compareComparables(this.price, typedOther.price);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetLocale()).compareTo(Boolean.valueOf(typedOther.isSetLocale()));
    if (lastComparison == 0) {
      if (isSetLocale()) {
        lastComparison = ComparisonUtils.compareComparables(this.locale, typedOther.locale);
        if (lastComparison != 0)
          return lastComparison;
      }
    }
    else {
      return lastComparison;
    }

    lastComparison = Boolean.valueOf(isSetPresentAttributes()).compareTo(Boolean.valueOf(typedOther.isSetPresentAttributes()));
    if (lastComparison == 0) {
      if (isSetPresentAttributes()) {
        lastComparison = ComparisonUtils.compareMaps(this.presentAttributes, typedOther.presentAttributes);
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
      // Parsing is inlined here rather than in a separate read method. The stream holds only the
      // compact bytes that writeObject produced through write, since neither hook uses Java's
      // default field serialization.
      org.apache.thrift.protocol.TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois));

      iprot.readStructBegin();
      while (true) {
        org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
        // Type 0 is the stop marker that write emits last; reaching it ends the loop before
        // readStructEnd.
        if (field.type == 0) {
          break;
        }
        switch (field.id) {
        case 1:
          if (field.type == 11) {
            this.shopId = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 11) {
            this.productId = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == 11) {
            this.recipientMid = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 11:
          if (field.type == 12) {
            // A fresh Price is created for each occurrence, so nothing from an earlier value
            // carries over; Price.read then reads the nested struct from the same protocol.
            this.price = new Price();
            this.price.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 21:
          if (field.type == 12) {
            this.locale = new Locale2();
            this.locale.read(iprot);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 31:
          if (field.type == 13) {
            org.apache.thrift.protocol.TMap mapHeader = iprot.readMapBegin();
            // Capacity is twice the declared count, so every entry fits without resizing under
            // HashMap's 0.75 load factor. For example, 3 entries ask for 6, which rounds up to 8
            // buckets with room for 6 entries.
            this.presentAttributes = new HashMap(mapHeader.size * 2);
            for (int index = 0; index < mapHeader.size; index++)
            {
              String key = iprot.readString();
              String value = iprot.readString();
              // A key that repeats in the stream keeps only its last value, so the map can end up
              // smaller than the header count.
              this.presentAttributes.put(key, value);
            }
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Unknown ids are skipped, so senders with extra fields still parse; a known id with the
        // wrong type is skipped too and leaves that field as it was.
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
      }
      iprot.readStructEnd();
    } catch (TException e) {
      throw new IOException(e);
    }
  }
  static {
    // Keyed by the PurchaseOrderField enum. Each entry repeats a field's name and type:
    // StructMetaData names the nested class, MapMetaData gives string key and value types, and
    // (byte) 3 is Thrift's default requirement level.
    Map tmpMap = new EnumMap(PurchaseOrderField.class);
    tmpMap.put(PurchaseOrderField.SHOP_ID, new FieldMetaData("shopId", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PurchaseOrderField.PRODUCT_ID, new FieldMetaData("productId", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PurchaseOrderField.RECIPIENT_MID, new FieldMetaData("recipientMid", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PurchaseOrderField.PRICE, new FieldMetaData("price", (byte) 3, new StructMetaData((byte) 12, (Class) Price.class)));
    tmpMap.put(PurchaseOrderField.LOCALE, new FieldMetaData("locale", (byte) 3, new StructMetaData((byte) 12, (Class) Locale2.class)));
    tmpMap.put(PurchaseOrderField.PRESENT_ATTRIBUTES, new FieldMetaData("presentAttributes", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte) 11), new FieldValueMetaData((byte) 11))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    // Registers the map with Thrift under PurchaseOrder, where class-based metadata lookups find
    // it once this class has been initialized.
    FieldMetaData.addStructMetaDataMap((Class) PurchaseOrder.class, metaDataMap);
  }
}
