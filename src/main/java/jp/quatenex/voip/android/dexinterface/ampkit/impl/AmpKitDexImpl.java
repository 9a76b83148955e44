/*
 * Adapts the AmpKit engine to the AmpKitDexInterface mirror types, so callers work only with Dex
 * types. Each Dex argument is copied field by field into a fresh engine object, and each engine
 * enum is converted to its Dex twin through its integer value (getValue, then convertEnum).
 * Sessions the engine returns are wrapped in inner classes, and events flow back through one fixed
 * engine-side listener per object, which forwards to the last Dex listener set. Audio and video
 * controllers made by the two factory methods hold engine controllers, and convert() unwraps those
 * when a call or service is set up, so a controller must come from this class before it is placed
 * in a parameter object.
 */
package jp.quatenex.voip.android.dexinterface.ampkit.impl;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;

import jp.quatenex.amp.android.AmpKitManager;
import jp.quatenex.amp.android.ICallEventListener;
import jp.quatenex.amp.android.IReportEventListener;
import jp.quatenex.amp.android.IServiceEventListener;
import jp.quatenex.amp.android.constant.AmpKitCallParam;
import jp.quatenex.amp.android.constant.AmpKitServiceParam;
import jp.quatenex.amp.android.constant.AmpKitToneConfig;
import jp.quatenex.amp.android.constant.AmpKitUserInfo;
import jp.quatenex.amp.android.core.AmpAudioController;
import jp.quatenex.amp.android.core.AmpCallSession;
import jp.quatenex.amp.android.core.AmpServiceSession;
import jp.quatenex.amp.android.core.AmpVideoController;
import jp.quatenex.amp.android.core.audio.AmpAudioManager;
import jp.quatenex.amp.android.core.audio.AmpAudioRoute;
import jp.quatenex.amp.android.core.jni.constant.AmpCallDtmfT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallProtocolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallSubSystemT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpSupportMediaType;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexManAudioRouteT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallDtmfT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexServiceParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSvcEvtSStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

/**
 * Holds no engine state of its own except the report listener; every call reaches the
 * AmpKitManager or AmpAudioManager singletons.
 */
public class AmpKitDexImpl implements AmpKitDexInterface {

	@Override
	public boolean initialize(Context context, String appID) {
		// Returns the engine's result unchanged; the other manager calls here go to the same
		// singleton this sets up.
		return AmpKitManager.getInstance().initialize(context, appID);
	}

	@Override
	public void destroy() {
		AmpKitManager.getInstance().destroy();
	}

	/**
	 * Read on every report event by mIReportEventListener; while it is null, report events are
	 * dropped.
	 */
	IDexReportEventListener mIDexReportEventListener;

	@Override
	public void setReportEventListener(IDexReportEventListener listener) {
		mIDexReportEventListener = listener;
		// The engine always receives the same adapter, never the Dex listener itself, so setting
		// null only clears the Dex side and later events stop at the null checks below.
		AmpKitManager.getInstance().setReportEventListener(mIReportEventListener);

	}

	@Override
	public long getAmpKitCurrentTime() {
		return AmpKitManager.getInstance().getAmpKitCurrentTime();
	}

	@Override
	public void setAmpKitToneConfig(AmpKitDexToneConfig tone) {
		// The engine receives a new object holding copies of the five tone fields, not the
		// caller's Dex object.
		AmpKitManager.getInstance().setAmpKitToneConfig(convert(tone));
	}

	@Override
	public boolean isDeviceVideoSupported() {
		return AmpKitManager.getInstance().isDeviceVideoSupported();
	}

	/**
	 * The engine only tells speaker from the rest, so any route but the speaker reads as the
	 * handset.
	 */
	@Override
	public AmpKitDexManAudioRouteT getAudioRoute() {
		// Reads the global audio manager rather than any per-call audio controller.
		return AmpAudioManager.getInstance().isSpeakerOn() ? AmpKitDexManAudioRouteT.AMP_MAN_AR_SPEAKER
				: AmpKitDexManAudioRouteT.AMP_MAN_AR_HANDSET;
	}

