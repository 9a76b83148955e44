/*
 * Holds a Thrift struct describing a payment reservation, with eight nullable reference fields and
 * two primitive fields, and routes Java serialization through the Thrift compact protocol.
 * writeObject passes the whole object to write, and readObject parses the same field-id stream
 * back, so the two must agree on the ids and type codes in the field descriptors. A reference
 * field counts as set when it is non-null, while messageTemplate and packageId keep their set
 * state in a two-bit BitSet. Within this class, only the public setters turn those bits on, and
 * readObject uses the same setters. compareTo and equals walk the fields in id order, and a static
 * block registers per-field metadata with Thrift's FieldMetaData registry.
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PaymentReservation implements SortableSerializable, Serializable {
  /**
   * The struct and field descriptors used by write pair each field name with a Thrift type code
   * (11 string, 8 i32, 10 i64) and the field id that readObject switches on. Changing an id or
   * type here without matching readObject breaks round-tripping.
   */
  private static final TStruct STRUCT_DESC = new TStruct("PaymentReservation");
  private static final TField RECEIVER_MID_FIELD_DESC = new TField("receiverMid", (byte) 11, (short) 1);
  private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", (byte) 11, (short) 2);
  private static final TField LANGUAGE_FIELD_DESC = new TField("language", (byte) 11, (short) 3);
  private static final TField LOCATION_FIELD_DESC = new TField("location", (byte) 11, (short) 4);
  private static final TField CURRENCY_FIELD_DESC = new TField("currency", (byte) 11, (short) 5);
  private static final TField PRICE_FIELD_DESC = new TField("price", (byte) 11, (short) 6);
  private static final TField APP_STORE_CODE_FIELD_DESC = new TField("appStoreCode", (byte) 8, (short) 7);
  private static final TField MESSAGE_TEXT_FIELD_DESC = new TField("messageText", (byte) 11, (short) 8);
  private static final TField MESSAGE_TEMPLATE_FIELD_DESC = new TField("messageTemplate", (byte) 8, (short) 9);
  private static final TField PACKAGE_ID_FIELD_DESC = new TField("packageId", (byte) 10, (short) 10);

  /**
   * The public fields are assigned directly. For the reference fields, null means unset, so write
   * omits them and compareTo sorts them before set values.
   */
  public String receiverMid;
  public String productId;
  public String language;
  public String location;
  public String currency;
  public String price;
  public AppStoreCode appStoreCode;
  public String messageText;
  /**
   * messageTemplate and packageId cannot be null, so whether they were set is kept in setFields
   * rather than in the value itself.
   */
  public int messageTemplate;
  public long packageId;

  /**
   * Per-field Thrift metadata keyed by PaymentReservationField, filled once in the static block
   * and exposed only as an unmodifiable view.
   */
  public static final Map<PaymentReservationField, FieldMetaData> FIELD_META_DATA_MAP;

  /**
   * Orders by field id. For each field an unset value sorts before a set one (Boolean false is
   * less than true), and the values themselves are compared only when both are set. The first
   * nonzero result is returned. For example, if both objects have receiverMid, this.productId is
   * null and other.productId is set, the result is negative without any later field being looked
   * at.
   */
  @Override
  public int compareTo(Object that) {
    PaymentReservation other = (PaymentReservation) that;
    int lastComparison = 0;

    // Only a subclass instance can reach this check, because the cast above already requires a
    // PaymentReservation. Different concrete classes are then ordered by class name.
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }

    lastComparison = Boolean.valueOf(isSetReceiverMid()).compareTo(Boolean.valueOf(other.isSetReceiverMid()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReceiverMid()) {
      lastComparison = ComparisonUtils.compareStrings(this.receiverMid, other.receiverMid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetProductId()).compareTo(Boolean.valueOf(other.isSetProductId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetProductId()) {
      lastComparison = ComparisonUtils.compareStrings(this.productId, other.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLanguage()).compareTo(Boolean.valueOf(other.isSetLanguage()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLanguage()) {
      lastComparison = ComparisonUtils.compareStrings(this.language, other.language);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLocation()).compareTo(Boolean.valueOf(other.isSetLocation()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLocation()) {
      lastComparison = ComparisonUtils.compareStrings(this.location, other.location);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCurrency()).compareTo(Boolean.valueOf(other.isSetCurrency()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCurrency()) {
      lastComparison = ComparisonUtils.compareStrings(this.currency, other.currency);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrice()).compareTo(Boolean.valueOf(other.isSetPrice()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrice()) {
      lastComparison = ComparisonUtils.compareStrings(this.price, other.price);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAppStoreCode()).compareTo(Boolean.valueOf(other.isSetAppStoreCode()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAppStoreCode()) {
      lastComparison = ComparisonUtils.compareComparables(this.appStoreCode, other.appStoreCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMessageText()).compareTo(Boolean.valueOf(other.isSetMessageText()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageText()) {
      lastComparison = ComparisonUtils.compareStrings(this.messageText, other.messageText);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For presence, the two primitives use their set bits rather than their values. So a 0 that
    // readObject read sorts after a 0 that was never marked set.
    lastComparison = Boolean.valueOf(isSetMessageTemplate()).compareTo(Boolean.valueOf(other.isSetMessageTemplate()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMessageTemplate()) {
      lastComparison = ComparisonUtils.compareInts(this.messageTemplate, other.messageTemplate);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPackageId()).compareTo(Boolean.valueOf(other.isSetPackageId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPackageId()) {
      lastComparison = ComparisonUtils.compareLongs(this.packageId, other.packageId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Presence of a reference field is just non-null; there is no separate flag to clear.
   */
  private boolean isSetReceiverMid() {
    return this.receiverMid != null;
  }

  private boolean isSetProductId() {
    return this.productId != null;
  }

  private boolean isSetLanguage() {
    return this.language != null;
  }

  private boolean isSetLocation() {
    return this.location != null;
  }

  private boolean isSetCurrency() {
    return this.currency != null;
  }

  private boolean isSetPrice() {
    return this.price != null;
  }

  private boolean isSetAppStoreCode() {
    return this.appStoreCode != null;
  }

  private boolean isSetMessageText() {
    return this.messageText != null;
  }

  /**
   * Reads bit 0 of setFields, which becomes true after readObject reads field 9 or after
   * setMessageTemplateIsSet.
   */
  private boolean isSetMessageTemplate() {
    return this.setFields.get(0);
  }

  /**
   * Marks messageTemplate as set; the value itself must be assigned separately through the public
   * field. Nothing in this class clears the bit again.
   */
  public final void setMessageTemplateIsSet() {
    this.setFields.set(0, true);
  }

  /**
   * Reads bit 1 of setFields, which becomes true after readObject reads field 10 or after
   * setPackageIdIsSet.
   */
  private boolean isSetPackageId() {
    return this.setFields.get(1);
  }

  /**
   * Marks packageId as set without touching its value; the bit stays on for the life of the
   * object.
   */
  public final void setPackageIdIsSet() {
    this.setFields.set(1, true);
  }

  // Bit 0: messageTemplate set, bit 1: packageId set
  private BitSet setFields;

  static {
    // A raw EnumMap keyed by PaymentReservationField. Each entry records the field name,
    // requirement type 3 (Thrift's default requirement) and the value type. The typedef names MID,
    // ProductId and PackageId are kept for three of the entries.
    Map tmpMap = new EnumMap(PaymentReservationField.class);
    tmpMap.put(PaymentReservationField.RECEIVER_MID, new FieldMetaData("receiverMid", (byte) 3, new FieldValueMetaData((byte) 11, "MID")));
    tmpMap.put(PaymentReservationField.PRODUCT_ID, new FieldMetaData("productId", (byte) 3, new FieldValueMetaData((byte) 11, "ProductId")));
    tmpMap.put(PaymentReservationField.LANGUAGE, new FieldMetaData("language", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PaymentReservationField.LOCATION, new FieldMetaData("location", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PaymentReservationField.CURRENCY, new FieldMetaData("currency", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PaymentReservationField.PRICE, new FieldMetaData("price", (byte) 3, new FieldValueMetaData((byte) 11)));
    // appStoreCode is described here as enum type 16 backed by AppStoreCode, though write puts it
    // on the wire as an i32.
    tmpMap.put(PaymentReservationField.APP_STORE_CODE, new FieldMetaData("appStoreCode", (byte) 3, new EnumMetaData((byte) 16, (Class) AppStoreCode.class)));
    tmpMap.put(PaymentReservationField.MESSAGE_TEXT, new FieldMetaData("messageText", (byte) 3, new FieldValueMetaData((byte) 11)));
    tmpMap.put(PaymentReservationField.MESSAGE_TEMPLATE, new FieldMetaData("messageTemplate", (byte) 3, new FieldValueMetaData((byte) 8)));
    tmpMap.put(PaymentReservationField.PACKAGE_ID, new FieldMetaData("packageId", (byte) 3, new FieldValueMetaData((byte) 10, "PackageId")));
    FIELD_META_DATA_MAP = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's process-wide registry, keyed by this class, so that
    // Thrift metadata lookups find it.
    FieldMetaData.addStructMetaDataMap((Class) PaymentReservation.class, (Map) FIELD_META_DATA_MAP);
  }

  @Override
  public boolean equals(Object that) {
    // instanceof already rejects null; subclass instances are let through to the typed overload.
    if ((that == null) || !(that instanceof PaymentReservation)) {
      return false;
    }
    return equals((PaymentReservation) that);
  }

  /**
   * For each reference field, two unset values are equal, one set and one unset differ, and two
   * set values are compared with equals. The first mismatch returns false.
   */
  private boolean equals(PaymentReservation that) {
    if (that == null) {
      return false;
    }

    boolean this_present_receiverMid = isSetReceiverMid();
    boolean that_present_receiverMid = that.isSetReceiverMid();
    if ((this_present_receiverMid || that_present_receiverMid) &&
      (!this_present_receiverMid || !that_present_receiverMid || !this.receiverMid.equals(that.receiverMid))) {
      return false;
    }

    boolean this_present_productId = isSetProductId();
    boolean that_present_productId = that.isSetProductId();
    if ((this_present_productId || that_present_productId) &&
      (!this_present_productId || !that_present_productId || !this.productId.equals(that.productId))) {
      return false;
    }

    boolean this_present_language = isSetLanguage();
    boolean that_present_language = that.isSetLanguage();
    if ((this_present_language || that_present_language) &&
      (!this_present_language || !that_present_language || !this.language.equals(that.language))) {
      return false;
    }

    boolean this_present_location = isSetLocation();
    boolean that_present_location = that.isSetLocation();
    if ((this_present_location || that_present_location) &&
      (!this_present_location || !that_present_location || !this.location.equals(that.location))) {
      return false;
    }

    boolean this_present_currency = isSetCurrency();
    boolean that_present_currency = that.isSetCurrency();
    if ((this_present_currency || that_present_currency) &&
      (!this_present_currency || !that_present_currency || !this.currency.equals(that.currency))) {
      return false;
    }

    boolean this_present_price = isSetPrice();
    boolean that_present_price = that.isSetPrice();
    if ((this_present_price || that_present_price) &&
      (!this_present_price || !that_present_price || !this.price.equals(that.price))) {
      return false;
    }

    boolean this_present_appStoreCode = isSetAppStoreCode();
    boolean that_present_appStoreCode = that.isSetAppStoreCode();
    if ((this_present_appStoreCode || that_present_appStoreCode) &&
      (!this_present_appStoreCode || !that_present_appStoreCode || !this.appStoreCode.equals(that.appStoreCode))) {
      return false;
    }

    boolean this_present_messageText = isSetMessageText();
    boolean that_present_messageText = that.isSetMessageText();
    if ((this_present_messageText || that_present_messageText) &&
      (!this_present_messageText || !that_present_messageText || !this.messageText.equals(that.messageText))) {
      return false;
    }

    // The primitives are compared by value alone, ignoring their set bits. So an unset 0 equals a
    // 0 read from a stream here, even though compareTo orders those two apart.
    if (this.messageTemplate != that.messageTemplate) {
      return false;
    }

    if (this.packageId != that.packageId) {
      return false;
    }

    return true;
  }

  /**
   * Every instance hashes to 0, which keeps hashCode consistent with equals whatever the field
   * values are.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Emits each non-null reference field as a field header followed by its value, in field-id
   * order. It then always writes messageTemplate and packageId, and finally the stop marker that
   * readObject's loop waits for.
   */
  public final void write(TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (this.receiverMid != null) {
      oprot.writeFieldBegin(RECEIVER_MID_FIELD_DESC);
      oprot.writeString(this.receiverMid);
    }
    if (this.productId != null) {
      oprot.writeFieldBegin(PRODUCT_ID_FIELD_DESC);
      oprot.writeString(this.productId);
    }
    if (this.language != null) {
      oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
      oprot.writeString(this.language);
    }
    if (this.location != null) {
      oprot.writeFieldBegin(LOCATION_FIELD_DESC);
      oprot.writeString(this.location);
    }
    if (this.currency != null) {
      oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
      oprot.writeString(this.currency);
    }
    if (this.price != null) {
      oprot.writeFieldBegin(PRICE_FIELD_DESC);
      oprot.writeString(this.price);
    }
    if (this.appStoreCode != null) {
      oprot.writeFieldBegin(APP_STORE_CODE_FIELD_DESC);
      // The enum is written as its integer value under type code 8, which matches the i32 check
      // that readObject makes for id 7.
      oprot.writeI32(this.appStoreCode.getValue());
    }
    if (this.messageText != null) {
      oprot.writeFieldBegin(MESSAGE_TEXT_FIELD_DESC);
      oprot.writeString(this.messageText);
    }
    // Written without looking at the set bits, so a copy produced by writeObject and then
    // readObject always has both bits set, even when the original had neither.
    oprot.writeFieldBegin(MESSAGE_TEMPLATE_FIELD_DESC);
    oprot.writeI32(this.messageTemplate);
    oprot.writeFieldBegin(PACKAGE_ID_FIELD_DESC);
    oprot.writeI64(this.packageId);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Lists every field in id order. Null references print as the text null, and the primitives
   * print their value whether or not they are marked set.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PaymentReservation(");
    sb.append("receiverMid:");
    if (this.receiverMid == null) {
      sb.append("null");
    } else {
      sb.append(this.receiverMid);
    }
    sb.append(", ");
    sb.append("productId:");
    if (this.productId == null) {
      sb.append("null");
    } else {
      sb.append(this.productId);
    }
    sb.append(", ");
    sb.append("language:");
    if (this.language == null) {
      sb.append("null");
    } else {
      sb.append(this.language);
    }
    sb.append(", ");
    sb.append("location:");
    if (this.location == null) {
      sb.append("null");
    } else {
      sb.append(this.location);
    }
    sb.append(", ");
    sb.append("currency:");
    if (this.currency == null) {
      sb.append("null");
    } else {
      sb.append(this.currency);
    }
    sb.append(", ");
    sb.append("price:");
    if (this.price == null) {
      sb.append("null");
    } else {
      sb.append(this.price);
    }
    sb.append(", ");
    sb.append("appStoreCode:");
    if (this.appStoreCode == null) {
      sb.append("null");
    } else {
      sb.append(this.appStoreCode);
    }
    sb.append(", ");
    sb.append("messageText:");
    if (this.messageText == null) {
      sb.append("null");
    } else {
      sb.append(this.messageText);
    }
    sb.append(", ");
    sb.append("messageTemplate:");
    sb.append(this.messageTemplate);
    sb.append(", ");
    sb.append("packageId:");
    sb.append(this.packageId);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Starts with both set bits clear, the reference fields null and the primitives at 0.
   */
  public PaymentReservation() {
    this.setFields = new BitSet(2);
  }

  /**
   * In the object stream, only the compact-protocol encoding produced by write is written, never
   * Java's default field data, so setFields itself is never serialized.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException e) {
      // writeObject may only throw IOException, so the TException is replaced by an IOException
      // that carries no message or cause.
      throw new IOException();
    }
  }

  /**
   * Java deserialization does not run this class's constructor, so setFields must be created here
   * before any set bit is recorded.
   */
  private void readObject(ObjectInputStream ois) throws IOException {
    try {
      setFields = new BitSet(2);
      TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois));
      iprot.readStructBegin();
      while (true) {
        // Reads field headers until it reaches the stop marker (type 0) that write ends with.
        TField field = iprot.readFieldBegin();
        if (field.type == 0) {
          break;
        }
        short i = field.id;
        switch (i) {
          case 1:
            // A known id with an unexpected type code is skipped rather than read, which leaves
            // that field at its default. Ids the switch does not know are skipped the same way, so
            // a stream with extra fields still parses.
            if (field.type == 11) {
              this.receiverMid = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 2:
            if (field.type == 11) {
              this.productId = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 3:
            if (field.type == 11) {
              this.language = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 4:
            if (field.type == 11) {
              this.location = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 5:
            if (field.type == 11) {
              this.currency = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 6:
            if (field.type == 11) {
              this.price = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 7:
            if (field.type == 8) {
              // The integer that write produced with getValue is passed to
              // AppStoreCode.findByValue, and the result of that call is stored.
              this.appStoreCode = AppStoreCode.findByValue(iprot.readI32());
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 8:
            if (field.type == 11) {
              this.messageText = iprot.readString();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 9:
            if (field.type == 8) {
              this.messageTemplate = iprot.readI32();
              // Set bits are turned on during reading only in this case and the packageId case. A
              // stream lacking field 9 therefore leaves messageTemplate at 0 and unset.
              setMessageTemplateIsSet();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          case 10:
            if (field.type == 10) {
              this.packageId = iprot.readI64();
              setPackageIdIsSet();
            } else {
              TProtocolUtil.skip(iprot, field.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, field.type);
        }
      }
      iprot.readStructEnd();
    } catch (TException e) {
      // As in writeObject, the TException is replaced by a bare IOException, because readObject
      // may only throw IOException.
      throw new IOException();
    }
  }
}
