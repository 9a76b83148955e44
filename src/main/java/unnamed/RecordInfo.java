package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The channel data that changed since a revision, and the revision it brings the client to.
 */
public class RecordInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("RecordInfo");
    private static final TField CHANNEL_INFOS_FIELD_DESC = new TField("channelInfos", TType.LIST, (short) 1);
    private static final TField REVISION_FIELD_DESC = new TField("revision", TType.I64, (short) 2);
    private static final TField CHANNEL_DOMAINS_FIELD_DESC = new TField("channelDomains", TType.LIST, (short) 3);

    public List<ChannelInfoResult> channelInfos;
    public long revision;
    /** The hosts whose pages the channels that may use every API are allowed to load. */
    public List<ChannelDomain> channelDomains;

    public RecordInfo() {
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
                    if (field.type == TType.LIST) {
                        TList h7 = iprot.readListBegin();
                        this.channelInfos = new ArrayList<ChannelInfoResult>(h7.size);
                        for (int i7 = 0; i7 < h7.size; i7++) {
                            ChannelInfoResult elem7 = new ChannelInfoResult();
                            elem7.read(iprot);
                            this.channelInfos.add(elem7);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I64) {
                        this.revision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.LIST) {
                        TList list = iprot.readListBegin();
                        this.channelDomains = new ArrayList<ChannelDomain>(list.size);
                        for (int i = 0; i < list.size; i++) {
                            ChannelDomain domain = new ChannelDomain();
                            domain.read(iprot);
                            this.channelDomains.add(domain);
                        }
                        iprot.readListEnd();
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
        if (this.channelInfos != null) {
            oprot.writeFieldBegin(CHANNEL_INFOS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.channelInfos.size()));
            for (ChannelInfoResult elem8 : this.channelInfos) {
                elem8.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(this.revision);
        oprot.writeFieldEnd();
        if (this.channelDomains != null) {
            oprot.writeFieldBegin(CHANNEL_DOMAINS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.channelDomains.size()));
            for (ChannelDomain domain : this.channelDomains) {
                domain.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "RecordInfo(" + "channelInfos:" + this.channelInfos + ", revision:" + this.revision + ")";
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
