/*
 * Represents a payment error as both a checked exception and a Thrift struct with four optional
 * fields: an error code enum (id 1), a debug reason string (id 2), a server-defined message string
 * (id 3) and a string-to-string detail map (id 4). read decodes the struct from any TProtocol.
 * Java serialization goes through writeObject and readObject, which use the compact encoding with
 * the same ids and wire types, so the two paths agree. compareTo, equals and toString treat a null
 * field as unset and walk the fields in id order.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PaymentException extends Exception
  implements SortableSerializable, Serializable
{
  private static final TStruct STRUCT_DESC = new TStruct("PaymentException");
  /**
   * Wire types: 8 is I32, used for the enum code, 11 is STRING and 13 is MAP; read tests incoming
   * fields against these codes.
   */
  private static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", (byte)8, (short)1);
  private static final TField DEBUG_REASON_FIELD_DESC = new TField("debugReason", (byte)11, (short)2);
  private static final TField SERVER_DEFINED_MESSAGE_FIELD_DESC = new TField("serverDefinedMessage", (byte)11, (short)3);
  private static final TField ERROR_DETAIL_MAP_FIELD_DESC = new TField("errorDetailMap", (byte)13, (short)4);
  /**
   * Maps each field enum constant to its metadata; it is unmodifiable and built in the static
   * block.
   */
  public static final Map metaDataMap;
  public PaymentErrorCode errorCode;
  public String debugReason;
  public String serverDefinedMessage;
  /**
   * Must hold String keys and String values, because writeObject casts each entry to String, and
   * any other type throws ClassCastException while serializing.
   */
  public Map errorDetailMap;

  @Override
  public int compareTo(Object object)
  {
    // The cast comes first, so an argument of another type throws ClassCastException. Different
    // runtime classes, as with subclasses, are ordered by class name.
    PaymentException other = (PaymentException)object;
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    // Fields are compared in id order, an unset field sorts before a set one, and the first
    // difference decides. For example, an exception with no error code sorts before one with any
    // code.
    int errorCodeSetComparison = Boolean.valueOf(isSetErrorCode()).compareTo(Boolean.valueOf(other.isSetErrorCode()));
    if (errorCodeSetComparison != 0) {
      return errorCodeSetComparison;
    }
    int errorCodeComparison;
    if (isSetErrorCode())
    {
      errorCodeComparison = ComparisonUtils.compareComparables(this.errorCode, other.errorCode);
      if (errorCodeComparison != 0) {
        return errorCodeComparison;
      }
    }
    int debugReasonSetComparison = Boolean.valueOf(isSetDebugReason()).compareTo(Boolean.valueOf(other.isSetDebugReason()));
    if (debugReasonSetComparison != 0) {
      return debugReasonSetComparison;
    }
    int debugReasonComparison;
    if (isSetDebugReason())
    {
      debugReasonComparison = ComparisonUtils.compareStrings(this.debugReason, other.debugReason);
      if (debugReasonComparison != 0) {
        return debugReasonComparison;
      }
    }
    int messageSetComparison = Boolean.valueOf(isSetServerDefinedMessage()).compareTo(Boolean.valueOf(other.isSetServerDefinedMessage()));
    if (messageSetComparison != 0) {
      return messageSetComparison;
    }
    int messageComparison;
    if (isSetServerDefinedMessage())
    {
      messageComparison = ComparisonUtils.compareStrings(this.serverDefinedMessage, other.serverDefinedMessage);
      if (messageComparison != 0) {
        return messageComparison;
      }
    }
    int detailMapSetComparison = Boolean.valueOf(isSetErrorDetailMap()).compareTo(Boolean.valueOf(other.isSetErrorDetailMap()));
    if (detailMapSetComparison != 0) {
      return detailMapSetComparison;
    }
    int detailMapComparison;
    if (isSetErrorDetailMap())
    {
      // Map ordering is left to ComparisonUtils.compareMaps and is reached only when both maps are
      // set and every earlier field ties.
      detailMapComparison = ComparisonUtils.compareMaps(this.errorDetailMap, other.errorDetailMap);
      if (detailMapComparison != 0) {
        return detailMapComparison;
      }
    }
    return 0;
  }

  private boolean isSetErrorCode()
  {
    return this.errorCode != null;
  }

  private boolean isSetDebugReason()
  {
    return this.debugReason != null;
  }

  private boolean isSetServerDefinedMessage()
  {
    return this.serverDefinedMessage != null;
  }

  private boolean isSetErrorDetailMap()
  {
    return this.errorDetailMap != null;
  }

  @Override
  public boolean equals(Object object)
  {
    if ((object == null) || (!(object instanceof PaymentException))) {
      return false;
    }
    PaymentException other = (PaymentException)object;
    if (other == null) {
      return false;
    }
    boolean thisHasErrorCode = isSetErrorCode();
    boolean otherHasErrorCode = other.isSetErrorCode();
    // Each field passes when both sides leave it unset, or when both set it to equal values; one
    // set and one unset fails.
    if ((thisHasErrorCode || otherHasErrorCode) && !(thisHasErrorCode && otherHasErrorCode && this.errorCode.equals(other.errorCode))) {
      return false;
    }
    boolean thisHasDebugReason = isSetDebugReason();
    boolean otherHasDebugReason = other.isSetDebugReason();
    if ((thisHasDebugReason || otherHasDebugReason) && !(thisHasDebugReason && otherHasDebugReason && this.debugReason.equals(other.debugReason))) {
      return false;
    }
    boolean thisHasMessage = isSetServerDefinedMessage();
    boolean otherHasMessage = other.isSetServerDefinedMessage();
    if ((thisHasMessage || otherHasMessage) && !(thisHasMessage && otherHasMessage && this.serverDefinedMessage.equals(other.serverDefinedMessage))) {
      return false;
    }
    boolean thisHasDetailMap = isSetErrorDetailMap();
    boolean otherHasDetailMap = other.isSetErrorDetailMap();
    // The maps are compared with Map.equals, so entry order does not matter.
    if ((thisHasDetailMap || otherHasDetailMap) && !(thisHasDetailMap && otherHasDetailMap && this.errorDetailMap.equals(other.errorDetailMap))) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    // Every instance returns 0, consistent with equals regardless of field values.
    return 0;
  }

  public final void read(TProtocol protocol)
    throws TException
  {
    protocol.readStructBegin();
    // Loops until the STOP field (type 0). An unknown id, or a known id that arrives with an
    // unexpected wire type, is skipped instead of failing, and fields missing from the input keep
    // whatever value they had.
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
        if (field.type == 8)
          this.errorCode = PaymentErrorCode.findByValue(protocol.readI32());
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 2:
        if (field.type == 11)
          this.debugReason = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 3:
        if (field.type == 11)
          this.serverDefinedMessage = protocol.readString();
        else
          TProtocolUtil.skip(protocol, field.type);
        break;
      case 4:
        if (field.type == 13)
        {
          TMap map = protocol.readMapBegin();
          // A new HashMap, sized at twice the declared entry count, replaces any earlier map.
          // Entries are read as alternating key and value strings, so a repeated key keeps its
          // last value.
          this.errorDetailMap = new HashMap(2 * map.size);
          for (int i = 0; i < map.size; i++)
          {
            String key = protocol.readString();
            String value = protocol.readString();
            this.errorDetailMap.put(key, value);
          }
        }
        else
        {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      }
    }
    protocol.readStructEnd();
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder("PaymentException(");
    builder.append("errorCode:");
    if (this.errorCode == null)
      builder.append("null");
    else
      builder.append(this.errorCode);
    builder.append(", ");
    builder.append("debugReason:");
    if (this.debugReason == null)
      builder.append("null");
    else
      builder.append(this.debugReason);
    builder.append(", ");
    builder.append("serverDefinedMessage:");
    if (this.serverDefinedMessage == null)
      builder.append("null");
    else
      builder.append(this.serverDefinedMessage);
    builder.append(", ");
    builder.append("errorDetailMap:");
    if (this.errorDetailMap == null)
      builder.append("null");
    else
      builder.append(this.errorDetailMap);
    builder.append(")");
    return builder.toString();
  }

  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      // The compact protocol writes straight onto the object stream. Only this class's fields are
      // written here; the inherited Throwable state is serialized by the superclass as usual.
      TProtocol protocol = new TCompactProtocol(new TIOStreamTransport(stream));
      protocol.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted, so after readObject they stay null.
      if (this.errorCode != null)
      {
        protocol.writeFieldBegin(ERROR_CODE_FIELD_DESC);
        protocol.writeI32(this.errorCode.getValue());
      }
      if (this.debugReason != null)
      {
        protocol.writeFieldBegin(DEBUG_REASON_FIELD_DESC);
        protocol.writeString(this.debugReason);
      }
      if (this.serverDefinedMessage != null)
      {
        protocol.writeFieldBegin(SERVER_DEFINED_MESSAGE_FIELD_DESC);
        protocol.writeString(this.serverDefinedMessage);
      }
      if (this.errorDetailMap != null)
      {
        protocol.writeFieldBegin(ERROR_DETAIL_MAP_FIELD_DESC);
        // The map header declares STRING keys, STRING values and the entry count; the entries then
        // follow as key, value pairs in the map's iteration order.
        protocol.writeMapBegin(new TMap((byte)11, (byte)11, this.errorDetailMap.size()));
        Iterator iterator = this.errorDetailMap.entrySet().iterator();
        while (iterator.hasNext())
        {
          Map.Entry entry = (Map.Entry)iterator.next();
          protocol.writeString((String)entry.getKey());
          protocol.writeString((String)entry.getValue());
        }
      }
      // The STOP marker is what ends read's loop on the receiving side.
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
      // Decodes the same compact layout that writeObject produces. A TException surfaces as an
      // IOException with the original exception as its cause.
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  static
  {
    EnumMap fields = new EnumMap(PaymentExceptionField.class);
    // Requirement type 3 is Thrift's default requirement; 16 marks the error code as an ENUM, and
    // the map entry lists STRING key and value types under MAP.
    fields.put(PaymentExceptionField.ERROR_CODE, new FieldMetaData("errorCode", (byte) 3, new EnumMetaData((byte) 16, (Class) PaymentErrorCode.class)));
    fields.put(PaymentExceptionField.DEBUG_REASON, new FieldMetaData("debugReason", (byte) 3, new FieldValueMetaData((byte)11)));
    fields.put(PaymentExceptionField.SERVER_DEFINED_MESSAGE, new FieldMetaData("serverDefinedMessage", (byte) 3, new FieldValueMetaData((byte)11)));
    fields.put(PaymentExceptionField.ERROR_DETAIL_MAP, new FieldMetaData("errorDetailMap", (byte) 3, new MapMetaData((byte) 13, new FieldValueMetaData((byte)11), new FieldValueMetaData((byte)11))));
    metaDataMap = Collections.unmodifiableMap(fields);
    // Registers the metadata under this class in Thrift's global table so that metadata lookups by
    // class can find it.
    FieldMetaData.addStructMetaDataMap((Class) PaymentException.class, metaDataMap);
  }
}
