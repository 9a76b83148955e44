package unnamed;

import java.io.Serializable;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * One item paid for with coins in a coin use request: its id, its name and the coins it costs.
 */
public class CoinUseItem implements Serializable {

    private static final TStruct STRUCT_DESC = new TStruct("CoinUseItem");
    private static final TField ITEM_ID_FIELD_DESC = new TField("itemId", (byte) 11, (short) 1);
    private static final TField ITEM_NAME_FIELD_DESC = new TField("itemName", (byte) 11, (short) 2);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", (byte) 8, (short) 3);

    public String itemId;
    public String itemName;
    public int amount;

    public CoinUseItem() {
    }

    public CoinUseItem(String itemId, String itemName, int amount) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.amount = amount;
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
                        itemId = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        itemName = iprot.readString();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 8) {
                        amount = iprot.readI32();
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
        if (itemId != null) {
            oprot.writeFieldBegin(ITEM_ID_FIELD_DESC);
            oprot.writeString(itemId);
            oprot.writeFieldEnd();
        }
        if (itemName != null) {
            oprot.writeFieldBegin(ITEM_NAME_FIELD_DESC);
            oprot.writeString(itemName);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
        oprot.writeI32(amount);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }
}
