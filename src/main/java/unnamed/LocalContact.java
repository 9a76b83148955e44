package unnamed;

import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One change of the user's contacts for the server's contact sync: a contact added, changed or
 * removed, with its phone numbers and mail addresses.
 */
public final class LocalContact {

    private static final TStruct STRUCT_DESC = new TStruct("ContactModification");
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 1);
    private static final TField LUID_FIELD_DESC = new TField("luid", TType.STRING, (short) 2);
    private static final TField PHONES_FIELD_DESC = new TField("phones", TType.LIST, (short) 11);
    private static final TField EMAILS_FIELD_DESC = new TField("emails", TType.LIST, (short) 12);

    public final ModificationType type;
    public final String mid;
    public final List<String> phones;
    public final List<String> emails;

    public LocalContact(ModificationType type, String mid, List<String> phones, List<String> emails) {
        this.type = type;
        this.mid = mid;
        this.phones = phones;
        this.emails = emails;
    }

    public void write(TProtocol protocol) throws TException {
        protocol.writeStructBegin(STRUCT_DESC);
        if (type != null) {
            protocol.writeFieldBegin(TYPE_FIELD_DESC);
            protocol.writeI32(type.getValue());
            protocol.writeFieldEnd();
        }
        if (mid != null) {
            protocol.writeFieldBegin(LUID_FIELD_DESC);
            protocol.writeString(mid);
            protocol.writeFieldEnd();
        }
        writeStrings(protocol, PHONES_FIELD_DESC, phones);
        writeStrings(protocol, EMAILS_FIELD_DESC, emails);
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    private static void writeStrings(TProtocol protocol, TField field, List<String> values) throws TException {
        if (values == null) {
            return;
        }
        protocol.writeFieldBegin(field);
        protocol.writeListBegin(new TList(TType.STRING, values.size()));
        for (String value : values) {
            protocol.writeString(value);
        }
        protocol.writeListEnd();
        protocol.writeFieldEnd();
    }
}
