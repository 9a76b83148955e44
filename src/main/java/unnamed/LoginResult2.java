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
 * The server's answer to a registration login: the account, the way the PIN is sent (loginOption, NO_AVAILABLE when there is none) and the ways on offer, and the session token the next registration steps send.
 */
public class LoginResult2 implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("LoginResult2");
    private static final TField ACCOUNT_NAME_FIELD_DESC = new TField("accountName", TType.STRING, (short) 1);
    private static final TField LOGIN_OPTION_FIELD_DESC = new TField("loginOption", TType.I32, (short) 2);
    private static final TField PASSWORD_FIELD_DESC = new TField("password", TType.STRING, (short) 3);
    private static final TField PHONE_TYPE_FIELD_DESC = new TField("phoneType", TType.STRING, (short) 4);
    private static final TField NOTIFICATION_TOKEN_FIELD_DESC = new TField("notificationToken", TType.STRING, (short) 5);
    private static final TField NOTIFICATION_ENABLED_FIELD_DESC = new TField("notificationEnabled", TType.STRING, (short) 6);
    private static final TField LOGIN_OPTIONS_FIELD_DESC = new TField("loginOptions", TType.LIST, (short) 7);
    private static final TField SERVER_TOKEN_FIELD_DESC = new TField("serverToken", TType.STRING, (short) 8);
    private static final TField USER_MID_FIELD_DESC = new TField("userMid", TType.STRING, (short) 9);

    public String accountName;
    public LoginOptions loginOption;
    public String password;
    public String phoneType;
    public String notificationToken;
    public String notificationEnabled;
    public List<LoginOptions> loginOptions;
    public String serverToken;
    public String userMid;

    public LoginResult2() {
    }

    /**
     * A result restored from the saved registration session, which keeps the verification session under its account
     * name only: the registration tasks that send it back (resend, voice call, device registration) read it as userMid.
     */
    public LoginResult2(String accountName, LoginOptions loginOption, String password, String phoneType,
            String notificationToken, String notificationEnabled, List<LoginOptions> loginOptions, String serverToken) {
        this.accountName = accountName;
        this.userMid = accountName;
        this.loginOption = loginOption;
        this.password = password;
        this.phoneType = phoneType;
        this.notificationToken = notificationToken;
        this.notificationEnabled = notificationEnabled;
        this.loginOptions = loginOptions;
        this.serverToken = serverToken;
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
                        this.accountName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.loginOption = LoginOptions.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.password = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.phoneType = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.notificationToken = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.STRING) {
                        this.notificationEnabled = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.LIST) {
                        TList h1 = iprot.readListBegin();
                        this.loginOptions = new ArrayList<LoginOptions>(h1.size);
                        for (int i1 = 0; i1 < h1.size; i1++) {
                            LoginOptions e1 = LoginOptions.findByValue(iprot.readI32());
                            this.loginOptions.add(e1);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.STRING) {
                        this.serverToken = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.STRING) {
                        this.userMid = iprot.readString();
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
        if (this.accountName != null) {
            oprot.writeFieldBegin(ACCOUNT_NAME_FIELD_DESC);
            oprot.writeString(this.accountName);
            oprot.writeFieldEnd();
        }
        if (this.loginOption != null) {
            oprot.writeFieldBegin(LOGIN_OPTION_FIELD_DESC);
            oprot.writeI32(this.loginOption.getValue());
            oprot.writeFieldEnd();
        }
        if (this.password != null) {
            oprot.writeFieldBegin(PASSWORD_FIELD_DESC);
            oprot.writeString(this.password);
            oprot.writeFieldEnd();
        }
        if (this.phoneType != null) {
            oprot.writeFieldBegin(PHONE_TYPE_FIELD_DESC);
            oprot.writeString(this.phoneType);
            oprot.writeFieldEnd();
        }
        if (this.notificationToken != null) {
            oprot.writeFieldBegin(NOTIFICATION_TOKEN_FIELD_DESC);
            oprot.writeString(this.notificationToken);
            oprot.writeFieldEnd();
        }
        if (this.notificationEnabled != null) {
            oprot.writeFieldBegin(NOTIFICATION_ENABLED_FIELD_DESC);
            oprot.writeString(this.notificationEnabled);
            oprot.writeFieldEnd();
        }
        if (this.loginOptions != null) {
            oprot.writeFieldBegin(LOGIN_OPTIONS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.I32, this.loginOptions.size()));
            for (LoginOptions e2 : this.loginOptions) {
                oprot.writeI32(e2.getValue());
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.serverToken != null) {
            oprot.writeFieldBegin(SERVER_TOKEN_FIELD_DESC);
            oprot.writeString(this.serverToken);
            oprot.writeFieldEnd();
        }
        if (this.userMid != null) {
            oprot.writeFieldBegin(USER_MID_FIELD_DESC);
            oprot.writeString(this.userMid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "LoginResult2(" + "accountName:" + this.accountName + ", loginOption:" + this.loginOption + ", password:" + this.password + ", phoneType:" + this.phoneType + ", notificationToken:" + this.notificationToken + ", notificationEnabled:" + this.notificationEnabled + ", loginOptions:" + this.loginOptions + ", serverToken:" + this.serverToken + ", userMid:" + this.userMid + ")";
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
