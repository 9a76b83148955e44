package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;

/**
 * The banner that the buddy service promotes above the official-account list: its image, and
 * where a tap on it leads (an account's mid or a URL, by the link type).
 */
public class BuddyBanner {

    public BannerLinkType linkType;
    public String link;
    public String imageUrl;

    public BuddyBanner() {
    }

    public void read(TProtocol protocol) throws TException {
        protocol.readStructBegin();
        while (true) {
            TField field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            if (field.id == 1 && field.type == 8) {
                linkType = BannerLinkType.findByValue(protocol.readI32());
            } else if (field.id == 2 && field.type == 11) {
                link = protocol.readString();
            } else if (field.id == 3 && field.type == 11) {
                imageUrl = protocol.readString();
            } else {
                TProtocolUtil.skip(protocol, field.type);
            }
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
    }

    @Override
    public String toString() {
        return "BuddyBanner(linkType:" + linkType + ", link:" + link + ", imageUrl:" + imageUrl + ")";
    }
}
