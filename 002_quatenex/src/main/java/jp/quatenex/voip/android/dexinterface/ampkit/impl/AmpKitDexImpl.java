/*
 * Adapts the AmpKitManager singleton, its call and service sessions and its audio and video
 * controllers to the AmpKitDex interface types, so callers see only Dex constants and wrappers.
 * Every enum crosses the boundary the same way: take getValue() on one side and pass it to the
 * other side's convertEnum, in both directions. Parameter objects are copied field by field into
 * fresh AmpKit objects before each manager call. Events flow back through fixed adapter listeners
 * that forward to a Dex listener kept in a field, and they are dropped while that field is null.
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
import jp.quatenex.amp.android.core.jni.constant.AmpCallDtmfT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallProtocolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallSubSystemT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.audio.AmpAudioRoute;
import jp.quatenex.amp.android.core.jni.constant.AmpSupportMediaType;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallDtmfT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexManAudioRouteT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexServiceParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSvcEvtSStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

/**
 * Stateless apart from the report listener field; all engine state lives in
 * AmpKitManager.getInstance(), so several instances of this class drive the same manager.
 */
public class AmpKitDexImpl implements AmpKitDexInterface {
	
	/**
	 * Target of the report adapter below; set by setReportEventListener and read on every report
	 * event, so replacing it redirects events without re-registering anything.
	 */
	AmpKitDexInterface.IDexReportEventListener mIDexReportEventListener;
	/**
	 * One adapter per instance, created eagerly and handed to the manager by
	 * setReportEventListener; each callback checks the Dex listener for null first, so events that
	 * arrive before a listener is set, or after it is cleared to null, are discarded.
	 */
	private IReportEventListener mIReportEventListener = new IReportEventListener() {
		
		@Override
		public void onSpeakerworkStateChanged(boolean onlineState) {
			if(mIDexReportEventListener != null) {
				mIDexReportEventListener.onSpeakerworkStateChanged(onlineState);
			}
		}
		
		@Override
		public void onNetworkStateChanged(boolean state) {
			if(mIDexReportEventListener != null) {
				mIDexReportEventListener.onNetworkStateChanged(state);
			}
		}

		@Override
		public void onMicStateChanged(boolean state) {
			if(mIDexReportEventListener != null) {
				mIDexReportEventListener.onMicStateChanged(state);
			}
		}
	
		// The error goes through its integer value, so an AmpErrT maps to whichever AmpKitDexErrT
		// convertEnum yields for that value.
		@Override
		public void onException(AmpErrT errT) {
			if(mIDexReportEventListener != null) {
				mIDexReportEventListener.onException(AmpKitDexErrT.convertEnum(errT.getValue()));
			}
		}
		
		// Route values are shared between AmpAudioRoute and AmpKitDexManAudioRouteT; the same
		// value mapping is used in getAudioRoute and setAudioRoute.
		@Override
		public void onAudioRouteChanged(AmpAudioRoute routeT) {			
			if(mIDexReportEventListener != null) {
				mIDexReportEventListener.onAudioRouteChanged(AmpKitDexManAudioRouteT.convertEnum(routeT.getValue()));
			}			
		}
	
	};
	
	/**
	 * Returns the manager's own success flag unchanged; the other manager calls in this class go
	 * to the same singleton this sets up.
	 */
	@Override
	public boolean initialize(Context context, String dataDir) {
		return AmpKitManager.getInstance().initialize(context, dataDir);
	}
		
	@Override
	public void destroy() {
		AmpKitManager.getInstance().destroy();
	}
	
	/**
	 * The Dex listener is stored before the adapter is registered, so any event the manager fires
	 * right after registration already finds its target. Passing null leaves the adapter
	 * registered but silences it.
	 */
	@Override
	public void setReportEventListener(IDexReportEventListener ireport) {		
		mIDexReportEventListener = ireport;		
		AmpKitManager.getInstance().setReportEventListener(mIReportEventListener);
	}
	
