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
 * Information on one channel.
 */
public class ChannelInfoResult implements Serializable, Comparable<ChannelInfoResult> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("ChannelInfoResult");
    private static final TField CHANNEL_ID_FIELD_DESC = new TField("channelId", TType.STRING, (short) 1);
    private static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short) 2);
    private static final TField ENTRY_PAGE_URL_FIELD_DESC = new TField("entryPageUrl", TType.STRING, (short) 3);
    private static final TField LCS_ALL_API_USABLE_FIELD_DESC = new TField("lcsAllApiUsable", TType.BOOL, (short) 4);

    public String channelId;
    public String name;
    /** The page the in-app browser opens for the channel. */
    public String entryPageUrl;
    /** The channel's page may call every plugin API, without the per-API permissions. */
    public boolean lcsAllApiUsable;

    public ChannelInfoResult() {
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
                        this.channelId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.name = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.entryPageUrl = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.BOOL) {
                        this.lcsAllApiUsable = iprot.readBool();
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
        if (this.channelId != null) {
            oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
            oprot.writeString(this.channelId);
            oprot.writeFieldEnd();
        }
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD_DESC);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.entryPageUrl != null) {
            oprot.writeFieldBegin(ENTRY_PAGE_URL_FIELD_DESC);
            oprot.writeString(this.entryPageUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(LCS_ALL_API_USABLE_FIELD_DESC);
        oprot.writeBool(this.lcsAllApiUsable);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChannelInfoResult)) {
            return false;
        }
        ChannelInfoResult that = (ChannelInfoResult) o;
        return (this.channelId == null ? that.channelId == null : this.channelId.equals(that.channelId))
                && (this.name == null ? that.name == null : this.name.equals(that.name));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.channelId, this.name});
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(ChannelInfoResult other) {
        int c;
        c = Boolean.compare(this.channelId != null, other.channelId != null);
        if (c != 0) {
            return c;
        }
        if (this.channelId != null) {
            c = TBaseHelper.compareTo(this.channelId, other.channelId);
            if (c != 0) {
                return c;
            }
        }
        c = Boolean.compare(this.name != null, other.name != null);
        if (c != 0) {
            return c;
        }
        if (this.name != null) {
            c = TBaseHelper.compareTo(this.name, other.name);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ChannelInfoResult(" + "channelId:" + this.channelId + ", name:" + this.name + ")";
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
