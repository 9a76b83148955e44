package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The dictionary state of one side of a suggestion-dictionary sync: the main dictionary's
 * revision and the revision of each word dictionary.
 */
public class SyncResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("SyncResponse");
    private static final TField REVISION_FIELD_DESC = new TField("revision", TType.STRUCT, (short) 1);
    private static final TField WORDS_FIELD_DESC = new TField("words", TType.LIST, (short) 2);

    public DictionaryRevision revision;
    public List<WordRevision> words;

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRUCT) {
                revision = new DictionaryRevision();
                revision.read(iprot);
            } else if (field.id == 2 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                words = new ArrayList<WordRevision>(list.size);
                for (int i = 0; i < list.size; i++) {
                    WordRevision word = new WordRevision();
                    word.read(iprot);
                    words.add(word);
                }
                iprot.readListEnd();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (revision != null) {
            oprot.writeFieldBegin(REVISION_FIELD_DESC);
            revision.write(oprot);
            oprot.writeFieldEnd();
        }
        if (words != null) {
            oprot.writeFieldBegin(WORDS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, words.size()));
            for (WordRevision word : words) {
                word.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
