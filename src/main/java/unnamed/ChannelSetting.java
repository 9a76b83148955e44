package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One channel's row in the channel settings screens: whether it may send messages and
 * notifications, and whether the user changed it since it was loaded. The channel service sends
 * it as a struct: 1 channelId, 2 name, 3 title, 4 messageReceivable, 5 notificationReceivable.
 */
public final class ChannelSetting {

    public String channelId;

    public String title;

    public String name;

    public boolean favorite;

    public boolean messageReceivable;

    public boolean notificationReceivable;

    private boolean changed;

    public ChannelSetting() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            if (field.id <= 3 && field.type == TType.STRING) {
                String value = iprot.readString();
                if (field.id == 1) {
                    channelId = value;
                } else if (field.id == 2) {
                    name = value;
                } else {
                    title = value;
                }
            } else if (field.id == 4 && field.type == TType.BOOL) {
                messageReceivable = iprot.readBool();
            } else if (field.id == 5 && field.type == TType.BOOL) {
                notificationReceivable = iprot.readBool();
            } else {
                TProtocolUtil.skip(iprot, field.type);
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(new TStruct("ChannelNotificationSetting"));
        String[] texts = { channelId, name, title };
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                oprot.writeFieldBegin(new TField("", TType.STRING, (short) (i + 1)));
                oprot.writeString(texts[i]);
                oprot.writeFieldEnd();
            }
        }
        oprot.writeFieldBegin(new TField("messageReceivable", TType.BOOL, (short) 4));
        oprot.writeBool(messageReceivable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(new TField("notificationReceivable", TType.BOOL, (short) 5));
        oprot.writeBool(notificationReceivable);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public void markChanged() {
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }
}
