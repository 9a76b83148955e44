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
 * The suggest dictionary settings of a locale: settings revision, dictionary revision, the
 * dictionaries and the keys of the preloaded ones.
 */
public class DictionaryInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("DictionaryInfo");
    private static final TField VERSION_FIELD_DESC = new TField("revision", TType.I64, (short) 1);
    private static final TField DICTIONARY_REVISION_FIELD_DESC = new TField("newRevision", TType.I64, (short) 2);
    private static final TField DICTIONARIES_FIELD_DESC = new TField("dictionaries", TType.LIST, (short) 3);
    private static final TField DICTIONARY_KEYS_FIELD_DESC = new TField("preloadedDictionaries", TType.LIST, (short) 4);

    public long version;
    public long dictionaryRevision;
    public List<SuggestDictionary> dictionaries;
    public List<String> dictionaryKeys;

    public DictionaryInfo() {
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
                    if (field.type == TType.I64) {
                        this.version = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I64) {
                        this.dictionaryRevision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.LIST) {
                        TList h5 = iprot.readListBegin();
                        this.dictionaries = new ArrayList<SuggestDictionary>(h5.size);
                        for (int i5 = 0; i5 < h5.size; i5++) {
                            SuggestDictionary e5;
                            e5 = new SuggestDictionary();
                            e5.read(iprot);
                            this.dictionaries.add(e5);
                        }
                        iprot.readListEnd();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.LIST) {
                        TList h6 = iprot.readListBegin();
                        this.dictionaryKeys = new ArrayList<String>(h6.size);
                        for (int i6 = 0; i6 < h6.size; i6++) {
                            String e6;
                            e6 = iprot.readString();
                            this.dictionaryKeys.add(e6);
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
        oprot.writeFieldBegin(VERSION_FIELD_DESC);
        oprot.writeI64(this.version);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DICTIONARY_REVISION_FIELD_DESC);
        oprot.writeI64(this.dictionaryRevision);
        oprot.writeFieldEnd();
        if (this.dictionaries != null) {
            oprot.writeFieldBegin(DICTIONARIES_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.dictionaries.size()));
            for (SuggestDictionary e7 : this.dictionaries) {
                e7.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (this.dictionaryKeys != null) {
            oprot.writeFieldBegin(DICTIONARY_KEYS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRING, this.dictionaryKeys.size()));
            for (String e8 : this.dictionaryKeys) {
                oprot.writeString(e8);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "DictionaryInfo(" + "version:" + this.version + ", dictionaryRevision:" + this.dictionaryRevision + ", dictionaries:" + this.dictionaries + ", dictionaryKeys:" + this.dictionaryKeys + ")";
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
