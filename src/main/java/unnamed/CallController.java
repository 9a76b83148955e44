/*
 * Drives an outgoing paid voice call through one shared controller instance. initialize prepares
 * VoipManager2 and a call parameter object. onSessionReady checks the target and the phone's call
 * state, sets up tone URIs and, when not yet connected, starts a CallSetupTask that requests a
 * charge in the background. That task calls onCallConnected, which posts a PlaceCallRunnable; its
 * run calls placeCall, which dials with the server data the task stored in VoipInfo. endCall and
 * releaseResources tear down the session, audio, notifier, monitor and timers, and the remaining
 * public methods act on the live session.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Pair;

import java.text.DecimalFormat;

import jp.quatenex.line.barato.paidcall.model.CallType;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexAudioController;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexCallSession;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallDtmfT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallKindT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallProtocolT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallSubSystemT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

public class CallController extends VoipSessionController {

	/**
	 * Set through setActivity. CallSetupTask calls onCharge on it without a null check, so it must
	 * be set before a charge result arrives.
	 */
	jp.quatenex.line.barato.paidcall.activity.ChargeListener activity3;

	/**
	 * Created lazily by getInstance; the constructor is private, so this is the only instance.
	 */
	private static CallController instance = null;

    /**
     * Besides receiving session events, this field guards onSessionReady: while it is non-null,
     * later calls return early.
     */
    private AmpKitCallEventListener callHandler = null;
    private AmpKitDexAudioController audioController;
    private CallSetupTask callSetupTask;
    private CallNotifier ringtonePlayer = null;
    private ProximityWatcher statsMonitor = null;
    private DurationTicker presenceTimer = null;
    private QualityTicker qualityTimer = null;
    private ScreenOffMonitor notifier = null;

    /**
     * Assigned in placeCall from makeOutgoingCall. While it is null, playMixTone, toggleSpeaker
     * and sendDtmf do nothing.
     */
    private AmpKitDexCallSession callSession = null;
	/**
	 * Cleared by disconnectSession and by an audio failure in placeCall; placeCall rebuilds it
	 * when it finds it null.
	 */
	private AmpKitDexCallParam callParam = null;

	/*****************************************
	 * Controller is a Singleton object
	 ****************************************/
	private CallController() {
	}

	/**
	 * The second null check inside the lock stops two threads that both saw null from each
	 * creating an instance.
	 */
	public static CallController getInstance() {
		if(instance == null) {
			synchronized(CallController.class) {
				if(instance == null) {
					instance = new CallController();	
				}
			}
		}

		return instance;
	}

	public void initialize(Context context) {
		// On failure the context is stored only when it is non-null, so the error can be shown;
		// callParam is left as it was.
		if(!VoipManager2.getInstance().initialize()) {
			if(context != null) {
				appContext = context;
				showErrorResId(StringResourceIds.voip_msg_error);
			}
			return;
		}

		appContext = context;
		// appContext must be set before this, because createCallParam reads it for the app info.
		callParam = createCallParam();
	}

	@Override
	protected void onSessionReady() {
		// Without a target the status is set to 12 and no setup starts.
		if(VoipInfo.getTargetMid() == null) {
			showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
			VoipInfo.setStatus(12);
			return;
		}

		if(CallStateUtil.isInCall(appContext)) {
			reportCallError(12);
			showErrorResId(StringResourceIds.call_keypad_already_in_use);
			return;	
		}

		// Only the first call after releaseResources gets past here, so tones and the setup task
		// are not started twice.
		if(callHandler == null) {
			callHandler = new AmpKitCallEventListener(this);
		}
		else {
			// only the first call sets up the session
			return;
		}

		if(ringtonePlayer == null) {
			ringtonePlayer = new CallNotifier(activity);
		}

		if(statsMonitor == null) {
			statsMonitor = new ProximityWatcher(activity);
		}

		AmpKitDexToneConfig config = new AmpKitDexToneConfig();
		String URIHeader = "android.resource://"+appContext.getPackageName()+"/"; 
		config.ringTone = Uri.parse(URIHeader+RawResources.lineapp_ring_16k);
		config.callEndTone = Uri.parse(URIHeader+RawResources.lineapp_end_16k);
		config.unavailableTone = Uri.parse(URIHeader+RawResources.basic_4_16k);
		config.ringbackTone = Uri.parse(URIHeader+RawResources.linecall_ringback_16k);
		VoipInfo.setToneConfig(config);

		if(AppConfig3.debug) {
			StringBuilder sb = new StringBuilder();
			sb.append("AsyncTask register start").append(" : finishFlag is ").append(VoipInfo.isConnected());

		}

		// The start time is recorded before the task runs; placeCall later sends it as
		// preTimeStamp. Test calls request a RECORD charge and all others an OUT charge.
		if(!VoipInfo.isConnected()) {
			if(callSetupTask != null) {
				callSetupTask = null;
			}			
			reportCallError(1);
			VoipManager2.getInstance().recordStartTime();
			try {
				callSetupTask = new CallSetupTask(this,activity);
				if(VoipInfo.isTestCall()) {
					callSetupTask.execute(CallType.RECORD);
				}
				else {
					callSetupTask.execute(CallType.OUT);
				}
			}
			catch(Exception e) {

			}
		}
	}


	/**
	 * Non-recoverable reasons close the activity. Recoverable ones keep it open and show a message
	 * that includes the reason's value.
	 */
	void onCallTerminated(AmpKitDexTerminationCallT reason) {
		if(!CallTerminationUtil.isRecoverableTermination(reason)) {
			finishActivity();
		}
		else {
			if(reason == AmpKitDexTerminationCallT.AMP_TERM_CALL_SERV_CALLEE_BUSY) {
				// The busy message names the callee's display name, or the phone number when that
				// name is empty.
				if(StringUtils.isEmpty(VoipInfo.getTargetDisplayName())) {
					showFormattedErrorWithCount(StringResourceIds.call_ampkit_serv_callee_busy, VoipInfo.getPhoneNumber(), reason.getValue());
				}
				else {
					showFormattedErrorWithCount(StringResourceIds.call_ampkit_serv_callee_busy, VoipInfo.getTargetDisplayName(), reason.getValue());
				}

			}
			else {
				showErrorWithCount(CallTerminationUtil.getTerminationMessageResId(reason),reason.getValue());
			}
		}
	}

	/**
	 * callParam is cleared first so the next placeCall builds a fresh one. callSession itself
	 * stays assigned after disconnect.
	 */
	void disconnectSession() {
		callParam = null;
		if(callSession != null) {
			callSession.disconnect();
		}
	}

	/**
	 * Every step checks for null, so calling this twice is harmless. Clearing callHandler also
	 * lets onSessionReady run its setup again.
	 */
	void releaseResources() {
		if(callHandler != null) {
			if(callSession != null) {
				// The session's listener is detached before callHandler is dropped, so the session
				// no longer delivers events to it.
				callSession.setEventListener(null);
			}
			callHandler = null;
		}

		if(audioController != null) {
			audioController.close();
			audioController = null;
		}

		if(ringtonePlayer != null) {
			ringtonePlayer.cancelNotification();
			ringtonePlayer = null;
		}

		if(callSetupTask != null) {
			try {
				if(!callSetupTask.isCancelled()) {
					// cancel(true) may interrupt the background charge request; connectCall checks
					// isCancelled before acting on a result.
					callSetupTask.cancel(true);
				}
			}
			catch(Exception ex) {

			}
			callSetupTask = null;
		}

		stopMonitor();
		stopPresenceTimer();
		stopQualityTimer();

		if(notifier != null) {
			notifier.stop();
			notifier = null;
		}
	}

    private void updateDisplay() {
        if(ringtonePlayer != null) {
            if(StringUtils.isEmpty(VoipInfo.getTargetDisplayName())) {
                ringtonePlayer.notifyOutgoingCall(VoipInfo.getTargetMid(), VoipInfo.getPhoneNumber());
            }
            else {
                ringtonePlayer.notifyOutgoingCall(VoipInfo.getTargetMid(), VoipInfo.getTargetDisplayName());
            }
        }
    }

	/**
	 * The monitor may have been cleared by stopMonitor, so a new one is created here when needed.
	 */
	private void startMonitor() {

		if(statsMonitor == null) {
			statsMonitor = new ProximityWatcher(activity);
		}
		statsMonitor.start();
	}

	private void stopMonitor() {
		if(statsMonitor != null) {
			statsMonitor.stop();
			statsMonitor = null;
		}
	}

	private void stopPresenceTimer() {
		if(presenceTimer != null) {
			presenceTimer.stop();
			presenceTimer = null;
		}
	}

	private void stopQualityTimer() {
		if(qualityTimer != null) {
			qualityTimer.stop();
			qualityTimer = null;
		}
	}

	/**
	 * Proceeds only at status 1. placeCall then runs later through the posted PlaceCallRunnable
	 * rather than in this call.
	 */
	void onCallConnected() {
		if(VoipInfo.getStatus() != 1) {
			return;
		}

		postTask(new PlaceCallRunnable(this));
	}

	public boolean placeCall() {
		boolean returnFlag = false;
		// Dropped without cancelling, since this runs after the setup task has already produced
		// its result.
		callSetupTask = null;

		if(!VoipManager2.getInstance().isInitialized()) {
			releaseResources();
			disconnectSession();
			showErrorResId(StringResourceIds.voip_msg_error);
		}
		else {

			AmpKitDexUserInfo userInfo = new AmpKitDexUserInfo();
			// These credentials come from CallSetupTask: the host and the credential stored as
			// ExtraC are taken from the charge result.
			userInfo.name = VoipInfo.getMyMid();
			userInfo.passwd = VoipInfo.getExtraC();
			userInfo.domain = VoipInfo.getPrimaryLineDomain();
			userInfo.proxy = VoipInfo.getHost();
			userInfo.port = VoipInfo.getPort();

			if(callParam == null) {
				callParam = createCallParam();
			}
			callParam.tone = VoipInfo.getToneConfig();
			// The URI has the form target@domain, where the domain is the call domain that the
			// charge result stored as ExtraA.
			callParam.targetURI = VoipInfo.getTargetMid()+"@"+VoipInfo.getExtraA();
			callParam.preTimeStamp = VoipManager2.getInstance().getStartTime(); 
			callParam.postTimeStamp = VoipManager2.getInstance().getServiceTime(); 


			try {

				if(AppConfig3.debug) {
					StringBuilder sb = new StringBuilder();
					sb.append("FreeCallController.setCallStart : ").append(VoipInfo.getTargetMid()).append("host : ");
					sb.append(VoipInfo.getHost()).append(" port : ").append(VoipInfo.getPort());

				}

				Pair<AmpKitDexCallSession,AmpKitDexErrT> makeCallResult 	=  VoipManager2.getInstance().makeOutgoingCall(userInfo, callParam, callHandler);

				callSession = makeCallResult.first;


				// After a successful dial the audio device is opened. If opening fails, the
				// session is disconnected with AUDIO_DEV_FAIL, resources are released, the same
				// reason goes through onCallTerminated, and the method returns false.
				if(makeCallResult.second == AmpKitDexErrT.AMP_ERR_SUCCESS) {
					if(audioController != null) {
						if(!audioController.open()) {
							AmpKitDexTerminationCallT reason = AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL;
							callParam = null;
							if(callSession != null) {
								callSession.disconnect(reason);
							}
							releaseResources();
							onCallTerminated(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
							return returnFlag;	
						}
					}
					startMonitor();
					reportCallError(2);
					updateDisplay();
					returnFlag = true;
				}
				else {
					if(AppConfig3.debug) {
                        StringBuilder sb = new StringBuilder();
						sb.append("FreeCallController.makeOutgoingCall Failed : ").append(makeCallResult.second.toString());
					}

					if(makeCallResult.second == AmpKitDexErrT.AMP_ERR_NOT_SUPPORT) {
						disconnectSession();
						this.showErrorResId(StringResourceIds.voip_video_error_msg_device_not_supported_my);
					}
					else if(makeCallResult.second == AmpKitDexErrT.AMP_ERR_PEER_APP_OLD || makeCallResult.second == AmpKitDexErrT.AMP_ERR_PEER_NOT_SUPPORT) {
						disconnectSession();
						this.showErrorResId(StringResourceIds.voip_video_error_msg_not_supported_friend);
					}
					else {
						disconnectSession();
						// This stays E00, without parentheses, when the error is null or
						// formatting throws. Otherwise "00" pads to two digits: value 7 gives
						// "(E07)" and value 123 gives "(E123)".
						String errorMessage = "E00";

						try {
							if(makeCallResult.second != null) {
								DecimalFormat format = new DecimalFormat("00");
								errorMessage = "(E"+format.format(makeCallResult.second.getValue())+")";
							}
						}
						catch(Exception e) {

						}

						this.showFormattedError(StringResourceIds.voip_msg_error,errorMessage);
					}
				}
			}
			catch(Exception e) {

			}
			catch(Error e) {

			}
		}

		return returnFlag;
	}

	/**
	 * Timers and the monitor stop on every path. When connected, the activity stays open. At
	 * status 12 or 1 it is finished. Otherwise the call is marked connected, and an existing
	 * session is disconnected after releaseResources, when its listener is already detached.
	 */
	public void endCall(boolean isError) {
		int currentStatus = VoipInfo.getStatus();

		if(isError) {
			reportCallError(14);
		}
		else {
			reportCallError(10);
		}

		stopPresenceTimer();
		stopQualityTimer();
		stopMonitor();

		if(VoipInfo.isConnected()) {
			VoipInfo.setStatus(12);
			this.releaseResources();
		}
		else {
			if(currentStatus == 12 || currentStatus == 1) {
				VoipInfo.setStatus(12);
				this.releaseResources();
				finishActivity();
			}
			else {
				VoipInfo.markConnected();
				if(callSession != null) {
					VoipInfo.setStatus(12);
					this.releaseResources();
					finishActivity();
					disconnectSession();
				}
				else {
					this.releaseResources();
					finishActivity();
				}
			}
		}
	}

	/**
	 * The fixed settings describe a standard, generic, audio-only PSTN call. As a side effect,
	 * audioController is replaced by the one tied to this new param.
	 */
	private AmpKitDexCallParam createCallParam() {
		AmpKitDexCallParam newCallParam = new AmpKitDexCallParam();
		newCallParam.protocol = AmpKitDexCallProtocolT.AMP_CALL_PROTO_STD;
		newCallParam.kind = AmpKitDexCallKindT.AMP_CALL_KIND_GENERIC;
		newCallParam.media = AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO;
		newCallParam.subSystem = AmpKitDexCallSubSystemT.AMP_CALL_SUBSYS_PSTN;
		newCallParam.regAppType = DeviceInfo.getAppInfo(appContext);
		newCallParam.aggrSetupNet = VoipManager.getStatusCode();
		audioController = newCallParam.getAudioController(VoipManager2.getInstance().getDexInterface());
		return newCallParam;
	}

	@Override
	public void updateActivity(Activity activity) {
		super.updateActivity(activity);

		// At status 9 the volume keys control the voice-call stream.
		if(VoipInfo.getStatus() == 9 ) {
			useVoiceStream();
		}

		// A special-video call at status 9 logs event 203; any other case logs the current status
		// value.
		if(VoipInfo.isSpecialVideo() && VoipInfo.getStatus() == 9) {
			EventDispatcher.logAndSend(203);
		}
		else {
			EventDispatcher.logAndSend(VoipInfo.getStatus());
		}

        // The mute state is reported as false when there is no audio controller.
        EventDispatcher.sendEvent(104, audioController != null ? audioController.isMicMuted() : false);
		EventDispatcher.sendEvent(105, VoipManager2.getInstance().isSpeakerOn());
	}

	private void useVoiceStream() {
		if(activity != null) {
			activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	}

	/**
	 * ringtonePlayer is used without a null check, so this must run after onSessionReady and
	 * before releaseResources. Existing timers are reused and restarted.
	 */
	final void startRinging() {
		useVoiceStream();
		reportCallError(9);

        if(StringUtils.isEmpty(VoipInfo.getTargetDisplayName())) {
            ringtonePlayer.notifyIncomingCall(VoipInfo.getTargetMid(), VoipInfo.getPhoneNumber());
        }
        else {
            ringtonePlayer.notifyIncomingCall(VoipInfo.getTargetMid(), VoipInfo.getTargetDisplayName());
        }

		startMonitor();

		if(presenceTimer == null) {
			presenceTimer = new DurationTicker();
		}
		presenceTimer.start();

		if(qualityTimer == null) {
			qualityTimer = new QualityTicker();
		}
		qualityTimer.start();

	}

	public final void setActivity(jp.quatenex.line.barato.paidcall.activity.ChargeListener activity) {
		this.activity3 = activity;
	}

	public void playMixTone() {
		if(callSession != null) {
			String URIHeader = "android.resource://"+appContext.getPackageName()+"/"; 
			// Mixes a bundled raw sound into the session audio; the argument 1 is passed as it
			// stands.
			callSession.setMixAudioResource(URIHeader+RawResources.basic_5_16k,1);
		}
	}

    public void setMicMuted(boolean enabled) {
        if (audioController != null) {
            audioController.setMicMute(enabled);
        }
    }

    public boolean isMicMuted() {
        return audioController != null ? audioController.isMicMuted() : false;
    }

	public static boolean isSpeakerOn() {
		return VoipManager2.getInstance().isSpeakerOn();
	}

	/**
	 * The event is sent only when the switch succeeds, and it carries the new state.
	 */
	public void toggleSpeaker() {
		if(callSession != null) {
			boolean isSpeakerOn = VoipManager2.getInstance().isSpeakerOn();
			if(VoipManager2.getInstance().setSpeakerOn(!isSpeakerOn) == AmpKitDexErrT.AMP_ERR_SUCCESS) {
				EventDispatcher.sendEvent(105,!isSpeakerOn);
			}
		}
	}

	public void sendDtmf(char dtmf) {
		if(this.callSession == null) {
			return;
		}

		AmpKitDexCallDtmfT dtmfVal = null;
		// Digits, '*' and '#' map to tones. Any other character leaves dtmfVal null, which is
		// still passed to sendDTMF.
		switch (dtmf) {
		case '0':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_0;
			break;
		case '1':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_1;
			break;
		case '2':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_2;
			break;
		case '3':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_3;
			break;
		case '4':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_4;
			break;
		case '5':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_5;
			break;
		case '6':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_6;
			break;
		case '7':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_7;
			break;
		case '8':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_8;
			break;
		case '9':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_9;
			break;
		case '*':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_STAR;
			break;
		case '#':
			dtmfVal = AmpKitDexCallDtmfT.AMP_CALL_DTMF_SHARP;
			break;
		default :
			dtmfVal = null;
			break;
		}
		callSession.sendDTMF(dtmfVal);
	}
}
