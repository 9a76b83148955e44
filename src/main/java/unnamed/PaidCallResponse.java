/*
 * Holds a paid-call reply made of a host struct, a dialing struct, a token string and a list of
 * SpotItem structs, and each of them counts as absent while null. read decodes these fields by
 * field id and type from any Thrift protocol. Java serialization uses that same read on the way in
 * and writeObject, which emits the compact Thrift encoding, on the way out. compareTo, equals,
 * toString and writeObject all walk the four fields in id order 1 to 4, so a change to one field
 * has to be carried into each of them and into metaDataMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PaidCallResponse   implements SortableSerializable, java.io.Serializable  {
  
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PaidCallResponse");
  
  /**
   * Each descriptor pairs a field's Thrift type code with its id: 12 is a struct, 11 a string and
   * 15 a list. read matches incoming fields against the same ids and codes.
   */
  private static final org.apache.thrift.protocol.TField HOST_FIELD_DESC = new org.apache.thrift.protocol.TField("host", (byte)12, (short)1);
  private static final org.apache.thrift.protocol.TField DIALING_FIELD_DESC = new org.apache.thrift.protocol.TField("dialing", (byte)12, (short)2);
  private static final org.apache.thrift.protocol.TField TOKEN_FIELD_DESC = new org.apache.thrift.protocol.TField("token", (byte)11, (short)3);
  private static final org.apache.thrift.protocol.TField SPOT_ITEMS_FIELD_DESC = new org.apache.thrift.protocol.TField("spotItems", (byte)15, (short)4);
  
  /**
   * Per-field metadata keyed by PaidCallResponseField, made unmodifiable once the static block
   * fills it.
   */
  public static final Map metaDataMap;
  
  public PaidCallHost host;
  public PaidCallDialing dialing;
  public String token;
  /**
   * Raw list that read fills with SpotItem instances; writeObject casts every element to SpotItem
   * when it walks the list.
   */
  public List spotItems;
  
 static {
    // EnumMap keeps its entries in the enum's declaration order; requirement code 3 marks each
    // field as default, neither required nor optional.
    Map tmpMetaDataMap = new EnumMap(PaidCallResponseField.class);
    tmpMetaDataMap.put(PaidCallResponseField.HOST, new FieldMetaData("host", (byte) 3, new StructMetaData((byte) 12, (Class) PaidCallHost.class)));
    tmpMetaDataMap.put(PaidCallResponseField.DIALING, new FieldMetaData("dialing", (byte) 3, new StructMetaData((byte) 12, (Class) PaidCallDialing.class)));
    tmpMetaDataMap.put(PaidCallResponseField.TOKEN, new FieldMetaData("token", (byte) 3, new FieldValueMetaData((byte)11)));
    // The list entry nests its element metadata, a SpotItem struct, inside the ListMetaData.
    tmpMetaDataMap.put(PaidCallResponseField.SPOT_ITEMS, new FieldMetaData("spotItems", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, (Class) SpotItem.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
    // Registers the map with Thrift's global FieldMetaData registry under this class.
    FieldMetaData.addStructMetaDataMap((Class) PaidCallResponse.class, metaDataMap);
  }
  
  /**
   * Orders the fields one by one in id order. For each field an unset value sorts before a set
   * one, the values are compared only when both sides are set, and the first nonzero result is
   * returned. Example: if this has a host and other has host null, Boolean true against false
   * gives 1, which is returned without looking at dialing. Two objects with every field unset
   * compare as 0.
   */
  @Override
  public int compareTo(Object otherObject) {
    // The cast runs before the class check, so an argument of another type fails here with a
    // ClassCastException.
    PaidCallResponse other = (PaidCallResponse)otherObject;
    int lastComparison = 0;    
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    lastComparison = Boolean.valueOf(hostIsSet()).compareTo(Boolean.valueOf(other.hostIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (hostIsSet() && (lastComparison = ComparisonUtils.compareComparables(host, other.host)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(dialingIsSet()).compareTo(Boolean.valueOf(other.dialingIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (dialingIsSet() && (lastComparison = ComparisonUtils.compareComparables(dialing, other.dialing)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(tokenIsSet()).compareTo(Boolean.valueOf(other.tokenIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (tokenIsSet() && (lastComparison = ComparisonUtils.compareStrings(token, other.token)) != 0) {
      return lastComparison;
    }
    lastComparison = Boolean.valueOf(spotItemsIsSet()).compareTo(Boolean.valueOf(other.spotItemsIsSet()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (spotItemsIsSet() && (lastComparison = ComparisonUtils.compareLists(spotItems, other.spotItems)) != 0) {
      return lastComparison;
    }
    return lastComparison;
  }
  
  /**
   * Returns true if field host is set (has been assigned a value) and false otherwise
   */
  private boolean hostIsSet() {
    return this.host != null;
  }
  
  /**
   * Returns true if field dialing is set (has been assigned a value) and false otherwise
   */
  private boolean dialingIsSet() {
    return this.dialing != null;
  }
  
  /**
   * Returns true if field token is set (has been assigned a value) and false otherwise
   */
  private boolean tokenIsSet() {
    return this.token != null;
  }
  
  /**
   * Returns true if field spotItems is set (has been assigned a value) and false otherwise
   */
  private boolean spotItemsIsSet() {
    return this.spotItems != null;
  }
  
  /**
   * Two objects are equal when each field is either null in both or set in both with equal values.
   * host and dialing compare through isEqualTo, and token and spotItems through equals, which for
   * a list means element by element in order.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null || !(that instanceof PaidCallResponse)) {
      return false;
    }
    PaidCallResponse other = (PaidCallResponse)that;
    if (other == null) {
      return false;
    }
    
    boolean this_present_host = this.hostIsSet();
    boolean that_present_host = other.hostIsSet();
    if (this_present_host || that_present_host) {
      if (!(this_present_host && that_present_host))
        return false;
      if (!this.host.isEqualTo(other.host))
        return false;
    }
    
    boolean this_present_dialing = this.dialingIsSet();
    boolean that_present_dialing = other.dialingIsSet();
    if (this_present_dialing || that_present_dialing) {
      if (!(this_present_dialing && that_present_dialing))
        return false;
      if (!this.dialing.isEqualTo(other.dialing))
        return false;
    }
    
    boolean this_present_token = this.tokenIsSet();
    boolean that_present_token = other.tokenIsSet();
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      if (!this.token.equals(other.token))
        return false;
    }
    
    boolean this_present_spotItems = this.spotItemsIsSet();
    boolean that_present_spotItems = other.spotItemsIsSet();
    if (this_present_spotItems || that_present_spotItems) {
      if (!(this_present_spotItems && that_present_spotItems))
        return false;
      if (!this.spotItems.equals(other.spotItems))
        return false;
    }
    
    return true;
  }
  
  /**
   * Every instance returns the same hash, which holds whatever equals decides.
   */
  @Override
  public int hashCode() {
    return 0;
  }
  
  /**
   * Reads fields until the stop marker, type 0, so field order in the input does not matter and a
   * repeated id overwrites the earlier value. A known id arriving with an unexpected type, or an
   * unknown id, is skipped rather than failing, and the field keeps its previous value.
   */
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField field = iprot.readFieldBegin();
      if (field.type == 0) { 
        break;
      }
      switch (field.id) {
    	  
        case 1: if (field.type == 12) {
          // Each struct field gets a new instance, which then reads its own nested fields from the
          // same protocol.
          this.host = new PaidCallHost();
          this.host.read(iprot);
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 2: if (field.type == 12) {
          this.dialing = new PaidCallDialing();
          this.dialing.read(iprot);
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 3: if (field.type == 11) {
          this.token = iprot.readString();
        } else { 
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
        }
        break;
        case 4: if (field.type == 15) {
          {
          	org.apache.thrift.protocol.TList spotItemList = iprot.readListBegin();
            // Presizes the list from the declared count and reads that many SpotItems in order. A
            // count of 0 still leaves a non-null empty list, so spotItemsIsSet becomes true.
            this.spotItems = new ArrayList(spotItemList.size);
            for (int index = 0; index < spotItemList.size; ++index) {
          	  SpotItem spotItem;
              spotItem = new SpotItem();
              spotItem.read(iprot);
              this.spotItems.add(spotItem);
            }
          }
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
  
  /**
   * Prints each field as name:value in id order, writing null for an unset field; nested structs
   * and the list use their own toString.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PaidCallResponse(");    
    sb.append("host:");
    if (this.host == null) {
      sb.append("null");
    } else {
      sb.append(this.host);
    }
    sb.append(", ");    
    sb.append("dialing:");
    if (this.dialing == null) {
      sb.append("null");
    } else {
      sb.append(this.dialing);
    }
    sb.append(", ");    
    sb.append("token:");
    if (this.token == null) {
      sb.append("null");
    } else {
      sb.append(this.token);
    }
    sb.append(", ");    
    sb.append("spotItems:");
    if (this.spotItems == null) {
      sb.append("null");
    } else {
      sb.append(this.spotItems);
    }    
    sb.append(")");
    return sb.toString();
  }

  
  // Java serialization writes the set fields in the Thrift encoding
  private void writeObject (java.io.ObjectOutputStream oos) throws java.io.IOException {
    // The compact protocol writes straight into the object stream, so readObject has to decode
    // with the same protocol.
    try {
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos));
      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are left out entirely; read then leaves them null on the way back in.
      if (this.host != null) {
        oprot.writeFieldBegin(HOST_FIELD_DESC);
        this.host.write(oprot);
      }
      if (this.dialing != null) {
        oprot.writeFieldBegin(DIALING_FIELD_DESC);
        this.dialing.write(oprot);
      }
      if (this.token != null) {
        oprot.writeFieldBegin(TOKEN_FIELD_DESC);
        oprot.writeString(this.token);
      }
      if (this.spotItems != null) {
        oprot.writeFieldBegin(SPOT_ITEMS_FIELD_DESC);
        // The list header carries element type 12 (struct) and the current size, followed by each
        // element's own struct encoding.
        oprot.writeListBegin(new org.apache.thrift.protocol.TList((byte)12, this.spotItems.size()));
        for (SpotItem spotItem : (List<SpotItem>) this.spotItems) {
          spotItem.write(oprot);
        }
      }
      // The stop marker is what ends read's loop when this data is read back.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
    catch(TException te) {
      // The Thrift error becomes an IOException to fit the signature Java serialization requires.
      throw new java.io.IOException();
    }
  }
  
  /**
   * Java serialization calls this in place of restoring the fields itself, and read fills them
   * from the compact encoding that writeObject produced.
   */
  private void readObject (java.io.ObjectInputStream ois) throws java.io.IOException {
    try {
      read( new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    }
    catch(TException te) {
      throw new java.io.IOException();
    }
  }

}
