package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Whether a call of the app is going on, for screens that must not start another one or play
 * sound over it, and what the call history records about the current call.
 */
public final class CallState {

    /** VoipInfo's status when no call is set up. */
    private static final int IDLE = 12;

    private static volatile boolean fullScreen;

    private CallState() {
    }

    /** A call session is set up and calling. */
    public static boolean isCalling() {
        return VoipInfo.isOnCalling();
    }

    public static boolean isCallActive() {
        return VoipInfo.isOnCalling();
    }

    /** The call service counts a call, also one still being set up. */
    public static boolean isInCall() {
        return VoipManager.isInCall();
    }

    public static boolean isFreeCallEnabled() {
        return VoipManager.isVoipEnabled();
    }

    /** The number of the current paid call. */
    public static String getCallerNumber() {
        return VoipInfo.getPhoneNumber();
    }

    /** Any status but idle: a call is being set up, going on or ending. */
    public static boolean isBusy() {
        return VoipInfo.getStatus() != IDLE;
    }

    public static void setState(int state) {
        VoipInfo.setStatus(state);
    }

    public static String getTargetUserId() {
        return VoipInfo.getTargetMid();
    }

    public static String getChatId() {
        return VoipInfo.getTargetMid();
    }

    public static String getChatName() {
        return VoipInfo.getTargetDisplayName();
    }

    public static String getRegionCode() {
        return VoipInfo.getCountryCode();
    }

    public static String getServiceScheme() {
        return VoipInfo.getCallScenario();
    }

    /** The mobile network the device is on. */
    public static String getCarrierName() {
        TelephonyManager telephony = (TelephonyManager) ApplicationHolder.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephony == null ? null : telephony.getNetworkOperatorName();
    }

    /** "1" when the other side is a contact of the account, else "0". */
    public static String getHasFriendFlag() {
        String mid = VoipInfo.getTargetMid();
        boolean friend = mid != null && ContactDao.hasContact(DatabaseManager.getReadable(DbType.MAIN), mid);
        return friend ? "1" : "0";
    }

    /** Whether the video call screen hides its controls. */
    public static boolean isFullScreen() {
        return fullScreen;
    }

    public static void setFullScreen(boolean fullScreen) {
        CallState.fullScreen = fullScreen;
    }
}
