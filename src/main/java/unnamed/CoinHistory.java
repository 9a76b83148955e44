/*
 * Carries a twelve-field record (a date, two coin counts, several price and label strings, a
 * refund flag, a nested ChargeBonus and a channel id) and converts it to and from Thrift and Java
 * serialization. read walks the struct's fields from any TProtocol and records in a private BitSet
 * which of the four primitive fields arrived; the reference fields count as present whenever they
 * are non-null. write emits the four primitives unconditionally and each reference only when
 * non-null, then writes the stop marker that read's loop waits for. compareTo orders instances by
 * presence and then by value, field by field. writeObject and readObject route Java serialization
 * through write and read over a compact protocol.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import org.apache.thrift.TException;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.transport.TIOStreamTransport;

public class CoinHistory implements SortableSerializable, Serializable {
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("CoinHistory");

    /**
     * Each descriptor pairs a field name with the wire type code and field id that write puts in
     * the field header; read switches on the same ids, so an id here and its case label in read
     * must change together.
     */
    private static final org.apache.thrift.protocol.TField PAY_DATE_FIELD_DESC = new org.apache.thrift.protocol.TField("payDate", (byte) 10, (short) 1);
    private static final org.apache.thrift.protocol.TField COIN_BALANCE_FIELD_DESC = new org.apache.thrift.protocol.TField("coinBalance", (byte) 8, (short) 2);
    private static final org.apache.thrift.protocol.TField COIN_FIELD_DESC = new org.apache.thrift.protocol.TField("coin", (byte) 8, (short) 3);
    private static final org.apache.thrift.protocol.TField PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("price", (byte) 11, (short) 4);
    private static final org.apache.thrift.protocol.TField TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("title", (byte) 11, (short) 5);
    private static final org.apache.thrift.protocol.TField REFUND_FIELD_DESC = new org.apache.thrift.protocol.TField("refund", (byte) 2, (short) 6);
    private static final org.apache.thrift.protocol.TField PAY_SEQ_FIELD_DESC = new org.apache.thrift.protocol.TField("paySeq", (byte) 11, (short) 7);
    private static final org.apache.thrift.protocol.TField CURRENCY_FIELD_DESC = new org.apache.thrift.protocol.TField("currency", (byte) 11, (short) 8);
    private static final org.apache.thrift.protocol.TField CURRENCY_SIGN_FIELD_DESC = new org.apache.thrift.protocol.TField("currencySign", (byte) 11, (short) 9);
    private static final org.apache.thrift.protocol.TField DISPLAY_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("displayPrice", (byte) 11, (short) 10);
    private static final org.apache.thrift.protocol.TField PAYLOAD_FIELD_DESC = new org.apache.thrift.protocol.TField("payload", (byte) 12, (short) 11);
    private static final org.apache.thrift.protocol.TField CHANNEL_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("channelId", (byte) 11, (short) 12);

    /**
     * Per-field metadata keyed by CoinHistoryField, filled once in the static block and read-only
     * afterwards because it is wrapped as unmodifiable.
     */
    public static final Map<CoinHistoryField, FieldMetaData> metaDataMap;

    /**
     * Wire field 1. As a primitive, its presence is tracked by bit 0 of isSetBitVector rather than
     * by its value, so a zero read from the stream still counts as set, while a value assigned
     * directly by other code does not.
     */
    public long payDate;

    /**
     * 코인 잔액
     */
    public int coinBalance;

    /**
     * 결재 코인
     */
    public int coin;

    /**
     * 결재 금액
     */
    public String price;

    /**
     * 결재 품목 이름
     */
    public String title;

    /**
     * 환불 내역
     */
    public boolean refund;

    /**
     * 결재 번호
     */
    public String paySeq;

    /**
     * Wire field 8; like the other String fields it is present exactly when non-null, and write
     * omits it from the stream when null.
     */
    public String currency;

    /**
     * $, 원 등등
     */
    public String currencySign;

    /**
     * 화면에 과금을 표현한 문구
     */
    public String displayPrice;

    /**
     * 결제 아이템 정보
     */
    public ChargeBonus payload;

    /**
     * 결제창 버전
     */
    public String channelId;

    /**
     * Bits 0 to 3 record presence of payDate, coinBalance, coin and refund, in that order; only
     * read sets them. The reference fields need no bit because null already marks them absent.
     */
    private BitSet isSetBitVector = new BitSet(4);

    static {
        // EnumMap keeps entries in the enum's declaration order; every entry uses the same
        // requirement code (3) and a value type code equal to the one in the matching descriptor
        // above.
        Map<CoinHistoryField, FieldMetaData> tmpMap = new EnumMap<>(CoinHistoryField.class);
        tmpMap.put(CoinHistoryField.PAY_DATE, new FieldMetaData("payDate", (byte) 3, new FieldValueMetaData((byte) 10)));
        tmpMap.put(CoinHistoryField.COIN_BALANCE, new FieldMetaData("coinBalance", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(CoinHistoryField.COIN, new FieldMetaData("coin", (byte) 3, new FieldValueMetaData((byte) 8)));
        tmpMap.put(CoinHistoryField.PRICE, new FieldMetaData("price", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryField.TITLE, new FieldMetaData("title", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryField.REFUND, new FieldMetaData("refund", (byte) 3, new FieldValueMetaData((byte) 2)));
        tmpMap.put(CoinHistoryField.PAY_SEQ, new FieldMetaData("paySeq", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryField.CURRENCY, new FieldMetaData("currency", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryField.CURRENCY_SIGN, new FieldMetaData("currencySign", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(CoinHistoryField.DISPLAY_PRICE, new FieldMetaData("displayPrice", (byte) 3, new FieldValueMetaData((byte) 11)));
        // The only entry that points at another class: StructMetaData names ChargeBonus as the
        // type of the nested struct.
        tmpMap.put(CoinHistoryField.PAYLOAD, new FieldMetaData("payload", (byte) 3, new StructMetaData((byte) 12, (Class) ChargeBonus.class)));
        tmpMap.put(CoinHistoryField.CHANNEL_ID, new FieldMetaData("channelId", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in FieldMetaData's registry under this class, where Thrift's metadata
        // lookups find it; this runs once, when the class is initialized.
        FieldMetaData.addStructMetaDataMap((Class) CoinHistory.class, (Map) metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // An argument of another type throws ClassCastException at this cast; a null argument
        // passes the cast but throws NullPointerException at the getClass call below.
        CoinHistory typedOther = (CoinHistory) other;

        int lastComparison;
        // The classes differ only when one side is a subclass; such instances are then ordered by
        // fully qualified class name before any field is examined.
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        }
        // Presence is compared before value, and Boolean ordering puts false before true, so an
        // instance missing a field sorts first: this without payDate against other with it gives
        // FALSE.compareTo(TRUE), which is -1, returned at once.
        lastComparison = Boolean.valueOf(isSetPayDate())
                .compareTo(typedOther.isSetPayDate());
        if (lastComparison == 0) {
            if (isSetPayDate()) {
                // Values are compared only when both sides hold the field; a zero result falls
                // through to the next field, so the fields act as successive tie-breakers in wire
                // id order.
                lastComparison = ComparisonUtils.compareLongs(this.payDate, typedOther.payDate);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCoinBalance())
                .compareTo(typedOther.isSetCoinBalance());
        if (lastComparison == 0) {
            if (isSetCoinBalance()) {
                lastComparison = ComparisonUtils.compareInts(this.coinBalance, typedOther.coinBalance);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCoin())
                .compareTo(typedOther.isSetCoin());
        if (lastComparison == 0) {
            if (isSetCoin()) {
                lastComparison = ComparisonUtils.compareInts(this.coin, typedOther.coin);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPrice())
                .compareTo(typedOther.isSetPrice());
        if (lastComparison == 0) {
            if (isSetPrice()) {
                lastComparison = ComparisonUtils.compareStrings(this.price, typedOther.price);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetTitle())
                .compareTo(typedOther.isSetTitle());
        if (lastComparison == 0) {
            if (isSetTitle()) {
                lastComparison = ComparisonUtils.compareStrings(this.title, typedOther.title);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetRefund())
                .compareTo(typedOther.isSetRefund());
        if (lastComparison == 0) {
            if (isSetRefund()) {
                // refund is compared only when both instances have bit 3 set, which happens only
                // after read has decoded the field; for a boolean that bit is the only presence
                // signal.
                lastComparison = ComparisonUtils.compareBooleans(this.refund, typedOther.refund);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPaySeq())
                .compareTo(typedOther.isSetPaySeq());
        if (lastComparison == 0) {
            if (isSetPaySeq()) {
                lastComparison = ComparisonUtils.compareStrings(this.paySeq, typedOther.paySeq);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCurrency())
                .compareTo(typedOther.isSetCurrency());
        if (lastComparison == 0) {
            if (isSetCurrency()) {
                lastComparison = ComparisonUtils.compareStrings(this.currency, typedOther.currency);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetCurrencySign())
                .compareTo(typedOther.isSetCurrencySign());
        if (lastComparison == 0) {
            if (isSetCurrencySign()) {
                lastComparison = ComparisonUtils.compareStrings(this.currencySign, typedOther.currencySign);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetDisplayPrice())
                .compareTo(typedOther.isSetDisplayPrice());
        if (lastComparison == 0) {
            if (isSetDisplayPrice()) {
                lastComparison = ComparisonUtils.compareStrings(this.displayPrice, typedOther.displayPrice);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetPayload())
                .compareTo(typedOther.isSetPayload());
        if (lastComparison == 0) {
            if (isSetPayload()) {
                // The nested payload is ordered through compareComparables, so its ordering is
                // whatever ChargeBonus defines.
                lastComparison = ComparisonUtils.compareComparables(this.payload, typedOther.payload);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        lastComparison = Boolean.valueOf(isSetChannelId())
                .compareTo(typedOther.isSetChannelId());
        if (lastComparison == 0) {
            if (isSetChannelId()) {
                lastComparison = ComparisonUtils.compareStrings(this.channelId, typedOther.channelId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
        } else {
            return lastComparison;
        }
        // Reached only when every field matches in both presence and value.
        return 0;
    }

    // Returns true if field payDate is set (has been assigned a value) and false otherwise
    private boolean isSetPayDate() {
        return isSetBitVector.get(0);
    }

    // Returns true if field coinBalance is set (has been assigned a value) and false otherwise
    private boolean isSetCoinBalance() {
        return isSetBitVector.get(1);
    }

    // Returns true if field coin is set (has been assigned a value) and false otherwise
    private boolean isSetCoin() {
        return isSetBitVector.get(2);
    }

    // Returns true if field price is set (has been assigned a value) and false otherwise
    private boolean isSetPrice() {
        // String fields have no bit; non-null alone counts as set, so an empty string is still
        // present.
        return this.price != null;
    }

    // Returns true if field title is set (has been assigned a value) and false otherwise
    private boolean isSetTitle() {
        return this.title != null;
    }

    // Returns true if field refund is set (has been assigned a value) and false otherwise
    private boolean isSetRefund() {
        return isSetBitVector.get(3);
    }

    // Returns true if field paySeq is set (has been assigned a value) and false otherwise
    private boolean isSetPaySeq() {
        return this.paySeq != null;
    }

    // Returns true if field currency is set (has been assigned a value) and false otherwise
    private boolean isSetCurrency() {
        return this.currency != null;
    }

    // Returns true if field currencySign is set (has been assigned a value) and false otherwise
    private boolean isSetCurrencySign() {
        return this.currencySign != null;
    }

    // Returns true if field displayPrice is set (has been assigned a value) and false otherwise
    private boolean isSetDisplayPrice() {
        return this.displayPrice != null;
    }

    // Returns true if field payload is set (has been assigned a value) and false otherwise
    private boolean isSetPayload() {
        return this.payload != null;
    }

    // Returns true if field channelId is set (has been assigned a value) and false otherwise
    private boolean isSetChannelId() {
        return this.channelId != null;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so equals(null) returns false without throwing.
        if (!(obj instanceof CoinHistory))
            return false;
        CoinHistory that = (CoinHistory) obj;

        // The four primitive fields are compared by value alone; the presence bits are not
        // consulted in equality.
        if (this.payDate != that.payDate)
            return false;

        if (this.coinBalance != that.coinBalance)
            return false;

        if (this.coin != that.coin)
            return false;

        boolean this_present_price = this.isSetPrice();
        boolean that_present_price = that.isSetPrice();
        // Presence is tested on both sides first. If exactly one side has price the instances
        // differ; if neither does the field is skipped; only when both do are the strings
        // compared. For example, null against "100" returns false before equals is called, which
        // also keeps a null price from being dereferenced.
        if (this_present_price || that_present_price) {
            if (!(this_present_price && that_present_price))
                return false;
            // Plain String.equals, so the match is case-sensitive and character-exact.
            if (!this.price.equals(that.price))
                return false;
        }

        boolean this_present_title = this.isSetTitle();
        boolean that_present_title = that.isSetTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title))
                return false;
            if (!this.title.equals(that.title))
                return false;
        }

        if (this.refund != that.refund)
            return false;

        boolean this_present_paySeq = this.isSetPaySeq();
        boolean that_present_paySeq = that.isSetPaySeq();
        if (this_present_paySeq || that_present_paySeq) {
            if (!(this_present_paySeq && that_present_paySeq))
                return false;
            if (!this.paySeq.equals(that.paySeq))
                return false;
        }

        boolean this_present_currency = this.isSetCurrency();
        boolean that_present_currency = that.isSetCurrency();
        if (this_present_currency || that_present_currency) {
            if (!(this_present_currency && that_present_currency))
                return false;
            if (!this.currency.equals(that.currency))
                return false;
        }

        boolean this_present_currencySign = this.isSetCurrencySign();
        boolean that_present_currencySign = that.isSetCurrencySign();
        if (this_present_currencySign || that_present_currencySign) {
            if (!(this_present_currencySign && that_present_currencySign))
                return false;
            if (!this.currencySign.equals(that.currencySign))
                return false;
        }

        boolean this_present_displayPrice = this.isSetDisplayPrice();
        boolean that_present_displayPrice = that.isSetDisplayPrice();
        if (this_present_displayPrice || that_present_displayPrice) {
            if (!(this_present_displayPrice && that_present_displayPrice))
                return false;
            if (!this.displayPrice.equals(that.displayPrice))
                return false;
        }

        boolean this_present_payload = this.isSetPayload();
        boolean that_present_payload = that.isSetPayload();
        if (this_present_payload || that_present_payload) {
            if (!(this_present_payload && that_present_payload))
                return false;
                        // Delegates to ChargeBonus.equals for the nested struct once both payloads
                        // are known to be non-null.
                        if (!this.payload.equals(that.payload))
                return false;
        }

        boolean this_present_channelId = this.isSetChannelId();
        boolean that_present_channelId = that.isSetChannelId();
        if (this_present_channelId || that_present_channelId) {
            if (!(this_present_channelId && that_present_channelId))
                return false;
            if (!this.channelId.equals(that.channelId))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A constant value holds the hashCode contract for any pair that equals considers equal,
        // whatever their fields.
        return 0;
    }

    /**
     * Fills this instance in place from the protocol. Fields that do not appear in the stream keep
     * whatever values they already had, and presence bits are only ever turned on, never cleared.
     */
    public final void read(org.apache.thrift.protocol.TProtocol iprot) throws TException {
        org.apache.thrift.protocol.TField field;
        iprot.readStructBegin();
        while (true) {
            field = iprot.readFieldBegin();
            // A header with type 0 is the stop marker that write emits through writeFieldStop, and
            // it ends the loop.
            if (field.type == 0L) {
                break;
            }
            switch (field.id) {
                case 1: // PAY_DATE
                    // The type check guards against a field whose id matches but whose encoding
                    // differs; such a field is skipped instead of being read with the wrong
                    // method, which would leave the stream misaligned.
                    if (field.type == 10) {
                        this.payDate = iprot.readI64();
                        // Marks payDate present; compareTo relies on this bit, since the value
                        // alone cannot tell a zero that was read apart from an untouched default.
                        isSetBitVector.set(0, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // COIN_BALANCE
                    if (field.type == 8) {
                        this.coinBalance = iprot.readI32();
                        isSetBitVector.set(1, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 3: // COIN
                    if (field.type == 8) {
                        this.coin = iprot.readI32();
                        isSetBitVector.set(2, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 4: // PRICE
                    if (field.type == 11) {
                        // Strings get no presence bit: storing the decoded value makes the field
                        // non-null, which is what isSetPrice checks.
                        this.price = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 5: // TITLE
                    if (field.type == 11) {
                        this.title = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 6: // REFUND
                    if (field.type == 2) {
                        this.refund = iprot.readBool();
                        isSetBitVector.set(3, true);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 7: // PAY_SEQ
                    if (field.type == 11) {
                        this.paySeq = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 8: // CURRENCY
                    if (field.type == 11) {
                        this.currency = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 9: // CURRENCY_SIGN
                    if (field.type == 11) {
                        this.currencySign = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 10: // DISPLAY_PRICE
                    if (field.type == 11) {
                        this.displayPrice = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 11: // PAYLOAD
                    if (field.type == 12) {
                        // A fresh ChargeBonus replaces any previous payload before the nested
                        // struct is read into it, so an earlier payload is never merged with the
                        // new one.
                        this.payload = new ChargeBonus();
                        this.payload.read(iprot);
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 12: // CHANNEL_ID
                    if (field.type == 11) {
                        this.channelId = iprot.readString();
                    } else {
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids outside 1 to 12 are skipped by their type, so data that carries extra fields
                // can still be read.
                default:
                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, field.type);
            }

        }
        // Consumes the struct-end marker so that a caller reading a containing struct stays
        // aligned after this one.
        iprot.readStructEnd();
    }

    /**
     * Writes fields in id order. payDate, coinBalance, coin and refund are always written, even
     * when their presence bits are clear, so a later read marks all four present.
     */
    public final void write(org.apache.thrift.protocol.TProtocol oprot) throws TException {
        oprot.writeStructBegin(STRUCT_DESC);
        oprot.writeFieldBegin(PAY_DATE_FIELD_DESC);
        oprot.writeI64(this.payDate);
        oprot.writeFieldBegin(COIN_BALANCE_FIELD_DESC);
        oprot.writeI32(this.coinBalance);
        oprot.writeFieldBegin(COIN_FIELD_DESC);
        oprot.writeI32(this.coin);
        // A null reference is left out of the stream entirely, so read on the other side never
        // assigns it and it stays null there.
        if (this.price != null) {
            oprot.writeFieldBegin(PRICE_FIELD_DESC);
            oprot.writeString(this.price);
        }
        if (this.title != null) {
            oprot.writeFieldBegin(TITLE_FIELD_DESC);
            oprot.writeString(this.title);
        }
        oprot.writeFieldBegin(REFUND_FIELD_DESC);
        oprot.writeBool(this.refund);
        if (this.paySeq != null) {
            oprot.writeFieldBegin(PAY_SEQ_FIELD_DESC);
            oprot.writeString(this.paySeq);
        }
        if (this.currency != null) {
            oprot.writeFieldBegin(CURRENCY_FIELD_DESC);
            oprot.writeString(this.currency);
        }
        if (this.currencySign != null) {
            oprot.writeFieldBegin(CURRENCY_SIGN_FIELD_DESC);
            oprot.writeString(this.currencySign);
        }
        if (this.displayPrice != null) {
            oprot.writeFieldBegin(DISPLAY_PRICE_FIELD_DESC);
            oprot.writeString(this.displayPrice);
        }
        if (this.payload != null) {
            oprot.writeFieldBegin(PAYLOAD_FIELD_DESC);
            // The nested struct is written by ChargeBonus.write into the same protocol, between
            // this field header and the next one.
            this.payload.write(oprot);
        }
        if (this.channelId != null) {
            oprot.writeFieldBegin(CHANNEL_ID_FIELD_DESC);
            oprot.writeString(this.channelId);
        }
        // The stop marker is what ends read's loop; without it read would try to parse whatever
        // bytes follow as another field header.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public String toString() {
        // Lists every field in wire order; null references print as the word null, and payload
        // prints through ChargeBonus.toString.
        StringBuilder sb = new StringBuilder("CoinHistory(");

        sb.append("payDate:");
        sb.append(this.payDate);
        sb.append(", ");
        sb.append("coinBalance:");
        sb.append(this.coinBalance);
        sb.append(", ");
        sb.append("coin:");
        sb.append(this.coin);
        sb.append(", ");
        sb.append("price:");
        if (this.price == null) {
            sb.append("null");
        } else {
            sb.append(this.price);
        }
        sb.append(", ");
        sb.append("title:");
        if (this.title == null) {
            sb.append("null");
        } else {
            sb.append(this.title);
        }
        sb.append(", ");
        sb.append("refund:");
        sb.append(this.refund);
        sb.append(", ");
        sb.append("paySeq:");
        if (this.paySeq == null) {
            sb.append("null");
        } else {
            sb.append(this.paySeq);
        }
        sb.append(", ");
        sb.append("currency:");
        if (this.currency == null) {
            sb.append("null");
        } else {
            sb.append(this.currency);
        }
        sb.append(", ");
        sb.append("currencySign:");
        if (this.currencySign == null) {
            sb.append("null");
        } else {
            sb.append(this.currencySign);
        }
        sb.append(", ");
        sb.append("displayPrice:");
        if (this.displayPrice == null) {
            sb.append("null");
        } else {
            sb.append(this.displayPrice);
        }
        sb.append(", ");
        sb.append("payload:");
        if (this.payload == null) {
            sb.append("null");
        } else {
            sb.append(this.payload);
        }
        sb.append(", ");
        sb.append("channelId:");
        if (this.channelId == null) {
            sb.append("null");
        } else {
            sb.append(this.channelId);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Replaces default Java serialization with Thrift compact encoding written straight into the
     * object stream, so the serialized bytes follow the wire layout rather than the Java field
     * layout.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            // The TException is dropped and a bare IOException is thrown, so its message and cause
            // do not reach the caller.
            throw new IOException();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        // Deserialization skips field initializers, so the set flags need a fresh BitSet
        isSetBitVector = new BitSet(4);
        try {
            // Decodes with the same compact protocol that writeObject used; the two must stay the
            // same for a serialized instance to be readable.
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException();
        }
    }

}
