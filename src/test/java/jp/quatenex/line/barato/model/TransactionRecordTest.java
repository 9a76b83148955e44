package jp.quatenex.line.barato.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jp.quatenex.line.barato.paidcall.model.PayloadType;
import unnamed.ChargeBonus;
import unnamed.CoinHistory;

public class TransactionRecordTest {

    private static CoinHistory history(int coin, boolean refund, ChargeBonus payload) {
        CoinHistory history = new CoinHistory();
        history.coin = coin;
        history.refund = refund;
        history.payload = payload;
        history.title = "t";
        history.payDate = 1234L;
        return history;
    }

    private static ChargeBonus payload(PayloadType type) {
        ChargeBonus payload = new ChargeBonus();
        payload.type = type;
        payload.payback = 10;
        payload.payment = 100;
        payload.bonus = 5;
        return payload;
    }

    @Test
    public void booksPayloadAmountsUnderTheirCategory() {
        TransactionRecord purchase = TransactionRecord.fromPayment(history(0, false, payload(PayloadType.PAYLOAD_BUY)));
        assertEquals(HistoryCategory.PURCHASE, purchase.category);
        assertEquals(115, purchase.product.balance);
        assertEquals(105, purchase.product.total);
        assertEquals(1234L, purchase.timestamp);

        assertEquals(HistoryCategory.CS_CANCEL,
                TransactionRecord.fromPayment(history(0, true, payload(PayloadType.PAYLOAD_BUY))).category);
        assertEquals(HistoryCategory.OTHERS,
                TransactionRecord.fromPayment(history(0, false, payload(PayloadType.PAYLOAD_BONUS))).category);
    }

    @Test
    public void withoutPayloadTheCoinsArePaybackUnderOthers() {
        TransactionRecord record = TransactionRecord.fromPayment(history(30, false, null));
        assertEquals(HistoryCategory.OTHERS, record.category);
        assertEquals(30, record.product.balance);
        assertEquals(0, record.product.total);
    }
}
