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
 * The server's answer to an identity credential check: the account the credential belongs to and
 * the SNS accounts linked to it.
 */
public class ProviderCheckResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("ProviderCheckResult");
    private static final TField ACCOUNT_ID_FIELD_DESC = new TField("accountId", TType.STRING, (short) 1);
    private static final TField LINKED_PROVIDERS_FIELD_DESC = new TField("linkedProviders", TType.LIST, (short) 2);

    public String accountId;
    public List<SnsPlatform> linkedProviders;

    public ProviderCheckResult() {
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
                        this.accountId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.LIST) {
                        TList h5 = iprot.readListBegin();
                        this.linkedProviders = new ArrayList<SnsPlatform>(h5.size);
                        for (int i5 = 0; i5 < h5.size; i5++) {
                            SnsPlatform elem5 = SnsPlatform.findByValue(iprot.readI32());
                            this.linkedProviders.add(elem5);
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
        if (this.accountId != null) {
            oprot.writeFieldBegin(ACCOUNT_ID_FIELD_DESC);
            oprot.writeString(this.accountId);
            oprot.writeFieldEnd();
        }
        if (this.linkedProviders != null) {
            oprot.writeFieldBegin(LINKED_PROVIDERS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.I32, this.linkedProviders.size()));
            for (SnsPlatform elem6 : this.linkedProviders) {
                oprot.writeI32(elem6.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "ProviderCheckResult(" + "accountId:" + this.accountId + ", linkedProviders:" + this.linkedProviders + ")";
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
