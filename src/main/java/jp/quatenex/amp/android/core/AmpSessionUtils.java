/*
 * Turns raw native event parameters, passed as a long, into Java objects and hands the converted
 * events to listener interfaces. Each event family (manager report, call, service) has a convert
 * method and a send method. The convert method builds the object stored as the event's param. The
 * send method casts that param back to the type its branch expects, so the two must agree for
 * every event type. Every convert and send method catches all exceptions, so a failure gives a
 * null param or a skipped callback instead of an error.
 */
package jp.quatenex.amp.android.core;

import jp.quatenex.amp.android.ICallEventListener;
import jp.quatenex.amp.android.IReportEventListener;
import jp.quatenex.amp.android.IServiceEventListener;
import jp.quatenex.amp.android.core.jni.AmpJNIWrapper;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpManReportT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEventT;
import jp.quatenex.amp.android.core.jni.struct.AmpCallMediaStateEventParam;
import jp.quatenex.amp.android.core.jni.struct.AmpCallRemoteVidChangedSendStateParam;
import jp.quatenex.amp.android.core.jni.struct.AmpCallStateEventParam;
import jp.quatenex.amp.android.core.jni.struct.AmpSvcStateEventParam;

public class AmpSessionUtils {
	/**
	 * Holds two bit masks from the remote video send-state event: which flags changed, and which
	 * flags are now on. Both are tested against the AMP_VIDEO_STREAM_SEND_ST_* values.
	 */
	static public class VideoStateChangeEvent {
		public int stateChanged;
		public int stateOn;
	}

    // video stream state
    public static final int AMP_VIDEO_STREAM_SEND_ST_NORMAL = 0;
    /**
     * PAUSE (1) and BLOCKED (2) are used as single-bit masks when call events are sent; NORMAL (0)
     * has no bit and is not tested here.
     */
    public static final int AMP_VIDEO_STREAM_SEND_ST_PAUSE = 1;
    public static final int AMP_VIDEO_STREAM_SEND_ST_BLOCKED = 2;
	

