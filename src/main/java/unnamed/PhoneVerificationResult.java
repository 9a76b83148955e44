package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The server's answer to verifying a phone: whether and how the number is already registered, and
 * the account it belongs to.
 */
public class PhoneVerificationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PhoneVerificationResult");
    private static final TField REGISTRATION_RESULT_FIELD_DESC = new TField("registrationResult", TType.I32, (short) 1);
    private static final TField ACCOUNT_INFO_FIELD_DESC = new TField("accountInfo", TType.STRUCT, (short) 2);

    public RegistrationResult registrationResult;
    public LoginResult2 accountInfo;

    public PhoneVerificationResult() {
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
                    if (field.type == TType.I32) {
                        this.registrationResult = RegistrationResult.fromCode(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRUCT) {
                        this.accountInfo = new LoginResult2();
                        this.accountInfo.read(iprot);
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
        if (this.registrationResult != null) {
            oprot.writeFieldBegin(REGISTRATION_RESULT_FIELD_DESC);
            oprot.writeI32(this.registrationResult.getCode());
            oprot.writeFieldEnd();
        }
        if (this.accountInfo != null) {
            oprot.writeFieldBegin(ACCOUNT_INFO_FIELD_DESC);
            this.accountInfo.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "PhoneVerificationResult(" + "registrationResult:" + this.registrationResult + ", accountInfo:" + this.accountInfo + ")";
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