	@Override
	public long getAmpKitCurrentTime() {
		return AmpKitManager.getInstance().getAmpKitCurrentTime();
	}
	
	@Override
	public AmpKitDexManAudioRouteT getAudioRoute() {
		// Round trip from the manager's AmpAudioRoute to the Dex enum by integer value.
		return AmpKitDexManAudioRouteT.convertEnum(AmpKitManager.getInstance().getAudioRoute().getValue());
	}
	
	@Override
	public AmpKitDexErrT setAudioRoute(AmpKitDexManAudioRouteT routeT) {
		// The Dex route is converted in, and the manager's AmpErrT result is converted back out,
		// both by value.
		return  AmpKitDexErrT.convertEnum(AmpKitManager.getInstance().setAudioRoute(AmpAudioRoute.convertEnum(routeT.getValue())).getValue());
	}
	
	@Override
	public void setAmpKitToneConfig(AmpKitDexToneConfig config) {
		// Goes through the tone-config convert overload, which copies the five tone fields into a
		// new AmpKitToneConfig.
		AmpKitManager.getInstance().setAmpKitToneConfig(convert(config));		
	}
	
	@Override
	public boolean isDeviceVideoSupported() {
		return AmpKitManager.getInstance().isDeviceVideoSupported();
	}
	
	/**
	 * Both inputs are converted before the call. A null session from the manager gives a null
	 * first element, while the error is still converted and returned, so callers should read
	 * second to learn why no session was made.
	 */
	@Override
	public Pair<AmpKitDexCallSession, AmpKitDexErrT> makeOutgoingCall(AmpKitDexUserInfo info, AmpKitDexCallParam param) {		
		AmpKitUserInfo userInfo = convert(info); 
		AmpKitCallParam callParam = convert(param);		
		Pair<AmpCallSession, AmpErrT> pair = AmpKitManager.getInstance().makeOutgoingCall(userInfo, callParam);		
		// The wrapper holds the raw AmpCallSession; its event adapter is only attached once
		// setEventListener is called on it.
		return new Pair<AmpKitDexCallSession, AmpKitDexErrT>((pair.first != null) ? new AmpKitDexCallSessionImple(pair.first) : null, AmpKitDexErrT.convertEnum(pair.second.getValue()));		
	}
	
	/**
	 * Same conversion and wrapping as makeOutgoingCall, for the incoming side.
	 */
	@Override
	public Pair<AmpKitDexCallSession, AmpKitDexErrT> respondIncomingCall(AmpKitDexUserInfo info, AmpKitDexCallParam param) {
		AmpKitUserInfo userInfo = convert(info); 
		AmpKitCallParam callParam = convert(param);		
		Pair<AmpCallSession, AmpErrT> pair = AmpKitManager.getInstance().respondIncomingCall(userInfo, callParam);
		return new Pair<AmpKitDexCallSession, AmpKitDexErrT>((pair.first != null) ? new AmpKitDexCallSessionImple(pair.first) : null, AmpKitDexErrT.convertEnum(pair.second.getValue()));		
	}
	
	/**
	 * Like the call methods, but the result is wrapped as a service session, whose listener
	 * accepts only IDexServiceEventListener.
	 */
	@Override
	public Pair<AmpKitDexServiceSession, AmpKitDexErrT> connectService(AmpKitDexUserInfo info, AmpKitDexServiceParam param) {
		AmpKitUserInfo userInfo = convert(info); 
		AmpKitServiceParam serviceParam = convert(param);
		
		Pair<AmpServiceSession, AmpErrT> pair = AmpKitManager.getInstance().connectService(userInfo, serviceParam);
		
		return new Pair<AmpKitDexServiceSession, AmpKitDexErrT>((pair.first != null) ? new AmpKitDexServiceSessionImple(pair.first) : null, AmpKitDexErrT.convertEnum(pair.second.getValue()));
	}
	
