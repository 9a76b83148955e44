// Stand-in for the Play Store billing service's AIDL stub (not served by any registry). Billing is
// not rebuilt: the service bound from the Play Store is never called. Every answer is that of a
// user who paid for nothing: billing is unavailable, nothing can be bought, nothing is owned and
// nothing can be consumed. Only a test's own IInAppBillingService, attached to its binder, is
// used instead.
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;

public abstract class BillingServiceStub extends Binder implements IInAppBillingService {
    private static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    /** The service's code for "billing unavailable". */
    static final int BILLING_UNAVAILABLE = 3;
    /** The service's code for "item not owned". */
    static final int ITEM_NOT_OWNED = 8;

    public BillingServiceStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static IInAppBillingService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IInAppBillingService) {
            return (IInAppBillingService) local;
        }
        return new Unpaid(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** The answers of a store where the user paid for nothing. */
    private static final class Unpaid implements IInAppBillingService {
        private final IBinder binder;

        Unpaid(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return BILLING_UNAVAILABLE;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return ITEM_NOT_OWNED;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
