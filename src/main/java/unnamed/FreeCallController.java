/*
 * Drives a single VoIP call through the AmpKit call library: building call parameters, placing or
 * answering the call, reacting to its termination, and tearing it down, plus null-safe wrappers
 * over the audio and video controllers. prepareCall initializes VoipManager2 and builds callParam,
 * which also fetches the audio and video controllers. onSessionReady then either answers through
 * receiveIncomingCall or records a start time and launches connectTask; onConnectStateChange with
 * status 1 calls placeOutgoingCall. Both call paths refill callParam from VoipInfo, get a session
 * from VoipManager2 and, on success, post a state listener and show a notification.
 * releaseCallResources and releaseSession undo this state, and failures surface as dialogs built
 * from string resource ids.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.text.DecimalFormat;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexAudioController;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexCallSession;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexVideoController;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallKindT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallProtocolT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallSubSystemT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

public class FreeCallController extends VoipSessionController {

	/**
	 * Read outside the lock in getInstance, so it must be volatile for the double-checked locking
	 * to publish a fully constructed instance.
	 */
	private static volatile FreeCallController instance;
	/**
	 * Set by acceptCall and rejectCall and cleared only in onSessionReady, so each session answers
	 * at most one accept attempt.
	 */
	private boolean acceptHandled;
	/**
	 * Set by endCall and cleared in onSessionReady; while true, showAlert and showAcceptDialog
	 * return without showing anything.
	 */
	private boolean callEnded;
	/**
	 * Created in onSessionReady and handed to VoipManager2 when the session is made. While it is
	 * non-null, onSessionReady skips setup, so it also marks an already prepared session until
	 * releaseCallResources clears it.
	 */
	private FreeCallEventListener sessionListener = null;
	private CallNotifier callNotifier = null;
	private ProximityWatcher ringer = null;
	private DurationTicker vibrator = null;
	private QualityTicker ringbackPlayer = null;
	private ScreenOffMonitor videoTimer = null;
	/**
	 * Taken from the Pair returned by VoipManager2, even when the error code is not success. Most
	 * call and video operations below do nothing while it is null.
	 */
	private AmpKitDexCallSession callSession = null;
	/**
	 * The one dialog this controller tracks; each show path calls dismissDialog2 first so a new
	 * dialog replaces the old one.
	 */
	private AlertDialog dialog = null;
	/**
	 * Filled by createCallParam and closed and nulled by releaseCallResources; a null controller
	 * is treated as success when audio is opened for a call.
	 */
	private AmpKitDexAudioController audioController;
	private AmpKitDexVideoController videoController;
	/**
	 * Built by createCallParam and completed by fillCallParams before every call.
	 * disconnectSession and disconnectWithReason null it, so the next call builds a fresh one.
	 */
	AmpKitDexCallParam callParam = null;
	/**
	 * Handle from VoipManager.startTask; releaseCallResources cancels it if it is not already
	 * cancelled.
	 */
	AsyncTask connectTask = null;

	/**
	 * Callback passed to VoipManager.startTask when onSessionReady starts an outgoing connection.
	 */
	private TaskStarter taskCallback = new CallResultHandler(this);

	/**
	 * Private so that getInstance is the only way to obtain the controller.
	 */
	private FreeCallController() {

	}

	public static FreeCallController getInstance() {
		if (instance == null) {
			synchronized (FreeCallController.class) {
				if (instance == null) {
					instance = new FreeCallController();
				}
			}
		}

		return instance;
	}

	/**
	 * When VoipManager2 fails to initialize, the context is stored only if it is non-null, and the
	 * error is shown. On success the context is stored as given and a new callParam is built,
	 * which also replaces both controller fields.
	 */
	public final void prepareCall(Context context) {
		boolean isInit = VoipManager2.getInstance().initialize();
		if (isInit == false) {
			if (context != null) {
				this.appContext = context;
				showErrorResId(StringResourceIds.voip_msg_error);
			}
		} else {
			this.appContext = context;
			callParam = createCallParam();
		}
	}

	/**
	 * Requires a non-null callParam. Both branches map the scenario string the same way: "S" gives
	 * STD, "N" gives TINY, and anything else, null included, gives RESERVED, which both callers
	 * reject with voip_msg_error. For example, a scenario of "X" makes placeOutgoingCall release
	 * resources and show the error instead of dialing.
	 */
	private void fillCallParams() {
		callParam.tone = VoipInfo.getToneConfig();
		if (VoipInfo.isChatCall()) {
			if (VoipInfo.isFakeCall()) {
				callParam.kind = AmpKitDexCallKindT.AMP_CALL_KIND_FAKE;
			} else {
				callParam.kind = AmpKitDexCallKindT.AMP_CALL_KIND_GENERIC;
			}
			// Chat calls address the peer as target mid, "@", then the secondary domain, and take
			// both timestamps from times VoipManager2 recorded earlier.
			callParam.targetURI = VoipInfo.getTargetMid() + "@"
					+ VoipInfo.getSecondaryDomain();
			callParam.preTimeStamp = VoipManager2.getInstance().getStartTime();
			callParam.postTimeStamp = VoipManager2.getInstance()
					.getServiceTime();
			// Chat calls read the scenario from getVersion; other calls read it from
			// getCallScenario below.
			String callScenario = VoipInfo.getVersion();
			if ((callScenario != null) && (callScenario.equals("S"))) {
				callParam.protocol = AmpKitDexCallProtocolT.AMP_CALL_PROTO_STD;
			} else if ((callScenario != null) && (callScenario.equals("N"))) {
				callParam.protocol =
						AmpKitDexCallProtocolT.AMP_CALL_PROTO_TINY;
			} else {
				callParam.protocol =
						AmpKitDexCallProtocolT.AMP_CALL_PROTO_RESERVED;
			}
		} else {
			if (VoipInfo.isFakeCall()) {
				callParam.kind = AmpKitDexCallKindT.AMP_CALL_KIND_FAKE;
			} else {
				callParam.kind = AmpKitDexCallKindT.AMP_CALL_KIND_GENERIC;
			}
			callParam.postTimeStamp = VoipManager2.getInstance().getLastTime();

			// A last time of 0 is recorded now, and the new value becomes preTimeStamp, while
			// postTimeStamp keeps the 0.
			if (callParam.postTimeStamp == 0) {
				// 한번도 연결돼지 않음 기록
				VoipManager2.getInstance().recordLastTime();
				callParam.preTimeStamp = VoipManager2.getInstance()
						.getLastTime();
			}
			String callScenario = VoipInfo.getCallScenario();
			if ((callScenario != null) && (callScenario.equals("S"))) {
				callParam.protocol = AmpKitDexCallProtocolT.AMP_CALL_PROTO_STD;
			} else if ((callScenario != null) && (callScenario.equals("N"))) {
				callParam.protocol =
						AmpKitDexCallProtocolT.AMP_CALL_PROTO_TINY;
			} else {
				callParam.protocol =
						AmpKitDexCallProtocolT.AMP_CALL_PROTO_RESERVED;
			}
		}
	}

	/**
	 * The guards run in order: a missing target sets status 12; an ongoing cellular call reports
	 * 12; an existing listener means setup already ran. Only after all three pass are the
	 * listener, the notifier, the ProximityWatcher in ringer and the tones set up, and a call
	 * started if VoipInfo is not yet connected.
	 */
	@Override
	protected final void onSessionReady() {
		// Clearing both flags here is what lets a new session accept calls and show dialogs again
		// after endCall or acceptCall set them.
		this.callEnded = false;
		acceptHandled = false;

		if (VoipInfo.getTargetMid() == null) {
			showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
			VoipInfo.setStatus(12);
			return;
		}

		if (CallStateUtil.isInCall(appContext)) {
			reportCallError(12);
			showErrorResId(StringResourceIds.voip_msg_not_available_call_for_cellular);
			return;
		}

		if (sessionListener != null) {
			return;
		}

		sessionListener = new FreeCallEventListener(this);

		if (callNotifier == null) {
			callNotifier = new CallNotifier(this.activity);
		}

		if (ringer == null) {
			ringer = new ProximityWatcher(this.activity);
		}

		AmpKitDexToneConfig toneConfig = new AmpKitDexToneConfig();
		String prefix =
				"android.resource://" + this.appContext.getPackageName() + "/";
		toneConfig.ringTone =
				Uri.parse(prefix + RawResources.lineapp_ring_16k);

		toneConfig.callEndTone =
				Uri.parse(prefix + RawResources.lineapp_end_16k);
		toneConfig.unavailableTone =
				Uri.parse(prefix + RawResources.basic_4_16k);

		toneConfig.ringbackTone =
				Uri.parse(prefix + RawResources.lineapp_ringback_16k);
		VoipInfo.setToneConfig(toneConfig);

		if (VoipInfo.isConnected() == false) {
			// Only the reference is dropped here; the old task is not cancelled at this point.
			if (this.connectTask != null) {
				this.connectTask = null;
			}
			// When VoipInfo.isAudioOnly() is true and VoipManager2 reports no video support, the
			// session is disconnected and the device-not-supported message is shown before any
			// call starts.
			if (VoipInfo.isAudioOnly()) {
				if (VoipManager2.getInstance().isVideoSupported() == false) {
					disconnectSession();
					showErrorResId(StringResourceIds.voip_video_error_msg_device_not_supported_my);
					return;
				}
			}

			// A voice call is answered directly; otherwise the start time is recorded and a
			// background task is launched, and that start time later becomes preTimeStamp for chat
			// calls in fillCallParams.
			if (VoipInfo.isVoiceCall()) {
				if (AppConfig3.debug) {
					StringBuilder sb = new StringBuilder();
					sb.append(
							"FreeCallController.setIncomingReceive start : finishFlag is ")
							.append(VoipInfo.isConnected());
				}

				receiveIncomingCall();
			} else {
				if (AppConfig3.debug) {
					StringBuilder sb = new StringBuilder();
					sb.append(
							"FreeCallController.AsyncTask register start : finishFlag is ")
							.append(VoipInfo.isConnected());
				}
				reportCallError(1);

				VoipManager2.getInstance().recordStartTime();

				this.connectTask = VoipManager.startTask(this.taskCallback);
			}
		}
	}

	/**
	 * Non-recoverable terminations just finish the activity. No response from the peer sets status
	 * 12 and, unless connected, offers a choice dialog. A busy callee gets a message with the
	 * display name. Anything else shows the message CallTerminationUtil maps to, with the
	 * termination value passed to showErrorWithCount.
	 */
	final void onCallTerminated(AmpKitDexTerminationCallT ampKitCallTermInfo) {
		if (CallTerminationUtil.isRecoverableTermination(ampKitCallTermInfo) == false) {
			finishActivity();
			return;
		}
		if (ampKitCallTermInfo == AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER_NO_RESPONSE) {
			VoipInfo.setStatus(12);

			if (VoipInfo.isConnected()) {
				finishActivity();
			} else {
				if (this.activity == null) {
					return;
				}

				// FLAG_KEEP_SCREEN_ON
				this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				// The list always starts with retry and the message option and always ends with
				// call_end. The extra line-call option appears only when caller ID is agreed to,
				// direct calling is enabled and the resolved name is non-empty.
				CharSequence[] items = null;
				CharSequence sbcString = this.activity
						.getString(StringResourceIds.voip_msg_no_response_voice_message);
				String userName = "";
				if (CallerIdPrefs
						.hasAgreed(this.activity)
						&& CallerIdPrefs.isCallDirectly(this.activity)) {
					userName = VoipManager.resolveUserName(VoipInfo.getTargetMid());

					if (StringUtils.isNotEmpty(userName)) {
						items =
								new CharSequence[] {
										this.activity
												.getString(StringResourceIds.voip_msg_no_response_free_call_again),
										sbcString,
										this.activity
												.getString(StringResourceIds.voip_msg_no_response_line_call),
										this.activity
												.getString(StringResourceIds.call_end) };
					} else {
						items =
								new CharSequence[] {
										this.activity
												.getString(StringResourceIds.voip_msg_no_response_free_call_again),
										sbcString,
										this.activity
												.getString(StringResourceIds.call_end) };
					}
				} else {
					items =
							new CharSequence[] {
									this.activity
											.getString(StringResourceIds.voip_msg_no_response_free_call_again),
									sbcString,
									this.activity
											.getString(StringResourceIds.call_end) };
				}
				try {
					// Any dialog already showing is dismissed before the new one is stored in
					// dialog.
					dismissDialog2();

					// The last item is the cancel choice: 4 items give cancelIdx 3 and 3 items
					// give 2, which NoResponseClickListener checks before its index switch.
					int cancelIdx = items.length - 1;
					AlertDialog.Builder alert = new AlertDialog.Builder(
							this.activity);
					this.dialog =
							alert.setTitle(
									StringResourceIds.voip_msg_no_response_to_voice_message)
									.setItems(items,
											new NoResponseClickListener(this,
													cancelIdx, userName))
											.setOnCancelListener(
													new CancelListener(this))
													.setCancelable(true).create();

					if (this.dialog != null) {
						this.dialog.show();
					}
				} catch (Exception localException) {
				} catch (Error localError) {
				}
			}

			return;
		}
		if (ampKitCallTermInfo == AmpKitDexTerminationCallT.AMP_TERM_CALL_SERV_CALLEE_BUSY) {
			showFormattedError(StringResourceIds.voip_msg_busy,
					VoipInfo.getTargetDisplayName());
			return;
		}

		int resId =
				CallTerminationUtil
						.getTerminationMessageResId(ampKitCallTermInfo);

		showErrorWithCount(resId, ampKitCallTermInfo.getValue());
	}

	/**
	 * Nulls callParam but leaves callSession assigned; releaseSession is what drops the session
	 * from VoipManager2.
	 */
	final void disconnectSession() {
		this.callParam = null;
		if (this.callSession != null) {
			this.callSession.disconnect();
		}
	}

	private void disconnectWithReason(
			AmpKitDexTerminationCallT ampKitCallTermInfo) {
		this.callParam = null;
		if (this.callSession != null) {
			this.callSession.disconnect(ampKitCallTermInfo);
		}
	}

	/**
	 * Resets the recorded times and removes the session from VoipManager2; does nothing when no
	 * session is held.
	 */
	final void releaseSession() {
		if (this.callSession != null) {
			VoipManager2.getInstance().resetTimes();
			VoipManager2.getInstance().removeSession(this.callSession);
			this.callSession = null;
		}
	}

	/**
	 * The listener is detached from the session before being dropped, so the library no longer
	 * calls back into it. Controllers are closed and nulled, the notification is cancelled, the
	 * task is cancelled with exceptions ignored, and the helper objects are stopped. callSession
	 * and callParam are left for releaseSession and the disconnect methods.
	 */
	final void releaseCallResources() {
		if (this.sessionListener != null) {
			if (this.callSession != null) {
				this.callSession.setEventListener(null);
			}
			this.sessionListener = null;
		}

		if (this.audioController != null) {
			this.audioController.close();
			this.audioController = null;
		}

		if (this.videoController != null) {
			this.videoController.close();
			this.videoController = null;
		}

		if (this.callNotifier != null) {
			this.callNotifier.cancelNotification();
			this.callNotifier = null;
		}

		if (this.connectTask != null) {
			try {
				if (this.connectTask.isCancelled() == false) {
					this.connectTask.cancel(true);

				}
			} catch (Exception localException) {

			}
			this.connectTask = null;
		}
		stopRingtone();
		stopVibrator();
		stopRingbackPlayer();
		stopVideoTimer();
	}

	/**
	 * Creates the ProximityWatcher on demand, so this works after stopRingtone has nulled it.
	 */
	private void startRingtone() {
		if (this.ringer == null) {
			this.ringer = new ProximityWatcher(this.activity);
		}
		this.ringer.start();
	}

	/**
	 * Each stop method stops its helper and then nulls it, so the next start builds a fresh
	 * instance and a repeated stop does nothing.
	 */
	private void stopRingtone() {
		if (this.ringer != null) {
			this.ringer.stop();
			this.ringer = null;
		}
	}

	private void stopVibrator() {
		if (this.vibrator != null) {
			this.vibrator.stop();
			this.vibrator = null;
		}
	}

	private void stopRingbackPlayer() {
		if (this.ringbackPlayer != null) {
			this.ringbackPlayer.stop();
			this.ringbackPlayer = null;
		}
	}

	private void stopVideoTimer() {
		if (this.videoTimer != null) {
			this.videoTimer.stop();
			this.videoTimer = null;
		}
	}

	/**
	 * Only status 1 records the service time and places the call; other statuses are ignored.
	 */
	final void onConnectStateChange() {
		int status = VoipInfo.getStatus();
		if (status == 1) {
			VoipManager2.getInstance().recordServiceTime();

			placeOutgoingCall();
		}
	}

	/**
	 * Returns true only when the library reports success and audio opens. Unlike
	 * receiveIncomingCall, it uses the primary domain and opens the audio controller, and on audio
	 * failure it tears down with the audio device failure reason.
	 */
	private boolean placeOutgoingCall() {
		this.connectTask = null;
		if (VoipManager2.getInstance().isInitialized() == false) {
			releaseCallResources();
			disconnectSession();
			showErrorResId(StringResourceIds.voip_msg_error);
			return false;
		}

		AmpKitDexUserInfo userInfo = buildUserInfo(true);
		if (this.callParam == null) {
			this.callParam = createCallParam();
		}

		fillCallParams();

		// RESERVED means fillCallParams saw an unknown scenario, so the call is abandoned before
		// reaching the library.
		if (this.callParam.protocol == AmpKitDexCallProtocolT.AMP_CALL_PROTO_RESERVED) {
			releaseCallResources();
			disconnectSession();
			showErrorResId(StringResourceIds.voip_msg_error);
			return false;
		}
		try {
			if (AppConfig3.debug) {
				StringBuilder sb = new StringBuilder();
				sb.append("FreeCallController.setCallStart : ")
						.append(VoipInfo.getTargetMid()).append("host : ")
						.append(VoipInfo.getHost()).append(" port : ")
						.append(VoipInfo.getPort());
			}

			Pair<AmpKitDexCallSession, AmpKitDexErrT> res =
					VoipManager2.getInstance().makeOutgoingCall(userInfo,
							this.callParam, this.sessionListener);
			this.callSession = res.first;
			AmpKitDexErrT resultInfo = res.second;

			if (resultInfo == AmpKitDexErrT.AMP_ERR_SUCCESS) {
				// A null audio controller counts as opened; only an explicit open failure leads to
				// the audio device failure path below.
				if (this.audioController == null ||
						this.audioController.open()) {
					postTask(new CallStateListener(this));

					reportCallError(2);

					if (this.callNotifier != null) {
						this.callNotifier.notifyOutgoingCall(
								VoipInfo.getTargetMid(),
								VoipInfo.getTargetDisplayName());
					}
					return true;
				}
				if (AppConfig3.debug) {
					StringBuilder sb = new StringBuilder();
					sb.append(
							"FreeCallController.makeOutgoingCall Failed : ")
							.append(resultInfo.toString());
				}
				// Disconnects with the reason, releases resources, and then runs the normal
				// termination handling for that reason.
				disconnectWithReason(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
				releaseCallResources();
				onCallTerminated(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
				return false;
			}

			if (AppConfig3.debug) {
				StringBuilder sb = new StringBuilder();
				sb.append(
						"FreeCallController.makeOutgoingCall Failed : ")
						.append(resultInfo.toString());
			}

			// Own-device lack of support, peer-side video incompatibility and other errors get
			// different messages. Other errors carry a code: value 7 formats through "00" to "07"
			// and shows "(E07)", value 123 shows "(E123)", and a null result keeps the plain
			// "E00".
			if (resultInfo == AmpKitDexErrT.AMP_ERR_NOT_SUPPORT) {
				disconnectSession();
				showErrorResId(StringResourceIds.voip_video_error_msg_device_not_supported_my);
			} else {
				if ((resultInfo == AmpKitDexErrT.AMP_ERR_PEER_APP_OLD) ||
						(resultInfo == AmpKitDexErrT.AMP_ERR_PEER_NOT_SUPPORT) ||
						(resultInfo == AmpKitDexErrT.AMP_ERR_FAIL_VIDCALL_INTEROPERATION)) {
					disconnectSession();
					showErrorResId(StringResourceIds.voip_video_error_msg_not_supported_friend);
				} else {
					disconnectSession();
					String t = "E00";
					try {
						if (resultInfo != null) {
							DecimalFormat dec = new DecimalFormat("00");
							t = dec.format(resultInfo.getValue());
							t = "(E" + t + ")";
						}
					} catch (Exception localException) {
					}
					showErrorMessage(this.appContext
							.getString(StringResourceIds.voip_msg_error) +
							t);
				}

			}
		} catch (Exception localException1) {
		} catch (Error localError) {
		}
		// Also reached when an exception or error is caught above, so false covers every outcome
		// except success.
		return false;
	}

	/**
	 * Marks the call ended and stops the tone helpers before branching. A connected call only
	 * releases resources. Status 12 or 1 also finishes the activity. Otherwise the call is marked
	 * ended in VoipInfo, and a held session is disconnected after the activity is finished.
	 */
	public final void endCall() {
		this.callEnded = true;
		int status = VoipInfo.getStatus();
		if (AppConfig3.debug) {
			StringBuilder sb = new StringBuilder();
			sb.append("setCallEnd : ").append(status)
					.append(" , session : ").append(this.callSession);
		}

		reportCallError(10);

		stopVibrator();
		stopRingbackPlayer();
		stopRingtone();

		if (VoipInfo.isConnected()) {
			VoipInfo.setStatus(12);

			releaseCallResources();
		} else if ((status == 12) ||
				(status == 1)) {
			VoipInfo.setStatus(12);
			releaseCallResources();
			finishActivity();
		} else {
			VoipInfo.markEnded();
			if (this.callSession != null) {
				VoipInfo.setStatus(12);
				releaseCallResources();
				finishActivity();

				disconnectSession();
			} else {
				releaseCallResources();
				finishActivity();
			}
		}
	}

	/**
	 * acceptHandled is set before any failure check, so a failed accept cannot be retried until
	 * onSessionReady clears it. On success, an explicit audio open failure disconnects with the
	 * audio device failure reason; a rejected accept releases the session and reports a peer
	 * accept failure.
	 */
	public final boolean acceptCall(AmpKitDexSupportMediaType callType) {
		if ((this.acceptHandled) || (this.callSession == null)) {
			return false;
		}

		this.acceptHandled = true;

		startRingtone();

		if (VoipManager2.getInstance().isInitialized() == false) {
			showErrorResId(StringResourceIds.voip_msg_error);
			return false;
		}
		if (this.callSession == null) {
			return false;
		}

		reportCallError(7);

		try {
			AmpKitDexErrT ampKitDexErrT = this.callSession.accept(callType);

			if (ampKitDexErrT == AmpKitDexErrT.AMP_ERR_SUCCESS) {
				if (this.audioController != null &&
						this.audioController.open() == false) {
					disconnectWithReason(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
					releaseSession();
					onCallTerminated(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);

					return false;
				}
				return true;
			}

			releaseSession();
			onCallTerminated(AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER_ACCEPT_FAIL);
		} catch (Exception localException) {
		} catch (Error localError) {
		}
		return false;
	}

	/**
	 * Setting acceptHandled first makes any later acceptCall for this session return false.
	 */
	public final void rejectCall() {
		this.acceptHandled = true;
		endCall();
	}

	/**
	 * Mirrors placeOutgoingCall with the non-primary domain, respondIncomingCall and no audio
	 * open. On failure it releases only the session. A video-only call that the device cannot
	 * support gets the device message, and every other failure gets the generic one; both carry
	 * the "(Enn)" code.
	 */
	private boolean receiveIncomingCall() {
		this.connectTask = null;
		if (VoipManager2.getInstance().isInitialized() == false) {
			disconnectSession();
			showErrorResId(StringResourceIds.voip_msg_error);
			return false;
		}

		dismissDialog2();

		AmpKitDexUserInfo dexUserInfo = buildUserInfo(false);

		if (this.callParam == null) {
			this.callParam = createCallParam();
		}

		fillCallParams();

		if (this.callParam.protocol == AmpKitDexCallProtocolT.AMP_CALL_PROTO_RESERVED) {
			disconnectSession();
			showErrorResId(StringResourceIds.voip_msg_error);
			return false;
		}
		String text;
		try {
			Pair<AmpKitDexCallSession, AmpKitDexErrT> res =
					VoipManager2.getInstance().respondIncomingCall(dexUserInfo,
							this.callParam, this.sessionListener);
			this.callSession = res.first;
			AmpKitDexErrT resultInfo = res.second;
			if (resultInfo == AmpKitDexErrT.AMP_ERR_SUCCESS) {
				postTask(new IncomingStateListener(this));

				reportCallError(6);

				if (this.callNotifier != null) {
					this.callNotifier.notifyVoipNotice(
							VoipInfo.getTargetMid(),
							VoipInfo.getTargetDisplayName());
				}
				return true;
			}
			if (AppConfig3.debug) {
				StringBuilder sb = new StringBuilder();
				sb.append(
						"FreeCallController.setIncomingReceive Failed : ")
						.append(resultInfo.toString());
			}
			releaseSession();
			text = "E00";

			try {
				if (resultInfo != null) {

					DecimalFormat dec = new DecimalFormat("00");
					text = dec.format(resultInfo.getValue());
					text = "(E" + text + ")";
				}

			} catch (Exception localException1) {
			}

			if ((VoipInfo.isVideoOnly()) &&
					(resultInfo == AmpKitDexErrT.AMP_ERR_NOT_SUPPORT)) {
				showErrorMessage(this.appContext
						.getString(StringResourceIds.voip_video_error_msg_device_not_supported_my) +
						text);
			} else {
				showErrorMessage(this.appContext
						.getString(StringResourceIds.voip_msg_error) +
						text);
			}

		} catch (Exception localException) {
		} catch (Error localError) {
		}
		return false;

	}

	/**
	 * paidCall picks the primary domain, otherwise a fixed domain string. The proxy is the
	 * VoipInfo host unless the isAutoSBC preference (default true) is false, in which case
	 * customSBC is used, which is null when unset.
	 */
	private AmpKitDexUserInfo buildUserInfo(boolean paidCall) {
		AmpKitDexUserInfo userInfo = new AmpKitDexUserInfo();
		userInfo.name = VoipInfo.getMyMid();
		userInfo.passwd = VoipInfo.getOtp();
		if (paidCall) {
			userInfo.domain = VoipInfo.getPrimaryDomain();
		} else {
			userInfo.domain = "callhost.example";
		}

		SharedPreferences pref =
				this.appContext.getSharedPreferences("jp.quatenex.voip", Context.MODE_PRIVATE);
		if (pref.getBoolean("isAutoSBC", true)) {
			userInfo.proxy = VoipInfo.getHost();
		} else {
			userInfo.proxy =
					pref.getString("customSBC", null);
		}
		userInfo.port = VoipInfo.getPort();
		return userInfo;
	}

	/**
	 * The TINY protocol set here is a default that fillCallParams overwrites. Fetching the
	 * controllers replaces both controller fields, so each call changes which controllers the
	 * wrapper methods below act on.
	 */
	private AmpKitDexCallParam createCallParam() {
		AmpKitDexCallParam callParam = new AmpKitDexCallParam();

		callParam.protocol = AmpKitDexCallProtocolT.AMP_CALL_PROTO_TINY;

		boolean isSpecialVideo = VoipInfo.isSpecialVideo();
		if (isSpecialVideo) {
			callParam.media = AmpKitDexSupportMediaType.AMP_SUPPORT_VIDEO;
		} else {
			callParam.media = AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO;
		}
		callParam.subSystem = AmpKitDexCallSubSystemT.AMP_CALL_SUBSYS_PURE;

		callParam.regAppType = DeviceInfo.getAppInfo(this.appContext);

		callParam.aggrSetupNet = VoipManager.getStatusCode();

		AmpKitDexInterface dexInterface =
				VoipManager2.getInstance().getDexInterface();
		this.audioController = callParam.getAudioController(dexInterface);

		this.videoController = callParam.getVideoController(dexInterface);

		return callParam;
	}

	/**
	 * Status 9 also sends event 300 and routes the volume keys to the voice stream, and with
	 * special video it logs 203 instead of 9. Mic (104) and speaker (105) states are sent every
	 * time so a newly attached activity shows current values.
	 */
	@Override
	public final void updateActivity(Activity activity) {
		super.updateActivity(activity);
		if (VoipInfo.getStatus() == 9) {
			EventDispatcher.sendEvent(300);
			resetVolumeStream();
		}
		if (VoipInfo.isSpecialVideo() &&
				(VoipInfo.getStatus() == 9)) {
			EventDispatcher.logAndSend(203);
		} else {
			EventDispatcher.logAndSend(VoipInfo.getStatus());
		}

		boolean micState = this.audioController != null ? this.audioController.isMicMuted() : false;
		EventDispatcher.sendEvent(104, Boolean.valueOf(micState));

		boolean speakerOn = VoipManager2.getInstance().isSpeakerOn();

		EventDispatcher.sendEvent(105, Boolean.valueOf(speakerOn));
	}

	private void resetVolumeStream() {
		if (this.activity != null) {
			// AudioManager.STREAM_VOICE_CALL
			this.activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
		}
	}

	/**
	 * Requires callNotifier to be non-null, which holds between onSessionReady and
	 * releaseCallResources. It starts the ProximityWatcher, DurationTicker and QualityTicker,
	 * creating each one that is missing.
	 */
	final void onCallAnswered() {
		resetVolumeStream();

		reportCallError(9);

		this.callNotifier.notifyIncomingCall(VoipInfo.getTargetMid(),
				VoipInfo.getTargetDisplayName());

		startRingtone();

		if (this.vibrator == null) {
			this.vibrator = new DurationTicker();
		}
		this.vibrator.start();

		if (this.ringbackPlayer == null) {
			this.ringbackPlayer = new QualityTicker();
		}
		this.ringbackPlayer.start();
	}

	/**
	 * The ScreenOffMonitor is created and started only once per lifetime of the field. Unless
	 * status is 10, event 203 is logged and any saved rotation for the current camera is applied;
	 * exceptions are ignored.
	 */
	final void startVideoPreview() {
		try {
			if (this.videoTimer == null) {
				this.videoTimer = new ScreenOffMonitor(this.activity);
				this.videoTimer.start();
			}

			if (VoipInfo.getStatus() != 10) {
				EventDispatcher.logAndSend(203);
				updateCameraRotation();
			}
			VoipManager.reset();
		} catch (Exception localException) {
		}
	}

	/**
	 * The video controller is closed but kept, so openVideo can reopen it later. Event 204 is
	 * skipped when status is 10.
	 */
	final void stopVideoCapture() {
		try {
			if (this.videoController != null) {
				this.videoController.close();
			}
			if (this.callSession != null) {
				AmpKitDexErrT res = this.callSession.stopVideo();
				if ((res != AmpKitDexErrT.AMP_ERR_SUCCESS) &&
						(AppConfig3.debug)) {
					StringBuilder sb = new StringBuilder();
					sb.append("videoCameraStop failed !!!! - ")
							.append(res);
				}
			}
			stopVideoTimer();
			if (VoipInfo.getStatus() != 10) {
				EventDispatcher.logAndSend(204);
			}
			VoipManager.reset();
		} catch (Exception localException) {

		} catch (Error localError) {

		}
	}

	/**
	 * Reached from the no-response dialog's third option. It forgets the dialog, marks the call
	 * ended and posts a delayed PaidCallStarter with the resolved name.
	 */
	final void showErrorAndEnd(String userName) {
		this.dialog = null;

		VoipInfo.markEnded();

		postTaskDelayed(new PaidCallStarter(this, userName));
	}

	public final void showAlert(Context c, int messageLineapplabel) {
		if ((this.callEnded) || (c == null)) {
			return;
		}
		try {
			dismissDialog2();
			this.dialog =
					new AlertDialog.Builder(c).setMessage(messageLineapplabel)
							.setPositiveButton(StringResourceIds.confirm,
									new ConfirmClickListener(this))
							.create();
			this.dialog.show();
		} catch (Exception localException) {

		} catch (Error localError) {

		}
	}

	/**
	 * Not cancelable, so the dialog goes away only through one of the two supplied actions.
	 */
	public final void showAcceptDialog(Context c, int messageLineapplabel,
			DialogInterface.OnClickListener acceptAction,
			DialogInterface.OnClickListener rejectAction) {
		if ((this.callEnded) || (c == null)) {
			return;
		}
		try {
			dismissDialog2();
			this.dialog =
					new AlertDialog.Builder(c)
							.setMessage(messageLineapplabel)
							.setPositiveButton(
									StringResourceIds.voip_incoming_accept,
									acceptAction)
							.setNegativeButton(
									StringResourceIds.voip_incoming_reject,
									rejectAction).create();
			this.dialog.setCancelable(false);
			this.dialog.show();
		} catch (Exception localException) {

		} catch (Error localError) {

		}
	}

	/**
	 * The reference is cleared only when the dialog was showing; a created but hidden dialog stays
	 * in the field.
	 */
	public final void dismissDialog2() {
		if ((this.dialog != null) && (this.dialog.isShowing())) {
			try {
				this.dialog.dismiss();
				this.dialog = null;
			} catch (Exception localException) {

			} catch (Error e) {

			}
		}
	}

	/**
	 * The video getters return false, 0 or null when no video controller is held, so callers need
	 * not check.
	 */
	public final boolean isVideoRemotePaused() {
		if (this.videoController != null) {
			return this.videoController.isVideoRemotePause();
		}
		return false;
	}

	public final boolean isCaptureStreamPaused() {
		if (this.videoController != null) {
			return this.videoController.isVideoCaptrueStreamPause();
		}
		return false;
	}

	public final int getCapturerSize() {
		if (this.videoController != null) {
			return this.videoController.getCapturerSize();
		}
		return 0;
	}

	public final String getCurrentCapturerName() {
		if (this.videoController != null) {
			return this.videoController.getCurrentCapturerName();
		}
		return null;
	}

	public final void setFullScreenRender(boolean flag) {
		if (this.videoController != null) {
			this.videoController.setStreemRenderFullScreen(flag);
		}
	}

	/**
	 * A failed switch shows the low-resolution alert; a successful one applies the saved rotation
	 * for the newly selected camera.
	 */
	public final void switchCamera() {
		if (this.videoController != null) {
			if (this.videoController.cameraSwitch() == false) {
				showAlert(this.appContext,
						StringResourceIds.voip_video_error_msg_low_camera_resolution);

			} else {
				updateCameraRotation();
			}

		}
	}

	public final void setCaptureStreamPaused(boolean pause) {
		if (this.videoController != null) {
			this.videoController.setVideoCaptrueStreamPause(pause);
		}
	}

	/**
	 * When the camera cannot open, the user may continue with audio (SupportAudioClickListener) or
	 * reject (RejectClickListener).
	 */
	public final void openVideo() {
		if ((this.videoController != null) &&
				(this.videoController.open() == false)) {
			showAcceptDialog(
					this.appContext,
					StringResourceIds.voip_video_error_msg_device_not_supported_my,
					new SupportAudioClickListener(this),
					new RejectClickListener(this));
		}
	}

	public final void closeVideo() {
		if (this.videoController != null) {
			this.videoController.close();
		}
	}

	public final void setRotation(int rotation) {
		if (this.videoController != null) {
			this.videoController.setCustomRotation(rotation);
		}
	}

	public final boolean setVideoViews(FrameLayout surfaceHolder,
			FrameLayout localSurfaceHolder) {
		if (this.videoController != null) {
			return
					this.videoController.setVideoBaseView(surfaceHolder,
							localSurfaceHolder);
		}
		return false;
	}

	public final void onBackground() {
		endVideoWithReason(BackgroundState.ON_BACKGROUND);
	}

	public final void onBackgroundMoveToMain() {
		endVideoWithReason(BackgroundState.ON_BACKGROUND_MOVE_TO_MAIN);
	}

	/**
	 * The reason sent to the library is the AMP_TERM_VIDEO_THIS_USER_START value offset by the
	 * BackgroundState value, so each background state maps to its own termination code.
	 */
	private void endVideoWithReason(BackgroundState resultInfo) {
		String tag = "setVideoCallEnd : videoEnd() reason=> ";

		if (AppConfig3.debug) {
			StringBuilder sb = new StringBuilder();
			sb.append(tag).append(resultInfo.name());
		}
		if (this.callSession != null) {
			try {

				this.callSession.stopVideoWithReason(AmpKitDexTerminationVideoT.AMP_TERM_VIDEO_THIS_USER_START.getValue() +
						resultInfo.getValue());
			} catch (Exception localException) {

			} catch (Error localError) {

			}
		}
	}

	public final void stopVideo() {
		if (this.callSession != null) {
			this.callSession.stopVideo();
		}
	}

	/**
	 * Returns AMP_ERR_INTERNAL with no session. Status 203 reports success without calling the
	 * library; otherwise a successful start sets video type 8.
	 */
	public final AmpKitDexErrT startVideo() {
		AmpKitDexErrT res = AmpKitDexErrT.AMP_ERR_INTERNAL;
		if (this.callSession != null) {

			if (VoipInfo.getStatus() == 203) {
				res = AmpKitDexErrT.AMP_ERR_SUCCESS;
			} else {
				res = this.callSession.startVideo();
				if (res == AmpKitDexErrT.AMP_ERR_SUCCESS) {
					VoipInfo.setVideoType(8);
				}
			}
		}
		return res;
	}

	public final void setMicMuted(boolean mute) {
		if (this.audioController != null) {
			this.audioController.setMicMute(mute);
		}
	}

	public final boolean isMicMuted() {
		return this.audioController != null ? this.audioController.isMicMuted() : false;
	}

	/**
	 * The new speaker state is sent as event 105 only when VoipManager2 accepts the change, so the
	 * UI never shows a state that failed to apply.
	 */
	public final void toggleSpeaker() {
		if (this.callSession != null) {
			boolean value = VoipManager2.getInstance().isSpeakerOn();
			AmpKitDexErrT resultInfo =
					VoipManager2.getInstance().setSpeakerOn(!value);
			if (resultInfo == AmpKitDexErrT.AMP_ERR_SUCCESS) {
				EventDispatcher.sendEvent(105,
						Boolean.valueOf(!value));
			}
		}
	}

	public static boolean isSpeakerOn() {
		return VoipManager2.getInstance().isSpeakerOn();
	}

	public final void setCaptureRotation(int rotation) {
		if (AppConfig3.debug) {
			StringBuilder sb = new StringBuilder();
			sb.append("set RotateControg disply[")
					.append(rotation).append("] ");
		}
		if (this.videoController != null) {
			try {
				this.videoController.setCaptureRotation(rotation);
			} catch (Exception localException) {

			} catch (Error localError) {

			}
		}
	}

	/**
	 * Applies a rotation only when one was saved for the current capturer name; exceptions are
	 * ignored.
	 */
	private void updateCameraRotation() {
		try {
			String capturerName = getCurrentCapturerName();

			if (CameraUtil.hasSavedRotation(this.activity, 
					capturerName)) {
				setRotation(CameraUtil
						.getSavedRotation(capturerName));
			}
		} catch (Exception localException) {
		}
	}
}
