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
 * The server's answer to verifying an identity credential: the account it logs in to and the SNS
 * accounts linked to it.
 */
public class VerifyIdentityCredentialResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("VerifyIdentityCredentialResult");
    private static final TField ACCOUNT_INFO_FIELD_DESC = new TField("accountInfo", TType.STRUCT, (short) 1);
    private static final TField SNS_TYPES_FIELD_DESC = new TField("snsTypes", TType.LIST, (short) 2);

    public LoginResult2 accountInfo;
    public List<SnsPlatform> snsTypes;

    public VerifyIdentityCredentialResult() {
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
                    if (field.type == TType.STRUCT) {
                        this.accountInfo = new LoginResult2();
                        this.accountInfo.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.LIST) {
                        TList h11 = iprot.readListBegin();
                        this.snsTypes = new ArrayList<SnsPlatform>(h11.size);
                        for (int i11 = 0; i11 < h11.size; i11++) {
                            SnsPlatform elem11 = SnsPlatform.findByValue(iprot.readI32());
                            this.snsTypes.add(elem11);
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
        if (this.accountInfo != null) {
            oprot.writeFieldBegin(ACCOUNT_INFO_FIELD_DESC);
            this.accountInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.snsTypes != null) {
            oprot.writeFieldBegin(SNS_TYPES_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.I32, this.snsTypes.size()));
            for (SnsPlatform elem12 : this.snsTypes) {
                oprot.writeI32(elem12.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "VerifyIdentityCredentialResult(" + "accountInfo:" + this.accountInfo + ", snsTypes:" + this.snsTypes + ")";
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