	@Override
	public AmpKitDexErrT doBypassCommandCancel(String cmdType,
			String commandKey, AmpKitDexTerminationCallT callTerm) {		
		// The two strings pass through unchanged; only the termination reason is mapped by value
		// to AmpTerminationCallT.
		return AmpKitDexErrT.convertEnum(AmpKitManager.getInstance().doBypassCommandCancel(cmdType, commandKey, AmpTerminationCallT.convertEnum(callTerm.getValue())).getValue());	
	}
	
	/**
	 * Builds a new AmpKitUserInfo on each call by copying the five credential and server fields;
	 * info must be non-null since its fields are read directly.
	 */
	private AmpKitUserInfo convert(AmpKitDexUserInfo info) {
		AmpKitUserInfo userInfo = new AmpKitUserInfo(); 
		userInfo.name = info.name;
		userInfo.passwd = info.passwd;
		userInfo.domain = info.domain;
		userInfo.proxy = info.proxy;
		userInfo.port = info.port;
		return userInfo;
	}

	/**
	 * Enum fields are mapped by value, controllers are unwrapped to their AmpKit controllers, and
	 * the tone block and plain fields are copied into a new AmpKitCallParam.
	 */
	private AmpKitCallParam convert(AmpKitDexCallParam param) {
		AmpKitCallParam callParam = new AmpKitCallParam();
		callParam.protocol = AmpCallProtocolT.convertEnum(param.protocol.getValue());
		callParam.kind = AmpCallKindT.convertEnum(param.kind.getValue());
		callParam.media = AmpSupportMediaType.convertEnum(param.media.getValue());
		callParam.subSystem = AmpCallSubSystemT.convertEnum(param.subSystem.getValue());
		// The param is given this instance; a non-null result is cast to the private Imple class,
		// so only controllers made by createAmpKitDexAudioController or
		// createAmpKitDexVideoController can be used here, and any other implementation throws
		// ClassCastException.
		AmpKitDexAudioController audioController = param.getAudioController(this);
		if(audioController != null) {
			callParam.setAudioController(((AmpKitDexAudioControllerImple)audioController).getController());
		}
		AmpKitDexVideoController videoController = param.getVideoController(this);
		if(videoController != null) {
			callParam.setVideoController(((AmpKitDexVideoControllerImple)videoController).getController());
		}
		
		// Copies the same five tone fields as the tone-config convert overload; param.tone is read
		// without a null check and must be set.
		AmpKitToneConfig toneConfig = new AmpKitToneConfig();
		toneConfig.tryingTone = param.tone.tryingTone;
		toneConfig.unavailableTone = param.tone.unavailableTone;
		toneConfig.ringbackTone = param.tone.ringbackTone;
		toneConfig.ringTone = param.tone.ringTone;
		toneConfig.callEndTone = param.tone.callEndTone;
		
		callParam.tone = toneConfig;
		// The remaining fields are copied as-is, with no validation or mapping.
		callParam.regAppType = param.regAppType;
		callParam.targetURI = param.targetURI;
		callParam.preTimeStamp = param.preTimeStamp;
		callParam.postTimeStamp = param.postTimeStamp;
		callParam.aggrSetupNet = param.aggrSetupNet;
		return callParam;
	}
	
	/**
	 * Service params carry only kind, controllers, regAppType and the two time stamps; no tone or
	 * target URI is copied for services.
	 */
	private AmpKitServiceParam convert(AmpKitDexServiceParam param) {
		AmpKitServiceParam svcParam = new AmpKitServiceParam();
		svcParam.kind = AmpSvcKindT.convertEnum(param.kind.getValue());
		AmpKitDexAudioController audioController = param.getAudioController(this);
		if(audioController != null) {
			svcParam.setAudioController(((AmpKitDexAudioControllerImple)audioController).getController());
		}
		AmpKitDexVideoController videoController = param.getVideoController(this);
		if(videoController != null) {
			svcParam.setVideoController(((AmpKitDexVideoControllerImple)videoController).getController());
		}
		svcParam.regAppType = param.regAppType;
		svcParam.preTimeStamp = param.preTimeStamp;
		svcParam.postTimeStamp = param.postTimeStamp;
		return svcParam;
	}
	