	/**
	 * Returns errT itself for exception reports and a Boolean for network, mic and speaker
	 * reports; the Boolean is true only when the native integer maps to AMP_TRUE. Any other report
	 * type, or a conversion that throws, gives null.
	 */
	public static Object convertAmpManReportParam(AmpManReportT evt, long param, AmpErrT errT) {
		Object object = null;
		try {
		if (evt == AmpManReportT.AMP_MAN_RPT_EXCEPTION) {
			object = errT;
		} else if (evt == AmpManReportT.AMP_MAN_RPT_NETWORK) {
			object = AmpBoolT.convertEnum(AmpJNIWrapper.ampKitJniConvertInteger(param)) == AmpBoolT.AMP_TRUE;
		} else if (evt == AmpManReportT.AMP_MAN_RPT_MIC_AVAILABLE) {
			object = AmpBoolT.convertEnum(AmpJNIWrapper.ampKitJniConvertInteger(param)) == AmpBoolT.AMP_TRUE;
		} else if (evt == AmpManReportT.AMP_MAN_RPT_SPK_AVAILABLE) {
			object = AmpBoolT.convertEnum(AmpJNIWrapper.ampKitJniConvertInteger(param)) == AmpBoolT.AMP_TRUE;
		}
		} catch (Exception e) {}
		return object;
	}
	
	
	/**
	 * Each branch casts param to the type convertAmpManReportParam produced for the same report. A
	 * wrong type, or a null Boolean that fails to unbox, throws inside the try, and no callback is
	 * made.
	 */
	public static void sendAmpReportEventToListener(AmpManReportT evt, Object param, IReportEventListener manListener) {
		try {
		if (manListener != null) {
			if (evt == AmpManReportT.AMP_MAN_RPT_EXCEPTION) {
				manListener.onException((AmpErrT) param);
			} else if (evt == AmpManReportT.AMP_MAN_RPT_NETWORK) {
				manListener.onNetworkStateChanged((Boolean)param);
			} else if (evt == AmpManReportT.AMP_MAN_RPT_MIC_AVAILABLE) {
				manListener.onMicStateChanged((Boolean)param);
			} else if (evt == AmpManReportT.AMP_MAN_RPT_SPK_AVAILABLE) {
				manListener.onSpeakerworkStateChanged((Boolean)param);
			}
		}
		} catch (Exception e) {}
	}
	
	
	/**
	 * State and media events wrap the native pointer in struct objects, exception events become an
	 * Integer, and the remote video send-state event is copied into a VideoStateChangeEvent.
	 * Server-unstable, first-frame and registrar events carry no data, so their param stays null.
	 */
	public static Object convertAmpCallEventParam(AmpCallEventT evt, long param) {
		Object object = null;
		try {
			if (evt == AmpCallEventT.AMP_CALL_EVT_STATE) {
				object = new AmpCallStateEventParam(param, false);
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_MEDIA) {
				object = new AmpCallMediaStateEventParam(param, false);
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_EXCEPTION) {
				object = AmpJNIWrapper.ampKitJniConvertInteger(param);
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_SERV_CONN_UNSTABLE) {
				
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE) {
				AmpCallRemoteVidChangedSendStateParam p = new AmpCallRemoteVidChangedSendStateParam(param, false);
				VideoStateChangeEvent ret = new VideoStateChangeEvent();
				ret.stateChanged = (int)p.getChanged();
				ret.stateOn = (int)p.getOn();
				object = ret;
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_VID_FRAME_FIRST) {
				
			} else if (evt == AmpCallEventT.AMP_CALL_EVT_CHANGED_REGISTRAR) {
				
			}
		} catch (Exception e) {}
		return object;
	}

	
	public static void sendAmpCallEventToListener(AmpSessionEventDispatcher.AmpSessionEvent sessionEvent, ICallEventListener listener) {
		try {
			if (listener != null) {
				// The caller must pass an AmpCallSessionEvent. Any other subtype throws
				// ClassCastException, which the catch absorbs, so no callback runs.
				AmpSessionEventDispatcher.AmpCallSessionEvent evt = (AmpSessionEventDispatcher.AmpCallSessionEvent) sessionEvent;
				if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_STATE) {
					listener.onCallState(evt.state, evt.termType, evt.statInfo);
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_MEDIA) {
					listener.onVideoState(evt.mstate, evt.vTermType);
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_EXCEPTION) {
					// param must be the Integer built by convertAmpCallEventParam for exception
					// events.
					listener.onException(AmpErrT.convertEnum((Integer)evt.param));
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_SERV_CONN_UNSTABLE) {
					listener.onServerConnectUnstable();
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE) {
					VideoStateChangeEvent p = (VideoStateChangeEvent)evt.param;
					// The two flags are checked on their own, so one event can fire both
					// callbacks. Example: stateChanged 3 and stateOn 2 call
					// onRemoteVideoChangePauseState(false) and then
					// onRemoteVideoChangeInterruptState(true).
					if ((p.stateChanged & AMP_VIDEO_STREAM_SEND_ST_PAUSE) > 0) {
						listener.onRemoteVideoChangePauseState((p.stateOn & AMP_VIDEO_STREAM_SEND_ST_PAUSE) > 0);
						}
					if ((p.stateChanged & AMP_VIDEO_STREAM_SEND_ST_BLOCKED) > 0) {
						listener.onRemoteVideoChangeInterruptState((p.stateOn & AMP_VIDEO_STREAM_SEND_ST_BLOCKED) > 0);
					}		
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_VID_FRAME_FIRST) {
					listener.onVideoFrameFirst();
				} else if (evt.eventType == AmpCallEventT.AMP_CALL_EVT_CHANGED_REGISTRAR) {
					listener.onChangedRegistrar();
				}
			}
		} catch (Exception e) {}
	}
	
	
	/**
	 * A state event becomes an AmpSvcStateEventParam and an exception event an Integer; any other
	 * event, or a failure, gives null.
	 */
	public static Object convertAmpServiceEventParam(AmpSvcEventT evt, long param) {
		Object object = null;
		try {
			if (evt == AmpSvcEventT.AMP_SVC_EVT_STATE) {
				object = new AmpSvcStateEventParam(param, false);
			} else if (evt == AmpSvcEventT.AMP_SVC_EVT_EXCEPTION) {
				object = AmpJNIWrapper.ampKitJniConvertInteger(param);
			}
		} catch (Exception e) {}
		return object;
	}
	
	
	public static void sendAmpServiceEventToListener(AmpSessionEventDispatcher.AmpSessionEvent sessionEvent, IServiceEventListener listener) {
		try {
			if (listener != null) {
				// Same cast rule as for call events: a non-service event is absorbed by the catch.
				AmpSessionEventDispatcher.AmpServiceSessionEvent evt = (AmpSessionEventDispatcher.AmpServiceSessionEvent) sessionEvent;
				if (evt.eventType == AmpSvcEventT.AMP_SVC_EVT_STATE) {
					listener.onServiceState(evt.state, evt.termType, evt.statInfo);
				} else if (evt.eventType == AmpSvcEventT.AMP_SVC_EVT_EXCEPTION) {
					listener.onException(AmpErrT.convertEnum((Integer)evt.param));
				}
			}		
		} catch (Exception e) {}
	}
	
	
	/**
	 * True only for a state event whose retry flag is AMP_TRUE. There is no try here, so a null
	 * evt or param, or a param of another type, throws to the caller.
	 */
	public static boolean isAmpServiceRetry(AmpSessionEventDispatcher.AmpServiceSessionEvent evt) {
		boolean ret = false;
		if (evt.eventType == AmpSvcEventT.AMP_SVC_EVT_STATE) {
			AmpSvcStateEventParam param = (AmpSvcStateEventParam)evt.param;
			if (param.getIsRetry() == AmpBoolT.AMP_TRUE) {
				ret = true;
			}
		}
		return ret;
	}

}
