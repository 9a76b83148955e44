/*
 * Holds one page of coin history as a Thrift-style struct: a list of CoinHistory entries, a
 * Balance, and a hasNext flag. read pulls the fields from any TProtocol by field id, and the Java
 * serialization hooks reuse that same path by wrapping the object stream in a compact protocol.
 * The two object fields count as set when non-null, while hasNext, a primitive, records its set
 * state in a BitSet. The static block registers the field metadata when the class loads, and
 * compareTo orders instances field by field.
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

/** 金貨履歴の結果 */
public class CoinHistoryResult implements SortableSerializable,java.io.Serializable {
  private static final TStruct STRUCT_DESC = new TStruct("CoinHistoryResult");

  /** 金貨の増減履歴*/
  public  List historys;
  private static final TField HISTORYS_FIELD_DESC = new TField("historys", (byte)15, (short)1);
  /** 金貨残高*/
  public  Balance balance;
  private static final TField BALANCE_FIELD_DESC = new TField("balance", (byte)12, (short)2);
  /** 次のデータがある場合はtrue*/
  public  boolean hasNext;
  private static final TField HAS_NEXT_FIELD_DESC = new TField("hasNext", (byte)2, (short)3);

  /**
   * Bit __HASNEXT_ISSET_ID is set only by read, since a primitive boolean cannot be null to show
   * that it is absent.
   */
  private BitSet setFields = new BitSet(1);
  // isset id constants
  private final static int __HASNEXT_ISSET_ID = 0;


  /**
   * Keyed by CoinHistoryResultFields and published to FieldMetaData at class load, describing
   * historys as a list of CoinHistory structs, balance as a Balance struct and hasNext as a bool.
   */
  public final static Map metaDataMap;