	/**
	 * Field-by-field copy into a new AmpKitToneConfig, so later changes to the Dex config do not
	 * reach the manager.
	 */
	private AmpKitToneConfig convert(AmpKitDexToneConfig config) {
		AmpKitToneConfig tone = new AmpKitToneConfig(); 
		tone.tryingTone = config.tryingTone;
		tone.unavailableTone = config.unavailableTone;
		tone.ringbackTone = config.ringbackTone;
		tone.ringTone = config.ringTone;
		tone.callEndTone = config.callEndTone;
		return tone;
	}
	
	/**
	 * Static nested class, so it keeps no reference to the outer adapter; each wrapper owns one
	 * AmpCallSession and one forwarding listener for it.
	 */
	static class AmpKitDexCallSessionImple implements AmpKitDexCallSession {

		/**
		 * Read by every callback of the adapter below; only set through setEventListener.
		 */
		AmpKitDexInterface.IDexCallEventListener mIDexCallEventListener;
		/**
		 * Forwards each session event to mIDexCallEventListener after mapping its enums by value;
		 * events with no listener set are dropped.
		 */
		private ICallEventListener mICallEventListener = new ICallEventListener() {
			
			@Override
			public void onException(AmpErrT errT) {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onException(AmpKitDexErrT.convertEnum(errT.getValue()));
				}
			}
			
			// Only getValue() passes through convertEnum, so the user-defined code is copied onto
			// the converted termination value before it is delivered.
			@Override
			public void onVideoState(AmpCallEvtMStateT mState, AmpTerminationVideoT vstateT) {				
				if(mIDexCallEventListener != null) {
					AmpKitDexTerminationVideoT videoT = AmpKitDexTerminationVideoT.convertEnum(vstateT.getValue());
					videoT.setUserDefineCode(vstateT.getUserDefineCode());
					mIDexCallEventListener.onVideoState(AmpKitDexCallEvtMStateT.convertEnum(mState.getValue()), videoT);
				}		
			}
			
			@Override
			public void onVideoFrameFirst() {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onVideoFrameFirst();
				}	
			}
			
