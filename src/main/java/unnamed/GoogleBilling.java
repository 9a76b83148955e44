/*
 * Google in-app billing plugin that runs purchases through an IabHelper and keeps a SQLite record
 * of each unfinished purchase in PurchaseDbHelper so it can be resumed. initialize sets up the
 * helper, and SetupListener may then start a RestoreThread. startBilling first looks for a stored
 * row for the requested product and resends, re-consumes or deletes it; unless that logs an event,
 * it continues with a CheckPurchaseTask. requestPurchase launches the purchase flow, and its
 * result reaches PurchaseListener, which stores the row at step 3; confirmPurchase moves
 * consumables to step 4 and consumes them, and ConsumeListener deletes the row. Helper calls other
 * than dispose are guarded by isSetupDone, so setupIab must run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Iterator;

public final class GoogleBilling extends BaseBillingPlugin {

	public static final StoreType DEFAULT_STORE = StoreType.GOOGLE;
	static DebugLog LOG = new DebugLog("billing_plugin_google");
	private IabHelper iabHelper;
	private PurchaseDbHelper dbHelper;

	private PurchaseContext request;

	/**
	 * Saved by startBilling and used by requestPurchase to launch the purchase flow, so
	 * startBilling must run before a real purchase.
	 */
	private Activity activity;

	private GoogleBilling() {

		iabHelper = null;
		dbHelper = null;
		request = null;
	}

	/**
	 * Synchronous consume that startBilling uses to retry a stored step-4 purchase. It returns
	 * code 0 on success, -1 with a message when setup is not done or the helper throws, and
	 * otherwise the helper's own code.
	 */
	private IabResult consumePurchase(String productId, String token) {
		DebugLog.log("consumePurchase " + productId);
		if (TestConfig.useTestToken) {
			token = "testFailToken";
			DebugLog.log("consume with testToken");
		}
		IabResult localIabResult = new IabResult();

		if (!isSetupDone())
		{
			DebugLog.log("iab3 is not setup");
			localIabResult.setResponseAndMessage(-1, "setup_fail");
		} else {
			try {
				int responseCode = iabHelper.consume(new ConsumeParams(productId, token));
				// Response 8 is folded into success, so the caller deletes the stored row, as
				// ConsumeListener does for the same code.
				if (responseCode == 0 || responseCode == 8) {
					localIabResult.setResponseCode(0);
				} else {
					localIabResult.setResponseCode(responseCode);
				}
			} catch (BillingException localBillingException) {
				LOG.log("consumePurchase", localBillingException);
				localIabResult.setResponseAndMessage(-1, localBillingException.getMessage());
			}
		}
		return localIabResult;
	}

	/**
	 * Linear scan that returns the first stored row whose product id matches the request. It
	 * returns null when nothing matches or when the database helper has not been created yet.
	 */
	private PurchaseEntry findPurchase(ItemRequest request) {
		if (dbHelper != null) {
			Iterator localIterator = dbHelper.getAllPurchases().iterator();
			while (localIterator.hasNext()) {
				PurchaseEntry localPruchaseEntry = (PurchaseEntry) localIterator.next();
				ConfirmInfoGoogleV3 confirmInfo = localPruchaseEntry.info;

				if (request.productId.equals(confirmInfo.productId)) {
					return localPruchaseEntry;
				}
			}
		}
		return null;
	}

	/**
	 * The null check covers calls made before setupIab creates the database helper; in that case
	 * the delete is only logged.
	 */
	void deleteByOrderId(String orderId) {
		if (dbHelper == null)
			DebugLog.log("dbDeleteByOrderId dbHelper null");
		else
			dbHelper.deletePurchase(orderId);
	}

	/**
	 * Inserts a row keyed by order id, or only updates the step of an existing row, as
	 * PurchaseDbHelper.savePurchase does.
	 */
	void insertOrUpdate(PurchaseEntry param) {
		if (dbHelper == null)
			DebugLog.log("dbInsertOrUpdate dbHelper null");
		else
			dbHelper.savePurchase(param);
	}

	/**
	 * Starts the SendPurchaseTask from the main looper, so RestoreThread can call this from its
	 * own thread.
	 */
	void postPurchase(BaseConfirmInfo confirmInfo) {
		synchronized (this) {
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new PurchaseSendRunnable(this, confirmInfo));
		}
	}
	

	/**
	 * Registers a single GoogleBilling as the plugin of DEFAULT_STORE. The class lock stops two
	 * concurrent callers from both creating one, and the instance is then reached through the
	 * store type.
	 */
	public static final void getInstance() {
		synchronized (GoogleBilling.class) {
			if (DEFAULT_STORE.getPlugin() == null)
				DEFAULT_STORE.setPlugin(new GoogleBilling());
		}
	}

	/**
	 * Returns true only when the helper exists and its setup has finished. If the helper exists
	 * but is not ready, it restarts setup with no listener and still returns false, so the caller
	 * skips its work instead of waiting.
	 */
	private boolean isSetupDone() {
		boolean result = false;

		if (iabHelper == null) {
			DebugLog.log("checkSetupHelper false. iab helper null");
		} else if (!iabHelper.isSetupDone()) {
			DebugLog.log("checkSetupHelper false. start setup");
			iabHelper.startSetup(null);
		} else {
			result = true;
		}
		return result;
	}

	public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (!isSetupDone()) {
			DebugLog.log("handleActivityResult checkSetupHelper false");
		} else {
			// Only results carrying the request code that requestPurchase passed to the purchase
			// flow are forwarded; all others are ignored.
			if (BillingConfig.requestCode == requestCode) {
				iabHelper.handleActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	public final void startBilling(Activity localActivity, PurchaseContext reservation) {
		this.request = reservation;
		this.activity = localActivity;
		int isIabV3billingSupported = isBillingSupported();

		// A nonzero value means billing cannot go on: -2002 without setup, -1001 on a
		// RemoteException, or the helper's own code. The failure is only logged.
		if (isIabV3billingSupported != 0) {
			LogEvent2 event = new LogEvent2(1, 21, "BillingSupported_fail_" + isIabV3billingSupported);
			event.addParam("model", Build.MODEL);
			event.addParam("os", Build.VERSION.RELEASE);
			this.eventLogger.send(event);
		} else {

			PurchaseEntry listEntry = findPurchase(this.request.item);

			if (listEntry != null) {
				String eventMsg = "";

				ConfirmInfoGoogleV3 listEntryInfo = listEntry.info;
				int purchaseStep = listEntry.step;

				switch (purchaseStep) {

				// Step-3 rows were stored after a successful purchase flow. The confirmation is
				// sent again, and because a message is set, this call stops before checking
				// purchases.
				case 3:
					eventMsg = "checkFailedData_confirmFailData_exist";
					postPurchase(listEntryInfo);
					break;

				// Step-4 rows were stored by confirmPurchase before consuming. The consume is
				// retried unless both the row and the request are non-consumable, and the row is
				// deleted only after the consume succeeds.
				case 4:
					if (!listEntryInfo.consumable && !this.request.item.consumable) {
						DebugLog.log("confirmFailData non consumable");
					} else {
						IabResult localIabResult = consumePurchase(listEntryInfo.productId, listEntryInfo.purchaseToken);

						if (!localIabResult.isSuccess()) {
							LOG.warn("consume Failed Data. consume fail");
							eventMsg = "checkFailedData_consumeFailData_exist:";
						} else {
							DebugLog.log("consume Failed Data. delete db data " + listEntryInfo.productId);
							deleteByOrderId(listEntryInfo.nhnOrderId);
						}
					}
					break;

				default:
					DebugLog.log("delete db data " + listEntry);
					deleteByOrderId(listEntryInfo.nhnOrderId);
				}

				// Only a resent confirmation or a failed consume sets a message. In those cases
				// the event is logged and no CheckPurchaseTask starts.
				if (StringUtils.isNotEmpty(eventMsg)) {
					LogEvent2 event = new LogEvent2(1, 22, eventMsg);
					event.addParam("nhnOrderId", listEntryInfo.nhnOrderId);
					this.eventLogger.send(event);
					return;
				}
			}
			new CheckPurchaseTask(this.request).execute(new Void[0]);
		}
	}

	/**
	 * Creates the IAB and database helpers once and reports through the listener: -2001 for a null
	 * context, 0 at once if setup already finished, otherwise the helper's result through
	 * SetupCallbackWrapper.
	 */
	public final void setupIab(Context paramContext, OnSetupFinishedListener paramOnIabSetupFinishedListener) {
		DebugLog.log("setupIAB");

		if (paramContext == null) {
			paramOnIabSetupFinishedListener.onSetupFinished(new IabResult(-2001, "context is null"));
		} else {
			if (iabHelper == null)
				iabHelper = new IabHelper(paramContext);
			if (dbHelper == null) {
				dbHelper = new PurchaseDbHelper(paramContext);
			}
			if (iabHelper.isSetupDone()) {
				paramOnIabSetupFinishedListener.onSetupFinished(new IabResult(0, "Setup already done."));
			} else {
				SetupCallbackWrapper wrapper = new SetupCallbackWrapper(this, paramOnIabSetupFinishedListener);
				iabHelper.startSetup(wrapper);
			}
		}
	}

	@Override
	public final void confirmPurchase(BaseConfirmInfo confirmInfo, ConsumeResultInfo consumeResultInfo) {
		super.confirmPurchase(confirmInfo, consumeResultInfo);

		// When server confirmation failed, nothing is consumed or deleted, so the step-3 row stays
		// and startBilling resends it later.
		if (!consumeResultInfo.isSuccess()) {
			return;
		}

		ConfirmInfoGoogleV3 confirmInfoGoogleV3 = (ConfirmInfoGoogleV3) confirmInfo;

		// initialized marks virtual purchases built by requestPurchase; they carry the literal
		// token testToken and are never consumed.
		if (confirmInfoGoogleV3.initialized) {
			DebugLog.log("virtualConfirm. do not consume.");
		} else if (confirmInfoGoogleV3.consumable) {
			// The row moves to step 4 before the consume starts, so a consume that never completes
			// is retried by startBilling.
			PurchaseEntry purchaseEntry = new PurchaseEntry(confirmInfoGoogleV3, 4, System.currentTimeMillis());
			insertOrUpdate(purchaseEntry);

			String productId = confirmInfoGoogleV3.productId;
			String purchaseToken = confirmInfoGoogleV3.purchaseToken;
			OnConsumeFinishedListener localOnConsumeFinishedListener = new ConsumeListener(this, confirmInfoGoogleV3);
			DebugLog.log("consumePurchaseAsync " + productId);

			if (TestConfig.useTestToken) {
				purchaseToken = "testFailToken";
				DebugLog.log("consume with testToken");
			}
			if (!isSetupDone()) {
				DebugLog.log("iab3 is not setup");
				// Without setup, the listener is called directly with -1. ConsumeListener treats
				// this as a failure and keeps the step-4 row.
				localOnConsumeFinishedListener.onConsumeFinished(new ConsumeParams(productId, purchaseToken), new IabResult(-1, "setup_fail"));
			} else {
				iabHelper.consumeAsync(new ConsumeParams(productId, purchaseToken), localOnConsumeFinishedListener);
			}
		} else {
			// Non-consumables need no consume, so their row is removed once the purchase is
			// confirmed.
			DebugLog.log("delete purchase log");
			deleteByOrderId(confirmInfoGoogleV3.nhnOrderId);
		}
	}

	@Override
	public final void requestPurchase(PurchaseContext reservation, PurchaseCallback callback) {

		// Virtual mode bypasses the store. It builds the payload, parses it back into its parts
		// and posts a confirmation with placeholder receipt, signature and token, marked
		// initialized.
		if (TestConfig.virtualPurchase) {
			DebugLog.log("virtualConfirm");

			ItemRequest item = reservation.item;
			DeveloperPayload payload = PayloadHelper.separatePayload(PayloadHelper.makePayload(reservation.item.userId, reservation.getOrderId(), reservation.getConfirmUrl(), "3", reservation.item.consumable));
			ConfirmInfoGoogleV3 confirmInfoGoogleV3 = new ConfirmInfoGoogleV3(payload.confirmUrl, payload.nhnOrderId, payload.userId, "receipt", "signature", StoreType.GOOGLE, "3", item.productId, "testToken", payload.consumable);
			confirmInfoGoogleV3.initialized = TestConfig.virtualPurchase;

			postPurchase(confirmInfoGoogleV3);

		} else {

			if (reservation == null) {
				LogEvent2 event = new LogEvent2(3, 99);
				event.addParam("reservation", "reservation is null");
				eventLogger.send(event);
			} else {
				String payload = PayloadHelper.makePayload(reservation.item.userId, reservation.getOrderId(), reservation.getConfirmUrl(), "3", reservation.item.consumable);
				DebugLog.log("developerPayload length : " + payload.length());

				// Payloads of 255 characters or more are refused before the flow starts; for
				// example, 254 characters pass and 255 are logged as over length.
				if (payload.length() >= 255) {
					LogEvent2 event = new LogEvent2(3, 99);
					event.addParam("developerPayload", "payload length over");
					eventLogger.send(event);
				} else {

					Activity activity = this.activity;
					ItemRequest item = reservation.item;
					String productId = item.productId;
					int requestCode = BillingConfig.requestCode;
					// The listener keeps the raw payload so it can parse the order data back out,
					// and keeps the product id to filter a restore.
					PurchaseListener listener = new PurchaseListener(this, payload, item.productId);

					DebugLog.log("v3PurchaseStart");

					if (!isSetupDone()) {
						
						LogEvent2 event = new LogEvent2(3, 99);
						event.addParam("v3Purchase", "checkSetupHelper false");
						eventLogger.send(event);
						
					} else {
						iabHelper.launchPurchaseFlow(activity, productId, requestCode, listener, payload);
					}
				}
			}
		}
	}

	@Override
	public final boolean initialize(BillingPluginConfig config, Context context) {
		// The base result is returned whatever the setup outcome; SetupListener may start a
		// restore once setup succeeds.
		boolean result = super.initialize(config, context);
		setupIab(context, new SetupListener(this));
		return result;
	}

	public final void dispose() {
		DebugLog.log("disposeIab");

		if (iabHelper != null) {
			iabHelper.dispose();
		}

		// Dropping the database helper turns later saves and deletes into log lines until setupIab
		// runs again. The iabHelper reference is kept, so setupIab reuses that object.
		dbHelper = null;
	}

	/**
	 * Setup not done and a BillingException both give an empty result with code -1, so callers
	 * check isSuccess instead of null.
	 */
	public final PurchasesResult getPurchases() {
		DebugLog.log("getPurchases");

		PurchasesResult result;

		if (!isSetupDone()) {

			DebugLog.log("getPurchases false. Setup IAB3");

			result = new PurchasesResult();
			result.setResponseCode(-1);

		} else {

			try
			{
				result = iabHelper.queryInventory();
				DebugLog.log("getPurchaseList result " + result.isSuccess());
			} 
			catch (BillingException e)
			{
				DebugLog.logError("getPurchaseList exception");
				result = new PurchasesResult();
				result.setResponseCode(-1);
			}
		}		

		return result;
	}

	/**
	 * Returns 0 when in-app billing is supported, -2002 without setup, -1001 on a RemoteException,
	 * and otherwise the helper's code.
	 */
	public final int isBillingSupported() {

		int result;

		if (!isSetupDone()) {
			result = -2002;
		} else {
			try {
				result = iabHelper.isBillingSupported("inapp");
			} catch (RemoteException re) {
				result = -1001;
				LOG.log("isBillingSupported", re);
			}
			DebugLog.log("isV3BillingSupported support " + result);
		}
		return result;
	}
}