	/**
	 * Any route but the speaker turns the speaker off; the engine then picks a headset before the
	 * handset.
	 */
	@Override
	public AmpKitDexErrT setAudioRoute(AmpKitDexManAudioRouteT route) {
		// Only an exact match on SPEAKER turns the speaker on; HANDSET or a null route both give
		// speaker = false.
		boolean speaker = route == AmpKitDexManAudioRouteT.AMP_MAN_AR_SPEAKER;
		// The engine's boolean collapses to two codes, so a failure always reports
		// AMP_ERR_INTERNAL and never a more specific error.
		return AmpAudioManager.getInstance().onChangedSpeakerMode(speaker) ? AmpKitDexErrT.AMP_ERR_SUCCESS
				: AmpKitDexErrT.AMP_ERR_INTERNAL;
	}

	@Override
	public Pair<AmpKitDexCallSession, AmpKitDexErrT> makeOutgoingCall(AmpKitDexUserInfo userInfo, AmpKitDexCallParam callParam) {

		// 引数変換
		AmpKitUserInfo info = convert(userInfo);
		// Both conversions read fields of their argument, so userInfo and callParam must be
		// non-null and every enum field in callParam must be set.
		AmpKitCallParam param = convert(callParam);

		// I/Fコール
		Pair<AmpCallSession, AmpErrT> ret = AmpKitManager.getInstance().makeOutgoingCall(info, param);

		// The session is wrapped only when the engine returned one; a null session stays null, so
		// the caller must check the error half. ret.second is read unconditionally, and each call
		// creates a new wrapper.
		return new Pair<AmpKitDexCallSession, AmpKitDexErrT>(
			(ret.first!= null ? new AmpKitDexCallSessionImple(ret.first) : null),
			AmpKitDexErrT.convertEnum(ret.second.getValue())
		);
	}

	/**
	 * Follows the same steps as makeOutgoingCall, but asks the engine to answer an incoming call.
	 */
	@Override
	public Pair<AmpKitDexCallSession, AmpKitDexErrT> respondIncomingCall(AmpKitDexUserInfo userInfo, AmpKitDexCallParam callParam) {

		// 引数変換
		AmpKitUserInfo info = convert(userInfo);
		// The same preconditions apply as for an outgoing call: non-null arguments and set enum
		// fields.
		AmpKitCallParam param = convert(callParam);

		// I/Fコール
		Pair<AmpCallSession, AmpErrT> ret = AmpKitManager.getInstance().respondIncomingCall(info, param);

		// Wraps the result exactly as makeOutgoingCall does: a null session passes through, and
		// the error is mapped by value.
		return new Pair<AmpKitDexCallSession, AmpKitDexErrT>(
			(ret.first!= null ? new AmpKitDexCallSessionImple(ret.first) : null),
			AmpKitDexErrT.convertEnum(ret.second.getValue())
		);
	}

	/**
	 * Starts a service session rather than a call; its parameters take a different conversion,
	 * with no tone or target.
	 */
	@Override
	public Pair<AmpKitDexServiceSession, AmpKitDexErrT> connectService(AmpKitDexUserInfo userInfo, AmpKitDexServiceParam svcParam) {

		// 引数変換
		AmpKitUserInfo info = convert(userInfo);
		// Uses the service-parameter overload, which copies fewer fields than the call version.
		AmpKitServiceParam param = convert(svcParam);

		// I/Fコール
		Pair<AmpServiceSession, AmpErrT> ret = AmpKitManager.getInstance().connectService(info, param);

		// Wraps the service session only when one is present; the error code is mapped by its
		// integer value.
		return new Pair<AmpKitDexServiceSession, AmpKitDexErrT>(
			(ret.first!= null ?  new AmpKitDexServiceSessionImple(ret.first): null),
			AmpKitDexErrT.convertEnum(ret.second.getValue())
		);
	}

