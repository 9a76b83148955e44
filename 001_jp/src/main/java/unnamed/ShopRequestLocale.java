package unnamed;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The language and country that the unified shop answers a product list for.
 */
public final class ShopRequestLocale implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("Locale");
    private static final TField LANGUAGE_FIELD_DESC = new TField("language", TType.STRING, (short) 1);
    private static final TField COUNTRY_FIELD_DESC = new TField("country", TType.STRING, (short) 2);

    public final String language;
    public final String country;

    public ShopRequestLocale(String language, String country) {
        this.language = language;
        this.country = country;
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (language != null) {
            oprot.writeFieldBegin(LANGUAGE_FIELD_DESC);
            oprot.writeString(language);
            oprot.writeFieldEnd();
        }
        if (country != null) {
            oprot.writeFieldBegin(COUNTRY_FIELD_DESC);
            oprot.writeString(country);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
