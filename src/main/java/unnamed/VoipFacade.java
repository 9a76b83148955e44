/*
 * Contract for the VoIP and account services that VoipManager reaches: call control, identity and
 * display-name lookups, payment, location, push data and lifecycle. VoipManager.getFacade caches
 * the instance after the first non-null lookup, so one instance then serves every VoipManager
 * call.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import jp.quatenex.line.barato.paidcall.model.PaidCallError;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

/**
 * Implementation is obtained through ServiceLocator by VoipManager, which forwards each of its
 * static calls to one of these methods.
 */
public interface VoipFacade {

    boolean isApplicationReady();

    boolean isAvailable();

    void reset();

    /**
     * VoipManager.getDisplayName uses this instead of LineAccessHelper when the requested mid
     * equals getMyMid.
     */
    String getMyDisplayName();

    AsyncTask startTask(TaskStarter taskStarter);

    LocationDataLoader getLocationProvider();

    PaidCallApi getPaidCallApi();

    void refresh();

    boolean isAccountLinked();

    /**
     * VoipManager.isLoggedIn treats any non-empty value as logged in.
     */
    String getAccountMid();

    boolean isCallReady();

    boolean isConnectionReady();

    boolean isSubscribed();

    String lookupDisplayName(String mid);

    String lookupUserName(String userKey);

    boolean isVoipEnabled();

    void clearSession();

    String resolveName(Long timestamp, String mid);

    /**
     * VoipInfo.initFromIntent stores this, through VoipManager.getMyMid, as myMid for each call.
     */
    String getMyMid();

    String resolveGroupName(Long a, String b);

    boolean isSupported();

    void initialize(Context context);

    PaidCallError toPaidCallError(Throwable throwable);

    boolean requestPayment(Activity activity, PurchaseRequest paymentInfo, FailureCallback failureCallback);

    void requestLocation(Context context, LocationListener locationListener);

    int getStatusCode();

    void processPushData(byte[] data);

    VerificationState createCallController(Context context);

    boolean tryStartCall(Context context, String mid, boolean a);

    void sendNotification(Context context, String name, int a, String value);

    void showIncomingCall(Context context, String name);

    void onActivityResult(int code, int resultCode, Intent intent);

    Intent createCallIntent(Context context, String name);

    void release(Context context);
}