  static {
    Map map = new EnumMap(CoinHistoryResultFields.class);
    map.put(CoinHistoryResultFields.HISTORYS, new FieldMetaData("historys", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) CoinHistory.class))));
    map.put(CoinHistoryResultFields.BALANCE, new FieldMetaData("balance", (byte) 3, new StructMetaData((byte) 12, (Class) Balance.class)));
    map.put(CoinHistoryResultFields.HAS_NEXT, new FieldMetaData("hasNext", (byte) 3, new FieldValueMetaData((byte)2)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) CoinHistoryResult.class, metaDataMap);
  }

  public CoinHistoryResult() {
  }

  @Override
  public int compareTo(Object obj) {
    // Throws ClassCastException when obj is not a CoinHistoryResult, so the class-name check below
    // only orders subclasses against each other.
    CoinHistoryResult typedOther = (CoinHistoryResult)obj;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // Presence is compared before values, and false sorts below true, so an instance with null
    // historys orders before one with a list (false.compareTo(true) is -1).
    lastComparison = Boolean.valueOf(isSetHistorys()).compareTo(typedOther.isSetHistorys());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHistorys()) {
      lastComparison = ComparisonUtils.compareLists(historys, typedOther.historys);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBalance()).compareTo(typedOther.isSetBalance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBalance()) {
      lastComparison = ComparisonUtils.compareComparables(balance, typedOther.balance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHasNext()).compareTo(typedOther.isSetHasNext());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasNext()) {
      lastComparison = ComparisonUtils.compareBooleans(hasNext, typedOther.hasNext);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private  boolean isSetHistorys() {
    return this.historys != null;
  }

  private  boolean isSetBalance() {
    return this.balance != null;
  }

  private boolean isSetHasNext() {
    return setFields.get(__HASNEXT_ISSET_ID);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof CoinHistoryResult))
      return false;
    CoinHistoryResult that = (CoinHistoryResult)obj;

    boolean this_present_historys = isSetHistorys();
    boolean that_present_historys = that.isSetHistorys();
    if (this_present_historys || that_present_historys) {
      if (!(this_present_historys && that_present_historys))
        return false;
      if (!this.historys.equals(that.historys))
        return false;
    }

    boolean this_present_balance = isSetBalance();
    boolean that_present_balance = that.isSetBalance();
    if (this_present_balance || that_present_balance) {
      if (!(this_present_balance && that_present_balance))
        return false;
      if (!this.balance.equals(that.balance))
        return false;
    }

    // hasNext is compared by value alone, without checking whether read set it.
    if (this.hasNext != that.hasNext)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Every instance returns the same hash, which keeps hashCode consistent with equals for any
    // field values.
    return 0;
  }

  public final void read(TProtocol iprot) throws TException {
    TField field;
    iprot.readStructBegin();
    while (true)
    {
      field = iprot.readFieldBegin();
      // Type 0 is the Thrift STOP marker that ends the field list of this struct.
      if (field.type == 0) { // STOP
        break;
      }
      // Fields are matched by numeric id rather than name, so an id and a type must both match
      // before a value is taken.
      switch (field.id)
      {
        case 1: // HISTORYS
          if (field.type == 15) {
            {
              TList list = iprot.readListBegin();
              // The list is presized from the element count the stream declares, and each element
              // is then read as a nested CoinHistory struct.
              this.historys = new ArrayList(list.size);
              for (int i = 0; i < list.size; ++i)
              {
                CoinHistory elem;
                elem = new CoinHistory();
                elem.read(iprot);
                this.historys.add(elem);
              }
            }
          } else { 
            // A field whose type does not match what is expected for its id is consumed and
            // dropped, which keeps the protocol aligned with the next field.
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2: // BALANCE
          if (field.type == 12) {
            this.balance = new Balance();
            this.balance.read(iprot);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3: // HAS_NEXT
          if (field.type == 2) {
            this.hasNext = iprot.readBool();
            // Marking the bit here is what makes isSetHasNext true, so compareTo only compares
            // hasNext after it has been read.
            setFields.set(__HASNEXT_ISSET_ID);
          } else { 
            TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          // Unknown field ids are skipped, so data that carries more fields than this class knows
          // still parses.
          TProtocolUtil.skip(iprot, field.type);
          break;
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString() {
    // A new instance prints as CoinHistoryResult(historys:null, balance:null, hasNext:false).
    StringBuilder sb = new StringBuilder("CoinHistoryResult(");

    sb.append("historys:");
    if (this.historys == null) {
      sb.append("null");
    } else {
      sb.append(this.historys);
    }
    sb.append(", ");
    sb.append("balance:");
    if (this.balance == null) {
      sb.append("null");
    } else {
      sb.append(this.balance);
    }
    sb.append(", ");
    sb.append("hasNext:");
    sb.append(this.hasNext);
    sb.append(")");
    return sb.toString();
  }

  /**
   * for Java serialization
   */
  private void writeObject(java.io.ObjectOutputStream out) throws IOException {
    try {
      // The compact protocol writes straight into the ObjectOutputStream, and readObject reads it
      // back with the same protocol.
      TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
      oprot.writeStructBegin(STRUCT_DESC);
      if (this.historys != null) {
        oprot.writeFieldBegin(HISTORYS_FIELD_DESC);
        // Element type 12 marks each entry as a struct, and each CoinHistory writes itself in
        // turn.
        oprot.writeListBegin(new TList((byte)12, this.historys.size()));
        for (CoinHistory elem : (List<CoinHistory>) this.historys) {
          elem.write(oprot);
        }
      }
      if (this.balance != null) {
        oprot.writeFieldBegin(BALANCE_FIELD_DESC);
        this.balance.write(oprot);
      }
      // hasNext is always written, so after a round trip readObject marks it as set even if it was
      // never set on the sender.
      oprot.writeFieldBegin(HAS_NEXT_FIELD_DESC);
      oprot.writeBool(this.hasNext);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException e) {
      // Protocol errors reach the serialization caller as a plain IOException.
      throw new IOException();
    }
  }

  /**
   * for Java deserialization
   */
  private void readObject(java.io.ObjectInputStream in) throws IOException {
    try {
      // Java deserialization does not run this class's field initializers, so the BitSet is
      // created here before read sets bits in it.
      setFields = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException();
    }
  }

}
