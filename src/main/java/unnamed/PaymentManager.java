/*
 * Reads coin balances, chargeable products and coin history from the shop connection through one
 * shared instance. fetchPaymentInfo caches the latest balance for getPaymentInfo, and
 * getPaymentCharges builds product entries synchronously. requestCharges and requestUsage register
 * the caller's callback under a new request number and send an asynchronous history query.
 * ChargeCallback or UseCallback then look that number up in callbacks, pass buildHistory's page on
 * and remove the entry. removeCallback cancels delivery.
 */
package unnamed;

import jp.quatenex.line.barato.paidcall.model.PayloadType;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.thrift.TException;

public class PaymentManager
{
    private static volatile PaymentManager instance = null;
    /**
     * Null until fetchPaymentInfo succeeds, and again after clearPaymentInfo.
     */
    private jp.quatenex.line.barato.model.PaymentInfo paymentInfo = null;

    /**
     * Only changed inside synchronized registerCallback; the first request number is 1.
     */
    private int requestCounter = 0;
    /**
     * Maps each request number to the caller's callback; an entry lives until its reply arrives or
     * removeCallback drops it.
     */
    Map callbacks = new ConcurrentHashMap();

    private PaymentManager()
    {
    }

    public static final PaymentManager getInstance()
    {
        // Double-checked locking; the volatile field publishes the constructed instance to threads
        // that skip the lock.
        if(instance == null)
            synchronized(PaymentManager.class)
            {
                if(instance == null)
                    instance = new PaymentManager();
            }
        return instance;
    }

    public final jp.quatenex.line.barato.model.PaymentInfo fetchPaymentInfo()
        throws ServiceException, TException
    {
        Balance chargeSummary = ConnectionManager.getShopConnection().queryProductType(AppStoreCode.PAYMENT_GOOGLE);
        // Both values get the same sum: coin 100, freeCoin 20 and rewardCoin 5 give 125 for each.
        int availableBalance = chargeSummary.coin + chargeSummary.freeCoin + chargeSummary.rewardCoin;
        int baseBalance = chargeSummary.coin;
        int totalBalance = baseBalance + chargeSummary.freeCoin + chargeSummary.rewardCoin;
        paymentInfo = new jp.quatenex.line.barato.model.PaymentInfo(availableBalance, totalBalance);
        return paymentInfo;
    }

    public final jp.quatenex.line.barato.model.PaymentInfo getPaymentInfo()
    {
        return paymentInfo;
    }

