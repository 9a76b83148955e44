/*
 * Singleton facade over a call engine loaded at runtime as dexInterface. initialize must succeed
 * before the call, service, route and timing methods do real work. Until then they return an error
 * code, a default value, or nothing. The outgoing, incoming and service methods raise
 * actionPending, which ReportEventListener clears on the next audio route change. On success they
 * attach the caller's event listener to the new session and cache it. The newest cached session
 * becomes active, and the duration and quality tickers read from it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Pair;

import java.util.UUID;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexManAudioRouteT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexServiceParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

public class VoipManager2 {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile VoipManager2 instance = null;
    private AmpKitDexInterface dexInterface;
    private Context context;
    private SessionCache sessionCache;
    /**
     * These three times are in the engine's clock units from getAmpKitCurrentTime. A value of 0
     * means the time was never recorded or was reset.
     */
    private long startTime;
    private long serviceTime;
    private long lastTime;
    private boolean initialized = false;
    private AmpKitDexInterface.IDexReportEventListener reportListener;
    /**
     * Raised by the call, answer and service methods and lowered by ReportEventListener on a route
     * change, or by clearActionPending.
     */
    private boolean actionPending;

    private VoipManager2() {
        // Created once and bound to this manager. It is attached to the engine only after a
        // successful initialize.
        reportListener = new ReportEventListener(this);
    }

    public static VoipManager2 getInstance() {
        if (instance == null) {
            synchronized (VoipManager2.class) {
                if (instance == null) {
                    instance = new VoipManager2();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true at once if already initialized. Otherwise it loads the engine, obtains a
     * context, ensures a stored id and initializes the engine. Only when all of that succeeds does
     * it attach the report listener, create a fresh SessionCache and set the flag. Every failure
     * path returns false with the flag still clear, so a later call retries the whole sequence.
     */
    public final boolean initialize() {
        try {
            if (initialized) {
                return true;
            }
            // With verbose set, the engine class is loaded by name from the app's own classpath.
            // Otherwise it comes from DexLoader.
            if (AppConfig3.verbose) {
                dexInterface = (AmpKitDexInterface) Class
                        .forName("jp.quatenex.voip.android.dexinterface.ampkit.impl.AmpKitDexImpl")
                        .newInstance();
            } else {
                dexInterface = (AmpKitDexInterface) DexLoader
                        .getInstance().getDexInstance(
                                DexModule.AMPKIT);
            }
            // The context is fetched only once. Later retries reuse it.
            if (context == null) {
                context = VoipManager.getContext();
            }
            SharedPreferences prefs = PrefStore
                    .getPreferences(PrefFile.VOIP_INFO);

            // The id is generated once and stored under "voip_uuid", so the engine receives the
            // same value on every launch. commit writes it synchronously before the engine is
            // initialized.
            String uuid = prefs.getString("voip_uuid",
                    null);
            if (StringUtils.isEmpty(uuid)) {
                SharedPreferences.Editor editor = prefs.edit();
                uuid = UUID.randomUUID().toString();
                editor.putString("voip_uuid", uuid);
                editor.commit();
            }
            // If the engine's initialize returns false, the method logs the failure and returns
            // false.
            if (StringUtils.isNotEmpty(uuid)
                    && dexInterface.initialize(context, uuid)) {
                dexInterface.setReportEventListener(reportListener);
                sessionCache = new SessionCache();
                initialized = true;
                return true;
            }
            Log.e("VoipService", "initialize: Failed!!!!");
        } catch (DexLoadException e) {
            if (AppConfig3.debug) {
                Log.e("VoipService", "DEX LOAD FAILED !!!!");
                Log.e("VoipService", e.toString());
            }
        } catch (Exception e) {
            Log.e("VoipService", "initialize: Exception!!!!" + e);
        } catch (Error e) {
            Log.e("VoipService", "initialize: Error!!!!" + e);
        }
        return false;
    }

    public final AmpKitDexInterface getDexInterface() {
        return dexInterface;
    }

    private long getCurrentTime() {
        return dexInterface.getAmpKitCurrentTime();
    }

    /**
     * Returns a Pair of session and error code. It returns AMP_ERR_INTERNAL with no session when
     * uninitialized or when either argument is null. If the engine call throws, the result stays
     * null and null itself is returned, so callers must handle a null Pair as well as an error
     * Pair.
     */
    public final Pair makeOutgoingCall(AmpKitDexUserInfo userInfo,
            AmpKitDexCallParam callParam,
            AmpKitDexInterface.IDexCallEventListener eventListener) {

        // The flag is raised before any checks, so it is set even when the call is rejected.
        actionPending = true;

        if (!initialized) {
            return new Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT>(
                    null, AmpKitDexErrT.AMP_ERR_INTERNAL);
        }

        if ((userInfo == null) || (callParam == null)) {
            return new Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT>(
                    null, AmpKitDexErrT.AMP_ERR_INTERNAL);
        }
        if (AppConfig3.debug) {
            new StringBuilder("makeOutgoingCall : ")
                    .append(VoipInfo.getTargetMid()).append("host : ")
                    .append(VoipInfo.getHost()).append(" port : ")
                    .append(VoipInfo.getPort());
        }
        Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT> result = null;
        try {
            result = dexInterface.makeOutgoingCall(userInfo, callParam);
            // The listener is attached and the session cached only when the engine returns both a
            // session and AMP_ERR_SUCCESS. Any other Pair is passed back without caching.
            if (result.first != null
                    && result.second == AmpKitDexErrT.AMP_ERR_SUCCESS) {
                result.first
                        .setEventListener(eventListener);
                // Caching makes this session active, so duration and quality polling now read from
                // it.
                sessionCache.addSession(result.first);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        return result;
    }

    /**
     * Follows the same checks, flag and caching as makeOutgoingCall, but asks the engine to answer
     * an incoming call.
     */
    public final Pair respondIncomingCall(AmpKitDexUserInfo userInfo,
            AmpKitDexCallParam callParam,
            AmpKitDexInterface.IDexCallEventListener eventListener) {

        actionPending = true;

        if (!initialized) {
            return new Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT>(
                    null, AmpKitDexErrT.AMP_ERR_INTERNAL);
        }

        if ((userInfo == null) || (callParam == null)) {
            return new Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT>(
                    null, AmpKitDexErrT.AMP_ERR_INTERNAL);
        }
        if (AppConfig3.debug) {
            new StringBuilder("respondIncomingCall : ")
                    .append(VoipInfo.getTargetMid()).append("host : ")
                    .append(VoipInfo.getHost()).append(" port : ")
                    .append(VoipInfo.getPort());
        }
        Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT> result = null;
        try {
            result = dexInterface.respondIncomingCall(userInfo, callParam);
            if (result.first != null
                    && result.second == AmpKitDexErrT.AMP_ERR_SUCCESS) {
                result.first
                        .setEventListener(eventListener);
                sessionCache.addSession(result.first);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        return result;
    }

    /**
     * Follows the same flow for a service session. Here only the initialized state is checked
     * before the engine call.
     */
    public final Pair connectService(AmpKitDexUserInfo userInfo,
            AmpKitDexServiceParam serviceParam,
            AmpKitDexInterface.IDexServiceEventListener eventListener) {

        actionPending = true;

        if (!initialized) {
            return new Pair<AmpKitDexInterface.AmpKitDexServiceSession, AmpKitDexErrT>(
                    null, AmpKitDexErrT.AMP_ERR_INTERNAL);
        }

        if (AppConfig3.debug) {
            new StringBuilder("connectService : ")
                    .append(VoipInfo.getTargetMid()).append("host : ")
                    .append(VoipInfo.getHost()).append(" port : ")
                    .append(VoipInfo.getPort());
        }
        Pair<AmpKitDexInterface.AmpKitDexServiceSession, AmpKitDexErrT> result = null;
        try {
            result = dexInterface.connectService(userInfo, serviceParam);
            if (result.first != null
                    && result.second == AmpKitDexErrT.AMP_ERR_SUCCESS) {
                result.first
                        .setEventListener(eventListener);
                sessionCache.addSession(result.first);
            }
        } catch (Exception e) {
        } catch (Error e) {
        }
        return result;
    }

    /**
     * Returns AMP_ERR_INTERNAL when uninitialized or when any argument is null. Otherwise it
     * returns the engine's result, or null if the engine threw.
     */
    private AmpKitDexErrT cancelBypassCommand(String targetMid,
            String callInfo, AmpKitDexTerminationCallT terminationCallT) {

        if (!initialized) {
            return AmpKitDexErrT.AMP_ERR_INTERNAL;
        }

        AmpKitDexErrT result = null;
        if ((targetMid != null) && (callInfo != null)
                && (terminationCallT != null)) {
            if (AppConfig3.debug) {
                new StringBuilder("doBypassCommandCancel : ")
                        .append(targetMid).append(" ").append(callInfo)
                        .append(" ").append(terminationCallT);
            }
            try {
                result = dexInterface.doBypassCommandCancel(targetMid,
                        callInfo, terminationCallT);
            } catch (Exception e) {
            } catch (Error e) {
            }
        } else {
            return AmpKitDexErrT.AMP_ERR_INTERNAL;
        }

        return result;
    }

    /**
     * Parses the category text as an int and converts it to a termination type. If parsing fails,
     * or the conversion yields null, AMP_TERM_CALL_UNDEFINED is used. For example, "abc" becomes
     * UNDEFINED. The cancel result is discarded.
     */
    public final void terminateCall(String targetMid, String callInfo,
            String strTermCatetory) {
        AmpKitDexTerminationCallT terminationCallT = null;
        try {
            terminationCallT = AmpKitDexTerminationCallT
                    .convertEnum(Integer.parseInt(strTermCatetory));
        } catch (Exception e) {
        }
        cancelBypassCommand(targetMid, callInfo,
                (terminationCallT != null) ? terminationCallT
                        : AmpKitDexTerminationCallT.AMP_TERM_CALL_UNDEFINED);
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final void setToneConfig(AmpKitDexToneConfig toneConfig) {
        if (initialized) {
            dexInterface.setAmpKitToneConfig(toneConfig);
        }
    }

    public final boolean isSpeakerOn() {
        // Before initialize the route is taken as UNDEFINED, so this reports false.
        return (initialized ? dexInterface.getAudioRoute()
                : AmpKitDexManAudioRouteT.AMP_MAN_AR_UNDEFINED) == AmpKitDexManAudioRouteT.AMP_MAN_AR_SPEAKER;
    }

    /**
     * true selects SPEAKER and false selects HANDSET. Before initialize this returns
     * AMP_ERR_NOT_INITIALIZED, not the AMP_ERR_INTERNAL used by the call methods.
     */
    public final AmpKitDexErrT setSpeakerOn(boolean val) {
        AmpKitDexManAudioRouteT ampKitDexManAudioRouteT = val ? AmpKitDexManAudioRouteT.AMP_MAN_AR_SPEAKER
                : AmpKitDexManAudioRouteT.AMP_MAN_AR_HANDSET;
        return initialized ? dexInterface
                .setAudioRoute(ampKitDexManAudioRouteT)
                : AmpKitDexErrT.AMP_ERR_NOT_INITIALIZED;
    }

    public final boolean isVideoSupported() {
        return initialized ? dexInterface.isDeviceVideoSupported() : false;
    }

    private AmpKitDexInterface.AmpKitDexSession getActiveSession() {
        // sessionCache exists only after a successful initialize, so before that there is never an
        // active session.
        return sessionCache != null ? sessionCache.getActiveSession() : null;
    }

    public final void removeSession(AmpKitDexInterface.AmpKitDexSession session) {
        if (sessionCache != null) {
            sessionCache.removeSession(session);
        }
    }

    /**
     * Clears all recorded times back to the unrecorded value 0.
     */
    public final void resetTimes() {
        lastTime = 0L;
        serviceTime = 0L;
        startTime = 0L;
    }

    /**
     * Returns 0 when there is no active session.
     */
    public final int getDuration() {
        AmpKitDexInterface.AmpKitDexSession session = getActiveSession();
        if (session != null) {
            return session.getDuration();
        }
        return 0;
    }

    /**
     * Returns 0.0 when there is no active session, which QualityHandler maps to state 2.
     */
    public final float getQuality() {
        AmpKitDexInterface.AmpKitDexSession session = getActiveSession();
        if (session != null) {
            return session.getQuality();
        }
        return 0.0F;
    }

    /**
     * True only when the active session is a call session and either its state is not IDLE, or it
     * is IDLE and VoipInfo's status is anything other than 0, 10 or 12. For example, IDLE with
     * status 12 gives false, and IDLE with status 5 gives true. A service session, no session, or
     * any exception gives false.
     */
    public final boolean isActiveSessionCalling() {
        boolean result = false;

        try {
            AmpKitDexInterface.AmpKitDexSession session = getActiveSession();
            int voipState = VoipInfo.getStatus();
            if (AppConfig3.debug) {
                new StringBuilder()
                        .append("isActiveSessionCalling : session=")
                        .append(session).append(",  Voip state=")
                        .append(voipState);
            }

            if ((session != null)
                    && ((session instanceof AmpKitDexInterface.AmpKitDexCallSession))) {
                AmpKitDexInterface.AmpKitDexCallSession callSession = (AmpKitDexInterface.AmpKitDexCallSession) session;
                AmpKitDexCallEvtCStateT callState = callSession.getState();

                result = callState != AmpKitDexCallEvtCStateT.AMP_CALL_ECST_IDLE;
                if ((!result)
                        && (voipState != 0)
                        && (voipState != 12)
                        && (voipState != 10)) {
                    result = true;
                }

                if (AppConfig3.debug) {
                    new StringBuilder()
                            .append("isActiveSessionCalling :  session state=")
                            .append(callState);
                }
            } else {
                result = false;
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Records nothing before initialize. If the engine clock throws, the previous value is kept.
     */
    public final void recordLastTime() {
        if (initialized) {
            try {
                lastTime = getCurrentTime();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    public final long getLastTime() {
        return lastTime;
    }

    /**
     * Same rules as recordLastTime, applied to the start time.
     */
    public final void recordStartTime() {
        if (initialized) {
            try {
                startTime = getCurrentTime();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    public final long getStartTime() {
        return startTime;
    }

    /**
     * Same rules as recordLastTime, applied to the service time.
     */
    public final void recordServiceTime() {
        if (initialized) {
            try {
                serviceTime = getCurrentTime();
            } catch (Exception e) {
            } catch (Error e) {
            }
        }
    }

    public final long getServiceTime() {
        return serviceTime;
    }

    /**
     * Read by ReportEventListener on each audio route change.
     */
    public final boolean isActionPending() {
        return actionPending;
    }

    /**
     * Also called by ReportEventListener just before it sends event 4.
     */
    public final void clearActionPending() {
        actionPending = false;
    }
}
