package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * A public key of the user as the server keeps it: algorithm, size, the key bytes and when it was
 * made.
 */
public class AsymmetricKey implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("AsymmetricKey");
    private static final TField ALGORITHM_FIELD_DESC = new TField("algorithm", TType.I32, (short) 1);
    private static final TField KEY_SIZE_FIELD_DESC = new TField("keySize", TType.I32, (short) 2);
    private static final TField KEY_DATA_FIELD_DESC = new TField("keyData", TType.STRING, (short) 3);
    private static final TField CREATED_TIME_FIELD_DESC = new TField("createdTime", TType.I64, (short) 4);

    public KeyAlgorithm algorithm;
    public int keySize;
    public ByteBuffer keyData;
    public long createdTime;

    public AsymmetricKey() {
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
                    if (field.type == TType.I32) {
                        this.algorithm = KeyAlgorithm.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.keySize = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.STRING) {
                        this.keyData = iprot.readBinary();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.I64) {
                        this.createdTime = iprot.readI64();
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
        if (this.algorithm != null) {
            oprot.writeFieldBegin(ALGORITHM_FIELD_DESC);
            oprot.writeI32(this.algorithm.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(KEY_SIZE_FIELD_DESC);
        oprot.writeI32(this.keySize);
        oprot.writeFieldEnd();
        if (this.keyData != null) {
            oprot.writeFieldBegin(KEY_DATA_FIELD_DESC);
            oprot.writeBinary(this.keyData);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATED_TIME_FIELD_DESC);
        oprot.writeI64(this.createdTime);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "AsymmetricKey(" + "algorithm:" + this.algorithm + ", keySize:" + this.keySize + ", keyData:" + this.keyData + ", createdTime:" + this.createdTime + ")";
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
