/*
 * Holds a sampling rate and a tmid string as a Thrift struct, and uses the Thrift compact encoding
 * as its Java serialized form. writeObject writes both fields inline. readObject resets the
 * presence bits and hands the stream to read, which decodes fields by id. The double counts as
 * present only when read has set a bit in a one-bit BitSet, while the string counts as present
 * when non-null. compareTo uses both kinds of presence, but equals checks presence only for the
 * string.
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
import org.apache.thrift.transport.TIOStreamTransport;

public class AnalyticsInfo implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("AnalyticsInfo");
  
  private static final org.apache.thrift.protocol.TField GA_SAMPLING_RATE_FIELD_DESC = new org.apache.thrift.protocol.TField("gaSamplingRate", org.apache.thrift.protocol.TType.DOUBLE, (short)1);
  private static final org.apache.thrift.protocol.TField TMID_FIELD_DESC = new org.apache.thrift.protocol.TField("tmid", org.apache.thrift.protocol.TType.STRING, (short)2);
  
  /**
   * Maps each AnalyticsInfoField to its Thrift name and value info. The static block builds it
   * once, makes it read-only and registers it with Thrift's struct metadata for this class.
   */
  public static final Map METADATA_MAP;
  public double gaSamplingRate;
  public String tmid;
  
  static {
    Map tmpMetaDataMap = new EnumMap(AnalyticsInfoField.class);
    tmpMetaDataMap.put(AnalyticsInfoField.GA_SAMPLING_RATE, new FieldMetaData("gaSamplingRate", (byte) 3, new FieldValueMetaData((byte)4)));
    tmpMetaDataMap.put(AnalyticsInfoField.TMID, new FieldMetaData("tmid", (byte) 3, new FieldValueMetaData((byte)11)));
    METADATA_MAP = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap((Class) AnalyticsInfo.class, METADATA_MAP);
  }
  
  @Override
  public int compareTo(Object other) {
  	AnalyticsInfo _other = (AnalyticsInfo)other;
    
  	int comparison = 0;
    if (getClass().equals(_other.getClass()))
    {
      // Fields are compared in id order: an unset value sorts before a set one, set values go
      // through ComparisonUtils, and the first non-zero result wins. For example, if this has no
      // rate read and the other has one, false compared with true gives -1, so the value block is
      // skipped and -1 is returned at the end.
      comparison = Boolean.valueOf(isSetGaSamplingRate()).compareTo(Boolean.valueOf(_other.isSetGaSamplingRate()));
      if (comparison == 0) {
        if (isSetGaSamplingRate()) {
          comparison = ComparisonUtils.compareDoubles(this.gaSamplingRate, _other.gaSamplingRate);
          if (comparison != 0) {
            return comparison;
          }
        }
        comparison = Boolean.valueOf(isSetTmid()).compareTo(Boolean.valueOf(_other.isSetTmid()));
        if (comparison == 0) {
          if (isSetTmid()) {
            comparison = ComparisonUtils.compareStrings(this.tmid, _other.tmid);
            if (comparison != 0) {
              return comparison;
            }
          }
          // Both fields tie, either set and equal or unset on both sides.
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
   * Bit 0 records that gaSamplingRate arrived through read; nothing here clears it, and assigning
   * the public field directly leaves it unset.
   */
  private BitSet issetBitVector = new BitSet(1);
  private boolean isSetGaSamplingRate() { return this.issetBitVector.get(0); }
  private boolean isSetTmid() { return this.tmid != null; }
  
  @Override
  public boolean equals(Object other) {
    boolean thisPresent = false;
    boolean otherPresent = false;
    if ((other == null) || (!(other instanceof AnalyticsInfo))) return false;
    
    AnalyticsInfo _ftrpc_fav_other = (AnalyticsInfo)other;
    // The rate is compared by value alone, ignoring its presence bit, so an unset rate equals a
    // set rate of 0.0.
    if ((_ftrpc_fav_other == null) || (this.gaSamplingRate != _ftrpc_fav_other.gaSamplingRate))
      return false;
    thisPresent = isSetTmid();
    otherPresent = _ftrpc_fav_other.isSetTmid();
    // Equal when neither side has a tmid, or both have one and the strings match.
    return (!thisPresent) && (!otherPresent) || (
      (thisPresent) && (otherPresent) && (this.tmid.equals(_ftrpc_fav_other.tmid)));
  }
  
  @Override
  public int hashCode() { return 0; }
  
  /**
   * Decodes fields until STOP; unknown ids and known ids with an unexpected wire type are skipped
   * rather than failing. Fields absent from the input keep whatever values the object already
   * held.
   */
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
        if (_field.type == org.apache.thrift.protocol.TType.DOUBLE) {
          this.gaSamplingRate = iprot.readDouble();
          // continue moves straight to the next field header, which has the same effect as the
          // break taken on the skip path.
          this.issetBitVector.set(0, true); continue;
        }
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
        break;
      case 2: 
        if (_field.type == org.apache.thrift.protocol.TType.STRING) {
          this.tmid = iprot.readString(); continue;
        }
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
        break;
      default: 
        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, _field.type);
      }
    }
    iprot.readStructEnd();
  }
  
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("AnalyticsInfo(");
    sb.append("gaSamplingRate:");
    sb.append(this.gaSamplingRate);
    sb.append(", ");
    sb.append("tmid:");
    if (this.tmid == null) {
      sb.append("null");
    } else {
      sb.append(this.tmid);
    }

    sb.append(")");
    return sb.toString();
  }
  
  private void writeObject(java.io.ObjectOutputStream out) throws IOException
  {
    try
    {
    	// Wraps the Java object stream in a compact protocol, so the serialized bytes are the
    	// Thrift encoding rather than default field serialization.
    	org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
    	oprot.writeStructBegin(STRUCT_DESC);
    	// The rate is written even when its presence bit is clear, so a default 0.0 reads back as
    	// a set value.
    	oprot.writeFieldBegin(GA_SAMPLING_RATE_FIELD_DESC);
    	oprot.writeDouble(this.gaSamplingRate);
    	// A null tmid is left out, and read then leaves it null.
    	if (this.tmid != null) {
    		oprot.writeFieldBegin(TMID_FIELD_DESC);
    		oprot.writeString(this.tmid);
    	}
    	oprot.writeFieldStop();
    	oprot.writeStructEnd();
    	
    } catch (TException e) {
      // The Thrift failure becomes a bare IOException, and its message and cause are dropped.
      throw new IOException();
    }
  }
  
  private void readObject(java.io.ObjectInputStream in) throws IOException
  {
    try {
      // Deserialization does not run this class's field initializers, so the bit vector must be
      // recreated before read sets bits on it.
      this.issetBitVector = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException();
    }
  }
}