	/**
	 * The two keys pass through unchanged; only the termination code needs mapping, and termCode
	 * must be non-null.
	 */
	@Override
	public AmpKitDexErrT doBypassCommandCancel(String callKey, String devKey, AmpKitDexTerminationCallT termCode) {

		// I/Fコール
		AmpErrT ampErrT = AmpKitManager.getInstance().doBypassCommandCancel(callKey, devKey, AmpTerminationCallT.convertEnum(termCode.getValue()));

		// The engine's error enum becomes the Dex enum with the same integer value.
		return AmpKitDexErrT.convertEnum(ampErrT.getValue());
	}

	/**
	 * Copies the five connection fields into a new engine object, so changes made to the Dex
	 * object afterwards don't reach the engine's copy.
	 */
	private AmpKitUserInfo convert(AmpKitDexUserInfo userInfo) {

		AmpKitUserInfo info = new AmpKitUserInfo();

		info.name = userInfo.name;
		info.passwd = userInfo.passwd;
		info.domain = userInfo.domain;
		info.proxy = userInfo.proxy;
		info.port = userInfo.port;

		return info;
	}

	/**
	 * Builds the engine's call parameters from the Dex ones in four steps: enums, controllers,
	 * tones, then plain fields. This adapter is passed to the controller getters.
	 */
	private AmpKitCallParam convert(AmpKitDexCallParam callParam) {
		AmpKitCallParam param = new AmpKitCallParam();

		// Each enum is mapped through its integer value; a null enum field throws
		// NullPointerException here.
		param.protocol = AmpCallProtocolT.convertEnum(callParam.protocol.getValue());
		param.kind = AmpCallKindT.convertEnum(callParam.kind.getValue());
		param.media = AmpSupportMediaType.convertEnum(callParam.media.getValue());
		param.subSystem = AmpCallSubSystemT.convertEnum(callParam.subSystem.getValue());

		// 独自のdexコントローラからAmpKitのコントローラを取り出す
		AmpKitDexAudioController audioController = callParam.getAudioController(this);
		// Without a Dex audio controller, no controller is set on the engine parameters at all.
		if (audioController != null) {
			// The cast requires a controller made by createAmpKitDexAudioController; any other
			// implementation throws ClassCastException.
			param.setAudioController(((AmpKitDexAudioControllerImple) audioController).getController());
		}

		// 独自のdexコントローラからAmpKitのコントローラを取り出す
		AmpKitDexVideoController videoController = callParam.getVideoController(this);
		// Works the same way for video: a null leaves the video controller unset.
		if (videoController != null) {
			// The cast requires a controller made by createAmpKitDexVideoController.
			param.setVideoController(((AmpKitDexVideoControllerImple) videoController).getController());
		}

		// Copies the same five tone fields as convert(AmpKitDexToneConfig), but inline, so
		// callParam.tone must be non-null.
		AmpKitToneConfig toneConfig = new AmpKitToneConfig();

		toneConfig.tryingTone = callParam.tone.tryingTone;
		toneConfig.unavailableTone = callParam.tone.unavailableTone;
		toneConfig.ringbackTone = callParam.tone.ringbackTone;
		toneConfig.ringTone = callParam.tone.ringTone;
		toneConfig.callEndTone = callParam.tone.callEndTone;
		param.tone = toneConfig;

		// These fields are copied as they are, with no conversion or checks.
		param.regAppType = callParam.regAppType;
		param.targetURI = callParam.targetURI;
		param.preTimeStamp = callParam.preTimeStamp;
		param.postTimeStamp = callParam.postTimeStamp;
		param.aggrSetupNet = callParam.aggrSetupNet;

		return param;
	}

