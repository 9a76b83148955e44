package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;

/**
 * The channel service's answer to a sync of the channel settings: the channels' info, the ids of
 * the channels the user joined, and the revision to sync from next time.
 */
public final class ChannelNotiSettings {

    /** The channels' info objects, as ChannelInfo structs read by the caller's reader. */
    public List channels = new ArrayList();

    /** The channel domains (ChannelDomain) that ChannelCache keeps as its channel ids. */
    public List channelIds = new ArrayList();

    public long syncRevision;

    public ChannelNotiSettings() {
    }

    /** Reads the ids and the revision; the channel info list is filled by the service client. */
    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id == 2 && field.type == TType.LIST) {
                TList list = iprot.readListBegin();
                channelIds = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; i++) {
                    channelIds.add(iprot.readString());
                }
                iprot.readListEnd();
            } else if (field.id == 3 && field.type == TType.I64) {
                syncRevision = iprot.readI64();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }
}
