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
 * The language and country a shop request is answered for, e.g. ("ja", "JP").
 */
public class Locale2 implements Serializable, SortableSerializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("Locale");
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.STRING, (short) 1);
    private static final TField COUNTRY_FIELD_DESC = new TField("country", TType.STRING, (short) 2);

    public String language;
    public String country;

    public Locale2() {
    }

    public Locale2(String language, String country) {
        this.language = language;
        this.country = country;
    }

    /**
     * Orders by language, then country; an unset (null) value sorts first.
     */
    @Override
    public int compareTo(Object other) {
        Locale2 that = (Locale2) other;
        int c = compare(language, that.language);
        return c != 0 ? c : compare(country, that.country);
    }

    private static int compare(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ComparisonUtils.compareStrings(a, b);
    }

    public final boolean deepEquals(Locale2 that) {
        return that != null && (language == null ? that.language == null : language.equals(that.language))
                && (country == null ? that.country == null : country.equals(that.country));
    }

    @Override
    public boolean equals(Object that) {
        return that instanceof Locale2 && deepEquals((Locale2) that);
    }

    @Override
    public int hashCode() {
        return (language == null ? 0 : language.hashCode()) * 31 + (country == null ? 0 : country.hashCode());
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
                        this.language = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.country = iprot.readString();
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
        if (this.language != null) {
            oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
            oprot.writeString(this.language);
            oprot.writeFieldEnd();
        }
        if (this.country != null) {
            oprot.writeFieldBegin(COUNTRY_FIELD_DESC);
            oprot.writeString(this.country);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "Locale2(" + "language:" + this.language + ", " + "country:" + this.country + ")";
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
