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
 * The broadcast of an official account that is on air or was last on air.
 */
public class BuddyOnAir implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("BuddyOnAir");
    private static final TField MID_FIELD_DESC = new TField("mid", TType.STRING, (short) 1);
    private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 2);
    private static final TField ON_AIR_FIELD_DESC = new TField("onAir", TType.BOOL, (short) 3);
    private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 4);
    private static final TField ELAPSED_TIME_FIELD_DESC = new TField("elapsedTime", TType.I64, (short) 5);
    private static final TField POLL_INTERVAL_FIELD_DESC = new TField("pollInterval", TType.I64, (short) 6);
    private static final TField VIEWER_COUNT_FIELD_DESC = new TField("viewerCount", TType.I64, (short) 7);
    private static final TField PLAY_COUNT_FIELD_DESC = new TField("playCount", TType.I64, (short) 8);
    private static final TField STREAM_FIELD_DESC = new TField("stream", TType.STRUCT, (short) 9);

    public String mid;
    public OnAirType type;
    public boolean onAir;
    public String title;
    public long elapsedTime;
    public long pollInterval;
    public long viewerCount;
    public long playCount;
    public BuddyOnAirStream stream;

    public BuddyOnAir() {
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
                        this.mid = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.type = OnAirType.findByValue(iprot.readI32());
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.BOOL) {
                        this.onAir = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.STRING) {
                        this.title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.I64) {
                        this.elapsedTime = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6:
                    if (field.type == TType.I64) {
                        this.pollInterval = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7:
                    if (field.type == TType.I64) {
                        this.viewerCount = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8:
                    if (field.type == TType.I64) {
                        this.playCount = iprot.readI64();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9:
                    if (field.type == TType.STRUCT) {
                        this.stream = new BuddyOnAirStream();
                        this.stream.read(iprot);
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
        if (this.mid != null) {
            oprot.writeFieldBegin(MID_FIELD_DESC);
            oprot.writeString(this.mid);
            oprot.writeFieldEnd();
        }
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD_DESC);
            oprot.writeI32(this.type.getValue());
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(ON_AIR_FIELD_DESC);
        oprot.writeBool(this.onAir);
        oprot.writeFieldEnd();
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(ELAPSED_TIME_FIELD_DESC);
        oprot.writeI64(this.elapsedTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(POLL_INTERVAL_FIELD_DESC);
        oprot.writeI64(this.pollInterval);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(VIEWER_COUNT_FIELD_DESC);
        oprot.writeI64(this.viewerCount);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(PLAY_COUNT_FIELD_DESC);
        oprot.writeI64(this.playCount);
        oprot.writeFieldEnd();
        if (this.stream != null) {
            oprot.writeFieldBegin(STREAM_FIELD_DESC);
            this.stream.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        return "BuddyOnAir(" + "mid:" + this.mid + ", type:" + this.type + ", onAir:" + this.onAir + ", title:" + this.title + ", elapsedTime:" + this.elapsedTime + ", pollInterval:" + this.pollInterval + ", viewerCount:" + this.viewerCount + ", playCount:" + this.playCount + ", stream:" + this.stream + ")";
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