    public final void clearPaymentInfo()
    {
        paymentInfo = null;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //
    // Synchronous
    //

    public static List getPaymentCharges()
        throws ServiceException, TException
    {
        // AuUserChecker members get PAYMENT_PG_AU; otherwise PAYMENT_PG_AL where AL payment is
        // available, else PAYMENT_PG_NONE.
        PgCode paymentGroup = AuUserChecker.isSmartPassMember() ? PgCode.PAYMENT_PG_AU : AccountManager.isAlPaymentAvailable() ? PgCode.PAYMENT_PG_AL : PgCode.PAYMENT_PG_NONE;
        List paymentProducts = ConnectionManager.getShopConnection().listPurchases(paymentGroup, jp.quatenex.line.barato.util.LocaleUtils.getLanguageCode());
        List results = new ArrayList();

        for(Object product : paymentProducts)
        {
            ChargeItem paymentProduct = (ChargeItem)product;
            // The total is coin plus both bonus kinds: coin 100, freeCoin 10 and bonusCoin 5 give
            // 115, with 15 as bonus.
            int bonusAmount = paymentProduct.freeCoin + paymentProduct.bonusCoin;
            results.add(new jp.quatenex.line.barato.model.PaymentInfo(paymentProduct.productId, paymentProduct.coin + bonusAmount, bonusAmount, parsePrice(paymentProduct.price), paymentProduct.currency, paymentProduct.price));
        }

        return results;
    }

    /** The price as a number; a price that is not a number reads as 0. */
    private static double parsePrice(String price)
    {
        try
        {
            // Null also gives 0, while "120" gives 120.0.
            return price != null ? Double.parseDouble(price) : 0d;
        }
        catch (NumberFormatException e)
        {
            return 0d;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////
    //
    // Asynchronous
    //

    private synchronized int registerCallback(ResultCallback callback)
    {
        // Incrementing and storing under the lock keeps two concurrent requests from sharing a
        // number.
        requestCounter++;
        callbacks.put(Integer.valueOf(requestCounter), callback);
        return requestCounter;
    }

    public final void removeCallback(int requestNumber)
    {
        // A reply arriving after this finds no entry and is not delivered.
        callbacks.remove(Integer.valueOf(requestNumber));
    }

    public final int requestCharges(int category, long relatedTime, int relatedMonth, ResultCallback outerCallback)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(relatedTime);
        // Field 2 is Calendar.MONTH, shifted by 3 minus relatedMonth: 3 keeps the month, 5 goes
        // two months back, and 1 goes two months forward.
        cal.add(2, (relatedMonth - 3) * -1);
        // Formats the date as a year followed by a two-digit month and a two-digit day, all
        // zero-padded.
        String s = String.format("%1$tY%1$tm%1$td", new Object[] {
            cal.getTime()
        });
        CoinHistoryCondition chargeRequest = new CoinHistoryCondition(category, jp.quatenex.line.barato.util.LocaleUtils.getLanguageCode(), s, AppStoreCode.PAYMENT_GOOGLE);
        // Registered before the query is sent so the reply can find it; the returned number is
        // what removeCallback takes.
        int requestNumber = registerCallback(outerCallback);
        ConnectionManager.getShopConnection().restoreAsync(chargeRequest, new ChargeCallback(this, requestNumber, category, outerCallback));
        return requestNumber;
    }

    public final int requestUsage(int category, long relatedTime, int relatedMonth, ResultCallback outerCallback)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(relatedTime);
        cal.add(2, (relatedMonth - 3) * -1);
        String s = String.format("%1$tY%1$tm%1$td", new Object[] {
            cal.getTime()
        });
        CoinHistoryCondition chargeRequest = new CoinHistoryCondition(category, jp.quatenex.line.barato.util.LocaleUtils.getLanguageCode(), s, AppStoreCode.PAYMENT_GOOGLE);
        int requestNumber = registerCallback(outerCallback);
        // Same query as requestCharges, but sent through consumeAsync, with UseCallback building a
        // USED page.
        ConnectionManager.getShopConnection().consumeAsync(chargeRequest, new UseCallback(this, requestNumber, category));
        return requestNumber;
    }

    static jp.quatenex.line.barato.model.CoinHistoryPage buildHistory(int day, jp.quatenex.line.barato.model.CoinUsageType usageType, CoinHistoryResult usageHistory)
    {
        List records = new ArrayList();
        // The int the request was made with, plus 20, is stored in the page; for example, 40
        // becomes 60.
        int nextDay = day + 20;
        boolean needMore = usageHistory.hasNext;
        for(Object element : usageHistory.historys)
        {
            CoinHistory item = (CoinHistory)element;
            ChargeBonus payload = item.payload;
            // bonus entries are not listed
            if(payload != null && payload.type == PayloadType.PAYLOAD_BONUS)
                continue;
            // Charge items are converted with fromPayment; usage items become USE records, or
            // CS_CANCEL when refunded, with the coin amount and 0.
            if(usageType == jp.quatenex.line.barato.model.CoinUsageType.CHARGED)
            {
                records.add(jp.quatenex.line.barato.model.TransactionRecord.fromPayment(item));
                continue;
            }
            jp.quatenex.line.barato.model.HistoryCategory category = item.refund ? jp.quatenex.line.barato.model.HistoryCategory.CS_CANCEL : jp.quatenex.line.barato.model.HistoryCategory.USE;
            records.add(new jp.quatenex.line.barato.model.TransactionRecord(new jp.quatenex.line.barato.model.PaymentInfo(item.coin, 0), category, item.title, item.payDate, item.channelId));
        }

        // Without a balance the page gets null; otherwise it gets coin and freeCoin plus
        // rewardCoin, so coin 50 with 3 and 2 gives 50 and 5.
        jp.quatenex.line.barato.model.PaymentInfo paymentInfo = usageHistory.balance != null ? new jp.quatenex.line.barato.model.PaymentInfo(usageHistory.balance.coin, usageHistory.balance.freeCoin + usageHistory.balance.rewardCoin) : null;
        jp.quatenex.line.barato.model.CoinHistoryPage paymentHistory = new jp.quatenex.line.barato.model.CoinHistoryPage(usageType, paymentInfo, records, nextDay, needMore);
        return paymentHistory;
    }
}
