package stubs.voip;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.jni.AmpJNIInterface;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpSupportMediaType;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the VoIP engine's native library (libamp), which can't be had here: Robolectric
 * shadows of the natives of 003's AmpJNIInterface that a call reaches. It answers as the engine
 * does for a call that connects, with no audio or video:
 * <ul>
 * <li>init succeeds once it is handed its init parameters, kept with every other struct and
 * session in a small stand-in of native memory (addresses to objects);</li>
 * <li>the audio device that opens for a call sets the call's audio mode and route through
 * AmpAudioManager.setCallEnv, the wrapper's entry point that only the library calls (the
 * earpiece, or a headset);</li>
 * <li>a call gets a handle; an outgoing call waits for the other side (WAIT_ACCEPT), which picks
 * up after a second (SERVICE_AVAILABLE, CONNECTED); an incoming call is offered (OFFER_NEWCALL)
 * and connects when accepted; an on-air service session goes READY, CONNECTED,
 * SERVICE_AVAILABLE;</li>
 * <li>video on a connected call (a video call, or a video start) goes through the media states
 * READY and CONNECTED, and a video end through DISCONNECT and RELEASED; the video views get
 * renderers, which keep whether they mirror the picture, and the call keeps whether this side's
 * camera picture is paused;</li>
 * <li>a session ends (DISCONNECTED, RELEASED, with the termination code) on hang-up, when the
 * other side ends, or when a phone call comes in. The other side's end reaches the engine through
 * the app's own signalling: the messaging server's CANCEL_CALL operation makes the app call
 * VoipManager2.terminateCall, which arrives here as ampKitBypassCommandCancelCall with the call's
 * key (or the other side's mid) and the reason.</li>
 * </ul>
 * Events reach AmpJNIInterface's callback entry points from the main looper, where the engine's
 * own threads would send them, each payload valid until its callback returns. The natives not
 * shadowed here only feed or route audio and video (streams, routes, renderers, camera frames,
 * tones), keep facts that the engine reports upstream, or log: under Robolectric they do nothing
 * and return 0, false or null, which reads as success where a native returns an error code.
 */
@Implements(AmpJNIInterface.class)
public class ShadowAmpJNIInterface {

    /** How long the other side of an outgoing call rings before it picks up. */
    static final long ANSWER_DELAY_MS = 1000;

    private static final int SUCCESS = AmpErrT.AMP_ERR_SUCCESS.getValue();
    private static final int WRONG_PARAM = AmpErrT.AMP_ERR_WRONG_PARAM.getValue();

    /** The steps of a session that the engine takes on its own, in the order it takes them. */
    private static final int RING = 0;
    private static final int OFFER = 1;
    private static final int ANSWER = 2;
    private static final int VIDEO_ON = 3;
    private static final int VIDEO_OFF = 4;
    private static final int END = 5;

    /** The engine's memory: each address that the natives hand out, and what is stored there. */
    private static final Map<Long, Object> memory = new HashMap<Long, Object>();
    private static final Map<Long, Boolean> muted = new HashMap<Long, Boolean>();
    private static long nextAddress = 0x1000;
    private static long captureRenderer;
    private static Handler engine;

    /** A call or an on-air service session, under the handle that the engine gave it. */
    private static final class Session {
        long handle;
        final boolean service;
        final String key;
        String peer;
        int state = AmpCallEvtCStateT.AMP_CALL_ECST_IDLE.getValue();
        boolean video;
        boolean videoOn;
        boolean localVideoPaused;
        boolean ended;
        long connectedAt;
        long endedAt;

        Session(boolean service, String key) {
            this.service = service;
            this.key = key;
        }
    }

    private static synchronized long alloc(Object value) {
        long address = nextAddress;
        nextAddress += 0x10;
        memory.put(address, value);
        return address;
    }

    private static synchronized Object at(long address) {
        return memory.get(address);
    }

    private static synchronized void free(long address) {
        memory.remove(address);
    }

    private static synchronized Session session(long handle) {
        Object value = memory.get(handle);
        return value instanceof Session ? (Session) value : null;
    }

    private static synchronized List<Session> sessions() {
        List<Session> sessions = new ArrayList<Session>();
        for (Object value : memory.values()) {
            if (value instanceof Session) {
                sessions.add((Session) value);
            }
        }
        return sessions;
    }

    // ---- init: the init struct holds the address of the largest video size, a {width, height}

    @Implementation
    protected static long new_AmpManInitParam() {
        return alloc(new long[] {alloc(new int[2])});
    }

    @Implementation
    protected static long AmpManInitParam_vimgsz_get(long param) {
        return ((long[]) at(param))[0];
    }

    @Implementation
    protected static void AmpRect_width_set(long rect, int width) {
        ((int[]) at(rect))[0] = width;
    }

    @Implementation
    protected static int AmpRect_width_get(long rect) {
        return ((int[]) at(rect))[0];
    }

    @Implementation
    protected static void AmpRect_height_set(long rect, int height) {
        ((int[]) at(rect))[1] = height;
    }

    @Implementation
    protected static int ampKitJniInitAndroid(Object context, long initParam) {
        return at(initParam) instanceof long[] ? SUCCESS : WRONG_PARAM;
    }

    /** The stand-in runs no vector code, so the device's video check is left to its camera and GL. */
    @Implementation
    protected static int ampKitJniSysIsNeonSupport() {
        return AmpBoolT.AMP_TRUE.getValue();
    }

    @Implementation
    protected static long ampKitGetCurrentTime() {
        return System.currentTimeMillis();
    }

    // ---- audio: streams exist and the device opens, with an earpiece; nothing is played

    @Implementation
    protected static long ampKitMioAudioCreateSync(int direction) {
        return alloc(direction);
    }

    /** The device opens for a call, which sets the call's audio mode and its first route, as the library does. */
    @Implementation
    protected static boolean ampKitMioAudioOpen() {
        AmpAudioManager.getInstance().setCallEnv();
        return true;
    }

    @Implementation
    protected static boolean isAvailableHandsetDevice() {
        return true;
    }

    /** A muted input stream sends silence; the mute is kept with the stream. */
    @Implementation
    protected static synchronized void ampKitMioAudioSetMute(long stream, boolean mute) {
        if (at(stream) != null) {
            muted.put(stream, mute);
        }
    }

    /** Whether the microphone's stream (the one that reads) is muted, as the engine sends. */
    public static synchronized boolean isMicMuted() {
        return muted.containsValue(Boolean.TRUE);
    }

    // ---- video: the renderers of the video views, and what the app sets on a call's video

    /** A renderer that draws a video view; it keeps whether it mirrors the picture (a front camera's). */
    @Implementation
    protected static long ampGLNativeHandleCreate(Object context, Object view) {
        return alloc(new boolean[1]);
    }

    @Implementation
    protected static synchronized void ampGLSurfaceSetMirrorState(long renderer, int mirror) {
        if (at(renderer) instanceof boolean[]) {
            ((boolean[]) at(renderer))[0] = mirror != 0;
        }
    }

    /** The renderer that draws this side's camera picture. */
    @Implementation
    protected static synchronized void videoCaptureRenderHandle(long renderer) {
        captureRenderer = renderer;
    }

    /** Whether this side's camera picture is drawn mirrored, as a front camera's is. */
    public static synchronized boolean isPictureMirrored() {
        return at(captureRenderer) instanceof boolean[] && ((boolean[]) at(captureRenderer))[0];
    }

    /** This side's camera picture is held back (paused) or sent again on the call. */
    @Implementation
    protected static synchronized void ampKitSetLocalVideoPaused(long hand, int paused) {
        Session call = session(hand);
        if (call != null) {
            call.localVideoPaused = paused == AmpBoolT.AMP_TRUE.getValue();
        }
    }

    /** Whether a call has video on, and whether one holds this side's camera picture back. */
    public static synchronized boolean isVideoOn(boolean paused) {
        for (Session session : sessions()) {
            if (session.videoOn && session.localVideoPaused == paused) {
                return true;
            }
        }
        return false;
    }

    /** Whether a call rings or is up with the other side: it has not heard the call end. */
    public static synchronized boolean isCallUp() {
        for (Session session : sessions()) {
            if (!session.service && !session.ended) {
                return true;
            }
        }
        return false;
    }

    /** The relay ends the calls with the termination, as it ends a paid call whose allotted time runs out. */
    public static synchronized void endCalls(int termType) {
        ampKitTryDisconnectAll(termType);
    }

    // ---- sessions

    @Implementation
    protected static int ampKitCreateCallSync(long[] handle, String user, String callKey, String devKey,
            String proxy, int port) {
        return create(handle, false, callKey);
    }

    @Implementation
    protected static int ampKitCreateSvcSync(long[] handle, String user, String callKey, String devKey,
            String proxy, int port) {
        return create(handle, true, callKey);
    }

    private static int create(long[] handle, boolean service, String callKey) {
        if (handle == null || handle.length == 0) {
            return WRONG_PARAM;
        }
        Session session = new Session(service, callKey);
        session.handle = alloc(session);
        handle[0] = session.handle;
        return SUCCESS;
    }

    /** The target is "mid@domain"; the other side rings, then picks up. */
    @Implementation
    protected static int ampKitMakeCall(long hand, String regAppType, String target, int protocol, int subSystem,
            int kind, int media, int capability, long preTime, long postTime, int tryingTone, int unavailableTone,
            int ringbackTone, int ringTone, int endTone, long audioRead, long audioWrite, long videoRead,
            long videoWrite, int aggrSetupNet) {
        Session call = session(hand);
        if (call == null || target == null) {
            return WRONG_PARAM;
        }
        call.peer = target.split("@")[0];
        call.video = media == AmpSupportMediaType.AMP_SUPPORT_VIDEO.getValue();
        step(RING, 0, call, 0);
        step(ANSWER, 0, call, ANSWER_DELAY_MS);
        return SUCCESS;
    }

    @Implementation
    protected static int ampKitRespondToCall(long hand, String regAppType, int protocol, int subSystem, int kind,
            int media, int capability, long preTime, long postTime, int tryingTone, int unavailableTone,
            int ringbackTone, int ringTone, int endTone, long audioRead, long audioWrite, long videoRead,
            long videoWrite, int aggrSetupNet) {
        Session call = session(hand);
        if (call == null) {
            return WRONG_PARAM;
        }
        step(OFFER, 0, call, 0);
        return SUCCESS;
    }

    @Implementation
    protected static int ampKitAcceptAudCall(long hand) {
        return accept(hand, false);
    }

    @Implementation
    protected static int ampKitAcceptVidCall(long hand) {
        return accept(hand, true);
    }

    private static int accept(long hand, boolean video) {
        Session call = session(hand);
        if (call == null || call.state != AmpCallEvtCStateT.AMP_CALL_ECST_OFFER_NEWCALL.getValue()) {
            return WRONG_PARAM;
        }
        call.video = video;
        step(ANSWER, 0, call, 0);
        return SUCCESS;
    }

    @Implementation
    protected static int ampKitConnectService(long hand, String regAppType, int kind, long preability,
            long pstability, long audioRead, long audioWrite, long videoRead, long videoWrite) {
        return request(hand, ANSWER, 0);
    }

    @Implementation
    protected static int ampKitVideoStart(long hand) {
        return request(hand, VIDEO_ON, 0);
    }

    @Implementation
    protected static int ampKitVideoEnd(long hand, int reason) {
        return request(hand, VIDEO_OFF, reason);
    }

    @Implementation
    protected static int ampKitDisconnectCall(long hand, int termType) {
        return request(hand, END, termType);
    }

    @Implementation
    protected static int ampKitDisconnectService(long hand, int termType) {
        return request(hand, END, termType);
    }

    /** Ends the calls with this key or this other side: the app's signalling said it ended there. */
    @Implementation
    protected static int ampKitBypassCommandCancelCall(String callKey, String devKey, int termType) {
        int result = WRONG_PARAM;
        for (Session session : sessions()) {
            if (!session.service && (callKey.equals(session.key) || callKey.equals(session.peer))) {
                step(END, termType, session, 0);
                result = SUCCESS;
            }
        }
        return result;
    }

    @Implementation
    protected static int ampKitTryDisconnectAll(int termType) {
        for (Session session : sessions()) {
            step(END, termType, session, 0);
        }
        return SUCCESS;
    }

    private static int request(long hand, int what, int arg) {
        Session session = session(hand);
        if (session == null) {
            return WRONG_PARAM;
        }
        step(what, arg, session, 0);
        return SUCCESS;
    }

    @Implementation
    protected static int ampKitReleaseCallSync(long hand) {
        return release(hand);
    }

    @Implementation
    protected static int ampKitReleaseSvcSync(long hand) {
        return release(hand);
    }

    private static int release(long hand) {
        if (session(hand) == null) {
            return WRONG_PARAM;
        }
        free(hand);
        return SUCCESS;
    }

    @Implementation
    protected static int ampKitGetStateLastReleasedCall(long hand) {
        Session call = session(hand);
        return call == null ? AmpCallEvtCStateT.AMP_CALL_ECST_IDLE.getValue() : call.state;
    }

    @Implementation
    protected static int ampKitGetCallDurationSec(long hand) {
        return duration(hand);
    }

    @Implementation
    protected static int ampKitGetServiceDurationSec(long hand) {
        return duration(hand);
    }

    /** Seconds from the pick-up to the end, or to now. */
    private static int duration(long hand) {
        Session session = session(hand);
        if (session == null || session.connectedAt == 0) {
            return 0;
        }
        long end = session.ended ? session.endedAt : SystemClock.elapsedRealtime();
        return (int) ((end - session.connectedAt) / 1000);
    }

    @Implementation
    protected static float ampKitGetCallQuality(long hand) {
        return quality(hand);
    }

    @Implementation
    protected static float ampKitGetServiceQuality(long hand) {
        return quality(hand);
    }

    /** A connected session loses nothing, so its quality is full (out of 100). */
    private static float quality(long hand) {
        Session session = session(hand);
        return session != null && session.connectedAt != 0 && !session.ended ? 100f : 0f;
    }

    // ---- event payloads: {state, termination}; a media event keeps its video part's termination
    // in the same record, so the video part's address is the event's own

    @Implementation
    protected static int AmpCallStateEventParam_state_get(long param) {
        return ((int[]) at(param))[0];
    }

    @Implementation
    protected static int AmpCallStateEventParam_termType_get(long param) {
        return ((int[]) at(param))[1];
    }

    @Implementation
    protected static int AmpSvcStateEventParam_state_get(long param) {
        return ((int[]) at(param))[0];
    }

    @Implementation
    protected static int AmpSvcStateEventParam_termType_get(long param) {
        return ((int[]) at(param))[1];
    }

    @Implementation
    protected static int AmpCallMediaStateEventParam_state_get(long param) {
        return ((int[]) at(param))[0];
    }

    @Implementation
    protected static long AmpCallMediaStateEventParam_vid_get(long param) {
        return param;
    }

    @Implementation
    protected static int AmpCallMSEParamVideo_termType_get(long video) {
        return ((int[]) at(video))[1];
    }

    // ---- the engine's own steps, taken on the main looper

    private static synchronized void step(int what, int arg, Session session, long delayMs) {
        if (engine == null) {
            engine = new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    Session session = (Session) msg.obj;
                    if (session(session.handle) == session) {
                        take(msg.what, msg.arg1, session);
                    }
                    return true;
                }
            });
        }
        engine.sendMessageDelayed(engine.obtainMessage(what, arg, 0, session), delayMs);
    }

    private static void take(int what, int arg, Session session) {
        switch (what) {
        case RING:
            tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_WAIT_ACCEPT.getValue(), 0);
            break;
        case OFFER:
            tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_OFFER_NEWCALL.getValue(), 0);
            break;
        case ANSWER:
            if (session.ended || session.connectedAt != 0) {
                break;
            }
            session.connectedAt = SystemClock.elapsedRealtime();
            if (session.service) {
                tell(session, AmpSvcEvtSStateT.AMP_SVC_ESST_READY.getValue(), 0);
                tell(session, AmpSvcEvtSStateT.AMP_SVC_ESST_CONNECTED.getValue(), 0);
                tell(session, AmpSvcEvtSStateT.AMP_SVC_ESST_SERVICE_AVAILABLE.getValue(), 0);
            } else {
                tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_SERVICE_AVAILABLE.getValue(), 0);
                tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_CONNECTED.getValue(), 0);
                if (session.video) {
                    startVideo(session);
                }
            }
            break;
        case VIDEO_ON:
            if (!session.ended && session.connectedAt != 0) {
                startVideo(session);
            }
            break;
        case VIDEO_OFF:
            stopVideo(session, arg);
            break;
        case END:
            if (session.ended) {
                break;
            }
            stopVideo(session, AmpTerminationVideoT.AMP_TERM_VIDEO_AUDIO.getValue());
            session.ended = true;
            session.endedAt = SystemClock.elapsedRealtime();
            if (session.service) {
                tell(session, AmpSvcEvtSStateT.AMP_SVC_ESST_DISCONNECTED.getValue(), arg);
                tell(session, AmpSvcEvtSStateT.AMP_SVC_ESST_RELEASED.getValue(), arg);
            } else {
                tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_DISCONNECTED.getValue(), arg);
                tell(session, AmpCallEvtCStateT.AMP_CALL_ECST_RELEASED.getValue(), arg);
            }
            break;
        default:
            break;
        }
    }

    private static void startVideo(Session call) {
        if (!call.videoOn) {
            call.videoOn = true;
            media(call, AmpCallEvtMStateT.AMP_CALL_EMST_READY.getValue(), 0);
            media(call, AmpCallEvtMStateT.AMP_CALL_EMST_CONNECTED.getValue(), 0);
        }
    }

    private static void stopVideo(Session call, int reason) {
        if (call.videoOn) {
            call.videoOn = false;
            media(call, AmpCallEvtMStateT.AMP_CALL_EMST_DISCONNECT.getValue(), reason);
            media(call, AmpCallEvtMStateT.AMP_CALL_EMST_RELEASED.getValue(), reason);
        }
    }

    /** Moves the session to a state and sends the state event, as the engine's thread does. */
    private static void tell(Session session, int state, int termType) {
        session.state = state;
        long param = alloc(new int[] {state, termType});
        if (session.service) {
            AmpJNIInterface.AmpJNICallback_onAmpServiceEvent(session.handle,
                    AmpSvcEventT.AMP_SVC_EVT_STATE.getValue(), param, 8, 0);
        } else {
            AmpJNIInterface.AmpJNICallback_onAmpCallEvent(session.handle,
                    AmpCallEventT.AMP_CALL_EVT_STATE.getValue(), param, 8, 0);
        }
        free(param);
    }

    private static void media(Session call, int state, int videoTermType) {
        long param = alloc(new int[] {state, videoTermType});
        AmpJNIInterface.AmpJNICallback_onAmpCallEvent(call.handle, AmpCallEventT.AMP_CALL_EVT_MEDIA.getValue(),
                param, 8, 0);
        free(param);
    }
}
