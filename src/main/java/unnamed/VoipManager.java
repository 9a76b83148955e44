/*
 * Static entry point that forwards VoIP, account and payment calls to a VoipFacade resolved lazily
 * from ServiceLocator; most methods are one-line delegations, some under different names.
 * getContext, getAccessMid and isAccessAvailable skip the facade and read CommonInitializer or
 * LineAccessHelper directly. getDisplayName combines both sources: the facade for the caller's own
 * mid, LineAccessHelper for others.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.paidcall.model.PaidCallError;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

public class VoipManager {
    /**
     * Volatile so a facade written under the lock in getFacade is fully visible to threads reading
     * it without locking.
     */
    private static volatile VoipFacade facade;

    /**
     * Private constructor: the class is used through its static methods only.
     */
    private VoipManager() {
    }

    /**
     * Looks up the facade from ServiceLocator on first use and reuses it afterwards. If the
     * lookup yields null, the field stays null, the next call looks it up again, and the caller
     * gets null.
     */
    private static VoipFacade getFacade() {
        if (facade == null) {
            // The second check under the lock keeps two racing first calls from both querying
            // ServiceLocator.
            synchronized (VoipManager.class) {
                if (facade == null) {
                    // The cast expects ServiceLocator to hold a VoipFacade under that class key;
                    // any other type throws ClassCastException here, inside the lock.
                    VoipFacade newFacade = (VoipFacade) ServiceLocator.getInstance().
                            getService(VoipFacade.class);
                    facade = newFacade;
                }
            }
        }

        // Every forwarding method calls straight through the result, so a null facade makes it
        // throw NullPointerException.
        return facade;
    }

    public static String getMyMid() {
        return getFacade().getMyMid();
    }

    /**
     * The account's country code from LineAccessHelper: every caller looks the country up by it.
     */
    public static String getAccessMid() {
        LineAccessHelper accessService = LineAccessHelper.getInstance();
        return accessService.getCountryCode();
    }

    /**
     * The empty check runs first, so an empty mid is never compared with getMyMid and never sent
     * to LineAccessHelper.
     */
    public static String getDisplayName(String mid) {
        String displayName;
        if (TextUtils.isEmpty(mid)) {
            displayName = "unknown";
        } else if (TextUtils.equals(getMyMid(), mid)) {
            displayName = getFacade().getMyDisplayName();
        } else {
            LineAccessHelper accessService = LineAccessHelper.getInstance();
            // The true argument is passed as is to LineAccessHelper; an empty answer falls back to
            // "unknown", as an empty or null mid does.
            displayName = accessService.getDisplayName(mid, true);
            if (StringUtils.isEmpty(displayName)) {
                displayName = "unknown";
            }
        }

        return displayName;
    }

    public static String getMyDisplayName() {
        return getFacade().getAccountMid();
    }

    public static boolean isInCall() {
        return getFacade().isApplicationReady();
    }

    /**
     * Returns the facade's AsyncTask, so callers can cancel or inspect it.
     */
    public static AsyncTask startTask(TaskStarter taskStarter) {
        return getFacade().startTask(taskStarter);
    }

    /**
     * Doesn't go through getFacade, so it doesn't depend on a registered facade.
     */
    public static Context getContext() {
        return CommonInitializer.getContext();
    }

    public static Intent createCallIntent(Context context, String number) {
        return getFacade().createCallIntent(context, number);
    }

    public static boolean isAvailable() {
        return getFacade().isAvailable();
    }

    public static void reset() {
        getFacade().reset();
    }

    public static LocationDataLoader getLocationProvider() {
        return getFacade().getLocationProvider();
    }

    /**
     * Not cached here; each call asks the facade again.
     */
    public static PaidCallApi getPaidCallApi() {
        return getFacade().getPaidCallApi();
    }

    /**
     * Logged in means the facade's account mid is non-empty.
     */
    public static boolean isLoggedIn() {
        return StringUtils.isNotEmpty(getFacade().getAccountMid());
    }

    public static void refresh() {
        getFacade().refresh();
    }

    public static String lookupDisplayName(String mid) {
        return getFacade().lookupDisplayName(mid);
    }

    public static boolean hasLinkedAccount() {
        return getFacade().isAccountLinked();
    }

    public static boolean isCallReady() {
        return getFacade().isCallReady();
    }

    public static boolean isConnectionReady() {
        return getFacade().isConnectionReady();
    }

    public static boolean isSubscribed() {
        return getFacade().isSubscribed();
    }

    /**
     * Reads LineAccessHelper directly, like getAccessMid, rather than asking the facade.
     */
    public static boolean isAccessAvailable() {
        LineAccessHelper accessService = LineAccessHelper.getInstance();
        return accessService.isAvailable();
    }

    public static String resolveUserName(String param) {
        return getFacade().lookupUserName(param);
    }

    public static boolean isVoipEnabled() {
        return getFacade().isVoipEnabled();
    }

    public static void clearSession() {
        getFacade().clearSession();
    }

    public static String resolveName(Long a, String b) {
        return getFacade().resolveName(a, b);
    }

    public static String resolveGroupName(Long a, String b) {
        return getFacade().resolveGroupName(a, b);
    }

    public static boolean isSupported() {
        return getFacade().isSupported();
    }

    /**
     * Initialization also goes through getFacade, so ServiceLocator must already hold a VoipFacade
     * before this is called.
     */
    public static void initialize(Context context) {
        getFacade().initialize(context);
    }

    /**
     * The Throwable parameter accepts the ServiceException and TException that PaidCallApi methods
     * declare.
     */
    public static PaidCallError toPaidCallError(Throwable throwable) {
        return getFacade().toPaidCallError(throwable);
    }

    public static boolean requestPayment(
            Activity activity,
            PurchaseRequest paymentInfo,
            FailureCallback failureCallback) {
        return getFacade().requestPayment(activity, paymentInfo, failureCallback);
    }

    public static void requestLocation(Context context, LocationListener locationListener) {
        getFacade().requestLocation(context, locationListener);
    }

    public static int getStatusCode() {
        return getFacade().getStatusCode();
    }

    public static void processPushData(byte[] data) {
        getFacade().processPushData(data);
    }

    public static VerificationState createCallController(Context context) {
        return getFacade().createCallController(context);
    }

    public static boolean tryStartCall(Context context, String mid, boolean bool) {
        return getFacade().tryStartCall(context, mid, bool);
    }

    public static void sendNotification(Context context, String mid, int type, String title) {
        getFacade().sendNotification(context, mid, type, title);
    }

    public static void showIncomingCall(Context context, String mid) {
        getFacade().showIncomingCall(context, mid);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent intent) {
        getFacade().onActivityResult(requestCode, resultCode, intent);
    }

    public static void release(Context context) {
        getFacade().release(context);
    }
}
