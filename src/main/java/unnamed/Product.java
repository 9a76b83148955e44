/*
 * Holds one shop product as a Thrift struct, together with the theme screens' view of that
 * product. read() and write() move the struct fields through a TProtocol in field-id order.
 * setFlags records which primitive fields a read filled, and compareTo, equals and toString work
 * over the same fields. Java serialization reuses that Thrift code with the compact protocol. The
 * members after the struct build a Product from a shop detail answer or a theme table row, and
 * derive prices, sizes, days left and download state from the struct fields plus local install
 * state, which only the two factories and setValidity fill.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The ordering that SortableSerializable asks for is compareTo below. Serializable goes through
 * the private writeObject and readObject at the end of the struct part, not through default field
 * serialization, because neither of them calls defaultWriteObject or defaultReadObject.
 */
public class Product implements SortableSerializable, Serializable  {
  
  /**
   * Struct header handed to writeStructBegin at the start of write().
   */
  private static final TStruct STRUCT_DESC = new TStruct("Product");
  /**
   * Each descriptor pairs a field name with its wire type and id. write() sends the id and type,
   * and read() switches on the same ids, so an id changed here must also change in read()'s case
   * labels. Ids jump from 31 to 41 and from 44 to 51, and no field uses the ids in those gaps.
   */
  private static final TField PRODUCT_ID_FIELD_DESC = new TField("productId", TType.STRING, (short)1);
  private static final TField PACKAGE_ID_FIELD_DESC = new TField("packageId", TType.I64, (short)2);
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.I32, (short)3);
  private static final TField AUTHOR_NAME_FIELD_DESC = new TField("authorName", TType.STRING, (short)4);
  private static final TField ON_SALE_FIELD_DESC = new TField("onSale", TType.BOOL, (short)5);
  private static final TField VALID_DAYS_FIELD_DESC = new TField("validDays", TType.I32, (short)6);
  private static final TField SALE_TYPE_FIELD_DESC = new TField("saleType", TType.I32, (short)7);
  private static final TField COPYRIGHT_FIELD_DESC = new TField("copyright", TType.STRING, (short)8);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)9);
  private static final TField DESCRIPTION_TEXT_FIELD_DESC = new TField("descriptionText", TType.STRING, (short)10);
  private static final TField SHOP_ORDER_ID_FIELD_DESC = new TField("shopOrderId", TType.I64, (short)11);
  private static final TField FROM_MID_FIELD_DESC = new TField("fromMid", TType.STRING, (short)12);
  private static final TField TO_MID_FIELD_DESC = new TField("toMid", TType.STRING, (short)13);
  private static final TField VALID_UNTIL_FIELD_DESC = new TField("validUntil", TType.I64, (short)14);
  private static final TField PRICE_TIER_FIELD_DESC = new TField("priceTier", TType.I32, (short)15);
  private static final TField PRICE_FIELD_DESC = new TField("price", TType.STRING, (short)16);
  private static final TField CURRENCY_FIELD_DESC = new TField("currency", TType.STRING, (short)17);
  private static final TField CURRENCY_SYMBOL_FIELD_DESC = new TField("currencySymbol", TType.STRING, (short)18);
  private static final TField PAYMENT_TYPE_FIELD_DESC = new TField("paymentType", TType.I32, (short)19);
  private static final TField CREATE_DATE_FIELD_DESC = new TField("createDate", TType.I64, (short)20);
  private static final TField OWN_FLAG_FIELD_DESC = new TField("ownFlag", TType.BOOL, (short)21);
  private static final TField EVENT_TYPE_FIELD_DESC = new TField("eventType", TType.I32, (short)22);
  private static final TField URL_SCHEMA_FIELD_DESC = new TField("urlSchema", TType.STRING, (short)23);
  private static final TField DOWNLOAD_URL_FIELD_DESC = new TField("downloadUrl", TType.STRING, (short)24);
  private static final TField BUDDY_MID_FIELD_DESC = new TField("buddyMid", TType.STRING, (short)25);
  private static final TField PUBLISH_SINCE_FIELD_DESC = new TField("publishSince", TType.I64, (short)26);
  private static final TField NEW_FLAG_FIELD_DESC = new TField("newFlag", TType.BOOL, (short)27);
  private static final TField MISSION_FLAG_FIELD_DESC = new TField("missionFlag", TType.BOOL, (short)28);
  private static final TField CATEGORIES_FIELD_DESC = new TField("categories", TType.LIST, (short)29);
  private static final TField MISSION_BUTTON_TEXT_FIELD_DESC = new TField("missionButtonText", TType.STRING, (short)30);
  private static final TField MISSION_SHORT_DESCRIPTION_FIELD_DESC = new TField("missionShortDescription", TType.STRING, (short)31);
  private static final TField GRANTED_BY_DEFAULT_FIELD_DESC = new TField("grantedByDefault", TType.BOOL, (short)41);
  private static final TField DISPLAY_ORDER_FIELD_DESC = new TField("displayOrder", TType.I32, (short)42);
  private static final TField AVAILABLE_FOR_PRESENT_FIELD_DESC = new TField("availableForPresent", TType.BOOL, (short)43);
  private static final TField AVAILABLE_FOR_MYSELF_FIELD_DESC = new TField("availableForMyself", TType.BOOL, (short)44);
  private static final TField HAS_ANIMATION_FIELD_DESC = new TField("hasAnimation", TType.BOOL, (short)51);
  private static final TField HAS_SOUND_FIELD_DESC = new TField("hasSound", TType.BOOL, (short)52);

  /**
   * Public struct fields. A reference-typed field counts as absent when it is null. The 19
   * primitives can't be null, so their presence lives in setFlags: packageId is bit 0, version bit
   * 1, and so on in declaration order up to hasSound at bit 18.
   */
  public String productId;
  public long packageId;
  public int version;
  public String authorName;
  public boolean onSale;
  public int validDays;
  public int saleType;
  public String copyright;
  public String title;
  public String descriptionText;
  public long shopOrderId;
  public String fromMid;
  public String toMid;
  public long validUntil;
  public int priceTier;
  public String price;
  public String currency;
  public String currencySymbol;
  /**
   * Enum fields travel as I32: write() sends getValue() and read() maps the number back through
   * findByValue.
   */
  public AppStoreCode paymentType;
  public long createDate;
  public boolean ownFlag;
  public EventType eventType;
  public String urlSchema;
  public String downloadUrl;
  public String buddyMid;
  public long publishSince;
  public boolean newFlag;
  public boolean missionFlag;
  /**
   * Raw list of Category structs. read() fills an ArrayList, and write() casts each element to
   * Category, so an element of any other type makes write() throw ClassCastException partway
   * through the struct.
   */
  public List categories;
  public String missionButtonText;
  public String missionShortDescription;
  public boolean grantedByDefault;
  public int displayOrder;
  public boolean availableForPresent;
  public boolean availableForMyself;
  public boolean hasAnimation;
  public boolean hasSound;

  /**
   * Per-field metadata keyed by ProductField, built once when the class loads and then registered
   * in Thrift's global struct registry under Product.class. Every entry uses requirement byte 3,
   * Thrift's default requirement, which is neither required nor optional. The second
   * FieldValueMetaData argument, such as "ProductId" or "Timestamp", only names a typedef and
   * leaves the wire type as given.
   */
  public static final Map FIELD_META_DATA;
  static {
    Map tmpMap = new EnumMap(ProductField.class);
    tmpMap.put(ProductField.PRODUCT_ID, new FieldMetaData("productId", (byte) 3, new FieldValueMetaData(TType.STRING, "ProductId")));
    tmpMap.put(ProductField.PACKAGE_ID, new FieldMetaData("packageId", (byte) 3, new FieldValueMetaData(TType.I64, "PackageId")));
    tmpMap.put(ProductField.VERSION, new FieldMetaData("version", (byte) 3, new FieldValueMetaData(TType.I32)));
    tmpMap.put(ProductField.AUTHOR_NAME, new FieldMetaData("authorName", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.ON_SALE, new FieldMetaData("onSale", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.VALID_DAYS, new FieldMetaData("validDays", (byte) 3, new FieldValueMetaData(TType.I32)));
    tmpMap.put(ProductField.SALE_TYPE, new FieldMetaData("saleType", (byte) 3, new FieldValueMetaData(TType.I32)));
    tmpMap.put(ProductField.COPYRIGHT, new FieldMetaData("copyright", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.TITLE, new FieldMetaData("title", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.DESCRIPTION_TEXT, new FieldMetaData("descriptionText", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.SHOP_ORDER_ID, new FieldMetaData("shopOrderId", (byte) 3, new FieldValueMetaData(TType.I64)));
    tmpMap.put(ProductField.FROM_MID, new FieldMetaData("fromMid", (byte) 3, new FieldValueMetaData(TType.STRING, "MID")));
    tmpMap.put(ProductField.TO_MID, new FieldMetaData("toMid", (byte) 3, new FieldValueMetaData(TType.STRING, "MID")));
    tmpMap.put(ProductField.VALID_UNTIL, new FieldMetaData("validUntil", (byte) 3, new FieldValueMetaData(TType.I64, "Timestamp")));
    tmpMap.put(ProductField.PRICE_TIER, new FieldMetaData("priceTier", (byte) 3, new FieldValueMetaData(TType.I32)));
    tmpMap.put(ProductField.PRICE, new FieldMetaData("price", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.CURRENCY, new FieldMetaData("currency", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.CURRENCY_SYMBOL, new FieldMetaData("currencySymbol", (byte) 3, new FieldValueMetaData(TType.STRING)));
    // EnumMetaData, ListMetaData and StructMetaData carry Thrift's ENUM, LIST and STRUCT type
    // codes (16, 15 and 12), each with the Java class of the values.
    tmpMap.put(ProductField.PAYMENT_TYPE, new FieldMetaData("paymentType", (byte) 3, new EnumMetaData((byte) 16, (Class) AppStoreCode.class)));
    tmpMap.put(ProductField.CREATE_DATE, new FieldMetaData("createDate", (byte) 3, new FieldValueMetaData(TType.I64, "Timestamp")));
    tmpMap.put(ProductField.OWN_FLAG, new FieldMetaData("ownFlag", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.EVENT_TYPE, new FieldMetaData("eventType", (byte) 3, new EnumMetaData((byte) 16, (Class) EventType.class)));
    tmpMap.put(ProductField.URL_SCHEMA, new FieldMetaData("urlSchema", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.DOWNLOAD_URL, new FieldMetaData("downloadUrl", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.BUDDY_MID, new FieldMetaData("buddyMid", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.PUBLISH_SINCE, new FieldMetaData("publishSince", (byte) 3, new FieldValueMetaData(TType.I64)));
    tmpMap.put(ProductField.NEW_FLAG, new FieldMetaData("newFlag", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.MISSION_FLAG, new FieldMetaData("missionFlag", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.CATEGORIES, new FieldMetaData("categories", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) Category.class))));
    tmpMap.put(ProductField.MISSION_BUTTON_TEXT, new FieldMetaData("missionButtonText", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.MISSION_SHORT_DESCRIPTION, new FieldMetaData("missionShortDescription", (byte) 3, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(ProductField.GRANTED_BY_DEFAULT, new FieldMetaData("grantedByDefault", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.DISPLAY_ORDER, new FieldMetaData("displayOrder", (byte) 3, new FieldValueMetaData(TType.I32)));
    tmpMap.put(ProductField.AVAILABLE_FOR_PRESENT, new FieldMetaData("availableForPresent", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.AVAILABLE_FOR_MYSELF, new FieldMetaData("availableForMyself", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.HAS_ANIMATION, new FieldMetaData("hasAnimation", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(ProductField.HAS_SOUND, new FieldMetaData("hasSound", (byte) 3, new FieldValueMetaData(TType.BOOL)));
    // Wrapped read-only before it is published, so code that reads the shared map can't change the
    // entries that Thrift was given.
    FIELD_META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap((Class) Product.class, FIELD_META_DATA);
  }

  /**
   * One bit per primitive field, 19 in all. read() sets a bit when its field arrives, and nothing
   * in this class clears one. from() and fromCursor() assign primitives directly and leave these
   * bits clear, so compareTo treats such fields as unset, while equals and write() still use their
   * values.
   */
  private BitSet setFlags = new BitSet(19);

  /**
   * Orders two Products field by field in field-id order and returns the first non-zero result.
   * For each field it compares presence first: Boolean false sorts before true, so an unset field
   * sorts before a set one. It compares values only when both sides have the field, and the
   * nesting means a later field is looked at only when every earlier one tied. A null argument
   * throws NullPointerException at getClass.
   */
  @Override
  public int compareTo(Object other) {
    // The cast runs first, so an argument that isn't a Product throws ClassCastException before
    // the class check is reached.
    Product typedOther = (Product)other;

    int lastComparison = 0;

    // Differs only when one side is a subclass; the two are then ordered by class name, and no
    // field is compared.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Example: this has productId null and the other has "a". false.compareTo(true) is -1, the
    // nested block is skipped, and -1 is returned at the bottom without reading any later field.
    lastComparison = Boolean.valueOf(hasProductId()).compareTo(typedOther.hasProductId());
    if (lastComparison == 0) {
      if (hasProductId()) {
        lastComparison = ComparisonUtils.compareStrings(this.productId, typedOther.productId);
      if (lastComparison != 0) {
        return lastComparison;
      }
      }
      // Presence of packageId comes from setFlags bit 0, not from the value. Two Products whose
      // packageId is 5 therefore compare unequal here when only one of them was filled by read().
      lastComparison = Boolean.valueOf(isSetPackageId()).compareTo(typedOther.isSetPackageId());
      if (lastComparison == 0) {
        if (isSetPackageId()) {
          lastComparison = ComparisonUtils.compareLongs(this.packageId, typedOther.packageId);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }
        lastComparison = Boolean.valueOf(isSetVersion()).compareTo(typedOther.isSetVersion());
        if (lastComparison == 0) {
          if (isSetVersion()) {
            lastComparison = ComparisonUtils.compareInts(this.version, typedOther.version);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }
          // String fields test presence with a null check and primitives with their bit; every
          // pair of steps below follows one of these two shapes.
          lastComparison = Boolean.valueOf(hasAuthorName()).compareTo(typedOther.hasAuthorName());
          if (lastComparison == 0) {
            if (hasAuthorName()) {
              lastComparison = ComparisonUtils.compareStrings(this.authorName, typedOther.authorName);
            if (lastComparison != 0) {
              return lastComparison;
            }
            }
            lastComparison = Boolean.valueOf(isSetOnSale()).compareTo(typedOther.isSetOnSale());
            if (lastComparison == 0) {
              if (isSetOnSale()) {
                lastComparison = ComparisonUtils.compareBooleans(this.onSale, typedOther.onSale);
                if (lastComparison != 0) {
                  return lastComparison;
                }
              }
              lastComparison = Boolean.valueOf(isSetValidDays()).compareTo(typedOther.isSetValidDays());
              if (lastComparison == 0) {
                if (isSetValidDays()) {
                  lastComparison = ComparisonUtils.compareInts(this.validDays, typedOther.validDays);
                  if (lastComparison != 0) {
                    return lastComparison;
                  }
                }
                lastComparison = Boolean.valueOf(isSetSaleType()).compareTo(typedOther.isSetSaleType());
                if (lastComparison == 0) {
                  if (isSetSaleType()) {
                    lastComparison = ComparisonUtils.compareInts(this.saleType, typedOther.saleType);
                    if (lastComparison != 0) {
                      return lastComparison;
                    }
                  }
                  lastComparison = Boolean.valueOf(hasCopyright()).compareTo(typedOther.hasCopyright());
                  if (lastComparison == 0) {
                    if (hasCopyright()) {
                      lastComparison = ComparisonUtils.compareStrings(this.copyright, typedOther.copyright);
                    if (lastComparison != 0) {
                      return lastComparison;
                    }
                    }
                    lastComparison = Boolean.valueOf(hasTitle()).compareTo(typedOther.hasTitle());
                    if (lastComparison == 0) {
                      if (hasTitle()) {
                        lastComparison = ComparisonUtils.compareStrings(this.title, typedOther.title);
                      if (lastComparison != 0) {
                        return lastComparison;
                      }
                      }
                      lastComparison = Boolean.valueOf(hasDescriptionText()).compareTo(typedOther.hasDescriptionText());
                      if (lastComparison == 0) {
                        if (hasDescriptionText()) {
                          lastComparison = ComparisonUtils.compareStrings(this.descriptionText, typedOther.descriptionText);
                        if (lastComparison != 0) {
                          return lastComparison;
                        }
                        }
                        lastComparison = Boolean.valueOf(isSetShopOrderId()).compareTo(typedOther.isSetShopOrderId());
                        if (lastComparison == 0) {
                          if (isSetShopOrderId()) {
                            lastComparison = ComparisonUtils.compareLongs(this.shopOrderId, typedOther.shopOrderId);
                            if (lastComparison != 0) {
                              return lastComparison;
                            }
                          }
                          lastComparison = Boolean.valueOf(hasFromMid()).compareTo(typedOther.hasFromMid());
                          if (lastComparison == 0) {
                            if (hasFromMid()) {
                              lastComparison = ComparisonUtils.compareStrings(this.fromMid, typedOther.fromMid);
                            if (lastComparison != 0) {
                              return lastComparison;
                            }
                            }
                            lastComparison = Boolean.valueOf(hasToMid()).compareTo(typedOther.hasToMid());
                            if (lastComparison == 0) {
                              if (hasToMid()) {
                                lastComparison = ComparisonUtils.compareStrings(this.toMid, typedOther.toMid);
                              if (lastComparison != 0) {
                                return lastComparison;
                              }
                              }
                              lastComparison = Boolean.valueOf(isSetValidUntil()).compareTo(typedOther.isSetValidUntil());
                              if (lastComparison == 0) {
                                if (isSetValidUntil()) {
                                  lastComparison = ComparisonUtils.compareLongs(this.validUntil, typedOther.validUntil);
                                  if (lastComparison != 0) {
                                    return lastComparison;
                                  }
                                }
                                lastComparison = Boolean.valueOf(isSetPriceTier()).compareTo(typedOther.isSetPriceTier());
                                if (lastComparison == 0) {
                                  if (isSetPriceTier()) {
                                    lastComparison = ComparisonUtils.compareInts(this.priceTier, typedOther.priceTier);
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    }
                                  }
                                  lastComparison = Boolean.valueOf(hasPrice()).compareTo(typedOther.hasPrice());
                                  if (lastComparison == 0) {
                                    if (hasPrice()) {
                                      lastComparison = ComparisonUtils.compareStrings(this.price, typedOther.price);
                                    if (lastComparison != 0) {
                                      return lastComparison;
                                    }
                                    }
                                    lastComparison = Boolean.valueOf(hasCurrency()).compareTo(typedOther.hasCurrency());
                                    if (lastComparison == 0) {
                                      if (hasCurrency()) {
                                        lastComparison = ComparisonUtils.compareStrings(this.currency, typedOther.currency);
                                      if (lastComparison != 0) {
                                        return lastComparison;
                                      }
                                      }
                                      lastComparison = Boolean.valueOf(hasCurrencySymbol()).compareTo(typedOther.hasCurrencySymbol());
                                      if (lastComparison == 0) {
                                        if (hasCurrencySymbol()) {
                                          lastComparison = ComparisonUtils.compareStrings(this.currencySymbol, typedOther.currencySymbol);
                                        if (lastComparison != 0) {
                                          return lastComparison;
                                        }
                                        }
                                        // paymentType tests presence by null like the strings do,
                                        // since an enum field has no bit.
                                        lastComparison = Boolean.valueOf(hasPaymentType()).compareTo(typedOther.hasPaymentType());
                                        if (lastComparison == 0) {
                                          if (hasPaymentType()) {
                                            lastComparison = ComparisonUtils.compareComparables(this.paymentType, typedOther.paymentType);
                                          if (lastComparison != 0) {
                                            return lastComparison;
                                          }
                                          }
                                          lastComparison = Boolean.valueOf(isSetCreateDate()).compareTo(typedOther.isSetCreateDate());
                                          if (lastComparison == 0) {
                                            if (isSetCreateDate()) {
                                              lastComparison = ComparisonUtils.compareLongs(this.createDate, typedOther.createDate);
                                              if (lastComparison != 0) {
                                                return lastComparison;
                                              }
                                            }
                                            lastComparison = Boolean.valueOf(isSetOwnFlag()).compareTo(typedOther.isSetOwnFlag());
                                            if (lastComparison == 0) {
                                              if (isSetOwnFlag()) {
                                                lastComparison = ComparisonUtils.compareBooleans(this.ownFlag, typedOther.ownFlag);
                                                if (lastComparison != 0) {
                                                  return lastComparison;
                                                }
                                              }
                                              lastComparison = Boolean.valueOf(hasEventType()).compareTo(typedOther.hasEventType());
                                              if (lastComparison == 0) {
                                                if (hasEventType()) {
                                                  lastComparison = ComparisonUtils.compareComparables(this.eventType, typedOther.eventType);
                                                if (lastComparison != 0) {
                                                  return lastComparison;
                                                }
                                                }
                                                lastComparison = Boolean.valueOf(hasUrlSchema()).compareTo(typedOther.hasUrlSchema());
                                                if (lastComparison == 0) {
                                                  if (hasUrlSchema()) {
                                                    lastComparison = ComparisonUtils.compareStrings(this.urlSchema, typedOther.urlSchema);
                                                  if (lastComparison != 0) {
                                                    return lastComparison;
                                                  }
                                                  }
                                                  lastComparison = Boolean.valueOf(hasDownloadUrl()).compareTo(typedOther.hasDownloadUrl());
                                                  if (lastComparison == 0) {
                                                    if (hasDownloadUrl()) {
                                                      lastComparison = ComparisonUtils.compareStrings(this.downloadUrl, typedOther.downloadUrl);
                                                    if (lastComparison != 0) {
                                                      return lastComparison;
                                                    }
                                                    }
                                                    lastComparison = Boolean.valueOf(hasBuddyMid()).compareTo(typedOther.hasBuddyMid());
                                                    if (lastComparison == 0) {
                                                      if (hasBuddyMid()) {
                                                        lastComparison = ComparisonUtils.compareStrings(this.buddyMid, typedOther.buddyMid);
                                                      if (lastComparison != 0) {
                                                        return lastComparison;
                                                      }
                                                      }
                                                      lastComparison = Boolean.valueOf(isSetPublishSince()).compareTo(typedOther.isSetPublishSince());
                                                      if (lastComparison == 0) {
                                                        if (isSetPublishSince()) {
                                                          lastComparison = ComparisonUtils.compareLongs(this.publishSince, typedOther.publishSince);
                                                          if (lastComparison != 0) {
                                                            return lastComparison;
                                                          }
                                                        }
                                                        lastComparison = Boolean.valueOf(isSetNewFlag()).compareTo(typedOther.isSetNewFlag());
                                                        if (lastComparison == 0) {
                                                          if (isSetNewFlag()) {
                                                            lastComparison = ComparisonUtils.compareBooleans(this.newFlag, typedOther.newFlag);
                                                            if (lastComparison != 0) {
                                                              return lastComparison;
                                                            }
                                                          }
                                                          lastComparison = Boolean.valueOf(isSetMissionFlag()).compareTo(typedOther.isSetMissionFlag());
                                                          if (lastComparison == 0) {
                                                            if (isSetMissionFlag()) {
                                                              lastComparison = ComparisonUtils.compareBooleans(this.missionFlag, typedOther.missionFlag);
                                                              if (lastComparison != 0) {
                                                                return lastComparison;
                                                              }
                                                            }
                                                            // categories counts as present whenever it is
                                                            // non-null. An empty list is therefore present and
                                                            // sorts after a null one, before any element is
                                                            // compared.
                                                            lastComparison = Boolean.valueOf(hasCategories()).compareTo(typedOther.hasCategories());
                                                            if (lastComparison == 0) {
                                                              if (hasCategories()) {
                                                                lastComparison = ComparisonUtils.compareLists(this.categories, typedOther.categories);
                                                              if (lastComparison != 0) {
                                                                return lastComparison;
                                                              }
                                                              }
                                                              lastComparison = Boolean.valueOf(hasMissionButtonText()).compareTo(typedOther.hasMissionButtonText());
                                                              if (lastComparison == 0) {
                                                                if (hasMissionButtonText()) {
                                                                  lastComparison = ComparisonUtils.compareStrings(this.missionButtonText, typedOther.missionButtonText);
                                                                if (lastComparison != 0) {
                                                                  return lastComparison;
                                                                }
                                                                }
                                                                lastComparison = Boolean.valueOf(hasMissionShortDescription()).compareTo(typedOther.hasMissionShortDescription());
                                                                if (lastComparison == 0) {
                                                                  if (hasMissionShortDescription()) {
                                                                    lastComparison = ComparisonUtils.compareStrings(this.missionShortDescription, typedOther.missionShortDescription);
                                                                  if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                  }
                                                                  }
                                                                  lastComparison = Boolean.valueOf(isSetGrantedByDefault()).compareTo(typedOther.isSetGrantedByDefault());
                                                                  if (lastComparison == 0) {
                                                                    if (isSetGrantedByDefault()) {
                                                                      lastComparison = ComparisonUtils.compareBooleans(this.grantedByDefault, typedOther.grantedByDefault);
                                                                      if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                      }
                                                                    }
                                                                    lastComparison = Boolean.valueOf(isSetDisplayOrder()).compareTo(typedOther.isSetDisplayOrder());
                                                                    if (lastComparison == 0) {
                                                                      if (isSetDisplayOrder()) {
                                                                        lastComparison = ComparisonUtils.compareInts(this.displayOrder, typedOther.displayOrder);
                                                                        if (lastComparison != 0) {
                                                                          return lastComparison;
                                                                        }
                                                                      }
                                                                      lastComparison = Boolean.valueOf(isSetAvailableForPresent()).compareTo(typedOther.isSetAvailableForPresent());
                                                                      if (lastComparison == 0) {
                                                                        if (isSetAvailableForPresent()) {
                                                                          lastComparison = ComparisonUtils.compareBooleans(this.availableForPresent, typedOther.availableForPresent);
                                                                          if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                          }
                                                                        }
                                                                        lastComparison = Boolean.valueOf(isSetAvailableForMyself()).compareTo(typedOther.isSetAvailableForMyself());
                                                                        if (lastComparison == 0) {
                                                                          if (isSetAvailableForMyself()) {
                                                                            lastComparison = ComparisonUtils.compareBooleans(this.availableForMyself, typedOther.availableForMyself);
                                                                            if (lastComparison != 0) {
                                                                              return lastComparison;
                                                                            }
                                                                          }
                                                                          lastComparison = Boolean.valueOf(isSetHasAnimation()).compareTo(typedOther.isSetHasAnimation());
                                                                          if (lastComparison == 0) {
                                                                            if (isSetHasAnimation()) {
                                                                              lastComparison = ComparisonUtils.compareBooleans(this.hasAnimation, typedOther.hasAnimation);
                                                                              if (lastComparison != 0) {
                                                                                return lastComparison;
                                                                              }
                                                                            }
                                                                            // hasSound is the last field in id order; it decides
                                                                            // only when all 35 earlier fields tied.
                                                                            lastComparison = Boolean.valueOf(isSetHasSound()).compareTo(typedOther.isSetHasSound());
                                                                            if (lastComparison == 0) {
                                                                              if (isSetHasSound()) {
                                                                                lastComparison = ComparisonUtils.compareBooleans(this.hasSound, typedOther.hasSound);
                                                                                if (lastComparison != 0) {
                                                                                  return lastComparison;
                                                                                }
                                                                              }
                                                                              // Reached only when every field tied in presence and
                                                                              // in value.
                                                                              return 0;
                                                                            }
                                                                          }
                                                                        }
                                                                      }
                                                                    }
                                                                  }
                                                                }
                                                              }
                                                            }
                                                          }
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a presence comparison came out non-zero, because a non-zero value
    // comparison returns at once and full ties return 0 above; that presence result becomes the
    // answer.
    return lastComparison;
  }

  /**
   * Returns true if field productId is set (has been asigned a value) and false otherwise
   */
  private boolean hasProductId() {
    // There is no bit for reference fields; a non-null value marks them set, so assigning null is
    // the only way to unset one.
    return this.productId != null;
  }

  /**
   * Returns true if field packageId is set (has been asigned a value) and false otherwise
   */
  private boolean isSetPackageId() {
    // read() sets bit 0 on field id 2, and nothing clears it; assigning packageId directly leaves
    // it false.
    return setFlags.get(0);
  }

  /**
   * Returns true if field version is set (has been asigned a value) and false otherwise
   */
  private boolean isSetVersion() {
    // Bit 1 belongs to field id 3. The primitives' bits follow declaration order, not wire id, so
    // bit numbers and ids drift apart further down.
    return setFlags.get(1);
  }

  /**
   * Returns true if field authorName is set (has been asigned a value) and false otherwise
   */
  private boolean hasAuthorName() {
    return this.authorName != null;
  }

  /**
   * Returns true if field onSale is set (has been asigned a value) and false otherwise
   */
  private boolean isSetOnSale() {
    // Bit 2 belongs to field id 5, the first of the booleans. A false that arrives on the wire
    // still sets the bit, so presence and value stay independent.
    return setFlags.get(2);
  }

  /**
   * Returns true if field validDays is set (has been asigned a value) and false otherwise
   */
  private boolean isSetValidDays() {
    return setFlags.get(3);
  }

  /**
   * Returns true if field saleType is set (has been asigned a value) and false otherwise
   */
  private boolean isSetSaleType() {
    // Bit 4 belongs to field id 7. Bits 3 and 4 cover ids 6 and 7 with no gap.
    return setFlags.get(4);
  }

  /**
   * Returns true if field copyright is set (has been asigned a value) and false otherwise
   */
  private boolean hasCopyright() {
    return this.copyright != null;
  }

  /**
   * Returns true if field title is set (has been asigned a value) and false otherwise
   */
  private boolean hasTitle() {
    return this.title != null;
  }

  /**
   * Returns true if field descriptionText is set (has been asigned a value) and false otherwise
   */
  private boolean hasDescriptionText() {
    return this.descriptionText != null;
  }

  /**
   * Returns true if field shopOrderId is set (has been asigned a value) and false otherwise
   */
  private boolean isSetShopOrderId() {
    // Bit 5 belongs to field id 11. The ids in between are string fields, which take no bit.
    return setFlags.get(5);
  }

  /**
   * Returns true if field fromMid is set (has been asigned a value) and false otherwise
   */
  private boolean hasFromMid() {
    return this.fromMid != null;
  }

  /**
   * Returns true if field toMid is set (has been asigned a value) and false otherwise
   */
  private boolean hasToMid() {
    return this.toMid != null;
  }

  /**
   * Returns true if field validUntil is set (has been asigned a value) and false otherwise
   */
  private boolean isSetValidUntil() {
    // Bit 6 belongs to field id 14.
    return setFlags.get(6);
  }

  /**
   * Returns true if field priceTier is set (has been asigned a value) and false otherwise
   */
  private boolean isSetPriceTier() {
    return setFlags.get(7);
  }

  /**
   * Returns true if field price is set (has been asigned a value) and false otherwise
   */
  private boolean hasPrice() {
    return this.price != null;
  }

  /**
   * Returns true if field currency is set (has been asigned a value) and false otherwise
   */
  private boolean hasCurrency() {
    return this.currency != null;
  }

  /**
   * Returns true if field currencySymbol is set (has been asigned a value) and false otherwise
   */
  private boolean hasCurrencySymbol() {
    return this.currencySymbol != null;
  }

  /**
   * Returns true if field paymentType is set (has been asigned a value) and false otherwise
   */
  private boolean hasPaymentType() {
    return this.paymentType != null;
  }

  /**
   * Returns true if field createDate is set (has been asigned a value) and false otherwise
   */
  private boolean isSetCreateDate() {
    // Bit 8 belongs to field id 20; paymentType at id 19 is an enum and has no bit.
    return setFlags.get(8);
  }

  /**
   * Returns true if field ownFlag is set (has been asigned a value) and false otherwise
   */
  private boolean isSetOwnFlag() {
    return setFlags.get(9);
  }

  /**
   * Returns true if field eventType is set (has been asigned a value) and false otherwise
   */
  private boolean hasEventType() {
    return this.eventType != null;
  }

  /**
   * Returns true if field urlSchema is set (has been asigned a value) and false otherwise
   */
  private boolean hasUrlSchema() {
    return this.urlSchema != null;
  }

  /**
   * Returns true if field downloadUrl is set (has been asigned a value) and false otherwise
   */
  private boolean hasDownloadUrl() {
    return this.downloadUrl != null;
  }

  /**
   * Returns true if field buddyMid is set (has been asigned a value) and false otherwise
   */
  private boolean hasBuddyMid() {
    return this.buddyMid != null;
  }

  /**
   * Returns true if field publishSince is set (has been asigned a value) and false otherwise
   */
  private boolean isSetPublishSince() {
    // Bit 10 belongs to field id 26.
    return setFlags.get(10);
  }

  /**
   * Returns true if field newFlag is set (has been asigned a value) and false otherwise
   */
  private boolean isSetNewFlag() {
    return setFlags.get(11);
  }

  /**
   * Returns true if field missionFlag is set (has been asigned a value) and false otherwise
   */
  private boolean isSetMissionFlag() {
    return setFlags.get(12);
  }

  /**
   * Returns true if field categories is set (has been asigned a value) and false otherwise
   */
  private boolean hasCategories() {
    return this.categories != null;
  }

  /**
   * Returns true if field missionButtonText is set (has been asigned a value) and false otherwise
   */
  private boolean hasMissionButtonText() {
    return this.missionButtonText != null;
  }

  /**
   * Returns true if field missionShortDescription is set (has been asigned a value) and false otherwise
   */
  private boolean hasMissionShortDescription() {
    return this.missionShortDescription != null;
  }

  /**
   * Returns true if field grantedByDefault is set (has been asigned a value) and false otherwise
   */
  private boolean isSetGrantedByDefault() {
    // Bit 13 belongs to field id 41, the first id after the gap that starts at 32.
    return setFlags.get(13);
  }

  /**
   * Returns true if field displayOrder is set (has been asigned a value) and false otherwise
   */
  private boolean isSetDisplayOrder() {
    return setFlags.get(14);
  }

  /**
   * Returns true if field availableForPresent is set (has been asigned a value) and false otherwise
   */
  private boolean isSetAvailableForPresent() {
    return setFlags.get(15);
  }

  /**
   * Returns true if field availableForMyself is set (has been asigned a value) and false otherwise
   */
  private boolean isSetAvailableForMyself() {
    // Bit 16 belongs to field id 44.
    return setFlags.get(16);
  }

  /**
   * Returns true if field hasAnimation is set (has been asigned a value) and false otherwise
   */
  private boolean isSetHasAnimation() {
    return setFlags.get(17);
  }

  /**
   * Returns true if field hasSound is set (has been asigned a value) and false otherwise
   */
  private boolean isSetHasSound() {
    // Bit 18 belongs to field id 52 and is the last of the 19 that setFlags starts with. The
    // BitSet grows on demand, so 19 is a starting size, not a limit.
    return setFlags.get(18);
  }

  /**
   * Sends any Product, subclasses included, to the typed overload. That overload is private, so
   * this public method is the only way in from outside.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Product)
      return this.equals((Product)that);
    return false;
  }

  /**
   * Compares fields in field-id order and stops at the first difference. Reference fields must be
   * both null, or both non-null and equal. Primitives are treated as always present and are
   * compared by value whatever setFlags holds, unlike in compareTo. Strings compare
   * case-sensitively through String.equals.
   */
  private boolean equals(Product that) {
    if (that == null)
      return false;

    // The leading true has no effect; presence here is just hasProductId().
    boolean this_present_productId = true && this.hasProductId();
    boolean that_present_productId = true && that.hasProductId();
    if (this_present_productId || that_present_productId) {
      // Exactly one side has the field, so the two differ.
      if (!(this_present_productId && that_present_productId))
        return false;
      // Both values are non-null by this point, so this equals call can't throw.
      if (!this.productId.equals(that.productId))
        return false;
    }

    // Both flags are the constant true, so the guard always passes and only the values decide.
    boolean this_present_packageId = true;
    boolean that_present_packageId = true;
    if (this_present_packageId || that_present_packageId) {
      if (!(this_present_packageId && that_present_packageId))
        return false;
      // Plain value comparison: a packageId of 0 that was never set equals one that read() set to
      // 0.
      if (this.packageId != that.packageId)
        return false;
    }

    boolean this_present_version = true;
    boolean that_present_version = true;
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (this.version != that.version)
        return false;
    }

    boolean this_present_authorName = true && this.hasAuthorName();
    boolean that_present_authorName = true && that.hasAuthorName();
    if (this_present_authorName || that_present_authorName) {
      if (!(this_present_authorName && that_present_authorName))
        return false;
      if (!this.authorName.equals(that.authorName))
        return false;
    }

    boolean this_present_onSale = true;
    boolean that_present_onSale = true;
    if (this_present_onSale || that_present_onSale) {
      if (!(this_present_onSale && that_present_onSale))
        return false;
      if (this.onSale != that.onSale)
        return false;
    }

    boolean this_present_validDays = true;
    boolean that_present_validDays = true;
    if (this_present_validDays || that_present_validDays) {
      if (!(this_present_validDays && that_present_validDays))
        return false;
      if (this.validDays != that.validDays)
        return false;
    }

    boolean this_present_saleType = true;
    boolean that_present_saleType = true;
    if (this_present_saleType || that_present_saleType) {
      if (!(this_present_saleType && that_present_saleType))
        return false;
      if (this.saleType != that.saleType)
        return false;
    }

    boolean this_present_copyright = true && this.hasCopyright();
    boolean that_present_copyright = true && that.hasCopyright();
    if (this_present_copyright || that_present_copyright) {
      if (!(this_present_copyright && that_present_copyright))
        return false;
      if (!this.copyright.equals(that.copyright))
        return false;
    }

    boolean this_present_title = true && this.hasTitle();
    boolean that_present_title = true && that.hasTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_descriptionText = true && this.hasDescriptionText();
    boolean that_present_descriptionText = true && that.hasDescriptionText();
    if (this_present_descriptionText || that_present_descriptionText) {
      if (!(this_present_descriptionText && that_present_descriptionText))
        return false;
      if (!this.descriptionText.equals(that.descriptionText))
        return false;
    }

    boolean this_present_shopOrderId = true;
    boolean that_present_shopOrderId = true;
    if (this_present_shopOrderId || that_present_shopOrderId) {
      if (!(this_present_shopOrderId && that_present_shopOrderId))
        return false;
      if (this.shopOrderId != that.shopOrderId)
        return false;
    }

    boolean this_present_fromMid = true && this.hasFromMid();
    boolean that_present_fromMid = true && that.hasFromMid();
    if (this_present_fromMid || that_present_fromMid) {
      if (!(this_present_fromMid && that_present_fromMid))
        return false;
      if (!this.fromMid.equals(that.fromMid))
        return false;
    }

    boolean this_present_toMid = true && this.hasToMid();
    boolean that_present_toMid = true && that.hasToMid();
    if (this_present_toMid || that_present_toMid) {
      if (!(this_present_toMid && that_present_toMid))
        return false;
      if (!this.toMid.equals(that.toMid))
        return false;
    }

    boolean this_present_validUntil = true;
    boolean that_present_validUntil = true;
    if (this_present_validUntil || that_present_validUntil) {
      if (!(this_present_validUntil && that_present_validUntil))
        return false;
      if (this.validUntil != that.validUntil)
        return false;
    }

    boolean this_present_priceTier = true;
    boolean that_present_priceTier = true;
    if (this_present_priceTier || that_present_priceTier) {
      if (!(this_present_priceTier && that_present_priceTier))
        return false;
      if (this.priceTier != that.priceTier)
        return false;
    }

    boolean this_present_price = true && this.hasPrice();
    boolean that_present_price = true && that.hasPrice();
    if (this_present_price || that_present_price) {
      if (!(this_present_price && that_present_price))
        return false;
      if (!this.price.equals(that.price))
        return false;
    }

    boolean this_present_currency = true && this.hasCurrency();
    boolean that_present_currency = true && that.hasCurrency();
    if (this_present_currency || that_present_currency) {
      if (!(this_present_currency && that_present_currency))
        return false;
      if (!this.currency.equals(that.currency))
        return false;
    }

    boolean this_present_currencySymbol = true && this.hasCurrencySymbol();
    boolean that_present_currencySymbol = true && that.hasCurrencySymbol();
    if (this_present_currencySymbol || that_present_currencySymbol) {
      if (!(this_present_currencySymbol && that_present_currencySymbol))
        return false;
      if (!this.currencySymbol.equals(that.currencySymbol))
        return false;
    }

    boolean this_present_paymentType = true && this.hasPaymentType();
    boolean that_present_paymentType = true && that.hasPaymentType();
    if (this_present_paymentType || that_present_paymentType) {
      if (!(this_present_paymentType && that_present_paymentType))
        return false;
      // Enum constants are single instances, so equals here amounts to identity.
      if (!this.paymentType.equals(that.paymentType))
        return false;
    }

    boolean this_present_createDate = true;
    boolean that_present_createDate = true;
    if (this_present_createDate || that_present_createDate) {
      if (!(this_present_createDate && that_present_createDate))
        return false;
      if (this.createDate != that.createDate)
        return false;
    }

    boolean this_present_ownFlag = true;
    boolean that_present_ownFlag = true;
    if (this_present_ownFlag || that_present_ownFlag) {
      if (!(this_present_ownFlag && that_present_ownFlag))
        return false;
      if (this.ownFlag != that.ownFlag)
        return false;
    }

    boolean this_present_eventType = true && this.hasEventType();
    boolean that_present_eventType = true && that.hasEventType();
    if (this_present_eventType || that_present_eventType) {
      if (!(this_present_eventType && that_present_eventType))
        return false;
      if (!this.eventType.equals(that.eventType))
        return false;
    }

    boolean this_present_urlSchema = true && this.hasUrlSchema();
    boolean that_present_urlSchema = true && that.hasUrlSchema();
    if (this_present_urlSchema || that_present_urlSchema) {
      if (!(this_present_urlSchema && that_present_urlSchema))
        return false;
      if (!this.urlSchema.equals(that.urlSchema))
        return false;
    }

    boolean this_present_downloadUrl = true && this.hasDownloadUrl();
    boolean that_present_downloadUrl = true && that.hasDownloadUrl();
    if (this_present_downloadUrl || that_present_downloadUrl) {
      if (!(this_present_downloadUrl && that_present_downloadUrl))
        return false;
      if (!this.downloadUrl.equals(that.downloadUrl))
        return false;
    }

    boolean this_present_buddyMid = true && this.hasBuddyMid();
    boolean that_present_buddyMid = true && that.hasBuddyMid();
    if (this_present_buddyMid || that_present_buddyMid) {
      if (!(this_present_buddyMid && that_present_buddyMid))
        return false;
      if (!this.buddyMid.equals(that.buddyMid))
        return false;
    }

    boolean this_present_publishSince = true;
    boolean that_present_publishSince = true;
    if (this_present_publishSince || that_present_publishSince) {
      if (!(this_present_publishSince && that_present_publishSince))
        return false;
      if (this.publishSince != that.publishSince)
        return false;
    }

    boolean this_present_newFlag = true;
    boolean that_present_newFlag = true;
    if (this_present_newFlag || that_present_newFlag) {
      if (!(this_present_newFlag && that_present_newFlag))
        return false;
      if (this.newFlag != that.newFlag)
        return false;
    }

    boolean this_present_missionFlag = true;
    boolean that_present_missionFlag = true;
    if (this_present_missionFlag || that_present_missionFlag) {
      if (!(this_present_missionFlag && that_present_missionFlag))
        return false;
      if (this.missionFlag != that.missionFlag)
        return false;
    }

    // An empty list and a null list differ here, because one is present and the other absent.
    boolean this_present_categories = true && this.hasCategories();
    boolean that_present_categories = true && that.hasCategories();
    if (this_present_categories || that_present_categories) {
      if (!(this_present_categories && that_present_categories))
        return false;
      // List.equals compares sizes and then the elements in order through Category.equals, so the
      // same categories in another order are unequal.
      if (!this.categories.equals(that.categories))
        return false;
    }

    boolean this_present_missionButtonText = true && this.hasMissionButtonText();
    boolean that_present_missionButtonText = true && that.hasMissionButtonText();
    if (this_present_missionButtonText || that_present_missionButtonText) {
      if (!(this_present_missionButtonText && that_present_missionButtonText))
        return false;
      if (!this.missionButtonText.equals(that.missionButtonText))
        return false;
    }

    boolean this_present_missionShortDescription = true && this.hasMissionShortDescription();
    boolean that_present_missionShortDescription = true && that.hasMissionShortDescription();
    if (this_present_missionShortDescription || that_present_missionShortDescription) {
      if (!(this_present_missionShortDescription && that_present_missionShortDescription))
        return false;
      if (!this.missionShortDescription.equals(that.missionShortDescription))
        return false;
    }

    boolean this_present_grantedByDefault = true;
    boolean that_present_grantedByDefault = true;
    if (this_present_grantedByDefault || that_present_grantedByDefault) {
      if (!(this_present_grantedByDefault && that_present_grantedByDefault))
        return false;
      if (this.grantedByDefault != that.grantedByDefault)
        return false;
    }

    boolean this_present_displayOrder = true;
    boolean that_present_displayOrder = true;
    if (this_present_displayOrder || that_present_displayOrder) {
      if (!(this_present_displayOrder && that_present_displayOrder))
        return false;
      if (this.displayOrder != that.displayOrder)
        return false;
    }

    boolean this_present_availableForPresent = true;
    boolean that_present_availableForPresent = true;
    if (this_present_availableForPresent || that_present_availableForPresent) {
      if (!(this_present_availableForPresent && that_present_availableForPresent))
        return false;
      if (this.availableForPresent != that.availableForPresent)
        return false;
    }

    boolean this_present_availableForMyself = true;
    boolean that_present_availableForMyself = true;
    if (this_present_availableForMyself || that_present_availableForMyself) {
      if (!(this_present_availableForMyself && that_present_availableForMyself))
        return false;
      if (this.availableForMyself != that.availableForMyself)
        return false;
    }

    boolean this_present_hasAnimation = true;
    boolean that_present_hasAnimation = true;
    if (this_present_hasAnimation || that_present_hasAnimation) {
      if (!(this_present_hasAnimation && that_present_hasAnimation))
        return false;
      if (this.hasAnimation != that.hasAnimation)
        return false;
    }

    boolean this_present_hasSound = true;
    boolean that_present_hasSound = true;
    if (this_present_hasSound || that_present_hasSound) {
      if (!(this_present_hasSound && that_present_hasSound))
        return false;
      // hasSound is the last field; passing it means all 36 fields matched.
      if (this.hasSound != that.hasSound)
        return false;
    }

    return true;
  }

  /**
   * Every Product hashes to 0. This stays consistent with equals for any field values, but
   * hash-based collections then put all Products in one bucket and fall back to equals on each
   * lookup.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Reads fields until the STOP marker and assigns each one by id, so fields may arrive in any
   * order and a repeated id overwrites the earlier value. A listed id with an unexpected wire
   * type, and any id not listed, is skipped with TProtocolUtil.skip, so the rest of the struct
   * still parses. Fields absent from the stream keep whatever value this object already had,
   * because read() resets nothing.
   */
  public final void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true) {
      // readFieldBegin yields the id and wire type of the next field, or the STOP type at the end
      // of the struct.
      field = iprot.readFieldBegin();
      // STOP ends the loop; readStructEnd below must still run to keep the protocol's nesting in
      // step.
      if (field.type == TType.STOP) {
        break;
      }
      switch (field.id)
      {
      case 1:
        if (field.type == TType.STRING) {
          // A string sets no bit; its non-null value is its presence mark.
          this.productId = iprot.readString();
        } else {
          // Skipping consumes the whole mistyped value, so the next readFieldBegin lands on the
          // next field.
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2:
        if (field.type == TType.I64) {
          this.packageId = iprot.readI64();
          // Only from here on does packageId count as set for compareTo.
          setFlags.set(0, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3:
        if (field.type == TType.I32) {
          this.version = iprot.readI32();
          setFlags.set(1, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 4:
        if (field.type == TType.STRING) {
          this.authorName = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 5:
        if (field.type == TType.BOOL) {
          this.onSale = iprot.readBool();
          setFlags.set(2, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 6:
        if (field.type == TType.I32) {
          this.validDays = iprot.readI32();
          setFlags.set(3, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 7:
        if (field.type == TType.I32) {
          this.saleType = iprot.readI32();
          setFlags.set(4, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 8:
        if (field.type == TType.STRING) {
          this.copyright = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 9:
        if (field.type == TType.STRING) {
          this.title = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 10:
        if (field.type == TType.STRING) {
          this.descriptionText = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11:
        if (field.type == TType.I64) {
          this.shopOrderId = iprot.readI64();
          setFlags.set(5, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 12:
        if (field.type == TType.STRING) {
          this.fromMid = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 13:
        if (field.type == TType.STRING) {
          this.toMid = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 14:
        if (field.type == TType.I64) {
          this.validUntil = iprot.readI64();
          setFlags.set(6, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 15:
        if (field.type == TType.I32) {
          this.priceTier = iprot.readI32();
          setFlags.set(7, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 16:
        if (field.type == TType.STRING) {
          this.price = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 17:
        if (field.type == TType.STRING) {
          this.currency = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 18:
        if (field.type == TType.STRING) {
          this.currencySymbol = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 19:
        if (field.type == TType.I32) {
          // The wire carries the enum's number, and findByValue turns it back into an
          // AppStoreCode.
          this.paymentType = AppStoreCode.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 20:
        if (field.type == TType.I64) {
          this.createDate = iprot.readI64();
          setFlags.set(8, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 21:
        if (field.type == TType.BOOL) {
          this.ownFlag = iprot.readBool();
          setFlags.set(9, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 22:
        if (field.type == TType.I32) {
          // eventType follows the same number-to-enum route as paymentType.
          this.eventType = EventType.findByValue(iprot.readI32());
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 23:
        if (field.type == TType.STRING) {
          this.urlSchema = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 24:
        if (field.type == TType.STRING) {
          this.downloadUrl = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 25:
        if (field.type == TType.STRING) {
          this.buddyMid = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 26:
        if (field.type == TType.I64) {
          this.publishSince = iprot.readI64();
          setFlags.set(10, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 27:
        if (field.type == TType.BOOL) {
          this.newFlag = iprot.readBool();
          setFlags.set(11, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 28:
        if (field.type == TType.BOOL) {
          this.missionFlag = iprot.readBool();
          setFlags.set(12, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 29:
        if (field.type == TType.LIST) {
          // The list header gives the element count that drives the loop. Each element is a fresh
          // Category filled by its own read(), so the elements are decoded one after another from
          // the same protocol.
          TList list = iprot.readListBegin();
          this.categories = new ArrayList(list.size);
          for (int i = 0; i < list.size; i++) {
            Category category;
            category = new Category();
            category.read(iprot);
            this.categories.add(category);
          }
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 30:
        if (field.type == TType.STRING) {
          this.missionButtonText = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 31:
        if (field.type == TType.STRING) {
          this.missionShortDescription = iprot.readString();
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 41:
        if (field.type == TType.BOOL) {
          // Ids 41 to 44 come after the gap at 32 to 40; their bits 13 to 16 continue straight on
          // from bit 12.
          this.grantedByDefault = iprot.readBool();
          setFlags.set(13, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 42:
        if (field.type == TType.I32) {
          this.displayOrder = iprot.readI32();
          setFlags.set(14, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 43:
        if (field.type == TType.BOOL) {
          this.availableForPresent = iprot.readBool();
          setFlags.set(15, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 44:
        if (field.type == TType.BOOL) {
          this.availableForMyself = iprot.readBool();
          setFlags.set(16, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 51:
        if (field.type == TType.BOOL) {
          // Ids 51 and 52 fill bits 17 and 18, the last two.
          this.hasAnimation = iprot.readBool();
          setFlags.set(17, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 52:
        if (field.type == TType.BOOL) {
          this.hasSound = iprot.readBool();
          setFlags.set(18, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      // Unknown ids, including those in the gaps 32–40 and 45–50, are skipped whole.
      default:
        TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
  }

  /**
   * Writes fields in ascending id order between the struct header and a STOP marker. Primitives
   * are written every time with their current value, even when never set. Reference fields are
   * written only when non-null, so a null string or enum looks the same to a reader as a missing
   * one. A read() of what write() produced therefore sets all 19 presence bits.
   */
  public final void write(TProtocol oprot) throws TException {
    TField field;
    oprot.writeStructBegin(STRUCT_DESC);
    // A null productId is left out, so the reader keeps its own value for id 1.
    if (this.productId != null) {
      field = PRODUCT_ID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.productId);
    }
    {
      // packageId goes out even when its bit is clear, as 0 if it was never assigned.
      field = PACKAGE_ID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI64(this.packageId);
    }
    {
      field = VERSION_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.version);
    }
    if (this.authorName != null) {
      field = AUTHOR_NAME_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.authorName);
    }
    {
      field = ON_SALE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.onSale);
    }
    {
      field = VALID_DAYS_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.validDays);
    }
    {
      field = SALE_TYPE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.saleType);
    }
    if (this.copyright != null) {
      field = COPYRIGHT_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.copyright);
    }
    if (this.title != null) {
      field = TITLE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.title);
    }
    if (this.descriptionText != null) {
      field = DESCRIPTION_TEXT_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.descriptionText);
    }
    {
      field = SHOP_ORDER_ID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI64(this.shopOrderId);
    }
    if (this.fromMid != null) {
      field = FROM_MID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.fromMid);
    }
    if (this.toMid != null) {
      field = TO_MID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.toMid);
    }
    {
      field = VALID_UNTIL_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI64(this.validUntil);
    }
    {
      field = PRICE_TIER_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.priceTier);
    }
    if (this.price != null) {
      field = PRICE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.price);
    }
    if (this.currency != null) {
      field = CURRENCY_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.currency);
    }
    if (this.currencySymbol != null) {
      field = CURRENCY_SYMBOL_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.currencySymbol);
    }
    // getValue() gives the number that read() maps back with findByValue.
    if (this.paymentType != null) {
      field = PAYMENT_TYPE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.paymentType.getValue());
    }
    {
      field = CREATE_DATE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI64(this.createDate);
    }
    {
      field = OWN_FLAG_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.ownFlag);
    }
    if (this.eventType != null) {
      field = EVENT_TYPE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.eventType.getValue());
    }
    if (this.urlSchema != null) {
      field = URL_SCHEMA_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.urlSchema);
    }
    if (this.downloadUrl != null) {
      field = DOWNLOAD_URL_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.downloadUrl);
    }
    if (this.buddyMid != null) {
      field = BUDDY_MID_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.buddyMid);
    }
    {
      field = PUBLISH_SINCE_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI64(this.publishSince);
    }
    {
      field = NEW_FLAG_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.newFlag);
    }
    {
      field = MISSION_FLAG_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.missionFlag);
    }
    // A null list is left out; an empty one is sent with a count of 0 and no elements.
    if (this.categories != null) {
      field = CATEGORIES_FIELD_DESC;
      oprot.writeFieldBegin(field);
      {
        // The header names STRUCT elements and the current size. The loop then writes each
        // Category's own struct, so the element count and the number written must match.
        oprot.writeListBegin(new TList(TType.STRUCT, this.categories.size()));
        Iterator iterator = this.categories.iterator();
        while (iterator.hasNext())
        {
          Category category = (Category)iterator.next();
          category.write(oprot);
        }
      }
    }
    if (this.missionButtonText != null) {
      field = MISSION_BUTTON_TEXT_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.missionButtonText);
    }
    if (this.missionShortDescription != null) {
      field = MISSION_SHORT_DESCRIPTION_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeString(this.missionShortDescription);
    }
    {
      field = GRANTED_BY_DEFAULT_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.grantedByDefault);
    }
    {
      field = DISPLAY_ORDER_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeI32(this.displayOrder);
    }
    {
      field = AVAILABLE_FOR_PRESENT_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.availableForPresent);
    }
    {
      field = AVAILABLE_FOR_MYSELF_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.availableForMyself);
    }
    {
      field = HAS_ANIMATION_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.hasAnimation);
    }
    {
      field = HAS_SOUND_FIELD_DESC;
      oprot.writeFieldBegin(field);
      oprot.writeBool(this.hasSound);
    }
    // The STOP marker is what ends read()'s loop on the receiving side.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Lists every struct field as name:value in id order, with primitives at their current values
   * whether set or not and null references as the text null. first is cleared after the first
   * field, so every later field gets a ", " separator. Strings are appended unquoted, so a value
   * that holds ", " reads like two fields.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Product(");
    boolean first = true;

    sb.append("productId:");
    if (this.productId == null) {
      sb.append("null");
    } else {
      sb.append(this.productId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("packageId:");
    sb.append(this.packageId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("version:");
    sb.append(this.version);
    first = false;
    if (!first) sb.append(", ");
    sb.append("authorName:");
    if (this.authorName == null) {
      sb.append("null");
    } else {
      sb.append(this.authorName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("onSale:");
    sb.append(this.onSale);
    first = false;
    if (!first) sb.append(", ");
    sb.append("validDays:");
    sb.append(this.validDays);
    first = false;
    if (!first) sb.append(", ");
    sb.append("saleType:");
    sb.append(this.saleType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("copyright:");
    if (this.copyright == null) {
      sb.append("null");
    } else {
      sb.append(this.copyright);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("descriptionText:");
    if (this.descriptionText == null) {
      sb.append("null");
    } else {
      sb.append(this.descriptionText);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shopOrderId:");
    sb.append(this.shopOrderId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("fromMid:");
    if (this.fromMid == null) {
      sb.append("null");
    } else {
      sb.append(this.fromMid);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("toMid:");
    if (this.toMid == null) {
      sb.append("null");
    } else {
      sb.append(this.toMid);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("validUntil:");
    sb.append(this.validUntil);
    first = false;
    if (!first) sb.append(", ");
    sb.append("priceTier:");
    sb.append(this.priceTier);
    first = false;
    if (!first) sb.append(", ");
    sb.append("price:");
    if (this.price == null) {
      sb.append("null");
    } else {
      sb.append(this.price);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("currency:");
    if (this.currency == null) {
      sb.append("null");
    } else {
      sb.append(this.currency);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("currencySymbol:");
    if (this.currencySymbol == null) {
      sb.append("null");
    } else {
      sb.append(this.currencySymbol);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("paymentType:");
    if (this.paymentType == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createDate:");
    sb.append(this.createDate);
    first = false;
    if (!first) sb.append(", ");
    sb.append("ownFlag:");
    sb.append(this.ownFlag);
    first = false;
    if (!first) sb.append(", ");
    sb.append("eventType:");
    if (this.eventType == null) {
      sb.append("null");
    } else {
      sb.append(this.eventType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("urlSchema:");
    if (this.urlSchema == null) {
      sb.append("null");
    } else {
      sb.append(this.urlSchema);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("downloadUrl:");
    if (this.downloadUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.downloadUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("buddyMid:");
    if (this.buddyMid == null) {
      sb.append("null");
    } else {
      sb.append(this.buddyMid);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("publishSince:");
    sb.append(this.publishSince);
    first = false;
    if (!first) sb.append(", ");
    sb.append("newFlag:");
    sb.append(this.newFlag);
    first = false;
    if (!first) sb.append(", ");
    sb.append("missionFlag:");
    sb.append(this.missionFlag);
    first = false;
    if (!first) sb.append(", ");
    sb.append("categories:");
    if (this.categories == null) {
      sb.append("null");
    } else {
      sb.append(this.categories);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("missionButtonText:");
    if (this.missionButtonText == null) {
      sb.append("null");
    } else {
      sb.append(this.missionButtonText);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("missionShortDescription:");
    if (this.missionShortDescription == null) {
      sb.append("null");
    } else {
      sb.append(this.missionShortDescription);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("grantedByDefault:");
    sb.append(this.grantedByDefault);
    first = false;
    if (!first) sb.append(", ");
    sb.append("displayOrder:");
    sb.append(this.displayOrder);
    first = false;
    if (!first) sb.append(", ");
    sb.append("availableForPresent:");
    sb.append(this.availableForPresent);
    first = false;
    if (!first) sb.append(", ");
    sb.append("availableForMyself:");
    sb.append(this.availableForMyself);
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasAnimation:");
    sb.append(this.hasAnimation);
    first = false;
    if (!first) sb.append(", ");
    sb.append("hasSound:");
    sb.append(this.hasSound);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Java serialization writes only the Thrift compact encoding of the struct fields. The theme
   * fields further down, such as status, the versions and images, are not written. A TException
   * surfaces as an IOException with no message or cause.
   */
  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      // The object stream is wrapped as a Thrift transport, so readObject must use the same
      // compact protocol to decode it.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException();
    }
  }

  /**
   * Deserialization runs none of this class's field initializers, so setFlags would be null; it is
   * rebuilt before read() sets bits in it. The theme fields get Java defaults instead: typeKey and
   * images are null and visible is false, which the null checks in getIdentifier, getPreviewImages
   * and getImageUrls allow for.
   */
  private void readObject(ObjectInputStream ois) throws IOException {
    try {
      setFlags = new BitSet(19);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException();
    }
  }


  // ---- The theme product model: the members that the theme screens and the theme sync use. They
  // read the struct's fields above, and the install and download state that the theme table
  // (EntryColumns joined with MyThemeTable) keeps beside them.

  /** Status bit of the theme that is applied now (ApplyThemeTask); 256 marks a failed apply. */
  public static final long STATUS_IN_USE = 32L;

  /**
   * Key of the product type. It starts as the theme key, and from() or fromCursor() may replace it
   * with other text, even text that no ProductType has, or with null when the row lacks a type
   * column.
   */
  private String typeKey = ProductType.THEME.getKey();
  /**
   * Status bits from the table's status column; isInUse tests STATUS_IN_USE.
   */
  private long status;
  /**
   * Version of the theme file on the device, 0 when none; isDownloaded also needs downloadTime.
   */
  private long downloadedVersion;
  /**
   * Filled only from the table, and read only by getInstalledVersion.
   */
  private long installedVersion;
  private long downloadTime;
  /**
   * true by default, so a Product made by from() counts as listed. fromCursor reads the column and
   * takes false when the column is missing, since its default there is 0.
   */
  private boolean visible = true;
  /**
   * Byte count kept as text; getSizeText turns it into megabytes.
   */
  private String fileSize;
  private String previewUrl;
  private String thumbnailUrl;
  private String resourceVersion;
  /**
   * JSON text of the detail attributes, made by encodeDetail or read from the meta_data column;
   * getRevision hashes it.
   */
  private String encodedDetail;
  private int orderNum;
  private boolean event;
  /**
   * Set only by setValidity.
   */
  private long validFrom;
  /**
   * Display price from the detail answer. fromCursor has no column for it, so there getPriceText
   * falls back to price.
   */
  private String priceText;
  /**
   * Coin price as the shop sent it, kept as text and parsed only in getCoinPrice.
   */
  private String coinPrice;
  private String notice;
  /**
   * Image urls keyed by IconType key, each value a List of url strings. The shared empty map can't
   * be changed, so this field is replaced rather than added to.
   */
  private Map images = Collections.EMPTY_MAP;

  /** A product of the shop's detail answer, with its images and attributes. */
  public static Product from(ProductDetail detail) {
    // Copies the detail answer into struct fields and theme fields. None of the assignments touch
    // setFlags, so compareTo sees these primitives as unset. Price, images and type may be missing
    // from the answer: price fields then stay null, and images keeps the empty map, which leaves
    // thumbnailUrl and previewUrl null.
    Product product = new Product();
    product.productId = detail.id;
    // detail.type may be an enum name or a key, in any letter case, and both map to the key.
    // Example: "THEME" matches ProductType.THEME by name and becomes its key. The loop doesn't
    // break, so if several constants match, the last one wins; with no match the raw text stays.
    if (detail.type != null) {
      ProductType[] types = ProductType.values();
      product.typeKey = detail.type;
      for (int i = 0; i < types.length; i++) {
        if (types[i].name().equalsIgnoreCase(detail.type) || types[i].getKey().equalsIgnoreCase(detail.type)) {
          product.typeKey = types[i].getKey();
        }
      }
    }
    product.title = detail.name;
    product.authorName = detail.author;
    product.descriptionText = detail.details;
    product.copyright = detail.copyright;
    // The cast keeps the low 32 bits of latestVersion, so a value above Integer.MAX_VALUE becomes
    // negative.
    product.version = (int) detail.latestVersion;
    product.ownFlag = detail.owned;
    product.grantedByDefault = detail.grantedByDefault;
    product.validDays = detail.validFor;
    product.validUntil = detail.validUntil;
    product.onSale = detail.onSale;
    product.availableForPresent = detail.availableForPresent;
    product.availableForMyself = detail.availableForMyself;
    product.priceTier = detail.priceTier;
    // Without a price object, price stays null, so getPrice returns null and isFree depends on
    // grantedByDefault alone.
    if (detail.price != null) {
      product.price = detail.price.amount;
      product.currency = detail.price.currency;
      product.priceText = detail.price.priceString;
    }
    // images must be assigned before getImageUrls, which reads it. The first url of each kind
    // becomes the single thumbnail or preview.
    if (detail.images != null) {
      product.images = detail.images;
      List thumbnails = product.getImageUrls(IconType.LIST_ICON);
      product.thumbnailUrl = thumbnails.isEmpty() ? null : (String) thumbnails.get(0);
      List previews = product.getImageUrls(IconType.PREVIEW);
      product.previewUrl = previews.isEmpty() ? null : (String) previews.get(0);
    }
    product.coinPrice = detail.priceInLineCoin;
    product.notice = detail.notice;
    // A null attributes map leaves encodedDetail null, which getRevision counts as 0.
    product.encodedDetail = encodeDetail(detail.attributes);
    return product;
  }

  /**
   * A row of ThemeQueries' theme select, read by the column names that EntryColumns and
   * MyThemeTable give the theme table.
   */
  public static Product fromCursor(android.database.Cursor cursor) {
    // Reads the row by column name, so the select may omit columns: a missing or NULL column gives
    // null for text and the given default for numbers. Integer flags count as true only when
    // exactly 1, so 2 reads as false. Like from(), it leaves setFlags clear.
    Product product = new Product();
    product.productId = text(cursor, "product_id");
    product.typeKey = text(cursor, "type");
    product.title = text(cursor, "name");
    product.descriptionText = text(cursor, "description");
    product.currency = text(cursor, "currency");
    // The cast keeps the low 32 bits of the stored long.
    product.priceTier = (int) number(cursor, "price_tier", 0L);
    product.status = number(cursor, "status", 0L);
    product.previewUrl = text(cursor, "preview_url");
    product.createDate = number(cursor, "purchase_time", 0L);
    product.resourceVersion = text(cursor, "resource_version");
    // -1 marks an unknown version. getDownloadState then rates any downloaded file as the latest,
    // because no positive downloadedVersion is below -1.
    product.version = (int) number(cursor, "version", -1L);
    product.fileSize = text(cursor, "file_size");
    product.downloadedVersion = number(cursor, "downloaded_version", 0L);
    product.installedVersion = number(cursor, "installed_version", 0L);
    product.encodedDetail = text(cursor, "meta_data");
    // Example: on_sale 1 gives true; 0, NULL, a missing column or any other number gives false.
    product.onSale = number(cursor, "on_sale", 0L) == 1L;
    product.visible = number(cursor, "visible", 0L) == 1L;
    product.validDays = (int) number(cursor, "valid_days", 0L);
    product.validUntil = number(cursor, "expire_time", 0L);
    product.availableForPresent = number(cursor, "presentable", 0L) == 1L;
    product.price = text(cursor, "price");
    product.newFlag = number(cursor, "new_flag", 0L) == 1L;
    product.event = number(cursor, "event_flag", 0L) == 1L;
    product.authorName = text(cursor, "author");
    product.thumbnailUrl = text(cursor, "thumbnail_url");
    // The sync stores the account's owned products without this flag: a listed row is owned.
    product.ownFlag = number(cursor, "purchased", product.visible ? 1L : 0L) == 1L;
    product.downloadTime = number(cursor, "download_time", 0L);
    product.orderNum = (int) number(cursor, "orderNum", 0L);
    // A thumbnail gives images a single-url list under both the LIST_ICON and DETAIL_ICON keys, so
    // getImageUrls answers for those kinds. PREVIEW stays empty, and previewUrl comes from its own
    // column.
    if (product.thumbnailUrl != null) {
      Map urls = new java.util.HashMap();
      urls.put(IconType.LIST_ICON.getKey(), Collections.singletonList(product.thumbnailUrl));
      urls.put(IconType.DETAIL_ICON.getKey(), Collections.singletonList(product.thumbnailUrl));
      product.images = urls;
    }
    return product;
  }

  /**
   * getColumnIndex returns -1 for a column the select lacks; that case and SQL NULL both give
   * null.
   */
  private static String text(android.database.Cursor cursor, String column) {
    int index = cursor.getColumnIndex(column);
    return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
  }

  /**
   * Same rule as text(), with the caller's default in place of null; getLong reads the column as a
   * long.
   */
  private static long number(android.database.Cursor cursor, String column, long defaultValue) {
    int index = cursor.getColumnIndex(column);
    return index < 0 || cursor.isNull(index) ? defaultValue : cursor.getLong(index);
  }

  /** The detail attributes as the text that the theme table keeps; null stays null. */
  public static String encodeDetail(Map attributes) {
    // org.json renders the map as one compact JSON object. Example: a map with key "a" and value 1
    // becomes {"a":1}.
    return attributes == null ? null : new org.json.JSONObject(attributes).toString();
  }

  /**
   * getId and getProductId both return the struct's productId.
   */
  public String getId() { return productId; }
  public String getProductId() { return productId; }
  /** The product type's key ("theme"), kept in the table's type column. */
  public String getIdentifier() { return typeKey != null ? typeKey : ProductType.THEME.getKey(); }
  /** The shop that sells this type of product. */
  public ShopType getType() {
    // Finds the ProductType whose key equals the identifier, case-sensitively, and returns the
    // ShopType constant with the same name. ShopType.valueOf throws IllegalArgumentException when
    // ShopType lacks that name. A key that no ProductType has gives UNKNOWN.
    ProductType[] types = ProductType.values();
    for (int i = 0; i < types.length; i++) {
      if (types[i].getKey().equals(getIdentifier())) {
        return ShopType.valueOf(types[i].name());
      }
    }
    return ShopType.UNKNOWN;
  }
  public ShopType getProductType() { return getType(); }
  /** The version of the theme file on the device. */
  public long getDownloadKey() { return downloadedVersion; }
  public String getName() { return title; }
  public String getTitle() { return title; }
  public String getDescription() { return descriptionText; }
  public String getAuthorName() { return authorName; }
  public String getCopyright() { return copyright; }
  /** The price in the shop's currency; null when the product has none. */
  public Price getPrice() {
    // Builds a new Price on each call, so changes to the result don't reach this Product. currency
    // and priceString may be null even when amount isn't.
    if (price == null) {
      return null;
    }
    Price result = new Price();
    result.amount = price;
    result.currency = currency;
    result.priceString = priceText;
    return result;
  }
  /** The price as the shop shows it, e.g. "$1.99". */
  public String getPriceText() { return priceText != null ? priceText : price; }
  /** The price in the shop's coins, 0 when it has none. */
  public int getCoinPrice() {
    try {
      // Example: " 120 " trims to 120. "1.5", other text, or a number above Integer.MAX_VALUE
      // throws NumberFormatException and gives 0.
      return coinPrice == null ? 0 : Integer.parseInt(coinPrice.trim());
    } catch (NumberFormatException e) {
      return 0;
    }
  }
  /** The line under the name: the author. */
  public String getSummary(android.content.Context context) { return authorName; }
  /** The theme file's size in megabytes, e.g. "2.5MB"; null when unknown. */
  public String getSizeText() {
    try {
      // Example: "2621440" bytes divided by 1048576 is 2.5, giving "2.5MB"; Locale.US keeps the
      // decimal point a dot. parseLong accepts only an optional sign and digits, so text such as
      // "2.5MB" is returned as stored.
      return fileSize == null ? null
          : String.format(java.util.Locale.US, "%.1fMB", Long.parseLong(fileSize) / (1024.0 * 1024.0));
    } catch (NumberFormatException e) {
      return fileSize;
    }
  }
  public String getDetailText() { return copyright; }
  public String getNoteText() { return notice; }
  /** The images of each kind, keyed by IconType's key. */
  public Map getPreviewImages() { return images != null ? images : Collections.EMPTY_MAP; }
  /** The version that a download fetches. */
  public long getDownloadSpec() { return version; }
  /** Default themes can't be given as presents. */
  public boolean isPresentRestricted() { return grantedByDefault; }
  /**
   * All three must hold: on sale, buyable for oneself, and not owned. from() fills all three.
   * fromCursor never reads availableForMyself, so it stays false and a Product from a row is never
   * buyable.
   */
  public boolean isBuyable() { return onSale && availableForMyself && !ownFlag; }
  /** A downloaded theme that the account did not get by default can be removed. */
  public boolean isRemovable() { return isDownloaded() && !grantedByDefault; }
  public boolean hasBadge() { return newFlag; }
  /** The days of the validity period; empty for a theme without an end. */
  public String getTotalCountText() { return isUnlimited() ? "" : String.valueOf(validDays); }
  /** The days left until the theme expires, e.g. "3" of "3/10"; empty without an end. */
  public String getDownloadedCountText(android.content.Context context) {
    // An unlimited theme, or one with no end time, shows nothing.
    if (isUnlimited() || validUntil <= 0L) {
      return "";
    }
    // left is clamped at 0, so an expired theme shows "0". Adding one day less a millisecond
    // rounds partial days up. Example: 90,000,000 ms left gives 176,399,999 / 86,400,000 = 2;
    // exactly one day gives 1.
    long left = Math.max(0L, validUntil - System.currentTimeMillis());
    return String.valueOf((left + 86399999L) / 86400000L);
  }
  /** The price's currency, kept in the table's currency column. */
  public String getThemeId() { return currency; }
  /** The price tier as the table's text column keeps it. */
  public String getMid() { return String.valueOf(priceTier); }
  /** The status bits as the table's text column keeps them. */
  public String getEid() { return String.valueOf(status); }
  /** The first preview image's url. */
  public String getRid() { return previewUrl; }
  /** When the product was bought. */
  public long getBinaryPath() { return createDate; }
  public String getAnnotation() { return resourceVersion; }
  public String getBinaryLength() { return fileSize; }
  public String getEncodedDetail() { return encodedDetail; }
  public String getDetail() { return encodedDetail; }
  public String getThumbnailUrl() { return thumbnailUrl; }
  /**
   * getVersion and getLatestVersion both widen the struct's version, so they agree; -1 from
   * fromCursor stays -1.
   */
  public long getVersion() { return version; }
  public long getLatestVersion() { return version; }
  /** A change of the server's version or detail counts as a new revision. */
  public long getRevision() { return 31L * version + (encodedDetail == null ? 0 : encodedDetail.hashCode()); }
  public long getDownloadedVersion() { return downloadedVersion; }
  public long getInstalledVersion() { return installedVersion; }
  public long getStatus() { return status; }
  public int getValidDays() { return validDays; }
  public long getExpireTime() { return validUntil; }
  public long getSaleEndTime() { return validUntil; }
  public int getOrder() { return orderNum; }
  /** The period the product may be used in, as the download answer gives it. */
  public void setValidity(long from, long until) {
    // Writes validUntil, the same field that getExpireTime, getSaleEndTime and the day counts
    // read; validFrom is read only through getValidFrom.
    validFrom = from;
    validUntil = until;
  }
  public long getValidFrom() { return validFrom; }
  public long getValidUntil() { return validUntil; }
  /**
   * An owned product stays available after its sale ends.
   */
  public boolean isAvailable() { return onSale || ownFlag; }
  public boolean isOnSale() { return onSale; }
  /** Listed in the owner's themes; a theme that the shop no longer lists is hidden. */
  public boolean isPurchasable() { return visible; }
  public boolean isPresentable() { return availableForPresent; }
  public boolean isNew() { return newFlag; }
  /**
   * True for either the table's event_flag or any eventType from the struct.
   */
  public boolean isEvent() { return event || eventType != null; }
  /** A notice is shown while the detail carries one. */
  public boolean hasNotice() { return notice != null && notice.length() > 0; }
  /**
   * isOwned and isPurchased both read ownFlag, which fromCursor derives from purchased and falls
   * back to visible.
   */
  public boolean isOwned() { return ownFlag; }
  public boolean isPurchased() { return ownFlag; }
  /** The owner's right to the theme is confirmed by the shop. */
  public boolean isVerified() { return ownFlag || grantedByDefault; }
  /**
   * Only the exact text "0" counts; "0.00" or " 0" isn't free unless grantedByDefault.
   */
  public boolean isFree() { return grantedByDefault || "0".equals(price); }
  /** No end to the validity: no period, or the largest one. */
  public boolean isUnlimited() { return validDays <= 0 || validDays >= Integer.MAX_VALUE; }
  /**
   * Needs both a version and a download time; a row with only one of them counts as not
   * downloaded.
   */
  public boolean isDownloaded() { return downloadedVersion > 0L && downloadTime > 0L; }
  /**
   * Example: status 33 has the 32 bit set and counts as in use; 256 alone doesn't.
   */
  public boolean isInUse() { return (status & STATUS_IN_USE) != 0L; }

  /** The urls of one kind of image, empty when the shop sent none. */
  public List getImageUrls(IconType type) {
    // A product read back from its serialized form carries the struct's fields only.
    Object urls = images == null ? null : images.get(type.getKey());
    // A value that isn't a List, such as a single string, counts as none.
    return urls instanceof List ? (List) urls : Collections.EMPTY_LIST;
  }

  /** The state of the theme file: -1 none, 0 an older version, 1 the latest. */
  public int getDownloadState() {
    // Example: downloadedVersion 2 with version 3 gives 0; with version 2 or lower it gives 1;
    // with no download it gives -1.
    if (!isDownloaded()) {
      return -1;
    }
    return downloadedVersion < version ? 0 : 1;
  }

}
