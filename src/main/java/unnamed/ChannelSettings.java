package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * What an app-to-app channel may do for the user, as sent to the channel service.
 */
public final class ChannelSettings {

    private static final TStruct STRUCT_DESC = new TStruct("ChannelSettings");
    private static final TField CHANNEL_ID_FIELD_DESC = new TField("channelId", TType.STRING, (short) 1);
    private static final TField CHANNEL_NAME_FIELD_DESC = new TField("channelName", TType.STRING, (short) 2);
    private static final TField MESSAGE_RECEIVABLE_FIELD_DESC = new TField("messageReceivable", TType.BOOL, (short) 3);
    private static final TField NOTIFICATION_RECEIVABLE_FIELD_DESC = new TField("notificationReceivable", TType.BOOL, (short) 4);

    public String channelId;

    public String channelName;

    public boolean messageReceivable;

    public boolean notificationReceivable;

    public ChannelSettings() {
    }

    public void read(final TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == TType.STRING) {
                        channelId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.STRING) {
                        channelName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.BOOL) {
                        messageReceivable = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4:
                    if (field.type == TType.BOOL) {
                        notificationReceivable = iprot.readBool();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
    }

    public void write(final TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (channelId != null) {
            oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
            oprot.writeString(channelId);
            oprot.writeFieldEnd();
        }
        if (channelName != null) {
            oprot.writeFieldBegin(CHANNEL_NAME_FIELD_DESC);
            oprot.writeString(channelName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(MESSAGE_RECEIVABLE_FIELD_DESC);
        oprot.writeBool(messageReceivable);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(NOTIFICATION_RECEIVABLE_FIELD_DESC);
        oprot.writeBool(notificationReceivable);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
