/*
 * Holds a host string and a removed flag as a Thrift struct, encoding it through a TProtocol and
 * decoding it back. Bit 0 of issetBitVector is set only when read sees a boolean removed field.
 * compareTo orders by that bit, while equals and write treat removed as always present. Java
 * serialization is routed through the same Thrift read and write, using the compact protocol over
 * the object streams.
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

public class ChannelDomain implements SortableSerializable, Serializable
{
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ChannelDomain");

    /**
     * Field ids 1 and 2 with these type codes are the same ones that read switches on, so changing
     * either here breaks round trips.
     */
    private static final org.apache.thrift.protocol.TField HOST_FIELD_DESC
        = new org.apache.thrift.protocol.TField("host", (byte) 11, (short) 1);
    private static final org.apache.thrift.protocol.TField REMOVED_FIELD_DESC
        = new org.apache.thrift.protocol.TField("removed", (byte) 2, (short) 2);

    public String host;
    public boolean removed;

    // bit 0 tracks whether "removed" has been read
    private BitSet issetBitVector;

    public ChannelDomain()
    {
        // A new instance starts with bit 0 clear, so compareTo treats its removed as unset even
        // though write still emits it.
        issetBitVector = new BitSet(1);
    }

    public static final Map metaDataMap;

    static
    {
        Map map = new EnumMap(ChannelDomainField.class);
        map.put(ChannelDomainField.HOST,
            new FieldMetaData("host", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(ChannelDomainField.REMOVED,
            new FieldMetaData("removed", (byte) 3, new FieldValueMetaData((byte) 2)));
        metaDataMap = Collections.unmodifiableMap(map);
        // The unmodifiable map is registered under this class with Thrift's global metadata
        // registry when the class is first initialised.
        FieldMetaData.addStructMetaDataMap((Class) ChannelDomain.class, metaDataMap);
    }

    @Override
    public int compareTo(Object o_)
    {
        int comparison = 0;
        ChannelDomain otherTyped = (ChannelDomain) o_;

        // Objects of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at.
        if (!this.getClass().equals(otherTyped.getClass())) {
            return this.getClass().getName().compareTo(otherTyped.getClass().getName());
        }

        // Boolean ordering puts false before true, so an instance with a null host sorts before
        // one with any host, for example null against "a" gives a negative result.
        comparison = Boolean.valueOf(hasHost()).compareTo(otherTyped.hasHost());
        if (0 != comparison) {
            return comparison;
        }
        if (hasHost()) {
            comparison = ComparisonUtils.compareStrings(this.host, otherTyped.host);
            if (0 != comparison) {
                return comparison;
            }
        }
        // Only the isset bit is compared here, not the value, so an unset removed sorts before a
        // set one whatever the booleans hold.
        comparison = Boolean.valueOf(isSetRemoved()).compareTo(otherTyped.isSetRemoved());
        if (0 != comparison) {
            return comparison;
        }
        if (isSetRemoved()) {
            comparison = ComparisonUtils.compareBooleans(this.removed, otherTyped.removed);
            if (0 != comparison) {
                return comparison;
            }
        }
        return 0;
    }

  private boolean hasHost()
    {
        return this.host != null;
    }

    private boolean isSetRemoved()
    {
        return this.issetBitVector.get(0);
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null) {
            return false;
        }

        if (that instanceof ChannelDomain) {
            ChannelDomain other = (ChannelDomain) that;

            // Host presence means non-null; two null hosts count as equal and skip the string
            // comparison.
            boolean this_present_host = true && this.hasHost();
            boolean that_present_host = true && other.hasHost();
            if (this_present_host || that_present_host) {
                if (!(this_present_host && that_present_host))
                    return false;
                if (!this.host.equals(other.host))
                    return false;
            }

            // Removed is always treated as present, so only the boolean values are compared and
            // issetBitVector plays no part in equality.
            boolean this_present_removed = true;
            boolean that_present_removed = true;
            if (this_present_removed || that_present_removed) {
                if (!(this_present_removed && that_present_removed))
                    return false;
                if (this.removed != other.removed)
                    return false;
            }

            return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return 0;
    }

    /**
     * Reads until a field whose type is 0. An unknown id, or a known id with the wrong type code, is
     * passed to TProtocolUtil.skip and leaves this object unchanged. A repeated id overwrites the earlier value.
     */
    public final void read(org.apache.thrift.protocol.TProtocol iprot)
        throws TException
    {
        org.apache.thrift.protocol.TField field;
        iprot.readStructBegin();
        while (true)
        {
            field = iprot.readFieldBegin();
            // Type 0 is the stop marker that write emits through writeFieldStop, ending the loop.
            if (field.type == 0) {
                break;
            }
            switch (field.id)
            {
                case 1:
                    if (field.type == 11) {
                        this.host = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 2) {
                        this.removed = iprot.readBool();
                        // The bit is set only after a successful bool read, so a skipped
                        // wrong-typed field leaves it as it was.
                        this.issetBitVector.set(0, true);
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

    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException
    {
        oprot.writeStructBegin(STRUCT_DESC);
        // A null host writes no field, so reading into a fresh object leaves host null again.
        if (this.host != null) {
            oprot.writeFieldBegin(HOST_FIELD_DESC);
            oprot.writeString(this.host);
        }
        // Removed is written unconditionally, so any object decoded from this output has bit 0
        // set.
        oprot.writeFieldBegin(REMOVED_FIELD_DESC);
        oprot.writeBool(this.removed);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ChannelDomain");
        sb.append("(");
        sb.append("host:");
        if (this.host == null) {
            sb.append("null");
        } else {
            sb.append(this.host);
        }
        sb.append(", ");
        sb.append("removed:");
        // The value is printed whether or not bit 0 is set.
        sb.append(this.removed);
        sb.append(")");
        return sb.toString();
    }

    private void writeObject(ObjectOutputStream oos) throws IOException, TException
    {
        // Only the Thrift bytes go into the stream; defaultWriteObject is not called, so
        // readObject must consume exactly this encoding.
        write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(oos)));
    }

    private void readObject(ObjectInputStream ois)
      throws IOException
    {
        try {
            // Deserialization does not run this class's constructor, so the BitSet would be null
            // here; it is recreated before read tries to set bit 0.
            issetBitVector = new BitSet(1);
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(ois)));
        } catch (TException e) {
            throw new IOException();
        }
    }

}
