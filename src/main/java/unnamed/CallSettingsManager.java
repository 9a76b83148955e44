package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.paidcall.activity.PaidCallSettingActivity;
import jp.quatenex.line.barato.paidcall.model.PaidCallError;
import jp.quatenex.line.barato.paidcall.model.PurchaseRequest;

/**
 * What the call screens ask about the user's calling setup, and the screens and services they
 * hand the user to: the registered phone number, contact sharing, the call settings, the launcher
 * shortcut, purchases, and the broadcast that tells call lists a call changed.
 */
public final class CallSettingsManager {
    /** Heard by the call history screens, which reload. */
    static final String ACTION_UPDATE_CALL_HISTORY = "jp.quatenex.line.barato.common.UPDATE_CALLHISTORY_DATA";

    private static volatile byte[] releaseInfo;

    private CallSettingsManager() {
    }

    public static Context getContext() {
        return VoipManager.getContext();
    }

    /** A call started, connected or ended: call lists reload. */
    public static void updateCallState() {
        Context context = getContext();
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_UPDATE_CALL_HISTORY).setPackage(context.getPackageName()));
        }
    }

    /** Keeps what the engine reported when the last call was released (its statistics). */
    public static void setReleaseInfo(byte[] info) {
        releaseInfo = info;
    }

    public static PaidCallError parseError(Throwable error) {
        return VoipManager.toPaidCallError(error);
    }

    /** A phone number is registered for the account, so paid calls can be made. */
    public static boolean hasPhoneNumber() {
        return VoipManager.isLoggedIn();
    }

    public static boolean isRegistered() {
        return hasPhoneNumber();
    }

    public static boolean isEnabled() {
        return hasPhoneNumber();
    }

    /** The user lets the app send the address book, which calling profiles directly needs. */
    public static boolean isContactsSharingEnabled() {
        return AppPrivacySettings.isAllowSendContact();
    }

    public static boolean isContactUploadAllowed() {
        return isContactsSharingEnabled();
    }

    /** Spots to call are offered to accounts linked to the call service. */
    public static boolean isSpotFeatureEnabled() {
        return VoipManager.hasLinkedAccount();
    }

    /** The country whose spots are searched: the one the device is in. */
    public static String getSpotCountry() {
        return CountryUtils.getCurrentCountryCode(getContext());
    }

    /** Video over a mobile network uses much data, which the user is told first. */
    public static boolean isDataNoticeRequired() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() != ConnectivityManager.TYPE_WIFI;
    }

    public static void sendInvitation(Context context, String phoneNumber) {
        VoipManager.showIncomingCall(context, phoneNumber);
    }

    public static void openCallSettings(Activity activity) {
        activity.startActivity(new Intent(activity, PaidCallSettingActivity.class));
    }

    /** The friend settings, where sending the address book is allowed. */
    public static void openContactsSharingSettings(Context context) {
        context.startActivity(new Intent(context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Asks the launcher to pin a shortcut that opens the given link. */
    public static void createShortcut(Context context, String name, int iconResId, String uri) {
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, uri).setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconResId))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).build();
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut, null);
        }
    }

    /**
     * Buys call credit. requestPayment reports a completed purchase through onCancel, and a
     * refused one through onFailure.
     */
    public static void purchaseCredit(Activity activity, PurchaseRequest product, final PaidCallCallback callback) {
        VoipManager.requestPayment(activity, product, new FailureCallback() {
            @Override
            public void onCancel() {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                callback.onError(statusCode, msg);
            }
        });
    }
}
