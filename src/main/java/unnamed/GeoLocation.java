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
 * A place attached to a message: title, address, position in degrees and phone number.
 */
public class GeoLocation implements Serializable, Comparable<GeoLocation> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("GeoLocation");
    private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short) 1);
    private static final TField ADDRESS_FIELD_DESC = new TField("address", TType.STRING, (short) 2);
    private static final TField LATITUDE_FIELD_DESC = new TField("latitude", TType.DOUBLE, (short) 3);
    private static final TField LONGITUDE_FIELD_DESC = new TField("longitude", TType.DOUBLE, (short) 4);
    private static final TField PHONE_FIELD_DESC = new TField("phone", TType.STRING, (short) 5);

    public String title;
    public String address;
    public double latitude;
    public double longitude;
    public String phone;

    public GeoLocation() {
    }

    public GeoLocation(String title, String address, double latitude, double longitude, String phone) {
        this.title = title;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.phone = phone;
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
                        this.title = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        this.address = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.DOUBLE) {
                        this.latitude = iprot.readDouble();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.DOUBLE) {
                        this.longitude = iprot.readDouble();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5:
                    if (field.type == TType.STRING) {
                        this.phone = iprot.readString();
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
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }
        if (this.address != null) {
            oprot.writeFieldBegin(ADDRESS_FIELD_DESC);
            oprot.writeString(this.address);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(LATITUDE_FIELD_DESC);
        oprot.writeDouble(this.latitude);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LONGITUDE_FIELD_DESC);
        oprot.writeDouble(this.longitude);
        oprot.writeFieldEnd();
        if (this.phone != null) {
            oprot.writeFieldBegin(PHONE_FIELD_DESC);
            oprot.writeString(this.phone);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GeoLocation)) {
            return false;
        }
        GeoLocation that = (GeoLocation) o;
        return (this.title == null ? that.title == null : this.title.equals(that.title))
                && (this.address == null ? that.address == null : this.address.equals(that.address))
                && this.latitude == that.latitude
                && this.longitude == that.longitude
                && (this.phone == null ? that.phone == null : this.phone.equals(that.phone));
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {this.title, this.address, this.latitude, this.longitude, this.phone});
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(GeoLocation other) {
        int c;
        c = Boolean.compare(this.title != null, other.title != null);
        if (c != 0) {
            return c;
        }
        if (this.title != null) {
            c = TBaseHelper.compareTo(this.title, other.title);
            if (c != 0) {
                return c;
            }
        }
        c = Boolean.compare(this.address != null, other.address != null);
        if (c != 0) {
            return c;
        }
        if (this.address != null) {
            c = TBaseHelper.compareTo(this.address, other.address);
            if (c != 0) {
                return c;
            }
        }
        c = TBaseHelper.compareTo(this.latitude, other.latitude);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.longitude, other.longitude);
        if (c != 0) {
            return c;
        }
        c = Boolean.compare(this.phone != null, other.phone != null);
        if (c != 0) {
            return c;
        }
        if (this.phone != null) {
            c = TBaseHelper.compareTo(this.phone, other.phone);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return "GeoLocation(" + "title:" + this.title + ", address:" + this.address + ", latitude:" + this.latitude + ", longitude:" + this.longitude + ", phone:" + this.phone + ")";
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
