package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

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
 * The app versions that a product works with, from lowerBound to upperBound.
 */
public class ApplicationVersionRange implements Serializable, Comparable<ApplicationVersionRange> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("ApplicationVersionRange");
    private static final TField LOWER_BOUND_FIELD_DESC = new TField("lowerBound", TType.STRING, (short) 1);
    private static final TField UPPER_BOUND_FIELD_DESC = new TField("upperBound", TType.STRING, (short) 2);

    public String lowerBound;
    public String upperBound;

    public ApplicationVersionRange() {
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
                        this.lowerBound = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.upperBound = iprot.readString();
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
        if (this.lowerBound != null) {
            oprot.writeFieldBegin(LOWER_BOUND_FIELD_DESC);
            oprot.writeString(this.lowerBound);
            oprot.writeFieldEnd();
        }
        if (this.upperBound != null) {
            oprot.writeFieldBegin(UPPER_BOUND_FIELD_DESC);
            oprot.writeString(this.upperBound);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ApplicationVersionRange)) {
            return false;
        }
        ApplicationVersionRange that = (ApplicationVersionRange) o;
        return (this.lowerBound == null ? that.lowerBound == null : this.lowerBound.equals(that.lowerBound))
                && (this.upperBound == null ? that.upperBound == null : this.upperBound.equals(that.upperBound));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.lowerBound, this.upperBound});
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(ApplicationVersionRange other) {
        int c;
        c = Boolean.compare(this.lowerBound != null, other.lowerBound != null);
        if (c != 0) {
            return c;
        }
        if (this.lowerBound != null) {
            c = TBaseHelper.compareTo(this.lowerBound, other.lowerBound);
            if (c != 0) {
                return c;
            }
        }
        c = Boolean.compare(this.upperBound != null, other.upperBound != null);
        if (c != 0) {
            return c;
        }
        if (this.upperBound != null) {
            c = TBaseHelper.compareTo(this.upperBound, other.upperBound);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "ApplicationVersionRange(" + "lowerBound:" + this.lowerBound + ", upperBound:" + this.upperBound + ")";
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
