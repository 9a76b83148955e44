package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * A credential for signing in through an identity provider: the provider, the id of the key the
 * secret was encrypted with, and the encrypted secret.
 */
public class IdentityCredential implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("IdentityCredential");
    private static final TField PROVIDER_FIELD_DESC = new TField("provider", (byte) 8, (short) 1);
    private static final TField IDENTIFIER_FIELD_DESC = new TField("identifier", (byte) 11, (short) 2);
    private static final TField PASSWORD_FIELD_DESC = new TField("password", (byte) 11, (short) 3);

    public IdentityProvider provider;
    public String identifier;
    public String password;

    public IdentityCredential() {
    }

    public IdentityCredential(IdentityProvider provider, String identifier, String password) {
        this.provider = provider;
        this.identifier = identifier;
        this.password = password;
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 8) {
                        provider = IdentityProvider.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        identifier = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        password = iprot.readString();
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

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (provider != null) {
            oprot.writeFieldBegin(PROVIDER_FIELD_DESC);
            oprot.writeI32(provider.getValue());
            oprot.writeFieldEnd();
        }
        if (identifier != null) {
            oprot.writeFieldBegin(IDENTIFIER_FIELD_DESC);
            oprot.writeString(identifier);
            oprot.writeFieldEnd();
        }
        if (password != null) {
            oprot.writeFieldBegin(PASSWORD_FIELD_DESC);
            oprot.writeString(password);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
