package unnamed;

import java.io.Serializable;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The banner above a shop showcase, a Thrift struct: its id, which names its image on the shop
 * CDN, and where a tap on it leads.
 */
public class Banner implements Comparable, Serializable {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("Banner");
    private static final TField ID_FIELD_DESC = new TField("id", TType.STRING, (short) 1);
    private static final TField LINK_TYPE_FIELD_DESC = new TField("linkType", TType.I32, (short) 2);
    private static final TField LINK_URL_FIELD_DESC = new TField("linkUrl", TType.STRING, (short) 3);

    /** What a tap on the banner does: nothing, or open its URL. */
    public enum LinkType {
        BANNER_LINK_UNKNOWN(0),
        BANNER_LINK_URL(1),
        BANNER_LINK_NONE(2);

        private final int value;

        private LinkType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        /** An unknown value reads as BANNER_LINK_UNKNOWN. */
        public static LinkType findByValue(int value) {
            for (LinkType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return BANNER_LINK_UNKNOWN;
        }
    }

    public String id;
    public LinkType linkType = LinkType.BANNER_LINK_UNKNOWN;
    public String linkUrl;

    public final void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 1 && field.type == TType.STRING) {
                id = iprot.readString();
            } else if (field.id == 2 && field.type == TType.I32) {
                linkType = LinkType.findByValue(iprot.readI32());
            } else if (field.id == 3 && field.type == TType.STRING) {
                linkUrl = iprot.readString();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public final void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (id != null) {
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeString(id);
            oprot.writeFieldEnd();
        }
        if (linkType != null) {
            oprot.writeFieldBegin(LINK_TYPE_FIELD_DESC);
            oprot.writeI32(linkType.getValue());
            oprot.writeFieldEnd();
        }
        if (linkUrl != null) {
            oprot.writeFieldBegin(LINK_URL_FIELD_DESC);
            oprot.writeString(linkUrl);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /** Orders by id, then link type, then link URL; a missing value comes first. */
    @Override
    public int compareTo(Object other) {
        Banner that = (Banner) other;
        int result = compare(id, that.id);
        if (result == 0) {
            result = compare(linkType, that.linkType);
        }
        if (result == 0) {
            result = compare(linkUrl, that.linkUrl);
        }
        return result;
    }

    private static int compare(Comparable a, Comparable b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Banner && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (linkUrl == null ? 0 : linkUrl.hashCode());
    }

    @Override
    public String toString() {
        return "Banner(id:" + id + ", linkType:" + linkType + ", linkUrl:" + linkUrl + ")";
    }
}
