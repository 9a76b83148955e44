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
 * What the server says about a requested email confirmation: the verifier, how it is confirmed and
 * the address it went to.
 */
public class EmailConfirmResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("EmailConfirmResult");
    private static final TField VERIFIER_FIELD_DESC = new TField("verifier", TType.STRING, (short) 1);
    private static final TField CONFIRM_TYPE_FIELD_DESC = new TField("confirmType", TType.I32, (short) 2);
    private static final TField TARGET_EMAIL_FIELD_DESC = new TField("targetEmail", TType.STRING, (short) 3);

    public String verifier;
    public ConfirmType confirmType;
    public String targetEmail;

    public EmailConfirmResult() {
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
                        this.verifier = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.confirmType = ConfirmType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.targetEmail = iprot.readString();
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
        if (this.verifier != null) {
            oprot.writeFieldBegin(VERIFIER_FIELD_DESC);
            oprot.writeString(this.verifier);
            oprot.writeFieldEnd();
        }
        if (this.confirmType != null) {
            oprot.writeFieldBegin(CONFIRM_TYPE_FIELD_DESC);
            oprot.writeI32(this.confirmType.getValue());
            oprot.writeFieldEnd();
        }
        if (this.targetEmail != null) {
            oprot.writeFieldBegin(TARGET_EMAIL_FIELD_DESC);
            oprot.writeString(this.targetEmail);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "EmailConfirmResult(" + "verifier:" + this.verifier + ", confirmType:" + this.confirmType + ", targetEmail:" + this.targetEmail + ")";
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
