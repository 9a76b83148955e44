/*
 * Holds a registration result, a string authToken and a boolean userCreated, as a Thrift struct
 * that can also be Java-serialized. read decodes fields 1 and 2 from any Thrift protocol.
 * writeObject and readObject send Java serialization through the compact protocol over the object
 * stream, so both paths must keep the same ids and wire types. A non-null authToken counts as set,
 * while userCreated counts as set only through bit 0 of issetBitfield, which only read sets.
 * compareTo orders field by field, checking presence first and then value.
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

public class RegisterWithSnsIdResult implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct structDesc = new org.apache.thrift.protocol.TStruct("RegisterWithSnsIdResult");
  /**
   * Wire type 11 is Thrift's string and 2 its boolean, and ids 1 and 2 must match the cases in
   * read.
   */
  private static final org.apache.thrift.protocol.TField authTokenFieldDesc = new org.apache.thrift.protocol.TField("authToken", (byte)11, (short)1);
  private static final org.apache.thrift.protocol.TField userCreatedFieldDesc = new org.apache.thrift.protocol.TField("userCreated", (byte)2, (short)2);

  public static final Map metaDataMap;

  public String authToken;
  public boolean userCreated;
  /**
   * Bit 0 records whether userCreated was decoded, because a primitive boolean has no null to mark
   * absence.
   */
  private BitSet issetBitfield = new BitSet(1);

  // Field metadata, registered for this struct class
  static {
    // Builds per-field metadata keyed by the field enum, wraps it as unmodifiable and registers it
    // against this class for Thrift's metadata lookup.
    Map map = new EnumMap<>(RegisterWithSnsIdResultField.class);
    map.put(RegisterWithSnsIdResultField.AUTH_TOKEN, new FieldMetaData("authToken", (byte) 3, new FieldValueMetaData((byte)11)));
    map.put(RegisterWithSnsIdResultField.USER_CREATED, new FieldMetaData("userCreated", (byte) 3, new FieldValueMetaData((byte)2)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) RegisterWithSnsIdResult.class, metaDataMap);
  }

  @Override
  public int compareTo(Object obj) {
    RegisterWithSnsIdResult otherTyped = (RegisterWithSnsIdResult) obj;
    int lastComparison = 0;
    
    // Objects of different concrete classes are ordered by class name and never compared field by
    // field.
    if (!getClass().equals(otherTyped.getClass())) {
      return getClass().getName().compareTo(otherTyped.getClass().getName());
    }
    // Presence is compared before value: an unset authToken gives Boolean false, and
    // false.compareTo(true) is -1, so it sorts before a set one. Values are compared only when
    // both sides are set.
    lastComparison = Boolean.valueOf(isSetAuthToken()).compareTo(Boolean.valueOf(otherTyped.isSetAuthToken()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAuthToken()) {
      lastComparison = ComparisonUtils.compareStrings(authToken, otherTyped.authToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserCreated()).compareTo(Boolean.valueOf(otherTyped.isSetUserCreated()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserCreated()) {
      lastComparison = ComparisonUtils.compareBooleans(userCreated, otherTyped.userCreated);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private boolean isSetAuthToken() {
    return authToken != null;
  }

  /**
   * A userCreated left at false on a new instance and one decoded as false differ only in this
   * bit.
   */
  private boolean isSetUserCreated() {
    return issetBitfield.get(0);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof RegisterWithSnsIdResult))
      return false;
    RegisterWithSnsIdResult that = (RegisterWithSnsIdResult) obj;
    
    boolean this_present_authToken = this.isSetAuthToken();
    boolean that_present_authToken = that.isSetAuthToken();
    if (this_present_authToken || that_present_authToken) {
      if (!(this_present_authToken && that_present_authToken))
        return false;
      if (!this.authToken.equals(that.authToken))
        return false;
    }
    
    // userCreated is compared by value alone, and its presence bit is not consulted here.
    if (this.userCreated != that.userCreated)
      return false;
    
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Reads fields in whatever order they arrive until the type-0 stop field. A known id with a
   * mismatched wire type, or an unknown id, has its value skipped so the next readFieldBegin
   * starts on a field boundary.
   */
  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    org.apache.thrift.protocol.TField field;
    iprot.readStructBegin();
    while (true) {
      field = iprot.readFieldBegin();
      // type 0 marks the end of the struct
      if (field.type == 0) {
        break;
      }
      switch (field.id) {
        case 1:
          if (field.type == 11) {
            authToken = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 2) {
            userCreated = iprot.readBool();
            // Sets the presence bit that isSetUserCreated and compareTo read.
            issetBitfield.set(0, true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("RegisterWithSnsIdResult(");
    sb.append("authToken:");
    if (this.authToken == null) {
      sb.append("null");
    } else {
      sb.append(this.authToken);
    }
    sb.append(", ");
    sb.append("userCreated:");
    sb.append(this.userCreated);
    sb.append(")");
    return sb.toString();
  }

  /**
   * authToken is written only when non-null, but userCreated is always written. So after
   * writeObject and then readObject, isSetUserCreated is true even if it was clear before. A
   * TException surfaces as a bare IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
      oprot.writeStructBegin(structDesc);
      if (authToken != null) {
        oprot.writeFieldBegin(authTokenFieldDesc);
        oprot.writeString(authToken);
      }
      oprot.writeFieldBegin(userCreatedFieldDesc);
      oprot.writeBool(userCreated);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new IOException();
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java deserialization does not run this class's field initializers, so the bitfield is
      // rebuilt here before read sets bit 0.
      issetBitfield = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException();
    }
  }

}
