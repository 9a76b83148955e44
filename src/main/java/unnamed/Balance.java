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
 * The coins of the account: bought coins, free coins and reward coins.
 */
public class Balance implements Serializable, Comparable<Balance> {
    private static final long serialVersionUID = 1L;
    private static final TStruct STRUCT_DESC = new TStruct("Balance");
    private static final TField COIN_FIELD_DESC = new TField("coin", TType.I32, (short) 1);
    private static final TField FREE_COIN_FIELD_DESC = new TField("freeCoin", TType.I32, (short) 2);
    private static final TField REWARD_COIN_FIELD_DESC = new TField("rewardCoin", TType.I32, (short) 3);

    public int coin;
    public int freeCoin;
    public int rewardCoin;

    public Balance() {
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
                    if (field.type == TType.I32) {
                        this.coin = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2:
                    if (field.type == TType.I32) {
                        this.freeCoin = iprot.readI32();
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3:
                    if (field.type == TType.I32) {
                        this.rewardCoin = iprot.readI32();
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
        oprot.writeFieldBegin(COIN_FIELD_DESC);
        oprot.writeI32(this.coin);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(FREE_COIN_FIELD_DESC);
        oprot.writeI32(this.freeCoin);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(REWARD_COIN_FIELD_DESC);
        oprot.writeI32(this.rewardCoin);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Field by field in id order; an absent field sorts first.
     */
    @Override
    public int compareTo(Balance other) {
        int c;
        c = TBaseHelper.compareTo(this.coin, other.coin);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.freeCoin, other.freeCoin);
        if (c != 0) {
            return c;
        }
        c = TBaseHelper.compareTo(this.rewardCoin, other.rewardCoin);
        if (c != 0) {
            return c;
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Balance(" + "coin:" + this.coin + ", freeCoin:" + this.freeCoin + ", rewardCoin:" + this.rewardCoin + ")";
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
