package unnamed;

import java.io.Serializable;
import java.util.List;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Reservation of a coin payment in a channel: the channel, the store, the items paid for and the
 * paying user.
 */
public class CoinUseRequest implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("CoinUseRequest");
    private static final TField CHANNEL_ID_FIELD_DESC = new TField("channelId", (byte) 11, (short) 1);
    private static final TField APP_STORE_CODE_FIELD_DESC = new TField("appStoreCode", (byte) 8, (short) 2);
    private static final TField ITEMS_FIELD_DESC = new TField("items", (byte) 15, (short) 3);
    private static final TField MID_FIELD_DESC = new TField("mid", (byte) 11, (short) 4);

    public String channelId;
    public AppStoreCode appStoreCode;
    public List<CoinUseItem> items;
    public String mid;

    public CoinUseRequest(String channelId, AppStoreCode appStoreCode, List<CoinUseItem> items, String mid) {
        this.channelId = channelId;
        this.appStoreCode = appStoreCode;
        this.items = items;
        this.mid = mid;
    }

    /** Fields that hold null are left out. */
    public void write(TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        if (channelId != null) {
            oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
            oprot.writeString(channelId);
            oprot.writeFieldEnd();
        }
        if (appStoreCode != null) {
            oprot.writeFieldBegin(APP_STORE_CODE_FIELD_DESC);
            oprot.writeI32(appStoreCode.getValue());
            oprot.writeFieldEnd();
        }
        if (items != null) {
            oprot.writeFieldBegin(ITEMS_FIELD_DESC);
            oprot.writeListBegin(new TList(TType.STRUCT, items.size()));
            for (CoinUseItem item : items) {
                item.write(oprot);
            }
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        if (mid != null) {
            oprot.writeFieldBegin(MID_FIELD_DESC);
            oprot.writeString(mid);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
