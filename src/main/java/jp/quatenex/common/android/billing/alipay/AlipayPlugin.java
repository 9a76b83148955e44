/*
 * Alipay billing plugin; initInstance registers a single instance on StoreType.ALIPAY.
 * startPurchase stores the activity and request, then runs an AlipayAppChecker with this object as
 * its listener. The listener callbacks continue the flow: onAlipayReady starts a
 * CheckPurchaseTask, onInstallApk opens PackageInstallActivity (whose outcome returns to
 * onInstallResult), and onMarketError reports an error. pay starts the payment, and the result
 * arrives at PaymentResultHandler, which reads paymentRequest and resultListener from this object.
 * activity and paymentRequest must therefore be set by startPurchase before the other methods run.
 */
package jp.quatenex.common.android.billing.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import java.io.File;

import unnamed.AlipayAppCheckListener;
import unnamed.AlipayAppChecker;
import unnamed.AlipayPaymentService;
import unnamed.BaseBillingPlugin;
import unnamed.BillingError;
import unnamed.CheckPurchaseTask;
import unnamed.DebugLog;
import unnamed.PurchaseCallback;
import unnamed.PurchaseContext;
import unnamed.StoreType;

public final class AlipayPlugin extends BaseBillingPlugin implements AlipayAppCheckListener {
    public static final StoreType platform;
    static DebugLog logger;
    public Activity activity;
    private Handler resultHandler;
    public PurchaseContext paymentRequest;

    static {
        logger = new DebugLog("billing_plugin_alipay");
        platform = StoreType.ALIPAY;
    }

    private AlipayPlugin() {
        // A Handler built with the no-argument constructor binds to the looper of the creating
        // thread, so initInstance must run on a thread that has one.
        this.resultHandler = new PaymentResultHandler(this);
    }

    /**
     * The class lock makes the check and the set atomic, so concurrent callers register only one
     * instance; later calls keep the existing plugin.
     */
    public static final void initInstance() {
        synchronized (AlipayPlugin.class) {
            if (platform.getPlugin() == null) {
                platform.setPlugin(new AlipayPlugin());
            }
        }
    }

    /**
     * Does nothing if no purchase has been started.
     */
    private void requestPayment() {
        if (this.paymentRequest != null) {
            new CheckPurchaseTask(this.paymentRequest).execute(new Void[0]);
        }
    }

    @Override
    public final void onAlipayReady() {
        requestPayment();
    }

    @Override
    public final void onMarketError(int errorCode) {
        resultListener.onResult(new BillingError(1, 99, "alipay market error " + errorCode));
    }

    @Override
    public final void startPurchase(Activity activity, PurchaseContext paymentRequest) {
        this.activity = activity;
        this.paymentRequest = paymentRequest;
        AlipayAppChecker appChecker = new AlipayAppChecker(activity);
        appChecker.setListener(this);
        appChecker.check();
    }

    @Override
    public final void onInstallApk(String fileName) {
        // Uses the activity saved by startPurchase; the installer's outcome comes back through
        // onInstallResult.
        Intent intent = new Intent(this.activity, PackageInstallActivity.class);
        intent.putExtra("fileName", fileName);
        this.activity.startActivity(intent);
    }

    @Override
    public final void pay(PurchaseContext purchaseContext, PurchaseCallback purchaseCallback) {
        String extractOrderInfo = OrderInfoExtractor.extractOrderInfo(purchaseContext.extras);
        logger.debug("alipay order:" + extractOrderInfo);
        // A false return is reported at once as an error. Otherwise the outcome arrives later as a
        // message on resultHandler.
        if (!new AlipayPaymentService().startPayment(extractOrderInfo, this.resultHandler, this.activity)) {
            resultListener.onResult(new BillingError(3, 1, "Previous request is not finished yet."));
        }
    }

    public final void onInstallResult(boolean success, String fileName) {
        // The installer file is deleted whatever the outcome, before retrying or reporting
        // failure.
        new File(fileName).delete();
        if (success) {
            requestPayment();
        } else {
            BillingError billingError = new BillingError(1, 99, "0", "An error occurred with the Alipay app. Please check the app and try again.");
            resultListener.onResult(billingError);
        }
    }
}
