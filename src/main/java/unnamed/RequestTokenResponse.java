/*
 * Holds a request token and a return URL as a two-string Thrift struct that can also be
 * Java-serialized. read decodes fields 1 and 2 from any Thrift protocol. writeObject writes the
 * non-null fields with the compact protocol, and readObject decodes them back through read, so the
 * two must agree on ids and types. Both fields use null to mean unset, so no bitfield is kept, and
 * compareTo and equals treat null as absent.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class RequestTokenResponse implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct structDesc = new org.apache.thrift.protocol.TStruct("RequestTokenResponse");
  /**
   * Both fields use wire type 11, Thrift's string, with ids 1 and 2 that must match the cases in
   * read.
   */
  private static final org.apache.thrift.protocol.TField requestTokenFieldDesc = new org.apache.thrift.protocol.TField("requestToken", (byte)11, (short)1);
  private static final org.apache.thrift.protocol.TField returnUrlFieldDesc = new org.apache.thrift.protocol.TField("returnUrl", (byte)11, (short)2);

  public static final Map metaDataMap;

  public String requestToken;
  public String returnUrl;

  // Field metadata, registered for this struct class
  static {
    Map map = new EnumMap<>(RequestTokenResponseField.class);
    // The requestToken entry also carries the typedef name RequestToken, while its wire type stays
    // 11 like returnUrl.
    map.put(RequestTokenResponseField.REQUEST_TOKEN, new FieldMetaData("requestToken", (byte) 3, new FieldValueMetaData((byte)11, "RequestToken")));
    map.put(RequestTokenResponseField.RETURN_URL, new FieldMetaData("returnUrl", (byte) 3, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) RequestTokenResponse.class, metaDataMap);
  }

  @Override
  public int compareTo(Object obj) {
    RequestTokenResponse otherTyped = (RequestTokenResponse) obj;
    int lastComparison = 0;
    
    // Objects of different concrete classes are ordered by class name rather than by field.
    if (!getClass().equals(otherTyped.getClass())) {
      return getClass().getName().compareTo(otherTyped.getClass().getName());
    }
    // Presence comes before value: with requestToken null here and set on the other side,
    // false.compareTo(true) gives -1, so the unset object sorts first whatever returnUrl holds.
    lastComparison = Boolean.valueOf(isSetRequestToken()).compareTo(Boolean.valueOf(otherTyped.isSetRequestToken()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequestToken()) {
      lastComparison = ComparisonUtils.compareStrings(requestToken, otherTyped.requestToken);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReturnUrl()).compareTo(Boolean.valueOf(otherTyped.isSetReturnUrl()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    // returnUrl values are compared only when both sides are non-null, because equal presence has
    // already been established.
    if (isSetReturnUrl()) {
      lastComparison = ComparisonUtils.compareStrings(returnUrl, otherTyped.returnUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  private boolean isSetRequestToken() {
    return requestToken != null;
  }

  private boolean isSetReturnUrl() {
    return returnUrl != null;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (!(obj instanceof RequestTokenResponse))
      return false;
    RequestTokenResponse that = (RequestTokenResponse) obj;
    
    boolean this_present_requestToken = this.isSetRequestToken();
    boolean that_present_requestToken = that.isSetRequestToken();
    // If only one side has requestToken the objects are unequal, and if neither has it the field
    // is passed over, so two all-null responses are equal.
    if (this_present_requestToken || that_present_requestToken) {
      if (!(this_present_requestToken && that_present_requestToken))
        return false;
      if (!this.requestToken.equals(that.requestToken))
        return false;
    }
    
    boolean this_present_returnUrl = this.isSetReturnUrl();
    boolean that_present_returnUrl = that.isSetReturnUrl();
    if (this_present_returnUrl || that_present_returnUrl) {
      if (!(this_present_returnUrl && that_present_returnUrl))
        return false;
      if (!this.returnUrl.equals(that.returnUrl))
        return false;
    }
    
    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Loops until the type-0 stop field. A known id whose wire type is not string, or any unknown
   * id, is skipped, which leaves that field unchanged and keeps the stream positioned on the next
   * field.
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
            requestToken = iprot.readString();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
          }
          break;
        case 2:
          // A returnUrl sent with a non-string type is skipped rather than failing, so returnUrl
          // stays as it was.
          if (field.type == 11) {
            returnUrl = iprot.readString();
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
    // Null fields print as the word null, for example RequestTokenResponse(requestToken:abc,
    // returnUrl:null).
    StringBuilder sb = new StringBuilder("RequestTokenResponse(");
    sb.append("requestToken:");
    if (this.requestToken == null) {
      sb.append("null");
    } else {
      sb.append(this.requestToken);
    }
    sb.append(", ");
    sb.append("returnUrl:");
    if (this.returnUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.returnUrl);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      org.apache.thrift.protocol.TProtocol oprot = new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out));
      oprot.writeStructBegin(structDesc);
      // Null fields are left out of the stream, and read then leaves them null, so nulls survive a
      // writeObject and readObject round trip.
      if (requestToken != null) {
        oprot.writeFieldBegin(requestTokenFieldDesc);
        oprot.writeString(requestToken);
      }
      if (returnUrl != null) {
        oprot.writeFieldBegin(returnUrlFieldDesc);
        oprot.writeString(returnUrl);
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    } catch (TException te) {
      throw new IOException();
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Nothing needs resetting before read, because each field's presence lives in its own null
      // value. A TException surfaces as a bare IOException.
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException();
    }
  }

}