	/**
	 * Service parameters carry only the kind, the controllers, regAppType and the two timestamps;
	 * there is no protocol, media, tone or target URI.
	 */
	private AmpKitServiceParam convert(AmpKitDexServiceParam svcParam) {

		AmpKitServiceParam param = new AmpKitServiceParam();

		// Only the kind enum needs a value mapping here; a null kind throws.
		param.kind = AmpSvcKindT.convertEnum(svcParam.kind.getValue());

		// 独自のdexコントローラからAmpKitのコントローラを取り出す
		AmpKitDexAudioController audioController = svcParam.getAudioController(this);
		// The same unwrap-and-cast rule as in the call conversion applies to audio.
		if (audioController != null) {
			param.setAudioController(((AmpKitDexAudioControllerImple) audioController).getController());
		}

		// 独自のdexコントローラからAmpKitのコントローラを取り出す
		AmpKitDexVideoController videoController = svcParam.getVideoController(this);
		// The same unwrap-and-cast rule applies to video.
		if (videoController != null) {
			param.setVideoController(((AmpKitDexVideoControllerImple) videoController).getController());
		}

		param.regAppType = svcParam.regAppType;
		param.preTimeStamp = svcParam.preTimeStamp;
		param.postTimeStamp = svcParam.postTimeStamp;

		return param;
	}

	/**
	 * Returns a new engine tone object, so the caller's Dex object is never handed to the engine.
	 */
	private AmpKitToneConfig convert(AmpKitDexToneConfig tone) {
		AmpKitToneConfig result = new AmpKitToneConfig();

		result.tryingTone = tone.tryingTone;
		result.unavailableTone = tone.unavailableTone;
		result.ringbackTone = tone.ringbackTone;
		result.ringTone = tone.ringTone;
		result.callEndTone = tone.callEndTone;

		return result;
	}

	// ------------------------------
	// IDexReportEventListener
	// ------------------------------
	private IReportEventListener mIReportEventListener = new IReportEventListener() {

		// Every report callback follows one pattern: check that a Dex listener is set, convert any
		// engine enum by value, then forward.
		@Override
		public void onSpeakerworkStateChanged(boolean isAvailable) {
			if (mIDexReportEventListener != null) {
				mIDexReportEventListener.onSpeakerworkStateChanged(isAvailable);
			}
		}

		@Override
		public void onNetworkStateChanged(boolean isAvailable) {
			if (mIDexReportEventListener != null) {
				mIDexReportEventListener.onNetworkStateChanged(isAvailable);
			}
		}

		@Override
		public void onMicStateChanged(boolean isAvailable) {
			if (mIDexReportEventListener != null) {
				mIDexReportEventListener.onMicStateChanged(isAvailable);
			}
		};

		@Override
		public void onException(AmpErrT errCode) {
			if (mIDexReportEventListener != null) {
				// The engine error becomes the Dex error with the same integer value.
				mIDexReportEventListener.onException(AmpKitDexErrT.convertEnum(errCode.getValue()));

			}
		}

		@Override
		public void onAudioRouteChanged(AmpAudioRoute newRoute) {
			if (mIDexReportEventListener != null) {
				// The engine route is mapped by value into the same Dex enum that getAudioRoute
				// and setAudioRoute use.
				mIDexReportEventListener.onAudioRouteChanged(AmpKitDexManAudioRouteT.convertEnum(newRoute.getValue()));
			}
		}
	};

	// ------------------------------
	// インナークラス(Dex ラッパークラス)
	// ------------------------------
	private static class AmpKitDexServiceSessionImple implements AmpKitDexServiceSession {

		/**
		 * Set once in the constructor; every method of this wrapper delegates to it.
		 */
		private AmpServiceSession mSession;
		/**
		 * Holds the last service listener accepted by setEventListener; null until then, and
		 * events are dropped while it is null.
		 */
		IDexServiceEventListener mIDexServiceEventListener;

		public AmpKitDexServiceSessionImple(AmpServiceSession session) {
			mSession = session;
		}

		@Override
		public void setEventListener(IDexEventListener listener) {
			// Listeners of any other IDexEventListener type are ignored, and the previous listener
			// stays in place. The engine is registered again with the same adapter each time.
			if (listener instanceof IDexServiceEventListener) {
				mIDexServiceEventListener = (IDexServiceEventListener) listener;
				mSession.setEventListener(mIServiceEventListener);
			}
		}

