/*
 * Holds a calling rate for a country: a country code, an integer rate, a rate division and a rate
 * name. The strings count as absent while null, but the primitive rate records its presence in a
 * bit of __isset_bit_vector that read sets. read decodes these fields from any Thrift protocol.
 * Java serialization writes the compact Thrift encoding in writeObject and reads it back through
 * read in readObject, which rebuilds the bit vector first. compareTo, equals, toString and
 * writeObject all walk the fields in id order 1 to 4.
 */
package unnamed;

import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PaidCallUserRate   implements SortableSerializable, java.io.Serializable  {
  
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PaidCallUserRate");
  
  /**
   * Type code 11 is a Thrift string and 8 a 32-bit integer; read checks incoming fields against
   * these codes.
   */
  private static final org.apache.thrift.protocol.TField COUNTRY_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("countryCode", (byte)11, (short)1);
  private static final org.apache.thrift.protocol.TField RATE_FIELD_DESC = new org.apache.thrift.protocol.TField("rate", (byte)8, (short)2);
  private static final org.apache.thrift.protocol.TField RATE_DIVISION_FIELD_DESC = new org.apache.thrift.protocol.TField("rateDivision", (byte)11, (short)3);
  private static final org.apache.thrift.protocol.TField RATE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("rateName", (byte)11, (short)4);
  
  public static final Map metaDataMap;
  
  public String countryCode;
  /**
   * An int has no null state, so whether rate is set is kept in bit __RATE_ISSET_ID of
   * __isset_bit_vector and not in the value. A rate of 0 can therefore be either set or unset.
   */
  public int rate;
  public String rateDivision;
  public String rateName;
  
 static {
    // EnumMap keeps its entries in the enum's declaration order; requirement code 3 marks every
    // field as default.
    Map tmpMetaDataMap = new EnumMap(PaidCallUserRateField.class);
    tmpMetaDataMap.put(PaidCallUserRateField.COUNTRY_CODE, new FieldMetaData("countryCode", (byte) 3, new FieldValueMetaData((byte)11)));
    tmpMetaDataMap.put(PaidCallUserRateField.RATE, new FieldMetaData("rate", (byte) 3, new FieldValueMetaData((byte)8)));
    tmpMetaDataMap.put(PaidCallUserRateField.RATE_DIVISION, new FieldMetaData("rateDivision", (byte) 3, new FieldValueMetaData((byte)11)));
    tmpMetaDataMap.put(PaidCallUserRateField.RATE_NAME, new FieldMetaData("rateName", (byte) 3, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    FieldMetaData.addStructMetaDataMap((Class) PaidCallUserRate.class, metaDataMap);
  }
  
  /**
   * Same pattern as the other fields, but for rate the set flag comes from the bit vector, not the
   * value. An object whose rate was never read sorts before one whose rate was read, even when
   * both hold 0. Once both rates are set, a nonzero compareInts result is returned directly, and
   * only a 0 moves on to rateDivision.
   */
  @Override
  public int compareTo(Object otherObject) {
    // The cast runs before the class check, so an argument of another type fails here with a
    // ClassCastException.
    PaidCallUserRate other = (PaidCallUserRate)otherObject;
    int lastComparison = 0;    
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    lastComparison = Boolean.valueOf(countryCodeIsSet()).compareTo(Boolean.valueOf(other.countryCodeIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (countryCodeIsSet() && (lastComparison = ComparisonUtils.compareStrings(countryCode, other.countryCode)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(rateIsSet()).compareTo(Boolean.valueOf(other.rateIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (rateIsSet() && (lastComparison = ComparisonUtils.compareInts(rate, other.rate)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(rateDivisionIsSet()).compareTo(Boolean.valueOf(other.rateDivisionIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (rateDivisionIsSet() && (lastComparison = ComparisonUtils.compareStrings(rateDivision, other.rateDivision)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(rateNameIsSet()).compareTo(Boolean.valueOf(other.rateNameIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (rateNameIsSet() && (lastComparison = ComparisonUtils.compareStrings(rateName, other.rateName)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }
  
  // isset id assignments
  private static final int __RATE_ISSET_ID = 0;
  /**
   * One bit is enough because rate is the only primitive field. The bit starts cleared, so a new
   * object has rate unset until read sets it.
   */
  private BitSet __isset_bit_vector = new BitSet(1);
  
  /**
   * Returns true if field countryCode is set (has been assigned a value) and false otherwise
   */
  private boolean countryCodeIsSet() {
    return this.countryCode != null;
  }
  
  /**
   * Returns true if field rate is set (has been assigned a value) and false otherwise
   */
  private boolean rateIsSet() {
    return __isset_bit_vector.get(__RATE_ISSET_ID);
  }
  
  /**
   * Returns true if field rateDivision is set (has been assigned a value) and false otherwise
   */
  private boolean rateDivisionIsSet() {
    return this.rateDivision != null;
  }
  
  /**
   * Returns true if field rateName is set (has been assigned a value) and false otherwise
   */
  private boolean rateNameIsSet() {
    return this.rateName != null;
  }
  
  @Override
  public boolean equals(Object that) {
    if (that == null || !(that instanceof PaidCallUserRate)) {
      return false;
    }
    PaidCallUserRate other = (PaidCallUserRate)that;
    if (other == null) {
      return false;
    }
    
    boolean this_present_countryCode = this.countryCodeIsSet();
    boolean that_present_countryCode = other.countryCodeIsSet();
    if (this_present_countryCode || that_present_countryCode) {
      if (!(this_present_countryCode && that_present_countryCode))
        return false;
      if (!this.countryCode.equals(other.countryCode))
        return false;
    }
    
    // Rate is taken as present on both sides, so equality rests on the int values alone and the
    // isset bit plays no part. This differs from compareTo, which does consult the bit.
    boolean this_present_rate = true;
    boolean that_present_rate = true;
    if (this_present_rate || that_present_rate) {
      if (!(this_present_rate && that_present_rate))
        return false;
      if (this.rate != other.rate)
        return false;
    }
    
    boolean this_present_rateDivision = this.rateDivisionIsSet();
    boolean that_present_rateDivision = other.rateDivisionIsSet();
    if (this_present_rateDivision || that_present_rateDivision) {
      if (!(this_present_rateDivision && that_present_rateDivision))
        return false;
      if (!this.rateDivision.equals(other.rateDivision))
        return false;
    }
    
    boolean this_present_rateName = this.rateNameIsSet();
    boolean that_present_rateName = other.rateNameIsSet();
    if (this_present_rateName || that_present_rateName) {
      if (!(this_present_rateName && that_present_rateName))
        return false;
      if (!this.rateName.equals(other.rateName))
        return false;
    }
    
    return true;
  }
  
  @Override
  public int hashCode() {
    return 0;
  }
  
  /**
   * Reads fields until the stop marker, type 0, in any order; a repeated id overwrites the earlier
   * value. Unknown ids and mismatched types are skipped, and the field keeps its previous value.
   */
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
      if (field.type == 0) { 
        break;
      }
      switch (field.id) {
    	  
        case 1: if (field.type == 11) {
          this.countryCode = iprot.readString();
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 2: if (field.type == 8) {
          this.rate = iprot.readI32();
          // Setting this bit is what makes rateIsSet true; assigning the public rate field
          // directly leaves the bit untouched.
          __isset_bit_vector.set(__RATE_ISSET_ID, true);
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 3: if (field.type == 11) {
          this.rateDivision = iprot.readString();
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 4: if (field.type == 11) {
          this.rateName = iprot.readString();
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
    StringBuilder sb = new StringBuilder("PaidCallUserRate(");    
    sb.append("countryCode:");
    if (this.countryCode == null) {
      sb.append("null");
    } else {
      sb.append(this.countryCode);
    }
    sb.append(", ");    
    sb.append("rate:");
    // Printed even when unset, so a fresh object shows rate:0.
    sb.append(this.rate);
    sb.append(", ");    
    sb.append("rateDivision:");
    if (this.rateDivision == null) {
      sb.append("null");
    } else {
      sb.append(this.rateDivision);
    }
    sb.append(", ");    
    sb.append("rateName:");
    if (this.rateName == null) {
      sb.append("null");
    } else {
      sb.append(this.rateName);
    }    
    sb.append(")");
    return sb.toString();
  }

  
  // Java serialization writes the set fields in the Thrift encoding; rate is always written
  private void writeObject (java.io.ObjectOutputStream oos) throws java.io.IOException {
    try {
      // The compact protocol writes straight into the object stream, so readObject has to decode
      // with the same protocol.
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      if (this.countryCode != null) {
        oprot.writeFieldBegin(COUNTRY_CODE_FIELD_DESC);
        oprot.writeString(this.countryCode);
      }
      // rate is written without checking its bit. After a round trip through writeObject and
      // readObject, rate is therefore marked set even if it was unset before.
      oprot.writeFieldBegin(RATE_FIELD_DESC);
      oprot.writeI32(this.rate);
      if (this.rateDivision != null) {
        oprot.writeFieldBegin(RATE_DIVISION_FIELD_DESC);
        oprot.writeString(this.rateDivision);
      }
      if (this.rateName != null) {
        oprot.writeFieldBegin(RATE_NAME_FIELD_DESC);
        oprot.writeString(this.rateName);
      }
      // The stop marker is what ends read's loop when this data is read back.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
    catch(TException te) {
      throw new java.io.IOException();
    }
  }
  
  private void readObject (java.io.ObjectInputStream ois) throws java.io.IOException {
    try {
      // Java deserialization skips this class's field initializers, so the bit vector would
      // otherwise be null. It is recreated cleared here before read may set the rate bit.
      __isset_bit_vector = new BitSet(1);
      read( new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    }
    catch(TException te) {
      throw new java.io.IOException();
    }
  }

}
