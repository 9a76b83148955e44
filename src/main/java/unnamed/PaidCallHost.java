package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The relay server a paid call connects to: its address, port and region.
 */
public class PaidCallHost implements Serializable, Comparable<PaidCallHost> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PaidCallHost");
    private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRING, (short) 1);
    private static final TField PORT_FIELD_DESC = new TField("port", TType.I32, (short) 2);
    private static final TField REGION_FIELD_DESC = new TField("region", TType.STRING, (short) 3);

    public String address;
    public int port;
    public String region;

    public PaidCallHost() {
    }

    /**
     * Fields with an unknown id or an unexpected type are skipped.
     */
    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == TType.STRING) {
                        this.address = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.port = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.region = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /**
     * A null object field is left out; primitive fields are always written.
     */
    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.address != null) {
            oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
            oprot.writeString(this.address);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PORT_FIELD_DESC);
        oprot.writeI32(this.port);
        oprot.writeFieldEnd();
        if (this.region != null) {
            oprot.writeFieldBegin(REGION_FIELD_DESC);
            oprot.writeString(this.region);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(PaidCallHost other) {
        int c;
        c = Boolean.valueOf(this.address != null).compareTo(other.address != null);
        if (c != 0) {
            return c;
        }
        c = this.address == null ? 0 : this.address.compareTo(other.address);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.port, other.port);
        if (c != 0) {
            return c;
        }
        c = Boolean.valueOf(this.region != null).compareTo(other.region != null);
        if (c != 0) {
            return c;
        }
        c = this.region == null ? 0 : this.region.compareTo(other.region);
        if (c != 0) {
            return c;
        }
        return 0;
    }

    /**
     * Field by field; two hosts with the same address, port and region are equal.
     */
    public final boolean isEqualTo(PaidCallHost other) {
        if (other == null) {
            return false;
        }
        return (this.address == null ? other.address == null : this.address.equals(other.address))
                && this.port == other.port
                && (this.region == null ? other.region == null : this.region.equals(other.region));
    }

    @Override
    public String toString() {
        return "PaidCallHost(" + "address:" + this.address + ", port:" + this.port + ", region:" + this.region + ")";
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }
}
