package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The versions of the packages the account has bought, by product id, and whether more follow.
 */
public class VersionListResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("VersionListResult");
    private static final TField VERSIONS_FIELD_DESC = new TField("versions", TType.MAP, (short) 1);
    private static final TField HAS_NEXT_FIELD_DESC = new TField("hasNext", TType.BOOL, (short) 2);

    public Map<String, Long> versions;
    public boolean hasNext;

    public VersionListResult() {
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
                    if (field.type == TType.MAP) {
                        TMap h13 = iprot.readMapBegin();
                        this.versions = new HashMap<String, Long>(2 * h13.size);
                        for (int i13 = 0; i13 < h13.size; i13++) {
                            String k13 = iprot.readString();
                            Long v13 = iprot.readI64();
                            this.versions.put(k13, v13);
                        }
                        iprot.readMapEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.BOOL) {
                        this.hasNext = iprot.readBool();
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
        if (this.versions != null) {
            oprot.writeFieldBegin(VERSIONS_FIELD_DESC);
            oprot.writeMapBegin(new TMap(TType.STRING, TType.I64, this.versions.size()));
            for (Map.Entry<String, Long> elem14 : this.versions.entrySet()) {
                oprot.writeString(elem14.getKey());
                oprot.writeI64(elem14.getValue());
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(HAS_NEXT_FIELD_DESC);
        oprot.writeBool(this.hasNext);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "VersionListResult(" + "versions:" + this.versions + ", hasNext:" + this.hasNext + ")";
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
