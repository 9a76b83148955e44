/*
 * Carries a list of PurchaseRecord entries plus int offset and totalSize values, and encodes them
 * to and from Thrift binary form for Java serialization. read builds each list element by
 * delegating to PurchaseRecord.read, while writeObject writes a list header and then each element
 * through PurchaseRecord.write. Bits 0 and 1 of a BitSet record whether offset and totalSize were
 * received. compareTo consults these bits, while equals, toString and the writer use the int
 * values directly.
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
import org.apache.thrift.protocol.TBinaryProtocol;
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

public class PurchaseRecordList
  implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct("PurchaseRecordList");
  /**
   * Type codes are 15 list and 8 i32. Ids 1, 2 and 3 must match the cases in read.
   */
  private static final TField PURCHASE_RECORDS_FIELD_DESC = new TField("purchaseRecords", (byte) 15, (short) 1);
  private static final TField OFFSET_FIELD_DESC = new TField("offset", (byte) 8, (short) 2);
  private static final TField TOTAL_SIZE_FIELD_DESC = new TField("totalSize", (byte) 8, (short) 3);
  public static final Map metaDataMap;
  public List purchaseRecords;
  public int offset;
  public int totalSize;
  /**
   * Bit 0 marks offset as received and bit 1 marks totalSize; only read sets them.
   */
  private BitSet isSetBitfield = new BitSet(2);

  static {
    Map tmpMetaDataMap = new EnumMap(PurchaseRecordListField.class);

    // Describes the list as holding PurchaseRecord structs, whose own registered metadata covers
    // the element fields.
    tmpMetaDataMap.put(PurchaseRecordListField.PURCHASE_RECORDS, new FieldMetaData("purchaseRecords", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) PurchaseRecord.class))));

    tmpMetaDataMap.put(PurchaseRecordListField.OFFSET, new FieldMetaData("offset", (byte) 3, new FieldValueMetaData((byte) 8)));

    tmpMetaDataMap.put(PurchaseRecordListField.TOTAL_SIZE, new FieldMetaData("totalSize", (byte) 3, new FieldValueMetaData((byte) 8)));

    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap((Class) PurchaseRecordList.class, metaDataMap);
  }

  @Override
  public int compareTo(Object other)
  {
    // An argument of any other type throws ClassCastException, and null throws
    // NullPointerException at getClass below.
    PurchaseRecordList typedOther = (PurchaseRecordList)other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass()))
    {
      lastComparison = getClass().getName().compareTo(typedOther.getClass().getName());
    } else {
      // Presence is compared first, with false before true. A null list against a non-null one
      // gives -1, which skips offset and totalSize and is returned at the end.
      lastComparison = Boolean.valueOf(isSetPurchaseRecords()).compareTo(Boolean.valueOf(typedOther.isSetPurchaseRecords()));

      if (lastComparison == 0) {
        if (isSetPurchaseRecords()) {
          // Only a non-zero list result returns early; a tie moves on to offset and then to
          // totalSize.
          lastComparison = ComparisonUtils.compareLists(this.purchaseRecords, typedOther.purchaseRecords);
          if (lastComparison != 0) {
            return lastComparison;
          }
        }

        // Uses the bits, not the values, so an offset that was never read sorts before a received
        // offset of 0.
        lastComparison = Boolean.valueOf(isSetOffset()).compareTo(Boolean.valueOf(typedOther.isSetOffset()));

        if (lastComparison == 0) {
          if (isSetOffset()) {
            lastComparison = ComparisonUtils.compareInts(this.offset, typedOther.offset);
            if (lastComparison != 0) {
              return lastComparison;
            }
          }

          lastComparison = Boolean.valueOf(isSetTotalSize()).compareTo(Boolean.valueOf(typedOther.isSetTotalSize()));

          if (lastComparison == 0)
          {
            if (isSetTotalSize()) {
              lastComparison = ComparisonUtils.compareInts(this.totalSize, typedOther.totalSize);
              if (lastComparison != 0) {
                return lastComparison;
              }
            }
          }
        }
      }
    }
    // Reached with 0 when everything ties, or with a presence result that stopped the chain.
    return lastComparison;
  }

  private boolean isSetPurchaseRecords()
  {
    return this.purchaseRecords != null;
  }

  private boolean isSetOffset() {
    return this.isSetBitfield.get(0);
  }

  private boolean isSetTotalSize() {
    return this.isSetBitfield.get(1);
  }

  @Override
  public boolean equals(Object that) {
    if ((that == null) || (!(that instanceof PurchaseRecordList))) { return false;
    }
    PurchaseRecordList other = (PurchaseRecordList)that;
    if (other == null) {
      return false;
    }

    boolean this_present_purchaseRecords = isSetPurchaseRecords();
    boolean that_present_purchaseRecords = other.isSetPurchaseRecords();

    if ((this_present_purchaseRecords) || (that_present_purchaseRecords))
    {
      // List.equals requires the same size and pairwise equal elements in order, using
      // PurchaseRecord.equals on each pair.
      if ((!this_present_purchaseRecords) || 
        (!that_present_purchaseRecords) || 
        (!this.purchaseRecords.equals(other.purchaseRecords))) return false;
    }
    // Presence is fixed at true, so offset and totalSize are compared by value whether or not
    // their bits are set.
    boolean this_present_offset = true;
    boolean that_present_offset = true;

    if ((this_present_offset) || (that_present_offset))
    {
      if ((!this_present_offset) || 
        (!that_present_offset) || 
        (this.offset != other.offset)) return false;
    }
    boolean this_present_totalSize = true;
    boolean that_present_totalSize = true;

    if ((this_present_totalSize) || (that_present_totalSize))
    {
      if ((!this_present_totalSize) || 
        (!that_present_totalSize) || 
        (this.totalSize != other.totalSize)) return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // A constant agrees with equals for every pair, but all instances share one hash bucket.
    return 0;
  }

  /**
   * Reads fields by id until the type-0 stop marker. Absent fields keep their values, and unknown
   * ids or mismatched types are skipped.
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

      PurchaseRecord _elem16;
      switch (__field.id)
      {
      case 1:
        if (__field.type == 15)
        {
          TList _list13 = iprot.readListBegin();
          // The capacity is the announced element count, and a negative count makes ArrayList
          // throw IllegalArgumentException.
          this.purchaseRecords = new ArrayList(_list13.size);
          for (int _i15 = 0; _i15 < _list13.size; _i15++)
          {
            _elem16 = new PurchaseRecord();
            // Each element consumes its whole struct, up to its own stop marker, before the next
            // element begins.
            _elem16.read(iprot);
            this.purchaseRecords.add(_elem16);
          }
        }
        else
        {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 2:
        if (__field.type == 8)
        {
          this.offset = iprot.readI32();
          // Marks offset as received; bit 1 below does the same for totalSize.
          this.isSetBitfield.set(0, true);
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      case 3:
        if (__field.type == 8)
        {
          this.totalSize = iprot.readI32();
          this.isSetBitfield.set(1, true);
        } else {
          TProtocolUtil.skip(iprot, __field.type);
        }break;
      default:
        TProtocolUtil.skip(iprot, __field.type);
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder("PurchaseRecordList(");

    sb.append("purchaseRecords:");
    if (this.purchaseRecords == null)
      sb.append("null");
    else {
      sb.append(this.purchaseRecords);
    }
    sb.append(", ");
    sb.append("offset:");
    sb.append(this.offset);
    sb.append(", ");
    sb.append("totalSize:");
    sb.append(this.totalSize);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Encodes inline rather than through a write method. The list is left out when null, but offset
   * and totalSize are always written, so after a round trip both bits are set. For example, an
   * offset of 0 that was never read comes back as 0 with its bit set.
   */
  private void writeObject(ObjectOutputStream oos)
    throws IOException
  {
    try
    {
      TProtocol oprot = new TBinaryProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      if (this.purchaseRecords != null) {
        oprot.writeFieldBegin(PURCHASE_RECORDS_FIELD_DESC);
        // Element type 12 tells the reader that each entry is a struct. Every element must be a
        // non-null PurchaseRecord, or the loop throws.
        oprot.writeListBegin(new TList((byte) 12, this.purchaseRecords.size()));

        for (PurchaseRecord _iter16 : (List<PurchaseRecord>) this.purchaseRecords) {
          _iter16.write(oprot);
        }
      }
      oprot.writeFieldBegin(OFFSET_FIELD_DESC);
      oprot.writeI32(this.offset);
      oprot.writeFieldBegin(TOTAL_SIZE_FIELD_DESC);
      oprot.writeI32(this.totalSize);
      // The stop field is what ends read's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream ois)
    throws IOException
  {
    try
    {
      // Field initializers do not run during deserialization and defaultReadObject is not called,
      // so the BitSet is rebuilt before read sets its bits.
      isSetBitfield = new BitSet(2);
      read(new TBinaryProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
}
