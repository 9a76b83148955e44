package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The server's answer for one word dictionary of a suggest sync: how it went, and the scheme,
 * revision and bloom filter to store.
 */
public class WordResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("WordResult");
    private static final TField WORD_FIELD_DESC = new TField("word", TType.STRING, (short) 1);
    private static final TField CODE_FIELD_DESC = new TField("code", TType.I32, (short) 2);
    private static final TField SCHEME_FIELD_DESC = new TField("scheme", TType.STRING, (short) 3);
    private static final TField REVISION_FIELD_DESC = new TField("revision", TType.I64, (short) 4);
    private static final TField BLOOM_FILTER_FIELD_DESC = new TField("bloomFilter", TType.STRING, (short) 5);

    public String word;
    public DictionaryResultCode code;
    public String scheme;
    public long revision;
    public byte[] bloomFilter;

    public WordResult() {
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
                        this.word = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.code = DictionaryResultCode.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.scheme = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.I64) {
                        this.revision = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.bloomFilter = TBaseHelper.byteBufferToByteArray(iprot.readBinary());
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
        if (this.word != null) {
            oprot.writeFieldBegin(WORD_FIELD_DESC);
            oprot.writeString(this.word);
            oprot.writeFieldEnd();
        }
        if (this.code != null) {
            oprot.writeFieldBegin(CODE_FIELD_DESC);
            oprot.writeI32(this.code.getValue());
            oprot.writeFieldEnd();
        }
        if (this.scheme != null) {
            oprot.writeFieldBegin(SCHEME_FIELD_DESC);
            oprot.writeString(this.scheme);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(REVISION_FIELD_DESC);
        oprot.writeI64(this.revision);
        oprot.writeFieldEnd();
        if (this.bloomFilter != null) {
            oprot.writeFieldBegin(BLOOM_FILTER_FIELD_DESC);
            oprot.writeBinary(ByteBuffer.wrap(this.bloomFilter));
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "WordResult(" + "word:" + this.word + ", code:" + this.code + ", scheme:" + this.scheme + ", revision:" + this.revision + ", bloomFilter:" + java.util.Arrays.toString(this.bloomFilter) + ")";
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
