/*
 * Holds one page of products plus banner data as a Thrift struct, and moves it to and from Thrift
 * protocols and Java serialization. read() walks incoming fields by id until the stop marker,
 * filling the public fields and, for the two primitive fields, setting bits in setFields. write()
 * always emits the primitives and emits each reference field only when it is non-null. writeObject
 * and readObject wrap the object stream in a compact-protocol transport, so the serialized form is
 * the Thrift encoding produced by write() and parsed by read(). compareTo orders instances field
 * by field, using setFields for the primitives and null checks for the rest, while equals compares
 * the primitive values directly.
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
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProductList implements SortableSerializable, Serializable {

  /**
   * Each descriptor pairs a Thrift wire type with a field id, and read() matches on the same
   * pairs; for example hasNext is id 1 with type 2 (bool), and productList is id 7 with type 15
   * (list).
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ProductList");
  private static final org.apache.thrift.protocol.TField HAS_NEXT_FIELD_DESC = new org.apache.thrift.protocol.TField("hasNext", (byte)2, (short)1);
  private static final org.apache.thrift.protocol.TField BANNER_SEQUENCE_FIELD_DESC = new org.apache.thrift.protocol.TField("bannerSequence", (byte)10, (short)4);
  private static final org.apache.thrift.protocol.TField BANNER_TARGET_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("bannerTargetType", (byte)8, (short)5);
  private static final org.apache.thrift.protocol.TField BANNER_TARGET_PATH_FIELD_DESC = new org.apache.thrift.protocol.TField("bannerTargetPath", (byte)11, (short)6);
  private static final org.apache.thrift.protocol.TField PRODUCT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("productList", (byte)15, (short)7);
  private static final org.apache.thrift.protocol.TField BANNER_LANG_FIELD_DESC = new org.apache.thrift.protocol.TField("bannerLang", (byte)11, (short)8);

  public static final Map METADATA_MAP;
  static {
    // One metadata entry per field, each with requirement level 3 and its value type; the
    // productList entry nests struct metadata for Product so tools can describe the element type.
    Map map = new EnumMap(ProductListField.class);
    map.put(ProductListField.HAS_NEXT, new FieldMetaData("hasNext", (byte) 3, new FieldValueMetaData((byte)2)));
    map.put(ProductListField.BANNER_SEQUENCE, new FieldMetaData("bannerSequence", (byte) 3, new FieldValueMetaData((byte)10)));
    map.put(ProductListField.BANNER_TARGET_TYPE, new FieldMetaData("bannerTargetType", (byte) 3, new EnumMetaData((byte) 16, (Class) BannerTargetType.class)));
    map.put(ProductListField.BANNER_TARGET_PATH, new FieldMetaData("bannerTargetPath", (byte) 3, new FieldValueMetaData((byte)11)));
    map.put(ProductListField.PRODUCT_LIST, new FieldMetaData("productList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) Product.class))));
    map.put(ProductListField.BANNER_LANG, new FieldMetaData("bannerLang", (byte) 3, new FieldValueMetaData((byte)11)));
    METADATA_MAP = Collections.unmodifiableMap(map);

    // Registering inside the static initializer publishes the read-only map under
    // ProductList.class once, when the class is first initialized.
    FieldMetaData.addStructMetaDataMap((Class) ProductList.class, METADATA_MAP);
  }

  /**
   * hasNext and bannerSequence are primitives and cannot be null, so whether they were received is
   * tracked in setFields; only read() sets those bits, so assigning these fields directly leaves
   * them counted as unset by compareTo.
   */
  public boolean hasNext;
  public long bannerSequence;
  public BannerTargetType bannerTargetType;
  public String bannerTargetPath;
  /**
   * Raw list: read() fills it with Product instances and write() casts it to List<Product>, so any
   * element that is not a Product makes the write loop throw ClassCastException.
   */
  public List productList;
  public String bannerLang;

  // Bit 0: hasNext was read, bit 1: bannerSequence was read
  private BitSet setFields = new BitSet(2);

  /** How many products this page holds; 0 without a list. */
  public final int getProductCount() {
    return productList == null ? 0 : productList.size();
  }

  @Override
  public int compareTo(Object other) {
    // The cast runs before the class check, so an argument that is not a ProductList throws
    // ClassCastException, and null throws NullPointerException at getClass().
    ProductList otherTyped = (ProductList)other;

    // Only a subclass instance can reach this point with a different class; such pairs are ordered
    // by class name alone.
    if (!getClass().equals(otherTyped.getClass())) {
      return getClass().getName().compareTo(otherTyped.getClass().getName());
    }

    int lastComparison = 0;

    // Unset sorts before set: if this has hasNext set and the other does not,
    // true.compareTo(false) returns 1 and this sorts after. Values are compared only when both
    // sides are set, and the first field that differs decides the result.
    lastComparison = Boolean.valueOf(isHasNextSet()).compareTo(Boolean.valueOf(otherTyped.isHasNextSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isHasNextSet()) {
      lastComparison = ComparisonUtils.compareBooleans(this.hasNext, otherTyped.hasNext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isBannerSequenceSet()).compareTo(Boolean.valueOf(otherTyped.isBannerSequenceSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBannerSequenceSet()) {
      lastComparison = ComparisonUtils.compareLongs(this.bannerSequence, otherTyped.bannerSequence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isBannerTargetTypeSet()).compareTo(Boolean.valueOf(otherTyped.isBannerTargetTypeSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBannerTargetTypeSet()) {
      lastComparison = ComparisonUtils.compareComparables(this.bannerTargetType, otherTyped.bannerTargetType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isBannerTargetPathSet()).compareTo(Boolean.valueOf(otherTyped.isBannerTargetPathSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBannerTargetPathSet()) {
      lastComparison = ComparisonUtils.compareStrings(this.bannerTargetPath, otherTyped.bannerTargetPath);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isProductListSet()).compareTo(Boolean.valueOf(otherTyped.isProductListSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isProductListSet()) {
      lastComparison = ComparisonUtils.compareLists(this.productList, otherTyped.productList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isBannerLangSet()).compareTo(Boolean.valueOf(otherTyped.isBannerLangSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isBannerLangSet()) {
      lastComparison = ComparisonUtils.compareStrings(this.bannerLang, otherTyped.bannerLang);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Bit 0 is set only by read() after a bool arrives under id 1.
   */
  private boolean isHasNextSet() {
    return setFields.get(0);
  }

  private boolean isBannerSequenceSet() {
    return  setFields.get(1);
  }

  private boolean isBannerTargetTypeSet() {
    return this.bannerTargetType != null;
  }

  private boolean isBannerTargetPathSet() {
    return this.bannerTargetPath != null;
  }

  private boolean isProductListSet() {
    return this.productList != null;
  }

  private boolean isBannerLangSet() {
    return this.bannerLang != null;
  }

  /**
   * Returns true if that is a ProductList whose fields all equal this one's.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ProductList)
      return this.equals((ProductList)that);
    return false;
  }

  /**
   * Returns true if every field of that equals this one's; a reference field
   * counts as equal when it is unset on both sides.
   */
  private boolean equals(ProductList that) {
    if (that == null)
      return false;

    // For the primitives both presence flags are constant true, so their values are always
    // compared; unlike compareTo, setFields plays no part in equality.
    boolean this_present_hasNext = true;
    boolean that_present_hasNext = true;
    if (this_present_hasNext || that_present_hasNext) {
      if (!(this_present_hasNext && that_present_hasNext))
        return false;
      if (this.hasNext != that.hasNext)
        return false;
    }

    boolean this_present_bannerSequence = true;
    boolean that_present_bannerSequence = true;
    if (this_present_bannerSequence || that_present_bannerSequence) {
      if (!(this_present_bannerSequence && that_present_bannerSequence))
        return false;
      if (this.bannerSequence != that.bannerSequence)
        return false;
    }

    // For reference fields, null on both sides counts as equal, null on exactly one side makes the
    // objects unequal, and only when both are non-null is equals() called.
    boolean this_present_bannerTargetType = true && this.isBannerTargetTypeSet();
    boolean that_present_bannerTargetType = true && that.isBannerTargetTypeSet();
    if (this_present_bannerTargetType || that_present_bannerTargetType) {
      if (!(this_present_bannerTargetType && that_present_bannerTargetType))
        return false;
      if (!this.bannerTargetType.equals(that.bannerTargetType))
        return false;
    }

    boolean this_present_bannerTargetPath = true && this.isBannerTargetPathSet();
    boolean that_present_bannerTargetPath = true && that.isBannerTargetPathSet();
    if (this_present_bannerTargetPath || that_present_bannerTargetPath) {
      if (!(this_present_bannerTargetPath && that_present_bannerTargetPath))
        return false;
      if (!this.bannerTargetPath.equals(that.bannerTargetPath))
        return false;
    }

    boolean this_present_productList = true && this.isProductListSet();
    boolean that_present_productList = true && that.isProductListSet();
    if (this_present_productList || that_present_productList) {
      if (!(this_present_productList && that_present_productList))
        return false;
      if (!this.productList.equals(that.productList))
        return false;
    }

    boolean this_present_bannerLang = true && this.isBannerLangSet();
    boolean that_present_bannerLang = true && that.isBannerLangSet();
    if (this_present_bannerLang || that_present_bannerLang) {
      if (!(this_present_bannerLang && that_present_bannerLang))
        return false;
      if (!this.bannerLang.equals(that.bannerLang))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    org.apache.thrift.protocol.TField field;
    // Fields absent from the stream keep whatever values they held before the call, because
    // nothing is cleared first.
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // Type 0 is Thrift's stop marker, which write() emits after the last field.
      if (field.type == 0) {
        break;
      }
      // A known id arriving with an unexpected wire type is skipped and leaves the field
      // unchanged; ids other than 1 and 4 through 8 fall to the default branch and are skipped as
      // well.
      switch (field.id)
      {
        case 1:
          if (field.type == 2) {
            this.hasNext = iprot.readBool();
            // The bit is set only after readBool returns, so a failed read leaves hasNext counted
            // as unset.
            this.setFields.set(0,true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == 10) {
            this.bannerSequence = iprot.readI64();
            this.setFields.set(1,true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 5:
          if (field.type == 8) {
            // The i32 on the wire is mapped back to the enum by BannerTargetType.findByValue.
            this.bannerTargetType = BannerTargetType.findByValue(iprot.readI32());
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 6:
          if (field.type == 11) {
            this.bannerTargetPath = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 7:
          if (field.type == 15) {
            {
              org.apache.thrift.protocol.TList list = iprot.readListBegin();
              // The list is sized from the declared count, and each Product reads itself from the
              // same protocol in wire order. A count of 0 still yields an empty list rather than
              // null, so isProductListSet reports it as set.
              this.productList = new ArrayList(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                Product element;
                element = new Product();
                element.read(iprot);
                this.productList.add(element);
              }
            }
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 8:
          if (field.type == 11) {
            this.bannerLang = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
    }
    iprot.readStructEnd();
  }

  private void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    // The primitives are written even when never set; for example, a new ProductList writes false
    // and 0, and after a round trip through read() both setFields bits are set.
    oprot.writeFieldBegin(HAS_NEXT_FIELD_DESC);
    oprot.writeBool(this.hasNext);
    oprot.writeFieldBegin(BANNER_SEQUENCE_FIELD_DESC);
    oprot.writeI64(this.bannerSequence);
    // Null reference fields are left out entirely, so a fresh reader keeps them null.
    if (this.bannerTargetType != null) {
      oprot.writeFieldBegin(BANNER_TARGET_TYPE_FIELD_DESC);
      oprot.writeI32(this.bannerTargetType.getValue());
    }
    if (this.bannerTargetPath != null) {
      oprot.writeFieldBegin(BANNER_TARGET_PATH_FIELD_DESC);
      oprot.writeString(this.bannerTargetPath);
    }
    if (this.productList != null) {
      oprot.writeFieldBegin(PRODUCT_LIST_FIELD_DESC);
      // The list header carries element type 12 (struct) and the current size, which read() uses
      // to know how many Products follow.
      oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, this.productList.size()));
      for (Product element : (List<Product>) this.productList) {
        element.write(oprot);
      }
    }
    if (this.bannerLang != null) {
      oprot.writeFieldBegin(BANNER_LANG_FIELD_DESC);
      oprot.writeString(this.bannerLang);
    }
    // The stop marker ends read()'s loop; without it the reader would keep reading field headers
    // past this struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    // Every field except bannerLang is followed by ", ", giving output like
    // ProductList(hasNext:false, bannerSequence:0, bannerTargetType:null, bannerTargetPath:null,
    // productList:null, bannerLang:null).
    StringBuilder sb = new StringBuilder("ProductList(");
    boolean first = true;

    sb.append("hasNext:");
    sb.append(this.hasNext);
    first = false;
    if (!first) sb.append(", ");

    sb.append("bannerSequence:");
    sb.append(this.bannerSequence);
    first = false;
    if (!first) sb.append(", ");

    sb.append("bannerTargetType:");
    if (this.bannerTargetType == null) {
      sb.append("null");
    } else {
      sb.append(this.bannerTargetType);
    }
    first = false;
    if (!first) sb.append(", ");

    sb.append("bannerTargetPath:");
    if (this.bannerTargetPath == null) {
      sb.append("null");
    } else {
      sb.append(this.bannerTargetPath);
    }
    first = false;
    if (!first) sb.append(", ");

    sb.append("productList:");
    if (this.productList == null) {
      sb.append("null");
    } else {
      sb.append(this.productList);
    }
    first = false;
    if (!first) sb.append(", ");

    sb.append("bannerLang:");
    if (this.bannerLang == null) {
      sb.append("null");
    } else {
      sb.append(this.bannerLang);
    }
    first = false;

    sb.append(")");
    return sb.toString();
  }

  /**
   * defaultWriteObject is never called, so the Java stream carries only the compact-protocol
   * bytes; a TException surfaces as an IOException that carries no message or cause.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException();
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java deserialization does not run instance field initializers for this class, so setFields
      // would be null here; it must be recreated before read() sets its bits.
      setFields = new BitSet(2);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException();
    }
  }

}
