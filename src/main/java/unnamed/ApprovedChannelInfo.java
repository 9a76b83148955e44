/*
 * Pairs a nested ChannelInfoResult with an approval time as a Thrift struct, and uses the Thrift
 * compact encoding as its Java serialized form. write emits the struct and read decodes it field
 * by field; writeObject and readObject wrap the Java object streams and delegate to them. The
 * channel info counts as present when non-null, but the time counts as present only once read has
 * set bit 0 of the BitSet. compareTo orders on that presence before comparing values, while equals
 * ignores the time's presence.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class ApprovedChannelInfo implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ApprovedChannelInfo");
  
  private static final org.apache.thrift.protocol.TField CHANNEL_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("channelInfo", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField APPROVED_AT_FIELD_DESC = new org.apache.thrift.protocol.TField("approvedAt", org.apache.thrift.protocol.TType.I64, (short)2);
  
  /**
   * Read-only field metadata, registered with Thrift for this class in the static block; the
   * approval time carries the Timestamp typedef name.
   */
  public static final Map METADATA_MAP;
  public ChannelInfoResult channelInfo;
  public long approvedAt;
  
  static {
    Map tmpMetaDataMap = new EnumMap(ApprovedChannelInfoField.class);
    tmpMetaDataMap.put(ApprovedChannelInfoField.CHANNEL_INFO, new FieldMetaData("channelInfo", (byte) 3, new StructMetaData((byte) 12, (Class) ChannelInfoResult.class)));
    tmpMetaDataMap.put(ApprovedChannelInfoField.APPROVED_AT, new FieldMetaData("approvedAt", (byte) 3, new FieldValueMetaData((byte)10, "Timestamp")));
    METADATA_MAP = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap((Class) ApprovedChannelInfo.class, METADATA_MAP);
  }
  
  @Override
  public int compareTo(Object other) {
  	ApprovedChannelInfo _other = (ApprovedChannelInfo)other;
    
    int comparison = 0;
    if (getClass().equals(_other.getClass()))
    {
      // Fields are compared in id order, with an unset value sorting before a set one. For
      // example, take equal channel infos where only the other object had approvedAt read from the
      // wire: false compared with true gives -1, the value block is skipped and -1 is returned at
      // the end.
      comparison = Boolean.valueOf(isSetChannelInfo()).compareTo(Boolean.valueOf(_other.isSetChannelInfo()));
      if (comparison == 0) {
        if (isSetChannelInfo()) {
          comparison = ComparisonUtils.compareComparables(this.channelInfo, _other.channelInfo);
          if (comparison != 0) {
            return comparison;
          }
        }
        comparison = Boolean.valueOf(isSetApprovedAt()).compareTo(Boolean.valueOf(_other.isSetApprovedAt()));
        if (comparison == 0) {
          if (isSetApprovedAt()) {
            comparison = ComparisonUtils.compareLongs(this.approvedAt, _other.approvedAt);
            if (comparison != 0) {
              return comparison;
            }
          }
          return 0;
        }
      }
    } else {
      // Objects of different runtime classes are ordered by class name instead of by their fields.
      return getClass().getName().compareTo(_other.getClass().getName());
    } 
    return comparison;
  }
  
  /**
   * Bit 0 is set only by read when an I64 approvedAt arrives. Assigning the public field directly
   * leaves it clear, which affects compareTo but not equals or write.
   */
  private BitSet issetBitVector = new BitSet(1);
  private boolean isSetChannelInfo() { return this.channelInfo != null; }
  private boolean isSetApprovedAt() { return this.issetBitVector.get(0); }
  
  @Override
  public boolean equals(Object other)
  {
    boolean thisPresent = false;
    boolean otherPresent = false;
    if ((other == null) || (!(other instanceof ApprovedChannelInfo))) return false;

    ApprovedChannelInfo _ftrpc_fav_other = (ApprovedChannelInfo)other;
    if (_ftrpc_fav_other == null)
      return false;
    thisPresent = isSetChannelInfo();
    otherPresent = _ftrpc_fav_other.isSetChannelInfo();
    // The channel infos match when both are null, or both are present and equal. Only then is the
    // approval time compared, by value and without its presence bit.
    if (!(thisPresent) && (!otherPresent) || (
      (thisPresent) && (otherPresent) && (this.channelInfo.equals(_ftrpc_fav_other.channelInfo))))
    {
      return  this.approvedAt == _ftrpc_fav_other.approvedAt;
    }
    return false;
  }
  
  @Override
  public int hashCode() {
    return 0; } 
  
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true)
    {
      org.apache.thrift.protocol.TField _field = iprot.readFieldBegin();
      if (_field.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (_field.id) {
      case 1:
        if (_field.type == org.apache.thrift.protocol.TType.STRUCT) {
          // A fresh ChannelInfoResult consumes its nested struct from the same protocol, and this
          // loop resumes after it with the next field header of this struct.
          this.channelInfo = new ChannelInfoResult();
          this.channelInfo.read(iprot);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
        }
        // Unknown ids and fields with an unexpected wire type are skipped. Fields absent from the
        // input keep their previous values.
        break;
      case 2:
        if (_field.type == org.apache.thrift.protocol.TType.I64) {
          this.approvedAt = iprot.readI64();
          this.issetBitVector.set(0, true);
        } else {
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
        }
        break;
      default: 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
      }
      
    }
    iprot.readStructEnd();
  }
  
  /**
   * Fields are written in id order. A null channel info is omitted, but approvedAt is always
   * written, so after a write and read the time counts as set even if it was never assigned.
   */
  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (this.channelInfo != null) {
      oprot.writeFieldBegin(CHANNEL_INFO_FIELD_DESC);
      this.channelInfo.write(oprot);
    }
    oprot.writeFieldBegin(APPROVED_AT_FIELD_DESC);
    oprot.writeI64(this.approvedAt);
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ApprovedChannelInfo(");
    sb.append("channelInfo:");
    if (this.channelInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.channelInfo);
    }
    sb.append(", ");
    sb.append("approvedAt:");
    sb.append(this.approvedAt);
    sb.append(")");
    return sb.toString();
  }
  
  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    try {
      // Java serialization reuses the same write and read as the Thrift wire, over a compact
      // protocol wrapped around the object stream.
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      // The TException is replaced by a bare IOException, losing its message and cause.
      throw new IOException();
    }
  }
  
  private void readObject(java.io.ObjectInputStream in) throws IOException
  {
    try {
      // Deserialization skips this class's field initializers, so the bit vector must exist before
      // read marks approvedAt as set.
      this.issetBitVector = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException();
    }
  }
}
