package jp.quatenex.amp.android.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.amp.android.core.jni.AmpJNICallback;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpManReportT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;
import jp.quatenex.amp.android.core.jni.constant.AmpToneDescriptT;
import jp.quatenex.amp.android.core.jni.constant.AmpTonePlayerOperationT;
import jp.quatenex.amp.android.core.jni.struct.AmpCallMediaStateEventParam;
import jp.quatenex.amp.android.core.jni.struct.AmpCallStateEventParam;
import jp.quatenex.amp.android.core.jni.struct.AmpSvcStateEventParam;

/**
 * The one receiver of the native library's events. Payloads are read out of native memory at once,
 * on the library's thread, and the events handed on on the main looper: session events to the
 * session registered for the handle, report events to the report handler (AmpManager) and tone
 * events to the tone handler (AmpAudioManager). Events for an unknown handle, or with no handler
 * set, are dropped.
 */
public class AmpSessionEventDispatcher implements AmpJNICallback {
    private static final String LOGTAG = "AmpSessionEventDispatcher";

    private static AmpSessionEventDispatcher instance;

    private final Map<Long, AmpSession> sessions = new HashMap<Long, AmpSession>();
    private final Handler sessionHandler = new Handler(Looper.getMainLooper());
    private Handler reportHandler;
    private Handler toneHandler;

    /** A report about the device, outside any session (AmpSessionUtils.convertAmpManReportParam). */
    public static class AmpReportEvent {
        public AmpManReportT type;
        public Object param;
    }

    /** An event for one session, keyed by its native handle. */
    public abstract static class AmpSessionEvent {
        public long handle;
        public Object param;
    }

    public static class AmpCallSessionEvent extends AmpSessionEvent {
        public AmpCallEventT eventType;
        public AmpCallEvtCStateT state;
        public AmpTerminationCallT termType;
        public byte[] statInfo;
        public AmpCallEvtMStateT mstate;
        public AmpTerminationVideoT vTermType;
        int vTermCode;
    }

    public static class AmpServiceSessionEvent extends AmpSessionEvent {
        public AmpSvcEventT eventType;
        public AmpSvcEvtSStateT state;
        public AmpTerminationCallT termType;
        public byte[] statInfo;
    }

    /** The engine asks for a tone (by the id its resource was added under) to start, stop or play once. */
    public static class AmpToneEvent {
        public AmpToneDescriptT toneType;
        public AmpTonePlayerOperationT opType;
        public int toneID;
    }

    public static synchronized AmpSessionEventDispatcher getInstance() {
        if (instance == null) {
            instance = new AmpSessionEventDispatcher();
        }
        return instance;
    }

    public synchronized void addSessionEventListener(long handle, AmpSession session) {
        sessions.put(handle, session);
    }

    public synchronized void removeSessionEventListener(long handle) {
        sessions.remove(handle);
    }

    private synchronized AmpSession getSession(long handle) {
        return sessions.get(handle);
    }

    public synchronized void setReportHandler(Handler handler) {
        reportHandler = handler;
    }

    public synchronized void setToneHandler(Handler handler) {
        toneHandler = handler;
    }

    /**
     * Forgets every session and handler, and drops the events not yet handed on.
     */
    public synchronized void destroy() {
        sessions.clear();
        sessionHandler.removeCallbacksAndMessages(null);
        reportHandler = null;
        toneHandler = null;
    }

