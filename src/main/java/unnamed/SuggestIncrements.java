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
 * The server's answer to a suggest dictionary sync: the result for the item dictionary and the
 * increments for the tag dictionaries.
 */
public class SuggestIncrements implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("SuggestIncrements");
    private static final TField RESULT_FIELD_DESC = new TField("result", TType.STRUCT, (short) 1);
    private static final TField INCREMENTS_FIELD_DESC = new TField("increments", TType.LIST, (short) 2);

    public DictionaryCompleteResult result;
    public List<DictionaryIncrement> increments;

    public SuggestIncrements() {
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
                    if (field.type == TType.STRUCT) {
                        this.result = new DictionaryCompleteResult();
                        this.result.read(iprot);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.LIST) {
                        TList h9 = iprot.readListBegin();
                        this.increments = new ArrayList<DictionaryIncrement>(h9.size);
                        for (int i9 = 0; i9 < h9.size; i9++) {
                            DictionaryIncrement elem9 = new DictionaryIncrement();
                            elem9.read(iprot);
                            this.increments.add(elem9);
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
        if (this.result != null) {
            oprot.writeFieldBegin(RESULT_FIELD_DESC);
            this.result.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.increments != null) {
            oprot.writeFieldBegin(INCREMENTS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, this.increments.size()));
            for (DictionaryIncrement elem10 : this.increments) {
                elem10.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "SuggestIncrements(" + "result:" + this.result + ", increments:" + this.increments + ")";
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
