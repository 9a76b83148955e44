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
 * A request to confirm the account email. A signed request carries the key name and the signature
 * over the address.
 */
public class EmailRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("EmailRequest");
    private static final TField SIGNED_FIELD_DESC = new TField("signed", TType.BOOL, (short) 1);
    private static final TField KEY_NAME_FIELD_DESC = new TField("keyName", TType.STRING, (short) 2);
    private static final TField SIGNATURE_FIELD_DESC = new TField("signature", TType.STRING, (short) 3);
    private static final TField FORCE_RESEND_FIELD_DESC = new TField("forceResend", TType.BOOL, (short) 4);

    public boolean signed;
    public String keyName;
    public String signature;
    public boolean forceResend;

    public EmailRequest() {
    }

    public EmailRequest(boolean signed, String keyName, String signature, boolean forceResend) {
        this.signed = signed;
        this.keyName = keyName;
        this.signature = signature;
        this.forceResend = forceResend;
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
                    if (field.type == TType.BOOL) {
                        this.signed = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.keyName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.signature = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.BOOL) {
                        this.forceResend = iprot.readBool();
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
        oprot.writeFieldBegin(SIGNED_FIELD_DESC);
        oprot.writeBool(this.signed);
        oprot.writeFieldEnd();
        if (this.keyName != null) {
            oprot.writeFieldBegin(KEY_NAME_FIELD_DESC);
            oprot.writeString(this.keyName);
            oprot.writeFieldEnd();
        }
        if (this.signature != null) {
            oprot.writeFieldBegin(SIGNATURE_FIELD_DESC);
            oprot.writeString(this.signature);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(FORCE_RESEND_FIELD_DESC);
        oprot.writeBool(this.forceResend);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "EmailRequest(" + "signed:" + this.signed + ", keyName:" + this.keyName + ", signature:" + this.signature + ", forceResend:" + this.forceResend + ")";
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
