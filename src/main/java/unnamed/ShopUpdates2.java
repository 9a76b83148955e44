/*
 * Holds one shop-update record: three timestamps, a version number and a product list, decoded
 * from Apache Thrift and exposed through public fields. readFromProtocol drives decoding and
 * records which long fields arrived in optionalFields, while list presence is just a non-null
 * reference. Java serialization goes through the same format: writeObject emits the struct in
 * Thrift compact protocol, and readObject rebuilds optionalFields before calling readFromProtocol.
 * compareTo orders records field by field using those presence markers, and metaDataMap registers
 * the field layout with Thrift's global metadata registry.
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

import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ShopUpdates2 implements SortableSerializable , Serializable
{
  public long latestNewReleaseTime;
  public long latestEventReleaseTime;
  public long latestCategoryUpdateTime;
  public long lastVersion;
  public List<Product> updatedProductList;
  /**
   * Bits 0, 1, 2 and 3 mark that field 1, 2, 3 or 11 was read; a long cannot be null, so these
   * bits are the only record of whether a value arrived.
   */
  private BitSet optionalFields = new BitSet(4);
  /**
   * The wire name is ShopUpdates, not the Java class name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ShopUpdates");
  /**
   * Type code 10 is Thrift I64; the ids 1, 2, 3, 11 and 21 must match the cases in
   * readFromProtocol and the ids in ShopUpdatesField2.
   */
  private static final TField LATEST_NEW_RELEASE_TIME_FIELD_DESC = new TField("latestNewReleaseTime", (byte)10, (short)1);
  private static final TField LATEST_EVENT_RELEASE_TIME_FIELD_DESC = new TField("latestEventReleaseTime", (byte)10, (short)2);
  private static final TField LATEST_CATEGORY_UPDATE_TIME_FIELD_DESC = new TField("latestCategoryUpdateTime", (byte)10, (short)3);
  private static final TField LAST_VERSION_FIELD_DESC = new TField("lastVersion", (byte)10, (short)11);
  private static final TField UPDATED_PRODUCT_LIST_FIELD_DESC = new TField("updatedProductList", (byte)15, (short)21);
  public static final Map<ShopUpdatesField2, FieldMetaData> metaDataMap;
  
  static {
    // Requirement byte 3 is Thrift's default level, neither required nor optional; the map is
    // wrapped unmodifiable and then registered under this class so Thrift utilities can look the
    // layout up.
    Map<ShopUpdatesField2, FieldMetaData> tmpMap = new EnumMap(ShopUpdatesField2.class);
    tmpMap.put(ShopUpdatesField2.LATEST_NEW_RELEASE_TIME, new FieldMetaData("latestNewReleaseTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
    tmpMap.put(ShopUpdatesField2.LATEST_EVENT_RELEASE_TIME, new FieldMetaData("latestEventReleaseTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
    tmpMap.put(ShopUpdatesField2.LATEST_CATEGORY_UPDATE_TIME, new FieldMetaData("latestCategoryUpdateTime", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
    tmpMap.put(ShopUpdatesField2.LAST_VERSION, new FieldMetaData("lastVersion", (byte) 3, new FieldValueMetaData((byte)10)));
    tmpMap.put(ShopUpdatesField2.UPDATED_PRODUCT_LIST, new FieldMetaData("updatedProductList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) Product.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap((Class) ShopUpdates2.class, (Map) metaDataMap);
  }
  
  public ShopUpdates2() {}
  
  /**
   * Compares field by field in id order: for each field an unset value sorts before a set one,
   * since Boolean false is less than true, and only when both are set are the values compared.
   * Example: if this record lacks field 1 and the other has it, the result is negative without
   * looking further. An argument that is not a ShopUpdates2 fails the cast with
   * ClassCastException; records of differing classes are ordered by class name.
   */
  public int compareTo(Object other)
  {
    ShopUpdates2 typedOther = (ShopUpdates2)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }
    
    int lastComparison = 0;
    lastComparison = Boolean.valueOf(isSetLatestNewReleaseTime()).compareTo(Boolean.valueOf(typedOther.isSetLatestNewReleaseTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatestNewReleaseTime()) {
      lastComparison = ComparisonUtils.compareLongs(latestNewReleaseTime, typedOther.latestNewReleaseTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLatestEventReleaseTime()).compareTo(Boolean.valueOf(typedOther.isSetLatestEventReleaseTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatestEventReleaseTime()) {
      lastComparison = ComparisonUtils.compareLongs(latestEventReleaseTime, typedOther.latestEventReleaseTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLatestCategoryUpdateTime()).compareTo(Boolean.valueOf(typedOther.isSetLatestCategoryUpdateTime()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLatestCategoryUpdateTime()) {
      lastComparison = ComparisonUtils.compareLongs(latestCategoryUpdateTime, typedOther.latestCategoryUpdateTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastVersion()).compareTo(Boolean.valueOf(typedOther.isSetLastVersion()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastVersion()) {
      lastComparison = ComparisonUtils.compareLongs(lastVersion, typedOther.lastVersion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUpdatedProductList()).compareTo(Boolean.valueOf(typedOther.isSetUpdatedProductList()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUpdatedProductList()) {
      lastComparison = ComparisonUtils.compareLists(updatedProductList, typedOther.updatedProductList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  


  private boolean isSetLatestNewReleaseTime()
  {
    return optionalFields.get(0);
  }
  
  private boolean isSetLatestEventReleaseTime() {
    return optionalFields.get(1);
  }
  
  private boolean isSetLatestCategoryUpdateTime() {
    return optionalFields.get(2);
  }
  
  private boolean isSetLastVersion() {
    return optionalFields.get(3);
  }
  
  /**
   * The list has no bit of its own; any non-null reference counts as set, even an empty list.
   */
  private boolean isSetUpdatedProductList()
  {
    return updatedProductList != null;
  }
  

  public boolean equals(Object that)
  {
    if ((that == null) || (!(that instanceof ShopUpdates2)))
      return false;
    return equals((ShopUpdates2)that);
  }
  
  /**
   * Compares the four longs by value alone, without consulting optionalFields, so an unread field
   * holding 0 matches a read field holding 0.
   */
  private boolean equals(ShopUpdates2 that) {
    if (that == null)
      return false;
    if (!(latestNewReleaseTime == that.latestNewReleaseTime))
      return false;
    if (!(latestEventReleaseTime == that.latestEventReleaseTime))
      return false;
    if (!(latestCategoryUpdateTime == that.latestCategoryUpdateTime))
      return false;
    if (!(lastVersion == that.lastVersion))
      return false;
    boolean this_present_updatedProductList = isSetUpdatedProductList();
    boolean that_present_updatedProductList = that.isSetUpdatedProductList();
    // Two null lists match, one null and one non-null never do, and otherwise List.equals compares
    // elements in order.
    if ((this_present_updatedProductList) || (that_present_updatedProductList)) { if (!((this_present_updatedProductList) && (that_present_updatedProductList)))
        return false;
      if (!updatedProductList.equals(that.updatedProductList))
        return false;
    }
    return true;
  }
  

  /**
   * Every instance hashes to 0, so records that are equal always share a hash.
   */
  public int hashCode() { return 0; }
  
  /**
   * Reads fields until the stop marker, type 0, in whatever order they arrive. A known id with the
   * wrong type and any unknown id are skipped rather than rejected. Fields are not cleared first,
   * so values absent from the input keep what the object already held, and a repeated id
   * overwrites the earlier value.
   */
  public final void readFromProtocol(TProtocol iprot) throws TException {
    TField field = null;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      if (field.type == 0) break;
      switch (field.id) {
      case 1: 
        if (field.type == 10) {
          latestNewReleaseTime = iprot.readI64();
          optionalFields.set(0, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 2: 
        if (field.type == 10) {
          latestEventReleaseTime = iprot.readI64();
          optionalFields.set(1, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 3: 
        if (field.type == 10) {
          latestCategoryUpdateTime = iprot.readI64();
          optionalFields.set(2, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 11: 
        if (field.type == 10) {
          lastVersion = iprot.readI64();
          optionalFields.set(3, true);
        } else {
          TProtocolUtil.skip(iprot, field.type);
        }
        break;
      case 21: 
        if (field.type == 15) {
          TList productListHeader = iprot.readListBegin();
          // Presized to the element count in the list header; each Product is decoded in place and
          // appended in wire order, replacing any earlier list.
          updatedProductList = new ArrayList(productListHeader.size);
          for (int i = 0; i < productListHeader.size; i++) {
            Product product = new Product();
            product.read(iprot);
            updatedProductList.add(product);
          }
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
  
  /**
   * Prints every long field whether or not it was set, so an unread field on a new instance shows
   * as 0.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("ShopUpdates(");
    
    sb.append("latestNewReleaseTime:");
    sb.append(latestNewReleaseTime);
    sb.append(", ");
    sb.append("latestEventReleaseTime:");
    sb.append(latestEventReleaseTime);
    sb.append(", ");
    sb.append("latestCategoryUpdateTime:");
    sb.append(latestCategoryUpdateTime);
    sb.append(", ");
    sb.append("lastVersion:");
    sb.append(lastVersion);
    sb.append(", ");
    sb.append("updatedProductList:");
    if (updatedProductList == null) {
      sb.append("null");
    } else {
      sb.append(updatedProductList);
    }
    sb.append(")");
    return sb.toString();
  }
  
  /**
   * Writes the record in Thrift compact protocol straight into the object stream instead of
   * default serialization. The four longs are always written, set or not, while the list field is
   * written only when non-null, with element type 12 and one struct per Product. Any TException
   * becomes a bare IOException, so its message and cause are not kept.
   */
  private void writeObject(ObjectOutputStream oos) throws java.io.IOException
  {
    try {
      TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(LATEST_NEW_RELEASE_TIME_FIELD_DESC);
      oprot.writeI64(latestNewReleaseTime);
      oprot.writeFieldBegin(LATEST_EVENT_RELEASE_TIME_FIELD_DESC);
      oprot.writeI64(latestEventReleaseTime);
      oprot.writeFieldBegin(LATEST_CATEGORY_UPDATE_TIME_FIELD_DESC);
      oprot.writeI64(latestCategoryUpdateTime);
      oprot.writeFieldBegin(LAST_VERSION_FIELD_DESC);
      oprot.writeI64(lastVersion);
      if (updatedProductList != null) {
        oprot.writeFieldBegin(UPDATED_PRODUCT_LIST_FIELD_DESC);
        oprot.writeListBegin(new TList((byte)12, updatedProductList.size()));
        for (Product product : updatedProductList) {
          product.write(oprot);
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new java.io.IOException();
    }
  }
  
  /**
   * Reads back the compact-protocol bytes written by writeObject, so the two methods must stay in
   * step on protocol and field layout.
   */
  private void readObject(ObjectInputStream ois) throws java.io.IOException {
    try {
      // Deserialization skips this class's field initializers, so optionalFields would be null and
      // the first set call in readFromProtocol would throw; recreating it here must come before
      // decoding.
      optionalFields = new BitSet(4);
      TProtocol iprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois));
      
      readFromProtocol(iprot);
    } catch (TException te) {
      throw new java.io.IOException();
    }
  }
}
