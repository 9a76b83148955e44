package unnamed;

/**
 * Whether a call of the app is going on, for screens that must not start another one or play
 * sound over it.
 */
public final class CallState {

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
}
