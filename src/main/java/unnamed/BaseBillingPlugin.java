package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * A store's billing plugin, registered on its StoreType. A purchase starts with startBilling; the
 * coin server reserves the order (CheckPurchaseTask), the store is asked to pay it
 * (requestPurchase), and the server's confirmation of the receipt ends it (confirmPurchase). The
 * outcome and every billing error go to resultListener.
 */
public abstract class BaseBillingPlugin {
    public BillingListener resultListener;
    protected final EventLogger eventLogger = new EventLogger();
    StoreType store;
    protected BillingPluginConfig config;
    protected Context context;

    public boolean initialize(BillingPluginConfig config, Context context) {
        this.config = config;
        this.context = context == null ? null : context.getApplicationContext();
        return this.context != null;
    }

    public void startBilling(Activity activity, PurchaseContext purchase) {
        purchase.store = store;
        startPurchase(activity, purchase);
    }

    /** Reserves the order on the coin server; the task then asks the store to pay it. */
    public void startPurchase(Activity activity, PurchaseContext purchase) {
        new CheckPurchaseTask(purchase).execute(new Void[0]);
    }

    public void requestPurchase(PurchaseContext purchase, PurchaseCallback callback) {
        pay(purchase, callback);
    }

    public void pay(PurchaseContext purchase, PurchaseCallback callback) {
        eventLogger.send(purchase.getOrderId(), new LogEvent2(3, 99, store + " store takes no payment"));
    }

    /** Tells the listener how the server's confirmation of the receipt went. */
    public void confirmPurchase(BaseConfirmInfo confirmInfo, ConsumeResultInfo result) {
        BillingListener listener = resultListener;
        if (listener == null) {
            return;
        }
        if (result.isSuccess()) {
            PurchaseResult purchaseResult = new PurchaseResult();
            purchaseResult.resultCode = 0;
            purchaseResult.orderId = confirmInfo.nhnOrderId;
            purchaseResult.message = result.message;
            listener.onPurchaseResult(purchaseResult);
        } else {
            listener.onResult(new BillingError(3, 2, confirmInfo.nhnOrderId, result.message));
        }
    }

    /** Writes billing events to the billing log and hands each one to the listener as an error. */
    protected final class EventLogger {
        public final void send(LogEvent2 event) {
            send(null, event);
        }

        public final void send(String orderId, LogEvent2 event) {
            DebugLog.warn("billing event " + event.category + "/" + event.code + " order=" + orderId
                    + " " + event.message + " " + event.params);
            BillingListener listener = resultListener;
            if (listener != null) {
                listener.onResult(new BillingError(event.category, event.code, orderId, event.message));
            }
        }
    }
}
