/*
 * Wraps a set of PublicKey structs as Thrift field 1 and encodes it by handing each element to
 * PublicKey.read or PublicKey.write inside a Thrift set container. A null set means the field is
 * absent: write omits it, compareTo sorts it first, and equals treats two absent sets as equal.
 * Java serialization goes through the same read and write over a compact protocol.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class PublicKeychain implements SortableSerializable, Serializable {
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("PublicKeychain");
  /**
   * Wire type 14 is a Thrift set; its elements are declared as structs (type 12) in the header
   * that write emits.
   */
  private static final org.apache.thrift.protocol.TField PUBLIC_KEYS_FIELD_DESC = new org.apache.thrift.protocol.TField("publicKeys",
      (byte) 14, (short) 1);

  public static final Map metaDataMap;

  /**
   * Raw Set: read fills it with PublicKey objects, and write casts every element to PublicKey, so
   * any other element type fails with ClassCastException during write.
   */
  public Set publicKeys;

  static {
    Map map = new EnumMap(PublicKeychainField.class);
    map.put(PublicKeychainField.PUBLIC_KEYS, new FieldMetaData("publicKeys", (byte) 3, new SetMetaData((byte) 14, new StructMetaData((byte) 12, (Class) PublicKey.class))));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap((Class) PublicKeychain.class, metaDataMap);
  }

  @Override
  public int compareTo(Object o) {
    PublicKeychain other = (PublicKeychain) o;
    int typedComparisonResult;
    // Same class-name fallback as PublicKey; only a subclass reaches it because the cast rejects
    // other types.
    if (!getClass().equals(other.getClass())) {
      typedComparisonResult = getClass().getName().compareTo(other.getClass().getName());
    } else {
      typedComparisonResult = Boolean.valueOf(isSetPublicKeys()).compareTo(Boolean.valueOf(other.isSetPublicKeys()));
      if (typedComparisonResult == 0) {
        if (isSetPublicKeys()) {
          // Reached only when both sets are non-null; the ordering of two sets comes entirely from
          // the helper.
          typedComparisonResult = ComparisonUtils.compareSets(publicKeys, other.publicKeys);
          if (typedComparisonResult != 0) {
            return typedComparisonResult;
          }
        }
        typedComparisonResult = 0;
      }
    }
    return typedComparisonResult;
  }

  private boolean isSetPublicKeys() {
    return publicKeys != null;
  }

  @Override
  public boolean equals(Object o) {
    boolean otherIsValidStruct = false;
    if (o != null) {
      if (o instanceof PublicKeychain) {
        PublicKeychain other = (PublicKeychain) o;
        if (other != null) {
          boolean publicKeys_present = isSetPublicKeys();
          boolean publicKeys_valuePresent = other.isSetPublicKeys();
          // Set equality relies on PublicKey.equals and its constant hashCode, so each membership
          // check compares against the whole other set through equals.
          otherIsValidStruct = !publicKeys_present && !publicKeys_valuePresent
              || (publicKeys_present && publicKeys_valuePresent && publicKeys.equals(other.publicKeys));
        }
      }
    }
    return otherIsValidStruct;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
    iprot.readStructBegin();
    while (true) {
      org.apache.thrift.protocol.TField fieldTag = iprot.readFieldBegin();
      if (fieldTag.type == 0) {
        break;
      }
      switch (fieldTag.id) {
        case 1:
          if (fieldTag.type == 14) {
            org.apache.thrift.protocol.TSet set = iprot.readSetBegin();
            // Capacity is twice the announced size; for example, 3 keys give capacity 6, above 3 /
            // 0.75 = 4, so filling never rehashes. A negative size makes the HashSet constructor
            // throw.
            publicKeys = new HashSet(2 * set.size);
            for (int i = 0; i < set.size; ++i) {
              PublicKey _publicKey;
              _publicKey = new PublicKey();
              _publicKey.read(iprot);
              // Elements equal under PublicKey.equals collapse, so the set may end up smaller than
              // set.size.
              this.publicKeys.add(_publicKey);
            }
            iprot.readSetEnd();
          } else {
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
          }
          break;
        default:
          org.apache.thrift.protocol.TProtocolUtil.skip(iprot, fieldTag.type);
      }
      // Closes each field before the loop asks for the next header.
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
    oprot.writeStructBegin(STRUCT_DESC);
    if (publicKeys != null) {
      oprot.writeFieldBegin(PUBLIC_KEYS_FIELD_DESC);
      // The element count comes from the live set, and elements follow the HashSet's iteration
      // order, so wire order is not fixed.
      oprot.writeSetBegin(new org.apache.thrift.protocol.TSet((byte) 12, this.publicKeys.size()));
      for (Iterator publicKeysIterator = publicKeys.iterator(); publicKeysIterator.hasNext();) {
        PublicKey _publicKey = (PublicKey) publicKeysIterator.next();
        _publicKey.write(oprot);
      }
      oprot.writeSetEnd();
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("PublicKeychain(");
    sb.append("publicKeys:");
    if (publicKeys == null) {
      sb.append("null");
    } else {
      // Elements print through the set's own toString, which calls PublicKey.toString for each
      // key.
      sb.append(publicKeys);
    }
    sb.append(")");
    return sb.toString();
  }

  private void writeObject(ObjectOutputStream oos) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    } catch (TException te) {
      throw new IOException();
    }
  }

  /**
   * A stream without field 1 leaves publicKeys null, since deserialization starts it at null and
   * read only assigns it when a set arrives.
   */
  private void readObject(ObjectInputStream ois) throws IOException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
    } catch (TException te) {
      throw new IOException();
    }
  }
}
