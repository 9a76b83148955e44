/*
 * Keeps the current call's parameters and flags in static fields, so the process has one call
 * state at a time. initFromIntent starts a call: it sets status to 0 and reads call type, video
 * type, OTP, host, port, version, scenario, mid, phone number and referer from intent extras. It
 * then resolves the target's display name through VoipManager and resets the ended, muted,
 * connected, video-pending and fake-call flags. Setters and mark methods update the state
 * afterwards. Call-kind predicates derive from voipType and videoType, and setToneConfig and
 * isOnCalling defer to VoipManager2.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;

public final class VoipInfo {
    // 12 is the idle status
    private static volatile int status = 12;
    private static String myMid;
    private static String targetMid;
    private static String otp;
    static String emptyValue = "";
    /**
     * primaryZone and secondaryZone survive initFromIntent; the domain getters prefix them to
     * fixed suffixes.
     */
    private static String primaryZone;
    private static int voipType;
    private static int videoType;
    /**
     * Defaults on and isn't touched by initFromIntent, so a setting persists across calls.
     */
    private static boolean proximityEnabled = true;
    private static String secondaryZone;
    private static String imageType;
    /**
     * Volatile like status; true only after markConnected, and reset by initFromIntent.
     */
    private static volatile boolean connected;
    private static AmpKitDexToneConfig toneConfig;
    private static String date;
    private static boolean videoPending;
    private static String extraA;
    private static String image;
    /**
     * Empty only until the first initFromIntent, which overwrites it with the VoipHost extra, or
     * null if that extra is absent.
     */
    private static String host = "";
    private static String referer = null;
    private static boolean ended = false;
    private static String name;
    private static String callScenario = null;
    private static String extraB;
    /**
     * -1 is both the initial value and initFromIntent's default when VoipPort is missing.
     */
    private static int port = -1;
    private static String targetDisplayName;
    private static String pushPhoneNumber;
    private static boolean muted;
    private static String extraC;
    private static boolean fakeCall;
    private static String phoneNumber;
    private static String version = null;
    private static boolean testCall;
    private static boolean isInitialized = true;
    private static String countryCode;

    /**
     * Forwards to VoipManager2 before caching; getToneConfig returns the cached value, and if the
     * forward throws, the cache keeps the old config.
     */
    public static void setToneConfig(AmpKitDexToneConfig config) {
        VoipManager2.getInstance().setToneConfig(config);
        toneConfig = config;
    }

    public static int getVoipType() {
        return voipType;
    }

    /**
     * Starts a new call from its intent: must run before the getters reflect that call, and before
     * setFakeCall, since it clears fakeCall at its end.
     */
    public static void initFromIntent(Intent intent) {
        // Set before the fields load, so a reader of getStatus can see 0 while other getters still
        // return the previous call's values.
        setStatus(0);
        voipType = intent.getIntExtra("VoipType", 0);
        videoType = intent.getIntExtra("VoipVideoType", 0);
        otp = intent.getStringExtra("VoipOtp");
        host = intent.getStringExtra("VoipHost");
        port = intent.getIntExtra("VoipPort", -1);
        version = intent.getStringExtra("VoipVersion");
        callScenario = intent.getStringExtra("VoipCallCsenario");
        targetMid = intent.getStringExtra("VOIP_MID");
        phoneNumber = intent.getStringExtra("phone_number");
        referer = intent.getStringExtra("referer");
        // Non-push calls name the target by mid through VoipManager.getDisplayName, which yields
        // "unknown" for an empty mid or a failed lookup.
        if (voipType != 32) {
            targetDisplayName = VoipManager.getDisplayName(targetMid);
        }

        // Push calls (voipType 32, see isPushCall) take their name from extras instead: name if
        // present, else the phone number.
        if (voipType == 32) {
            testCall = intent.getBooleanExtra("test_call", false);
            if (testCall) {
                // A test call replaces the extra's mid with a fixed one.
                targetMid = "11112222";
            }

            // These push-only fields are assigned only here, so after a non-push call they still
            // hold what an earlier push call set.
            countryCode = intent.getStringExtra("country_code");
            // Reads the same phone_number extra as phoneNumber above.
            pushPhoneNumber = intent.getStringExtra("phone_number");
            date = intent.getStringExtra("date");
            name = intent.getStringExtra("name");
            image = intent.getStringExtra("image");
            imageType = intent.getStringExtra("image_type");
            if (name != null) {
                targetDisplayName = name;
            } else {
                targetDisplayName = pushPhoneNumber;
            }
        }

        myMid = VoipManager.getMyMid();
        ended = false;
        muted = false;
        connected = false;
        // Any nonzero videoType, e.g. 4 or 8, leaves video pending until clearVideoPending.
        if (videoType != 0) {
            videoPending = true;
        } else {
            videoPending = false;
        }

        if (AppConfig3.debug) {
            new StringBuilder("== voipVoiceType : ").append(voipType);
            new StringBuilder("== voipVideoType : ").append(videoType);
            new StringBuilder("== voipOtp : ").append(otp);
            new StringBuilder("== voipHost : ").append(host);
            new StringBuilder("== voipPort : ").append(port);
            new StringBuilder("== targetDisplayName : ").append(targetDisplayName);
            new StringBuilder("== targetMid : ").append(targetMid);
            new StringBuilder("== myMid : ").append(myMid);
            new StringBuilder("== voipVersion : ").append(version);
            new StringBuilder("== voipCallScenario : ").append(callScenario);
            new StringBuilder("== old - isFakecall : ").append(fakeCall);
        }

        // Cleared after the debug block has read the previous call's value.
        fakeCall = false;
    }

    public static AmpKitDexToneConfig getToneConfig() {
        return toneConfig;
    }

    /**
     * Kinds overlap: voipType 1 with videoType 8 makes isChatCall, isVoiceCall and isAudioOnly all
     * true.
     */
    public static boolean isChatCall() {
        return voipType == 2 || videoType == 8 || videoType == 32;
    }

    public static boolean isAudioOnly() {
        return videoType == 8;
    }

    public static void setHost(String host) {
        VoipInfo.host = host;
    }

    public static void markEnded() {
        ended = true;
    }

    public static String getPhoneNumber() {
        return phoneNumber;
    }

    public static String getPushPhoneNumber() {
        return pushPhoneNumber;
    }

    public static String getName() {
        return name;
    }

    public static String getImage() {
        return image;
    }

    public static String getImageType() {
        return imageType;
    }

    public static void setTargetDisplayName(String name) {
        targetDisplayName = name;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setVersion(String version) {
        VoipInfo.version = version;
    }

    public static String getMyMid() {
        return myMid;
    }

    public static void setFakeCall(boolean fakeCall) {
        VoipInfo.fakeCall = fakeCall;
    }

    public static void setSecondaryZone(String secondaryZone) {
        VoipInfo.secondaryZone = secondaryZone;
    }

    public static String getHost() {
        return host;
    }

    public static String getOtp() {
        return otp;
    }

    public static boolean isEnded() {
        return ended;
    }

    public static void setVideoType(int videoType) {
        VoipInfo.videoType = videoType;
    }

    public static String getVersion() {
        return version;
    }

    public static void setMuted(boolean muted) {
        VoipInfo.muted = muted;
    }

    public static String getTargetDisplayName() {
        return targetDisplayName;
    }

    public static String getReferer() {
        return referer;
    }

    public static String getExtraB() {
        return extraB;
    }

    public static String getDate() {
        return date;
    }

    public static void setOtp(String otp) {
        VoipInfo.otp = otp;
    }

    public static void setTargetMid(String targetMid) {
        VoipInfo.targetMid = targetMid;
    }

    public static boolean isVoiceCall() {
        return voipType == 1 || videoType == 4;
    }

    public static boolean isVideoOnly() {
        return videoType == 4;
    }

    public static int getStatus() {
        return status;
    }

    public static String getPrimaryDomain() {
        // When StringUtils.isEmpty reports the zone empty, the bare suffix is returned;
        // primaryZone "east" gives "east.zone-a.example".
        return StringUtils.isEmpty(primaryZone) ? "zone-a.example" : primaryZone + ".zone-a.example";
    }

    /**
     * Synchronized writes plus the volatile field let getStatus read the latest value without
     * locking.
     */
    public static synchronized void setStatus(int status) {
        if (AppConfig3.debug) {
            Log.i("VoipService.VoipInfo", "  #### setStatus : " + status);
        }

        VoipInfo.status = status;
    }

    public static String getExtraA() {
        return extraA;
    }

    public static boolean isProximityEnabled() {
        return proximityEnabled;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static String getPrimaryLineDomain() {
        // Same zone as getPrimaryDomain with the other suffix: "east" gives "east.zone-b.example".
        return StringUtils.isEmpty(primaryZone) ? "zone-b.example" : primaryZone + ".zone-b.example";
    }

    public static String getTargetMid() {
        return targetMid;
    }

    public static void setExtraC(String extraC) {
        VoipInfo.extraC = extraC;
    }

    public static boolean isPushCall() {
        return voipType == 32;
    }

    public static void markConnected() {
        connected = true;
    }

    public static void setExtraA(String extraA) {
        VoipInfo.extraA = extraA;
    }

    public static String getSecondaryDomain() {
        // Uses the same suffix as getPrimaryDomain, so only the zone prefix distinguishes them.
        return StringUtils.isEmpty(secondaryZone) ? "zone-a.example" : secondaryZone + ".zone-a.example";
    }

    public static String getExtraC() {
        return extraC;
    }

    public static boolean isVideoPending() {
        return videoPending;
    }

    public static boolean isFakeCall() {
        return fakeCall;
    }

    public static void setPort(int port) {
        VoipInfo.port = port;
    }

    public static String getCallScenario() {
        return callScenario;
    }

    public static boolean isTestCall() {
        return testCall;
    }

    public static boolean isSpecialVideo() {
        // True exactly when isVideoOnly or isAudioOnly is.
        return videoType == 4 || videoType == 8;
    }

    public static void setExtraB(String extraB) {
        VoipInfo.extraB = extraB;
    }

    public static void clearVideoPending() {
        videoPending = false;
    }

    public static int getPort() {
        return port;
    }

    public static int getVideoType() {
        return videoType;
    }

    public static boolean isMuted() {
        return muted;
    }

    public static void setPrimaryZone(String primaryZone) {
        VoipInfo.primaryZone = primaryZone;
    }

    public static void setProximityEnabled(boolean proximityEnabled) {
        VoipInfo.proximityEnabled = proximityEnabled;
    }

    /**
     * Result equals VoipManager2's isActiveSessionCalling once VoipManager2 is initialized, and
     * false before; status only chooses which debug message is built.
     */
    public static boolean isOnCalling() {
        if (VoipManager2.getInstance().isInitialized()) {
            boolean voipOnCall = VoipManager2.getInstance().isActiveSessionCalling();
            if (voipOnCall || status != 12) {
                if (AppConfig3.debug) {
                    new StringBuilder("isOnCalling BUSY: ").append(status).append(" / voipOnCall =").append(voipOnCall);
                }

                return voipOnCall;
            }

            if (AppConfig3.debug) {
                new StringBuilder("isOnCalling IDLE: ").append(status).append(" / voipOnCall =").append(voipOnCall);
            }
        }

        return false;
    }
}