		@Override
		public float getQuality() {
			return mSession.getQuality();
		}

		@Override
		public int getDuration() {
			return mSession.getDuration();
		}

		@Override
		public String getAudioStatistics() {
			return mSession.getAudioStatistics();
		}

		@Override
		public String getVideoStatistics() {
			return mSession.getVideoStatistics();
		}

		@Override
		public AmpKitDexErrT disconnect(AmpKitDexTerminationCallT termCode) {

			// The termination code goes to the engine by value, and the engine's result comes back
			// as a Dex error.
			return AmpKitDexErrT.convertEnum(
					mSession.disconnect(AmpTerminationCallT.convertEnum(termCode.getValue())).getValue());
		}

		// --------------------
		// 内部コードのフィルタ
		// --------------------
		private IServiceEventListener mIServiceEventListener = new IServiceEventListener() {

			@Override
			public void onServiceState(AmpSvcEvtSStateT state, AmpTerminationCallT termCode, byte[] stateInfo) {
				if (mIDexServiceEventListener != null) {
					// stateInfo is passed on as the same array reference; only the two enums are
					// converted.
					mIDexServiceEventListener.onServiceState(AmpKitDexSvcEvtSStateT.convertEnum(state.getValue()),
						AmpKitDexTerminationCallT.convertEnum(termCode.getValue()), stateInfo);
				}
			}

			@Override
			public void onException(AmpErrT errCode) {
				if (mIDexServiceEventListener != null) {
					mIDexServiceEventListener.onException(AmpKitDexErrT.convertEnum(errCode.getValue()));
				}
			}
		};
	}

	/**
	 * Wraps an engine call session the same way the service wrapper does, adding call controls,
	 * video controls and more event kinds.
	 */
	private static class AmpKitDexCallSessionImple implements AmpKitDexCallSession {

		private AmpCallSession mSession;
		/**
		 * Holds the last accepted call listener; null until setEventListener receives an
		 * IDexCallEventListener.
		 */
		IDexCallEventListener mIDexCallEventListener;

		public AmpKitDexCallSessionImple(AmpCallSession session) {
			mSession = session;
		}

		@Override
		public void setEventListener(IDexEventListener listener) {
			// Only call listeners are taken; a service listener passed here is ignored.
			if (listener instanceof IDexCallEventListener) {
				mIDexCallEventListener = (IDexCallEventListener) listener;
				mSession.setEventListener(mICallEventListener);
			}
		}

		@Override
		public float getQuality() {
			return mSession.getQuality();
		}

		@Override
		public int getDuration() {
			return mSession.getDuration();
		}

		@Override
		public String getAudioStatistics() {
			return mSession.getAudioStatistics();
		}

		@Override
		public String getVideoStatistics() {
			return mSession.getVideoStatistics();
		}

		@Override
		public AmpKitDexErrT accept(AmpKitDexSupportMediaType type) {
			// The media type must be non-null; it is mapped to the engine enum by its integer
			// value.
			return AmpKitDexErrT.convertEnum(mSession.accept(AmpSupportMediaType.convertEnum(type.getValue())).getValue());
		}

		@Override
		public AmpKitDexErrT disconnect() {
			// This no-argument form lets the engine choose the termination code.
			return AmpKitDexErrT.convertEnum(mSession.disconnect().getValue());
		}

		@Override
		public AmpKitDexErrT disconnect(AmpKitDexTerminationCallT termCode) {
			return AmpKitDexErrT.convertEnum(
					mSession.disconnect(AmpTerminationCallT.convertEnum(termCode.getValue())).getValue());
		}

		@Override
		public AmpKitDexErrT sendDTMF(AmpKitDexCallDtmfT dtmf) {
			// The digit is mapped to the engine's DTMF enum by value before it is sent.
			return AmpKitDexErrT.convertEnum(mSession.sendDTMF(AmpCallDtmfT.convertEnum(dtmf.getValue())).getValue());
		}

