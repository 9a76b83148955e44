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
 * The paid-call metadata: the currencies prices are shown in, and the codes of the countries most
 * called.
 */
public class PaidCallMetadata implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("PaidCallMetadata");
    private static final TField CURRENCIES_FIELD_DESC = new TField("currencies", TType.LIST, (short) 1);
    private static final TField HOT_COUNTRIES_FIELD_DESC = new TField("hotCountries", TType.LIST, (short) 2);

    public List<PlanInfo> currencies;
    public List<String> hotCountries;

    public PaidCallMetadata() {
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
                    if (field.type == TType.LIST) {
                        TList h1 = iprot.readListBegin();
                        this.currencies = new ArrayList<PlanInfo>(h1.size);
                        for (int i1 = 0; i1 < h1.size; i1++) {
                            PlanInfo e1;
                            e1 = new PlanInfo();
                            e1.read(iprot);
                            this.currencies.add(e1);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.LIST) {
                        TList h2 = iprot.readListBegin();
                        this.hotCountries = new ArrayList<String>(h2.size);
                        for (int i2 = 0; i2 < h2.size; i2++) {
                            this.hotCountries.add(iprot.readString());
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
        if (this.currencies != null) {
            oprot.writeFieldBegin(CURRENCIES_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.currencies.size()));
            for (PlanInfo e1 : this.currencies) {
                e1.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.hotCountries != null) {
            oprot.writeFieldBegin(HOT_COUNTRIES_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRING, this.hotCountries.size()));
            for (String e2 : this.hotCountries) {
                oprot.writeString(e2);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "PaidCallMetadata(" + "currencies:" + this.currencies + ", " + "hotCountries:" + this.hotCountries + ")";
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
