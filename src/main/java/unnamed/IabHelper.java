/*
 * Drives Google Play in-app billing through the version 3 service interface. It binds to the Play
 * Store's billing service, lists owned purchases page by page, launches a purchase screen and
 * reads its result, and consumes purchases. startSetup must run first; BillingServiceConnection
 * then sets service and setupDone, which the query, purchase and consume paths check. A purchase
 * and a consume share one in-progress flag, so a second one is refused while the first runs. A
 * purchase needs launchPurchaseFlow, then handleActivityResult with the matching request code;
 * dispose unbinds and resets the state.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class IabHelper {
  public static DebugLog sLog = new DebugLog("billing-IabHelper");
  Context context;
  /**
   * Remote billing interface, set by BillingServiceConnection on connect and cleared on disconnect
   * or dispose.
   */
  IInAppBillingService service;
  ServiceConnection serviceConnection;
  /**
   * True only between a successful connect and a disconnect or dispose.
   */
  boolean setupDone = false;
  /**
   * Together with asyncOperationName, records the one purchase or consume now running; the name
   * only feeds log and error text.
   */
  boolean asyncInProgress = false;
  String asyncOperationName = "";
  /**
   * Listener for the pending purchase, stored by launchPurchaseFlow and read by
   * handleActivityResult when the purchase screen returns.
   */
  OnPurchaseFinishedListener purchaseListener;
  /**
   * Request code of the last launched purchase; handleActivityResult ignores results that carry
   * any other code.
   */
  int requestCode;

  public IabHelper(Context context) {
    this.context = context.getApplicationContext();
    DebugLog.debug("IAB helper created.");
  }

  /**
   * Collects every owned in-app purchase by following continuation tokens. It throws
   * BillingException with -1008 before setup, with the service's code on a failed page, with -1001
   * for RemoteException and with -1002 when the purchase JSON won't parse.
   */
  public final PurchasesResult queryInventory() throws BillingException {
    if (setupDone == false) {
      DebugLog.debug("queryInventory fail. iab setup false");
      throw new BillingException(-1008, "iab setup false");
    }
    try {
      PurchasesResult result = new PurchasesResult();
      result.setResponseCode(0);
      String continueToken = null;
      int responseCode = -1;
      do {
        DebugLog.debug("queryPurchases continuation token: " + continueToken);
        Bundle ownedItems =
            service.getPurchases(3, context.getPackageName(), ITEM_TYPE_INAPP, continueToken);
        responseCode = getResponseCodeFromBundle(ownedItems);
        DebugLog.debug("queryPurchases response: " + String.valueOf(responseCode));
        if (responseCode != 0) {
          sLog.warn("queryPurchases getPurchases() failed: " + getResponseDesc(responseCode));
          result.setResponseCode(responseCode);
          // Leaves the loop with the failure code set, so the check after the loop throws instead
          // of returning partial data.
          break;
        }

        if (!(ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST)
            && ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
            && ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST))) {
          sLog.warn("queryPurchases Bundle returned from getPurchases() doesn't contain required"
              + " fields.");
          // responseCode is 0 here, so the purchases gathered from earlier pages are returned as a
          // success without throwing.
          result.setResponseCode(responseCode);
          return result;
        }

        ArrayList<String> ownedSkus =
            ownedItems.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
        ArrayList<String> purchaseDataList =
            ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
        ArrayList<String> signatureList =
            ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
        DebugLog.debug(String.format(
            "queryPurchases size ownedSkus:%d purchaseDataList:%d signatureList:%d",
            ownedSkus.size(),
            purchaseDataList.size(),
            signatureList.size()));

        for (int i = 0; i < ownedSkus.size(); ++i) {
          String sku = ownedSkus.get(i);
          String purchaseData = purchaseDataList.get(i);
          String signature = signatureList.get(i);
          DebugLog.debug("ownedSkus (" + i + ") : " + sku);
          DebugLog.debug("purchaseData : " + purchaseData);

          Purchase purchase = new Purchase(purchaseData, signature);
          // A purchase without a token is only logged and is still added, so callers may receive
          // one that consume will reject with -1007.
          if (TextUtils.isEmpty(purchase.token)) {
            sLog.severe("BUG: empty/null token!");
            DebugLog.debug("Purchase data: " + purchaseData);
          }
          result.addPurchase(purchase);
        }
        // An absent or empty token ends the loop; otherwise the next request carries it to fetch
        // the following page.
        continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
      } while (!TextUtils.isEmpty(continueToken));

      if (result.getResponseCode() != 0) {
        throw new BillingException(result.getResponseCode(),
            "Error refreshing inventory (querying owned items).");
      }
      return result;
    } catch (RemoteException e) {
      throw new BillingException(IABHELPER_REMOTE_EXCEPTION,
          "Remote exception while refreshing inventory.", e);
    } catch (JSONException e) {
      throw new BillingException(IABHELPER_BAD_RESPONSE,
          "Error parsing JSON response while refreshing inventory.", e);
    }
  }

  /**
   * Returns the service's raw support code for the item type. It returns -1 without asking when
   * the package name is empty or the service isn't bound, and it logs and rethrows
   * RemoteException.
   */
  public final int isBillingSupported(String itemType) throws RemoteException {
    int resultCode = -1;
    String packageName = context.getPackageName();
    DebugLog.debug("isBillingSupported version3 package:" + packageName);
    if (StringUtils.isEmpty(packageName)) {
      DebugLog.debug("isBillingSupported packageName is empty ");
      return resultCode;
    }
    if (service == null) {
      DebugLog.debug("isBillingSupported mService is null ");
      return resultCode;
    }
    try {
      resultCode = service.isBillingSupported(3, packageName, itemType);
    } catch (RemoteException e) {
      sLog.error("isBillingSupported RemoteException", e);
      throw e;
    }
    return resultCode;
  }

  /**
   * Claims the single in-progress slot or throws RuntimeException; launchPurchaseFlow and
   * consumeAsyncInternal catch it and turn it into a -1008 result or a false return.
   */
  private void startAsyncOperation(final String operationName) {
    if (asyncInProgress) {
      final String message = "Can't start async operation ("
          + operationName
          + ") because another async operation("
          + asyncOperationName
          + ") is in progress.";
      DebugLog.debug(message);
      throw new RuntimeException(message);
    }
    asyncOperationName = operationName;
    asyncInProgress = true;
    DebugLog.debug("Starting async operation: " + operationName);
  }

  /**
   * If setup is already done, this reports at once on the caller's thread. Otherwise it binds, and
   * success arrives later through BillingServiceConnection. A failed bindService reports -1001 at
   * once; a null listener hears nothing either way.
   */
  public final void startSetup(final OnSetupFinishedListener listener) {
    if (setupDone) {
      if (listener != null) {
        listener.onSetupFinished(new IabResult(0, "Setup successful."));
      }
    } else {
      DebugLog.debug("Starting in-app billing setup.");
      serviceConnection = new BillingServiceConnection(this, listener);
      Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      // A service is bound by an explicit intent (API 21 on): the Play Store's.
      serviceIntent.setPackage("com.android.vending");
      if (!context.bindService(serviceIntent, serviceConnection,
          Context.BIND_AUTO_CREATE) && listener != null) {
        listener.onSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "bind service false"));
      }
    }
  }

  public final boolean isSetupDone() {
    return setupDone;
  }

  /**
   * Errors before the purchase screen opens go straight to the listener through deliverResult.
   * Otherwise the async slot stays held, and the outcome comes from handleActivityResult, which
   * the caller's activity must invoke. extraData is sent to getBuyIntent as the developer payload.
   */
  public final void launchPurchaseFlow(final Activity activity, final String sku,
      final int requestCode, final OnPurchaseFinishedListener listener, final String extraData) {
    if (setupDone == false) {
      DebugLog.debug("launchPurchaseFlow fail. iabsetup false");
      deliverResult(new IabResult(IABHELPER_INVALID_CONSUMPTION, "checkSetupDone"), null, listener);
    } else {
      try {
        startAsyncOperation("launchPurchaseFlow");
      } catch (Exception failedToStart) {
        deliverResult(new IabResult(IABHELPER_INVALID_CONSUMPTION, "flagStartAsync"), null,
            listener);
        return;
      }

      try {
        DebugLog.debug("Constructing buy intent for " + sku);
        Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku,
            "inapp", extraData);
        int response = getResponseCodeFromBundle(buyIntentBundle);
        // A refused buy intent is reported with the service's code, and deliverResult frees the
        // async slot.
        if (response != 0) {
          sLog.warn("Unable to buy item, Error response: " + getResponseDesc(response));
          deliverResult(new IabResult(response, "Unable to buy item"), null, listener);
        } else {
          PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
          DebugLog.debug("Launching buy intent for " + sku + ". Request code: " + requestCode);
          // Both are stored before the screen starts, since handleActivityResult needs them to
          // match the returning result and notify the listener.
          this.requestCode = requestCode;
          this.purchaseListener = listener;
          activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
              new Intent(),
              Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
        }
      } catch (IntentSender.SendIntentException e) {
        sLog.error("SendIntentException while launching purchase flow for sku " + sku, e);
        deliverResult(new IabResult(IABHELPER_SEND_INTENT_FAILED,
                "Failed to send intent."),
            null,
            listener);
      } catch (RemoteException e) {
        sLog.error("RemoteException while launching purchase flow for sku " + sku, e);
        deliverResult(new IabResult(IABHELPER_REMOTE_EXCEPTION,
                "Remote exception while starting purchase flow"),
            null,
            listener);
      }
    }
  }

  /**
   * Unbinds only when a connection was created, and always clears setupDone and the async slot; a
   * later startSetup binds again from scratch.
   */
  public final void dispose() {
    DebugLog.debug("IabHelper Dispose");
    setupDone = false;
    if (serviceConnection != null) {
      DebugLog.debug("Unbinding from service.");
      if (context != null) {
        context.unbindService(serviceConnection);
      }
      serviceConnection = null;
      service = null;
      purchaseListener = null;
    }
    asyncOperationName = "";
    asyncInProgress = false;
  }

  /**
   * The listener runs before the async slot is freed, so a purchase or consume started from inside
   * the listener is refused as busy.
   */
  private void deliverResult(final IabResult result, final Purchase info,
      final OnPurchaseFinishedListener listener) {
    if (listener != null) {
      listener.onPurchaseFinished(result, info);
    }
    endAsyncOperation();
  }

  /**
   * Returns false for a foreign request code, with no side effects. For a matching code it
   * notifies purchaseListener, returning false when setup isn't done or data is null and true
   * otherwise.
   */
  public final boolean handleActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    if (requestCode != this.requestCode) {
      return false;
    }
    if (setupDone == false) {
      DebugLog.debug("handleActivityResult fail. iab setup false");
      deliverResult(new IabResult(IABHELPER_INVALID_CONSUMPTION, "iab setup false"), null,
          purchaseListener);
      return false;
    }
    if (data == null) {
      sLog.warn("Null data in IAB activity result.");
      deliverResult(new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result"), null,
          purchaseListener);
      return false;
    }

    Object responseCodeObj = data.getExtras().get(RESPONSE_CODE);
    int responseCode = 0;
    if (responseCodeObj == null) {
      sLog.warn("Intent with no response code, assuming OK (known issue)");
    } else if (responseCodeObj instanceof Integer) {
      responseCode = (Integer) responseCodeObj;
    } else if (responseCodeObj instanceof Long) {
      responseCode = (int) ((Long) responseCodeObj).longValue();
    } else {
      sLog.warn("Unexpected type for intent response code.");
      sLog.warn(responseCodeObj.getClass().getName());
      throw new RuntimeException("Unexpected type for intent response code: "
          + responseCodeObj.getClass().getName());
    }

    String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
    String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);
    DebugLog.debug("handleActivityResult responseCode " + responseCode);
    IabResult result;
    Purchase purchase = null;

    // RESULT_OK with code 0 parses the purchase, and RESULT_OK with another code passes that code
    // on. RESULT_CANCELED passes the code with its description, e.g. code 1 gives "1:User Canceled
    // (response: 1:User Canceled)". Any other result code becomes -1.
    if (resultCode == Activity.RESULT_OK && responseCode == 0) {
      DebugLog.debug("Successful resultcode from purchase activity.");
      DebugLog.debug("Purchase data: " + purchaseData);
      DebugLog.debug("Data signature: " + dataSignature);
      DebugLog.debug("Extras: " + data.getExtras());

      // Success without data or a signature is reported with -1008 and no purchase.
      if (purchaseData == null || dataSignature == null) {
        sLog.warn("BUG: either purchaseData or dataSignature is null.");
        result = new IabResult(IABHELPER_INVALID_CONSUMPTION,
            "IAB returned null purchaseData or dataSignature");
      } else {
        try {
          purchase = new Purchase(purchaseData, dataSignature);
          result = new IabResult(0, "Success");
        } catch (JSONException e) {
          sLog.error("Failed to parse purchase data.", e);
          result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
        }
      }
    } else if (resultCode == Activity.RESULT_OK) {
      DebugLog.debug("Result code was OK but in-app billing response was not OK: "
          + getResponseDesc(responseCode));
      result = new IabResult(responseCode, "Problem purchashing item.");
    } else if (resultCode == Activity.RESULT_CANCELED) {
      DebugLog.debug("Purchase canceled - Response: " + getResponseDesc(responseCode));
      result = new IabResult(responseCode, getResponseDesc(responseCode));
    } else {
      String message = Integer.toString(resultCode) + ". Response: " + getResponseDesc(responseCode);
      String s = "Purchase failed. Result code: " + message;
      sLog.warn(s);
      result = new IabResult(-1, message);
    }
    deliverResult(result, purchase, purchaseListener);
    return true;
  }

  /**
   * Package-private, so ConsumeTask can free the slot from its worker thread once all items are
   * consumed.
   */
  void endAsyncOperation() {
    DebugLog.debug("Ending async operation: " + asyncOperationName);
    asyncOperationName = "";
    asyncInProgress = false;
  }

  /**
   * Returns false when setup isn't done or another operation holds the slot. Otherwise it returns
   * true once the worker starts, and the outcome reaches listener later.
   */
  public final boolean consumeAsync(ConsumeParams params, OnConsumeFinishedListener listener) {
    List<ConsumeParams> purchases = new ArrayList<ConsumeParams>();
    purchases.add(params);
    return consumeAsyncInternal(purchases, listener);
  }

  private boolean consumeAsyncInternal(final List<ConsumeParams> purchases,
      final OnConsumeFinishedListener listener) {
    if (!setupDone) {
      DebugLog.debug("consumeAsyncInternal fail. iab setup false");
      return false;
    }
    try {
      startAsyncOperation("consume");
    } catch (Exception e) {
      return false;
    }

    // The no-argument Handler binds to the calling thread's Looper, so this must run on a thread
    // that has one; ConsumeTask posts its results back there.
    final Handler handler = new Handler();
    (new Thread(new ConsumeTask(this, purchases, listener, handler))).start();
    return true;
  }

  /**
   * Blocking IPC call that returns the service's raw code, where 0 means consumed. It throws -1008
   * before setup, -1007 for a null or empty token and -1001 on RemoteException.
   */
  public final int consume(final ConsumeParams purchase) throws BillingException {
    if (setupDone == false) {
      DebugLog.debug("consume fail. iab setup false");
      throw new BillingException(IABHELPER_INVALID_CONSUMPTION, "consume fail. iab setup false");
    }
    try {
      String token = purchase.token;
      String sku = purchase.sku;
      if (token == null || token.equals("")) {
        DebugLog.debug("Can't consume " + sku + ". No token.");
        throw new BillingException(IABHELPER_MISSING_TOKEN,
            "PurchaseInfo is missing token for sku: " + sku + " " + purchase);
      }

      DebugLog.debug("Consuming sku: " + sku + ", token: " + token);
      int response = service.consumePurchase(3, context.getPackageName(), token);
      DebugLog.debug("consumed result: " + response);
      return response;
    } catch (RemoteException e) {
      throw new BillingException(IABHELPER_REMOTE_EXCEPTION,
          "Remote exception while consuming. PurchaseInfo: " + purchase, e);
    }
  }

  /**
   * A null Bundle gives -2001 and a missing key gives 0. Integer and Long values are returned as
   * int, and any other type throws RuntimeException.
   */
  private static int getResponseCodeFromBundle(Bundle bundle) {
    int responseCode;
    if (bundle == null) {
      sLog.warn("getResponseCodeFromBundle null");
      return -2001;
    } else {
      Object responseCodeObj = bundle.get(RESPONSE_CODE);
      if (responseCodeObj == null) {
        DebugLog.debug("Bundle with null response code, assuming OK (known issue)");
        responseCode = 0;
      } else {
        if (responseCodeObj instanceof Integer) {
          responseCode = (Integer) responseCodeObj;
        } else {
          if (responseCodeObj instanceof Long) {
            responseCode = (int) ((Long) responseCodeObj).longValue();
          } else {
            sLog.warn("Unexpected type for bundle response code.");
            sLog.warn(responseCodeObj.getClass().getName());
            throw new RuntimeException(
                "Unexpected type for bundle response code: " + responseCodeObj.getClass()
                    .getName());
          }
        }
      }
    }
    return responseCode;
  }

  /**
   * Codes at or below -1000 index the helper table by -1000 minus the code, e.g. -1002 gives
   * "-1002:Bad response received", while -1009 falls past the end and gives "-1009:Unknown IAB
   * Helper Error". Codes 0 to 8 index the service table, e.g. 7 gives "7:Item Already Owned"; 9 or
   * -1 give "9:Unknown" or "-1:Unknown".
   */
  public static String getResponseDesc(int code) {
    String[] iab_msgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
        + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    String[] iabhelper_msgs = ("0:OK/-1001:Remote exception during initialization/"
        + "-1002:Bad response received/"
        + "-1003:Purchase signature verification failed/-1004:Send intent failed/"
        + "-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/"
        + "-1008:Unknown error").split("/");

    if (code <= IABHELPER_ERROR_BASE) {
      int index = IABHELPER_ERROR_BASE - code;
      if (index >= 0 && index < iabhelper_msgs.length) {
        return iabhelper_msgs[index];
      } else {
        return String.valueOf(code) + ":Unknown IAB Helper Error";
      }
    } else if (code < 0 || code >= iab_msgs.length) {
      return String.valueOf(code) + ":Unknown";
    } else {
      return iab_msgs[code];
    }
  }

  private static final String ITEM_TYPE_INAPP = "inapp";
  private static final String RESPONSE_CODE = "RESPONSE_CODE";
  private static final String RESPONSE_BUY_INTENT = "BUY_INTENT";

  private static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
  private static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";
  private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
  private static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
  private static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
  private static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

  private static final int IABHELPER_ERROR_BASE = -1000;
  private static final int IABHELPER_REMOTE_EXCEPTION = -1001;
  private static final int IABHELPER_BAD_RESPONSE = -1002;
  private static final int IABHELPER_SEND_INTENT_FAILED = -1004;
  private static final int IABHELPER_MISSING_TOKEN = -1007;
  private static final int IABHELPER_INVALID_CONSUMPTION = -1008;
}
