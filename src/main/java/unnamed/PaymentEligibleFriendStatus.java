/*
 * Holds a Thrift struct with a string field mid (id 1) and an enum field status (id 2, sent as a
 * 32-bit int). read decodes the struct from any TProtocol. Java serialization is routed through
 * writeObject and readObject to the Thrift compact encoding, so both paths share the same field
 * ids and wire types. compareTo, equals and toString treat a null field as unset. The static block
 * registers the field metadata with Thrift when the class loads.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PaymentEligibleFriendStatus
  implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct("PaymentEligibleFriendStatus");
  /**
   * These bytes are Thrift wire types: 11 is STRING and 8 is I32, and read checks incoming fields
   * against the same codes.
   */
  private static final TField MID_FIELD_DESC = new TField("mid", (byte)11, (short)1);
  private static final TField STATUS_FIELD_DESC = new TField("status", (byte)8, (short)2);
  /**
   * An unmodifiable map keyed by the field enum, filled in the static block.
   */
  public static final Map metaDataMap;
  public String mid;
  public PaymentEligibleStatus status;

  @Override
  public int compareTo(Object object)
  {
    PaymentEligibleFriendStatus other = (PaymentEligibleFriendStatus)object;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // An unset field sorts before a set one, because false compares below true; the values
    // themselves are compared only when both sides are set.
    int midSetComparison = Boolean.valueOf(isSetMid()).compareTo(Boolean.valueOf(other.isSetMid()));
    if (midSetComparison != 0) {
      return midSetComparison;
    }
    int midComparison;
    if (isSetMid())
    {
      midComparison = ComparisonUtils.compareStrings(this.mid, other.mid);
      if (midComparison != 0) {
        return midComparison;
      }
    }
    int statusSetComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
    if (statusSetComparison != 0) {
      return statusSetComparison;
    }
    int statusComparison;
    if (isSetStatus())
    {
      statusComparison = ComparisonUtils.compareComparables(this.status, other.status);
      if (statusComparison != 0) {
        return statusComparison;
      }
    }
    return 0;
  }

  private boolean isSetMid()
  {
    return this.mid != null;
  }

  private boolean isSetStatus()
  {
    return this.status != null;
  }

  @Override
  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof PaymentEligibleFriendStatus))) {
      return false;
    }
    PaymentEligibleFriendStatus other = (PaymentEligibleFriendStatus)object;
    if (other == null) {
      return false;
    }
    boolean thisHasMid = isSetMid();
    boolean otherHasMid = other.isSetMid();
    // A field matches when both sides leave it unset, or when both set it to equal values.
    if ((thisHasMid || otherHasMid) && !(thisHasMid && otherHasMid && this.mid.equals(other.mid))) {
      return false;
    }
    boolean thisHasStatus = isSetStatus();
    boolean otherHasStatus = other.isSetStatus();
    if ((thisHasStatus || otherHasStatus) && !(thisHasStatus && otherHasStatus && this.status.equals(other.status))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Every instance returns 0, which stays consistent with equals whatever the field values are.
    return 0;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    protocol.readStructBegin();
    // Reads fields until the STOP marker (type 0). An unknown id, or a field whose wire type does
    // not match, is skipped, and any field absent from the input keeps its current value.
    while (true)
    {
      TField field = protocol.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      switch (field.id)
      {
      default:
        TProtocolUtil.skip(protocol, field.type);
        break;
      case 1:
        if (field.type == 11)
          this.mid = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 8)
          this.status = PaymentEligibleStatus.findByValue(protocol.readI32());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      }
    }
    protocol.readStructEnd();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("PaymentEligibleFriendStatus(");
    builder.append("mid:");
    if (this.mid == null)
      builder.append("null");
    else
      builder.append(this.mid);
    builder.append(", ");
    builder.append("status:");
    if (this.status == null)
      builder.append("null");
    else
      builder.append(this.status);
    builder.append(")");
    return builder.toString();
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      // Replaces default serialization: the fields are written in the compact encoding straight
      // onto the object stream, and readObject decodes the same layout back.
      TProtocol protocol = new TCompactProtocol(new TIOStreamTransport(stream));
      protocol.writeStructBegin(STRUCT_DESC);
      // Null fields are left out, so they come back null after reading.
      if (this.mid != null)
      {
        protocol.writeFieldBegin(MID_FIELD_DESC);
        protocol.writeString(this.mid);
      }
      if (this.status != null)
      {
        protocol.writeFieldBegin(STATUS_FIELD_DESC);
        protocol.writeI32(this.status.getValue());
      }
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  /**
   * Requirement type 3 is Thrift's default requirement and 16 is its ENUM type; the mid entry also
   * carries a typedef name.
   */
  static
  {
    EnumMap fields = new EnumMap(PaymentEligibleFriendStatusField.class);
    fields.put(PaymentEligibleFriendStatusField.MID, new FieldMetaData("mid", (byte) 3, new FieldValueMetaData((byte)11, "MID")));
    fields.put(PaymentEligibleFriendStatusField.STATUS, new FieldMetaData("status", (byte) 3, new EnumMetaData((byte) 16, (Class) PaymentEligibleStatus.class)));
    metaDataMap = Collections.unmodifiableMap(fields);
    FieldMetaData.addStructMetaDataMap((Class) PaymentEligibleFriendStatus.class, metaDataMap);
  }
}