    private synchronized void post(Handler handler, Object event) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, event));
        }
    }

    @Override
    public void onAmpReportEvent(AmpManReportT reportEvent, long paramPt, int paramSz, long userctx, AmpErrT result) {
        AmpReportEvent event = new AmpReportEvent();
        event.type = reportEvent;
        event.param = AmpSessionUtils.convertAmpManReportParam(reportEvent, paramPt, result);
        post(reportHandler, event);
    }

    @Override
    public void onTonePlayerEvent(long kit, int id, AmpToneDescriptT toneType, AmpTonePlayerOperationT operation,
            long userctx) {
        AmpToneEvent event = new AmpToneEvent();
        event.toneID = id;
        event.toneType = toneType;
        event.opType = operation;
        post(toneHandler, event);
    }

    @Override
    public void onAmpCallEvent(long call, AmpCallEventT eventType, long paramPt, int paramSz, long userctx) {
        AmpCallSessionEvent event = new AmpCallSessionEvent();
        event.handle = call;
        event.eventType = eventType;
        event.param = AmpSessionUtils.convertAmpCallEventParam(eventType, paramPt);
        if (event.param instanceof AmpCallStateEventParam) {
            AmpCallStateEventParam p = (AmpCallStateEventParam) event.param;
            event.state = AmpCallEvtCStateT.convertEnum(p.getState());
            event.termType = AmpTerminationCallT.convertEnum(p.getTermType());
            event.statInfo = p.getStatInfo();
        } else if (event.param instanceof AmpCallMediaStateEventParam) {
            AmpCallMediaStateEventParam p = (AmpCallMediaStateEventParam) event.param;
            event.mstate = AmpCallEvtMStateT.convertEnum(p.getState());
            event.vTermCode = p.getVideoTermType();
        }
        dispatch(event);
    }

    @Override
    public void onAmpServiceEvent(long svc, AmpSvcEventT eventType, long paramPt, int paramSz, long userctx) {
        AmpServiceSessionEvent event = new AmpServiceSessionEvent();
        event.handle = svc;
        event.eventType = eventType;
        event.param = AmpSessionUtils.convertAmpServiceEventParam(eventType, paramPt);
        if (event.param instanceof AmpSvcStateEventParam) {
            AmpSvcStateEventParam p = (AmpSvcStateEventParam) event.param;
            event.state = AmpSvcEvtSStateT.convertEnum(p.getState());
            event.termType = AmpTerminationCallT.convertEnum(p.getTermType());
            event.statInfo = p.getStatInfo();
            // A retried connect is still under way: its listener hears of it only when it settles.
            if (AmpSessionUtils.isAmpServiceRetry(event)) {
                AmpLogManager.debug(LOGTAG, "service retry: state=" + event.state);
                return;
            }
        }
        dispatch(event);
    }

    /**
     * A code from a USER_START base up is that base, with the code above it kept as the
     * user-defined part. Codes below 100 are the plain constants.
     */
    static AmpTerminationVideoT toVideoTermination(int code) {
        AmpTerminationVideoT base = code >= AmpTerminationVideoT.AMP_TERM_VIDEO_PEER_USER_START.getValue()
                ? AmpTerminationVideoT.AMP_TERM_VIDEO_PEER_USER_START
                : code >= AmpTerminationVideoT.AMP_TERM_VIDEO_THIS_USER_START.getValue()
                        ? AmpTerminationVideoT.AMP_TERM_VIDEO_THIS_USER_START
                        : AmpTerminationVideoT.convertEnum(code);
        if (base == AmpTerminationVideoT.AMP_TERM_VIDEO_PEER_USER_START
                || base == AmpTerminationVideoT.AMP_TERM_VIDEO_THIS_USER_START) {
            base.setUserDefineCode(code - base.getValue());
        }
        return base;
    }

    private void dispatch(final AmpSessionEvent event) {
        sessionHandler.post(new Runnable() {
            @Override
            public void run() {
                AmpSession session = getSession(event.handle);
                if (session == null) {
                    AmpLogManager.debug(LOGTAG, "event for an unknown handle " + event.handle);
                    return;
                }
                if (event instanceof AmpCallSessionEvent && event.param instanceof AmpCallMediaStateEventParam) {
                    ((AmpCallSessionEvent) event).vTermType = toVideoTermination(((AmpCallSessionEvent) event).vTermCode);
                }
                session.processSessionEvent(event);
            }
        });
    }
}