		@Override
		public AmpKitDexCallEvtCStateT getState() {
			// Gives the session's current state in the same Dex enum that onCallState reports.
			return AmpKitDexCallEvtCStateT.convertEnum(mSession.getState().getValue());
		}

		@Override
		public AmpKitDexErrT setMixAudioResource(String filePath, int playType) {
			// The file path and play type go to the engine unchanged.
			return AmpKitDexErrT.convertEnum(mSession.setMixAudioResource(filePath, playType).getValue());
		}

		@Override
		public AmpKitDexErrT startVideo() {
			return AmpKitDexErrT.convertEnum(mSession.startVideo().getValue());
		}

		@Override
		public AmpKitDexErrT stopVideo() {
			return AmpKitDexErrT.convertEnum(mSession.stopVideo().getValue());
		}

		@Override
		public AmpKitDexErrT stopVideoWithReason(int ampSendVideoStopReason) {
			// The reason is passed on as a raw int, without any mapping.
			return AmpKitDexErrT.convertEnum(mSession.stopVideoWithReason(ampSendVideoStopReason).getValue());
		}

		// --------------------
		// 内部コードのフィルタ
		// --------------------
		private ICallEventListener mICallEventListener = new ICallEventListener() {

			@Override
			public void onCallState(AmpCallEvtCStateT state, AmpTerminationCallT termCode, byte[] stateInfo) {

				if (mIDexCallEventListener != null) {
					// Like the service wrapper, this converts the state and termination code by
					// value and passes stateInfo on unchanged.
					mIDexCallEventListener.onCallState(AmpKitDexCallEvtCStateT.convertEnum(state.getValue()),
						AmpKitDexTerminationCallT.convertEnum(termCode.getValue()),
						stateInfo);
				}

			}

			@Override
			public void onException(AmpErrT errCode) {
				if (mIDexCallEventListener != null) {
					mIDexCallEventListener.onException(AmpKitDexErrT.convertEnum(errCode.getValue()));
				}
			}

			@Override
			public void onVideoState(AmpCallEvtMStateT state, AmpTerminationVideoT termCode) {
				if (mIDexCallEventListener != null) {

					// The value-based mapping carries only the code, so the engine's user-defined
					// code is copied across in the next step.
					AmpKitDexTerminationVideoT termVideoTCode = AmpKitDexTerminationVideoT.convertEnum(termCode.getValue());
					termVideoTCode.setUserDefineCode(termCode.getUserDefineCode());

					mIDexCallEventListener.onVideoState(AmpKitDexCallEvtMStateT.convertEnum(state.getValue()), termVideoTCode);
				}
			}

			@Override
			public void onVideoFrameFirst() {
				if (mIDexCallEventListener != null) {
					// Callbacks with no arguments or only a boolean are forwarded as they are,
					// after the same null check.
					mIDexCallEventListener.onVideoFrameFirst();
				}
			}

			@Override
			public void onChangedRegistrar() {
				if (mIDexCallEventListener != null) {
					mIDexCallEventListener.onChangedRegistrar();
				}
			}

			@Override
			public void onServerConnectUnstable() {
				if (mIDexCallEventListener != null) {
					mIDexCallEventListener.onServerConnectUnstable();
				}
			}

			@Override
			public void onRemoteVideoChangePauseState(boolean paused) {
				if (mIDexCallEventListener != null) {
					mIDexCallEventListener.onRemoteVideoChangePauseState(paused);
				}
			}

			@Override
			public void onRemoteVideoChangeInterruptState(boolean interrupted) {
				if (mIDexCallEventListener != null) {
					mIDexCallEventListener.onRemoteVideoChangeInterruptState(interrupted);
				}
			}

		};

	}

	/**
	 * AmpAudioController のDexラッパークラス
	 *
	 */
	private static class AmpKitDexAudioControllerImple implements AmpKitDexAudioController {

