/*
 * Handles coin purchases for the Google store from one lazily created instance. It loads and
 * caches the coin balance, starts async charge and usage history queries, and converts history and
 * product results into app models. Each history query gets an integer id, registered with its
 * callback in pendingCallbacks before the server call starts; callers pass that id to
 * removeCallback to drop it. buildHistory is static and turns one CoinHistoryResult page into a
 * CoinHistoryPage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.barato.model.CoinUsageType;
import jp.quatenex.line.barato.model.HistoryCategory;
import jp.quatenex.line.barato.model.PaymentInfo;
import jp.quatenex.line.barato.model.CoinHistoryPage;
import jp.quatenex.line.barato.model.TransactionRecord;
import jp.quatenex.line.barato.util.ClientInfo;
import org.apache.thrift.TException;

public class PurchaseManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PurchaseManager instance;

    Map<Integer, PurchaseCallback> pendingCallbacks;

    /**
     * Cache of the last balance loaded; null until loadBalance succeeds and again after
     * clearBalance.
     */
    private PaymentInfo lastBalance;

    private int requestSeq;

    private PurchaseManager() {
        lastBalance = null;

        requestSeq = 0;
        pendingCallbacks = new ConcurrentHashMap<Integer, PurchaseCallback>();
    }

    public final static PurchaseManager getInstance() {
        if (instance == null) {
            synchronized (PurchaseManager.class) {
                if (instance == null) {
                    instance = new PurchaseManager();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized so two concurrent registrations cannot get the same id; the counter is bumped
     * before use, so the first id is 1.
     */
    private synchronized int registerCallback(PurchaseCallback callback) {
        requestSeq++;
        pendingCallbacks.put(Integer.valueOf(requestSeq), callback);

        return requestSeq;
    }

    public final void removeCallback(int requestIdentifier) {
        pendingCallbacks.remove(Integer.valueOf(requestIdentifier));
    }

    public final PaymentInfo loadBalance() throws ServiceException, TException {
        Balance balance = AccountManager.getPaymentApi().queryProductType(AppStoreCode.PAYMENT_GOOGLE);
        // Free and reward coins are merged into one figure; e.g. coin 100, free 10 and reward 5
        // become 100 and 15.
        lastBalance = new PaymentInfo(null, balance.coin, balance.freeCoin + balance.rewardCoin, 0, null, null);
        return lastBalance;
    }

    public final PaymentInfo getBalance() {
        return lastBalance;
    }

    public final void clearBalance() {
        lastBalance = null;
    }

    public final int requestCharges(int perPageCount, long callDate, int retryCount, PurchaseCallback callback) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(callDate);
        // Shifts the start by 3 - retryCount months: retryCount 0 moves it 3 months later, 3 keeps
        // callDate, and 5 moves it 2 months earlier.
        start.add(Calendar.MONTH, (retryCount - 3) * (-1));

        String startDate = String.format("%1$tY%1$tm%1$td", start.getTime());

        CoinHistoryCondition condition = new CoinHistoryCondition(perPageCount, ClientInfo.getClientId(), startDate, AppStoreCode.PAYMENT_GOOGLE);

        // The callback is registered before the async call starts, so its id is already in the map
        // when the response arrives.
        int requestIdentifier = registerCallback(callback);
        AccountManager.getPaymentApi().restoreAsync(condition, new ChargeRequestCallback(this, requestIdentifier, perPageCount, callback));
        return requestIdentifier;
    }

    public final int requestUsage(int perPageCount, long callDate, int retryCount, PurchaseCallback callback) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(callDate);
        start.add(Calendar.MONTH, (retryCount - 3) * (-1));

        String startDate = String.format("%1$tY%1$tm%1$td", start.getTime());

        CoinHistoryCondition condition = new CoinHistoryCondition(perPageCount, ClientInfo.getClientId(), startDate, AppStoreCode.PAYMENT_GOOGLE);

        int requestIdentifier = registerCallback(callback);
        // Unlike requestCharges, the callback itself is not handed to ChargeUsageCallback; it is
        // reachable only through the registered id.
        AccountManager.getPaymentApi().consumeAsync(condition, new ChargeUsageCallback(this, requestIdentifier, perPageCount));
        return requestIdentifier;
    }

    static CoinHistoryPage buildHistory(int itemCount, CoinUsageType kind, CoinHistoryResult history) {
        List historyItems = new ArrayList();
        // The next page count is always the current count plus 20, whatever the page size.
        int nextCount = itemCount + 20;
        boolean hasNext = history.hasNext;
        HistoryCategory state;

        for (CoinHistory item : (List<CoinHistory>) history.historys) {
            if (item.payload != null && item.payload.type == jp.quatenex.line.barato.paidcall.model.PayloadType.PAYLOAD_BONUS) {
                // payload가 type bonus일 경우 목록에 추가하지 않는다.
                continue;
            }

            if (kind == CoinUsageType.CHARGED) {
                historyItems.add(TransactionRecord.fromPayment(item));
            } else {
                // For non-charged history, refunded entries become CS_CANCEL and the rest USE.
                state = item.refund ? HistoryCategory.CS_CANCEL : HistoryCategory.USE;
                historyItems.add(new TransactionRecord(new PaymentInfo(item.coin, 0), state, item.title, item.payDate, item.channelId));
            }
        }

        // The balance is optional in the result; without it the page carries a null balance.
        PaymentInfo coinBalance = null;
        if (history.balance != null) {
            coinBalance = new PaymentInfo(history.balance.coin, history.balance.freeCoin + history.balance.rewardCoin);
        }
        return new CoinHistoryPage(kind, coinBalance, historyItems, nextCount, hasNext);
    }

    public static List loadProductList() throws ServiceException, TException {
        // Same region order as the purchase handler: AU first, then China, otherwise no gateway.
        PgCode pgCode = RegionChecker.isAuRegion() ? PgCode.PAYMENT_PG_AU : ProfileStore.isChinaRegion() ? PgCode.PAYMENT_PG_AL : PgCode.PAYMENT_PG_NONE;

        List chargeItems = AccountManager.getPaymentApi().listPurchases(pgCode, ClientInfo.getClientId());

        List coinInfos = new ArrayList();
        for (ChargeItem item : (List<ChargeItem>) chargeItems) {
            // The coins include the free and bonus coins, and bonusCoin is also passed on its own.
            // For example, coin 100, free 10 and bonus 5 give 115 with bonus 5.
            coinInfos.add(new PaymentInfo(item.productId, item.coin + item.freeCoin + item.bonusCoin, item.bonusCoin, item.price, item.currency));
        }

        return coinInfos;
    }

}
