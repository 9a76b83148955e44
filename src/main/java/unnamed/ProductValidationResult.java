/*
 * Holds one boolean validation flag and carries it through Java serialization as Thrift
 * compact-protocol bytes instead of default field serialization. writeObject emits the flag as
 * field 1 with Thrift type 2 (bool). readObject passes the stream to read, which sets the flag and
 * bit 0 of issetBitfield. equals looks only at the flag, while compareTo also weighs whether that
 * bit is set. The static block publishes field metadata to Thrift's class registry.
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
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ProductValidationResult implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ProductValidationResult");
  /**
   * Field id 1 with type code 2 (bool); read checks for these same two numbers, so a change here
   * must be matched there.
   */
  private static final org.apache.thrift.protocol.TField FIELD_DESC = new org.apache.thrift.protocol.TField("validated", (byte) 2, (short) 1);
  public boolean validated;
  public static final Map metaDataMap;
  /**
   * Bit 0 records that validated was actually read from input, which a plain boolean cannot tell
   * apart from its default false.
   */
  private BitSet issetBitfield = new BitSet(1);

  private boolean isSetValidated() {
    return this.issetBitfield.get(0);
  }

  @Override
  public boolean equals(Object that) {
    if ((that == null) || (!(that instanceof ProductValidationResult))) {
      return false;
    }
    ProductValidationResult thatresult = (ProductValidationResult) that;

    if ((thatresult == null) || (this.validated != thatresult.validated)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
      // Type 0 is the stop marker that ends the struct. Any other id, or id 1 with a different
      // type, is skipped and leaves validated and its bit unchanged.
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
      case 1:
        if (field.type == 2) {
          this.validated = iprot.readBool();
          this.issetBitfield.set(0, true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
      default:
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ProductValidationResult(");
    sb.append("validated:");
    sb.append(this.validated);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public int compareTo(Object other) {
    ProductValidationResult typedOther = (ProductValidationResult) other;

    int lastComparison = 0;

    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    // An unset instance sorts before a set one, because Boolean false compares below true. Only
    // when both are set do the values decide.
    lastComparison = Boolean.valueOf(isSetValidated()).compareTo(Boolean.valueOf(typedOther.isSetValidated()));
    if (lastComparison == 0) {
      if (isSetValidated()) {
        lastComparison = ComparisonUtils.compareBooleans(this.validated, typedOther.validated);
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
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(FIELD_DESC);
      // The flag is written whatever the bit says, so after a round trip read always sets bit 0,
      // even if it was clear on the sending side.
      oprot.writeBool(this.validated);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
    catch (TException e) {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream ois) throws IOException
  {
    try {
      // Java deserialization does not run this class's field initializers, so issetBitfield would
      // be null here; it must exist before read calls set.
      issetBitfield = new BitSet(1);
      read(
        new org.apache.thrift.protocol.TCompactProtocol(
          new TIOStreamTransport(ois)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }
  static {
    Map tmpMap = new EnumMap(ProductValidationResultField.class);
    tmpMap.put(ProductValidationResultField.VALIDATED, new FieldMetaData("validated", (byte) 3, new FieldValueMetaData((byte) 2)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);

    // Registers the unmodifiable map with Thrift under this class so class-based metadata lookups
    // find it; (byte) 3 is Thrift's default requirement level.
    FieldMetaData.addStructMetaDataMap((Class) ProductValidationResult.class, metaDataMap);
  }
}