		/**
		 * Each wrapper creates and owns exactly one engine controller; getController exposes it to
		 * convert().
		 */
		private AmpAudioController controller;

		public AmpKitDexAudioControllerImple() {
			controller = new AmpAudioController();
		}

		@Override
		public boolean open() {
			return controller.open();
		}

		@Override
		public void close() {
			controller.close();
		}

		@Override
		public boolean isMicMuted() {
			return controller.isMicMuted();
		}

		@Override
		public void setMicMute(boolean mute) {
			controller.setMicMute(mute);
		}

		/**
		 * Not part of the Dex interface; convert() reaches it through a cast to pass the engine
		 * controller into the parameters.
		 */
		public AmpAudioController getController() {
			return controller;
		}

		@Override
		public boolean isSpeakerOn() {
			return controller.isSpeakerOn();
		}

		@Override
		public boolean setSpeakerOn(boolean on) {
			return controller.setSpeakerOn(on);
		}
	}

	/**
	 * @see AmpVideoController
	 *
	 */
	private static class AmpKitDexVideoControllerImple implements AmpKitDexVideoController {

		/**
		 * Created in the constructor, one per wrapper, and read by convert() through
		 * getController.
		 */
		private AmpVideoController controller;

		public AmpKitDexVideoControllerImple() {
			controller = new AmpVideoController();
		}

		@Override
		public boolean setVideoBaseView(FrameLayout baseCapRender, FrameLayout baseStrRender) {
			return controller.setVideoBaseView(baseCapRender, baseStrRender);
		}

		@Override
		public boolean open() {
			return controller.open();
		}

		@Override
		public boolean close() {
			return controller.close();
		}

		@Override
		public boolean cameraSwitch() {
			return controller.cameraSwitch();
		}

		@Override
		public boolean isVideoSupported() {
			return controller.isVideoSupported();
		}

		@Override
		public void setVideoCaptrueStreamPause(boolean bFlag) {
			controller.setVideoCaptrueStreamPause(bFlag);
		}

		@Override
		public boolean isVideoCaptrueStreamPause() {
			return controller.isVideoCaptrueStreamPause();
		}

		@Override
		public void setVideoStreamInterrupt(boolean bFlag) {
			controller.setVideoStreamInterrupt(bFlag);
		}

		@Override
		public boolean isVideoRemotePause() {
			return controller.isVideoRemotePause();
		}

		@Override
		public boolean isVideoRemoteInterrupted() {
			return controller.isVideoRemoteInterrupted();
		}

		@Override
		public void setCaptureRotation(int degrees) {
			controller.setCaptureRotation(degrees);
		}

		@Override
		public void setCustomRotation(int displayOrientation) {
			controller.setCustomRotation(displayOrientation);
		}

		@Override
		public void setCaptureRenderFullScreen(boolean bFlag) {
			controller.setCaptureRenderFullScreen(bFlag);
		}

		@Override
		public void setStreemRenderFullScreen(boolean bFlag) {
			controller.setStreemRenderFullScreen(bFlag);
		}

		@Override
		public int getCapturerSize() {
			return controller.getCapturerSize();
		}

		@Override
		public String getCurrentCapturerName() {
			return controller.getCurrentCapturerName();
		}

		@Override
		public void setVideoStreamNoOrientation(boolean bFlag) {
			controller.setVideoStreamNoOrientation(bFlag);
		}

		/**
		 * Used only by convert(), after the cast, to hand the engine controller to call or service
		 * parameters.
		 */
		public AmpVideoController getController() {
			return controller;
		}

	}

	/**
	 * Every call returns a new wrapper with its own engine controller; this is the only way to
	 * make a controller that convert() accepts.
	 */
	@Override
	public AmpKitDexAudioController createAmpKitDexAudioController() {
		return new AmpKitDexAudioControllerImple();
	}

	@Override
	public AmpKitDexVideoController createAmpKitDexVideoController() {
		// Like the audio factory, this creates a new engine video controller on each call.
		return new AmpKitDexVideoControllerImple();
	}
}
