/*
 * Carries uri, token and cookiePath strings plus a skip flag as a Thrift struct that can also be
 * Java-serialized. read decodes fields 1 to 4 from any Thrift protocol. writeObject encodes the
 * same fields with the compact protocol and readObject feeds them back through read, so both must
 * keep matching ids and types. The strings mark absence with null, while skip, a primitive,
 * records presence in bit 0 of issetBitfield, which only read sets. compareTo and equals walk the
 * fields in id order.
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

public class SecurityCenterResult implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct structDesc = new org.apache.thrift.protocol.TStruct("SecurityCenterResult");
  private static final org.apache.thrift.protocol.TField uriFieldDesc = new org.apache.thrift.protocol.TField("uri", (byte)11, (short)1);
  private static final org.apache.thrift.protocol.TField tokenFieldDesc = new org.apache.thrift.protocol.TField("token", (byte)11, (short)2);
  private static final org.apache.thrift.protocol.TField cookiePathFieldDesc = new org.apache.thrift.protocol.TField("cookiePath", (byte)11, (short)3);
  /**
   * skip uses wire type 2, Thrift's boolean, with id 4, while the three strings use type 11 with
   * ids 1 to 3.
   */
  private static final org.apache.thrift.protocol.TField skipFieldDesc = new org.apache.thrift.protocol.TField("skip", (byte)2, (short)4);

  public static final Map metaDataMap;

  public String uri;
  public String token;
  public String cookiePath;
  public boolean skip;
  /**
   * Only bit 0 is used, and it tracks whether skip was decoded.
   */
  private BitSet issetBitfield = new BitSet(1);

  // Field metadata, registered for this struct class
  static {
    // Builds per-field metadata keyed by SecurityCenterResultField, freezes it as unmodifiable and
    // registers it for this class.
    Map map = new EnumMap<>(SecurityCenterResultField.class);
    map.put(SecurityCenterResultField.URI, new FieldMetaData("uri", (byte) 3, new FieldValueMetaData((byte)11)));
    map.put(SecurityCenterResultField.TOKEN, new FieldMetaData("token", (byte) 3, new FieldValueMetaData((byte)11)));
    map.put(SecurityCenterResultField.COOKIE_PATH, new FieldMetaData("cookiePath", (byte) 3, new FieldValueMetaData((byte)11)));
    map.put(SecurityCenterResultField.SKIP, new FieldMetaData("skip", (byte) 3, new FieldValueMetaData((byte)2)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) SecurityCenterResult.class, metaDataMap);
  }

  @Override
  public int compareTo(Object obj) {
    SecurityCenterResult otherTyped = (SecurityCenterResult) obj;
    int lastComparison = 0;
    
    // Objects of different concrete classes are ordered by class name and never reach the field
    // checks.
    if (!getClass().equals(otherTyped.getClass())) {
      return getClass().getName().compareTo(otherTyped.getClass().getName());
    }
    // Fields are compared in id order, and for each one presence decides first. So an object
    // missing uri sorts before one with uri regardless of token, cookiePath or skip.
    lastComparison = Boolean.valueOf(isSetUri()).compareTo(Boolean.valueOf(otherTyped.isSetUri()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUri()) {
      lastComparison = ComparisonUtils.compareStrings(uri, otherTyped.uri);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToken()).compareTo(Boolean.valueOf(otherTyped.isSetToken()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToken()) {
      lastComparison = ComparisonUtils.compareStrings(token, otherTyped.token);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCookiePath()).compareTo(Boolean.valueOf(otherTyped.isSetCookiePath()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCookiePath()) {
      lastComparison = ComparisonUtils.compareStrings(cookiePath, otherTyped.cookiePath);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // For skip, presence is the bitfield. An instance built in code has the bit clear even with
    // skip true, so it sorts before one whose skip came through read.
    lastComparison = Boolean.valueOf(isSetSkip()).compareTo(Boolean.valueOf(otherTyped.isSetSkip()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkip()) {
      lastComparison = ComparisonUtils.compareBooleans(skip, otherTyped.skip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private boolean isSetUri() {
    return uri != null;
  }

  private boolean isSetToken() {
    return token != null;
  }

  private boolean isSetCookiePath() {
    return cookiePath != null;
  }

  private boolean isSetSkip() {
    return issetBitfield.get(0);
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof SecurityCenterResult))
      return false;
    SecurityCenterResult that = (SecurityCenterResult) obj;
    
    boolean this_present_uri = this.isSetUri();
    boolean that_present_uri = that.isSetUri();
    // A string present on only one side makes the objects unequal, and one absent on both sides is
    // ignored.
    if (this_present_uri || that_present_uri) {
      if (!(this_present_uri && that_present_uri))
        return false;
      if (!this.uri.equals(that.uri))
        return false;
    }
    
    boolean this_present_token = this.isSetToken();
    boolean that_present_token = that.isSetToken();
    if (this_present_token || that_present_token) {
      if (!(this_present_token && that_present_token))
        return false;
      if (!this.token.equals(that.token))
        return false;
    }
    
    boolean this_present_cookiePath = this.isSetCookiePath();
    boolean that_present_cookiePath = that.isSetCookiePath();
    if (this_present_cookiePath || that_present_cookiePath) {
      if (!(this_present_cookiePath && that_present_cookiePath))
        return false;
      if (!this.cookiePath.equals(that.cookiePath))
        return false;
    }
    
    // skip is compared by value alone, without its presence bit, unlike in compareTo.
    if (this.skip != that.skip)
      return false;
    
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Reads fields in arrival order until the type-0 stop field. Each known id is assigned only when
   * its wire type matches, and otherwise its value is skipped so the next readFieldBegin starts on
   * a field boundary.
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
            uri = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          if (field.type == 11) {
            token = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 3:
          if (field.type == 11) {
            cookiePath = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 4:
          if (field.type == 2) {
            skip = iprot.readBool();
            // Sets the bit that isSetSkip, and so compareTo, reads as skip being present.
            issetBitfield.set(0, true);
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        // Any other id, for example 5, has its value skipped and discarded.
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          break;
      }
    }
    iprot.readStructEnd();
  }

  @Override
  public String toString() {
    // Null strings print as null and skip prints its value without presence, for example
    // SecurityCenterResult(uri:null, token:t, cookiePath:/, skip:false).
    StringBuilder sb = new StringBuilder("SecurityCenterResult(");
    sb.append("uri:");
    if (this.uri == null) {
      sb.append("null");
    } else {
      sb.append(this.uri);
    }
    sb.append(", ");
    sb.append("token:");
    if (this.token == null) {
      sb.append("null");
    } else {
      sb.append(this.token);
    }
    sb.append(", ");
    sb.append("cookiePath:");
    if (this.cookiePath == null) {
      sb.append("null");
    } else {
      sb.append(this.cookiePath);
    }
    sb.append(", ");
    sb.append("skip:");
    sb.append(this.skip);
    sb.append(")");
    return sb.toString();
  }

  /**
   * The three strings are written only when non-null, but skip is always written. So after
   * writeObject and then readObject, isSetSkip is true even if the bit was clear before. Any
   * TException becomes a bare IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
      oprot.writeStructBegin(structDesc);
      if (uri != null) {
        oprot.writeFieldBegin(uriFieldDesc);
        oprot.writeString(uri);
      }
      if (token != null) {
        oprot.writeFieldBegin(tokenFieldDesc);
        oprot.writeString(token);
      }
      if (cookiePath != null) {
        oprot.writeFieldBegin(cookiePathFieldDesc);
        oprot.writeString(cookiePath);
      }
      oprot.writeFieldBegin(skipFieldDesc);
      oprot.writeBool(skip);
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new IOException();
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Deserialization here does not run field initializers, so the bitfield is rebuilt before
      // read can set bit 0.
      issetBitfield = new BitSet(1);
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException();
    }
  }

}
