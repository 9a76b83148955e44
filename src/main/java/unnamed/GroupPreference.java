package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * The account's own settings for a group: the ticket others join with, and when it was marked a
 * favourite.
 */
public class GroupPreference implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("GroupPreference");
    private static final TField INVITATION_TICKET_FIELD_DESC = new TField("invitationTicket", (byte) 11, (short) 1);
    private static final TField FAVORITE_TIMESTAMP_FIELD_DESC = new TField("favoriteTimestamp", (byte) 10, (short) 2);

    public String invitationTicket;
    public long favoriteTimestamp;

    public GroupPreference() {
    }

    public void read(TProtocol iprot) throws TException {
        iprot.readStructBegin();
        while (true) {
            TField field = iprot.readFieldBegin();
            if (field.type == TType.STOP) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        invitationTicket = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 10) {
                        favoriteTimestamp = iprot.readI64();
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

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (invitationTicket != null) {
            oprot.writeFieldBegin(INVITATION_TICKET_FIELD_DESC);
            oprot.writeString(invitationTicket);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(FAVORITE_TIMESTAMP_FIELD_DESC);
        oprot.writeI64(favoriteTimestamp);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