			@Override
			public void onServerConnectUnstable() {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onServerConnectUnstable();
				}	
			}
			
			@Override
			public void onRemoteVideoChangePauseState(boolean state) {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onRemoteVideoChangePauseState(state);
				}					
			}
			
			@Override
			public void onRemoteVideoChangeInterruptState(boolean state) {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onRemoteVideoChangeInterruptState(state);
				}		
			}
			
			@Override
			public void onMeidaBPState(String journalStr) {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onMeidaBPState(journalStr);
				}	
			}
			
			@Override
			public void onMediaTPInfo(String streamInfo) {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onMediaTPInfo(streamInfo);
				}	
			}
			
			@Override
			public void onChangedRegistrar() {
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onChangedRegistrar();
				}	
			}
			
			// The subject bytes are handed on as the same array reference, without a copy or
			// decoding.
			@Override
			public void onCallState(AmpCallEvtCStateT cState, AmpTerminationCallT tCallT, byte[] subject) {				
				if(mIDexCallEventListener != null) {
					mIDexCallEventListener.onCallState(AmpKitDexCallEvtCStateT.convertEnum(cState.getValue()), AmpKitDexTerminationCallT.convertEnum(tCallT.getValue()), subject);
				}	
			}

		};
		
		private AmpCallSession mSession;
		
		public AmpKitDexCallSessionImple(AmpCallSession session) {
			mSession = session;
		}
		
		/**
		 * Only an IDexCallEventListener is accepted; any other listener type, including a service
		 * listener, is ignored and the earlier listener is kept. Each accepted call registers the
		 * same adapter on the session again.
		 */
		@Override
		public void setEventListener(IDexEventListener ieventCallback) {
			if(ieventCallback instanceof IDexCallEventListener) {
				mIDexCallEventListener = (IDexCallEventListener) ieventCallback;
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
		
		/**
		 * The Dex media type is mapped to AmpSupportMediaType by value and the session's error is
		 * mapped back the same way.
		 */
		@Override
		public AmpKitDexErrT accept(AmpKitDexSupportMediaType media) {			
			return AmpKitDexErrT.convertEnum(mSession.accept(AmpSupportMediaType.convertEnum(media.getValue())).getValue());		
		}
		
		/**
		 * Overload with no reason; the reason-taking overload below maps a Dex termination value
		 * first.
		 */
		@Override
		public AmpKitDexErrT disconnect() {
			return AmpKitDexErrT.convertEnum(mSession.disconnect().getValue());
		}
		
		@Override
		public AmpKitDexErrT disconnect(AmpKitDexTerminationCallT tCallT) {
			return AmpKitDexErrT.convertEnum(mSession.disconnect(AmpTerminationCallT.convertEnum(tCallT.getValue())).getValue());			
		}
		
		@Override
		public AmpKitDexErrT sendDTMF(AmpKitDexCallDtmfT dtmf) {
			// The DTMF tone is mapped to AmpCallDtmfT by value before sending.
			return AmpKitDexErrT.convertEnum(mSession.sendDTMF(AmpCallDtmfT.convertEnum(dtmf.getValue())).getValue());							
		}
		
		@Override
		public AmpKitDexCallEvtCStateT getState() {
			// Reports the session's current state mapped to the Dex state enum by value.
			return AmpKitDexCallEvtCStateT.convertEnum(mSession.getState().getValue());
		}
		
		@Override
		public AmpKitDexErrT setMixAudioResource(String url, int playTimes) {
			// url and playTimes go to the session unchanged.
			return AmpKitDexErrT.convertEnum(mSession.setMixAudioResource(url, playTimes).getValue());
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
		public AmpKitDexErrT stopVideoWithReason(int stopReason) {
			// stopReason is passed through as a raw int, unlike the enum arguments elsewhere.
			return AmpKitDexErrT.convertEnum(mSession.stopVideoWithReason(stopReason).getValue());
		}
		
	}
	
	/**
	 * Service-session counterpart of the call wrapper: one AmpServiceSession, one forwarding
	 * adapter, a smaller event set and a single disconnect that needs a reason.
	 */
	static class AmpKitDexServiceSessionImple implements AmpKitDexServiceSession {

		AmpKitDexInterface.IDexServiceEventListener mIDexServiceEventListener;
		/**
		 * Forwards exceptions and service state changes once a Dex service listener has been set;
		 * until then events are discarded.
		 */
		private IServiceEventListener mIServiceEventListener = new IServiceEventListener() {
			
			@Override
			public void onException(AmpErrT errT) {
				if(mIDexServiceEventListener != null) {
					mIDexServiceEventListener.onException(AmpKitDexErrT.convertEnum(errT.getValue()));
				}
			}
			
			@Override
			public void onServiceState(AmpSvcEvtSStateT sState, AmpTerminationCallT callTerm, byte[] subject) {			
				if(mIDexServiceEventListener != null) {
					mIDexServiceEventListener.onServiceState(AmpKitDexSvcEvtSStateT.convertEnum(sState.getValue()), AmpKitDexTerminationCallT.convertEnum(callTerm.getValue()), subject);
				}
			}
		};
		
		private AmpServiceSession mSession;
		
		public AmpKitDexServiceSessionImple(AmpServiceSession session) {
			mSession = session;
		}
		
		/**
		 * Accepts only IDexServiceEventListener; other listener types are ignored without error
		 * and the session's listener stays as it was.
		 */
		@Override
		public void setEventListener(IDexEventListener ieventCallback) {
			if(ieventCallback instanceof IDexServiceEventListener) {
				mIDexServiceEventListener = (IDexServiceEventListener) ieventCallback;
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
		public AmpKitDexErrT disconnect(AmpKitDexTerminationCallT tCallT) {
			// The termination reason is mapped to AmpTerminationCallT by value.
			return AmpKitDexErrT.convertEnum(mSession.disconnect(AmpTerminationCallT.convertEnum(tCallT.getValue())).getValue());
		}
	}
	
	/**
	 * Each instance creates and owns its own AmpVideoController, and every interface method
	 * forwards to it directly; the param converters reach the inner controller through
	 * getController.
	 */
	private static class AmpKitDexVideoControllerImple implements AmpKitDexInterface.AmpKitDexVideoController {

		private AmpVideoController controller;
		
		public AmpKitDexVideoControllerImple() {
			this.controller = new AmpVideoController();
		}
		
		@Override
		public boolean setVideoBaseView(FrameLayout baseCaptureView,
				FrameLayout baseRenderView) {			
			// The capture and render layouts go straight to the controller, which reports success
			// as a boolean.
			return controller.setVideoBaseView(baseCaptureView, baseRenderView);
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
		public void setVideoCaptrueStreamPause(boolean pause) {
			// Pausing here affects only the local capture stream; the remote pause and interrupt
			// state is read through the two query methods below.
			controller.setVideoCaptrueStreamPause(pause);
		}
		
		@Override
		public boolean isVideoCaptrueStreamPause() {			
			return controller.isVideoCaptrueStreamPause();
		}
		
		@Override
		public void setVideoStreamInterrupt(boolean interrupt) {				
			controller.setVideoStreamInterrupt(interrupt);
		}
		
		@Override
		public boolean isVideoRemotePause() {			
			return controller.isVideoRemotePause();
		}
		
		@Override
		public boolean isVideoRemoteInterrupted() {			
			return controller.isVideoRemoteInterrupted();
		}

		/**
		 * Not part of the Dex interface; the param converters call it after casting, to pass the
		 * inner controller into AmpKitCallParam or AmpKitServiceParam.
		 */
		public AmpVideoController getController() {
			return controller;
		}

		@Override
		public void setCaptureRotation(final int rotation) {
			// The rotation value is forwarded as given, with no range check here.
			controller.setCaptureRotation(rotation);
		}

		@Override
		public void setCustomRotation(final int rotation) {
			controller.setCustomRotation(rotation);
		}

		@Override
		public void setCaptureRenderFullScreen(boolean bfull) {
			controller.setCaptureRenderFullScreen(bfull);
		}

		@Override
		public void setStreemRenderFullScreen(boolean bfull) {
			controller.setStreemRenderFullScreen(bfull);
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
		public void setVideoStreamNoOrientation(boolean bNone) {
			controller.setVideoStreamNoOrientation(bNone);
		}
	}
	

	/**
	 * The returned object is the only audio controller type the param converters accept, because
	 * they cast to AmpKitDexAudioControllerImple.
	 */
	@Override
	public AmpKitDexAudioController createAmpKitDexAudioController() {
		return new AmpKitDexAudioControllerImple();
	}

	/**
	 * Likewise, call and service params need controllers from this method, since the converters
	 * cast to AmpKitDexVideoControllerImple.
	 */
	@Override
	public AmpKitDexVideoController createAmpKitDexVideoController() {
		return new AmpKitDexVideoControllerImple();
	}
	
	/**
	 * Each instance creates its own AmpAudioController; open, close and mute calls go straight to
	 * it.
	 */
	private static class AmpKitDexAudioControllerImple implements AmpKitDexInterface.AmpKitDexAudioController {

		private AmpAudioController controller;
		
		public AmpKitDexAudioControllerImple() {
			this.controller = new AmpAudioController();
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
		public void setMicMute(boolean isMicMuted) {
			controller.setMicMute(isMicMuted);
		}

		/**
		 * Used only by the param converters to unwrap the AmpAudioController after casting.
		 */
		public AmpAudioController getController() {
			return controller;
		}
	}
}
