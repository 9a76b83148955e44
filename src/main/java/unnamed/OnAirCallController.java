/*
 * Drives one on-air VoIP service session through a process-wide singleton. onSessionReady checks
 * the call target and any cellular call, then connects through VoipManager2 with credentials from
 * VoipInfo, keeping the audio and video controllers the service parameters hand out.
 * OnAirEventListener calls back into startMonitoring, stopMonitoring and endCall as the session
 * changes state. endCall releases every resource and either shows a termination message or
 * finishes the activity. The video and pause methods act only while the matching controller or
 * session is held.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexAudioController;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexServiceSession;
import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.AmpKitDexVideoController;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexServiceParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSvcKindT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

public class OnAirCallController extends VoipSessionController {
    private static volatile OnAirCallController instance;
    /**
     * Non-null from the start of a connection attempt until endCall; while it is set, repeated
     * onSessionReady calls do nothing.
     */
    private OnAirEventListener eventListener = null;
    private CallNotifier mediaController = null;
    private ProximityWatcher notifyController = null;
    private ScreenOffMonitor statusController = null;
    /**
     * Created by startMonitoring once the session is connected, and stopped by stopMonitoring.
     */
    private ProximityWatcher monitorController = null;
    private AmpKitDexAudioController audioController;
    private AmpKitDexVideoController videoController;
    private AmpKitDexServiceSession serviceSession = null;
    private AlertDialog dialog = null;

    private OnAirCallController() {
    }

    public static OnAirCallController getInstance() {
        if (instance == null) {
            synchronized (OnAirCallController.class) {
                if (instance == null) {
                    instance = new OnAirCallController();
                }
            }
        }
        return instance;
    }

    @Override
    protected final void onSessionReady() {
        if (VoipInfo.getTargetMid() == null) {
            showErrorResId(StringResourceIds.voip_msg_not_avalable_call);
            // Status 12 is the same value the listener sets when the session is released.
            VoipInfo.setStatus(12);
        } else if (CallStateUtil.isInCall(this.appContext)) {
            // A cellular call in progress blocks the VoIP call, and no session is started.
            reportCallError(12);
            showErrorResId(StringResourceIds.voip_msg_not_available_call_for_cellular);
        } else {
            if (this.mediaController == null) {
                this.mediaController = new CallNotifier(this.activity);
            }
            if (this.eventListener == null) {
                this.eventListener = new OnAirEventListener(this);
                if (VoipManager2.getInstance().initialize()) {
                    // The constructor is private and called only in getInstance, so controller is
                    // this same object.
                    OnAirCallController controller = getInstance();
                    AmpKitDexUserInfo userInfo = new AmpKitDexUserInfo();
                    userInfo.name = VoipInfo.getMyMid();
                    userInfo.passwd = VoipInfo.getOtp();
                    userInfo.domain = VoipInfo.getPrimaryDomain();
                    userInfo.proxy = VoipInfo.getHost();
                    userInfo.port = VoipInfo.getPort();
                    AmpKitDexServiceParam serviceParam = new AmpKitDexServiceParam();
                    serviceParam.kind = AmpKitDexSvcKindT.AMP_SVC_KIND_ONAIR;
                    serviceParam.regAppType = DeviceInfo.getAppInfo(controller.appContext);
                    serviceParam.preTimeStamp = VoipManager2.getInstance().getStartTime();
                    serviceParam.postTimeStamp = VoipManager2.getInstance().getServiceTime();
                    AmpKitDexInterface dexInterface = VoipManager2.getInstance().getDexInterface();
                    // The controllers are taken before connecting, so endCall can close them if
                    // the connection fails.
                    controller.audioController = serviceParam.getAudioController(dexInterface);
                    controller.videoController = serviceParam.getVideoController(dexInterface);
                    // Exceptions and Errors from connecting tear the call down through endCall.
                    try {
                        try {
                            if (AppConfig3.debug) {
                                new StringBuilder("OnAirController.connectService : ").append(VoipInfo.getTargetMid()).append("host : ").append(VoipInfo.getHost()).append(" port : ").append(VoipInfo.getPort());
                            }
                            Pair<AmpKitDexServiceSession, AmpKitDexErrT> result = VoipManager2.getInstance().connectService(userInfo, serviceParam, controller.eventListener);
                            // The session is stored even on an error result, so endCall can still
                            // detach and remove it.
                            controller.serviceSession = result.first;
                            AmpKitDexErrT error = result.second;
                            if (error != AmpKitDexErrT.AMP_ERR_SUCCESS) {
                                if (AppConfig3.debug) {
                                    new StringBuilder("OnAirController.connectService Failed : ").append(error.toString());
                                }
                                controller.endCall(AmpKitDexTerminationCallT.AMP_TERM_CALL_UNDEFINED);
                            } else if (controller.audioController != null && !controller.audioController.open()) {
                                controller.serviceSession.disconnect(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
                                controller.endCall(AmpKitDexTerminationCallT.AMP_TERM_CALL_ERROR_AUDIO_DEV_FAIL);
                            }
                        } catch (Exception e) {
                            controller.endCall(AmpKitDexTerminationCallT.AMP_TERM_CALL_UNDEFINED);
                        }
                    } catch (Error e2) {
                        controller.endCall(AmpKitDexTerminationCallT.AMP_TERM_CALL_UNDEFINED);
                    }
                }
            }
        }
    }

    /**
     * Tears down in order: it first detaches the listener from the session so no further state
     * callbacks arrive, then closes audio and video, cancels the call notification, stops the
     * watchers and removes the session from VoipManager2. Each field is nulled, so a second call
     * skips those steps and only repeats the final message or finish.
     */
    final void endCall(AmpKitDexTerminationCallT termType) {
        if (this.eventListener != null) {
            if (this.serviceSession != null) {
                this.serviceSession.setEventListener(null);
            }
            this.eventListener = null;
        }
        if (this.audioController != null) {
            this.audioController.close();
            this.audioController = null;
        }
        if (this.videoController != null) {
            this.videoController.close();
            this.videoController = null;
        }
        if (this.mediaController != null) {
            this.mediaController.cancelNotification();
            this.mediaController = null;
        }
        if (this.notifyController != null) {
            this.notifyController.stop();
            this.notifyController = null;
        }
        if (this.statusController != null) {
            this.statusController.stop();
            this.statusController = null;
        }
        if (this.serviceSession != null) {
            VoipManager2.getInstance().removeSession(this.serviceSession);
            this.serviceSession = null;
        }
        // Recoverable terminations show their message with the termination value; all others
        // finish the activity.
        if (CallTerminationUtil.isRecoverableTermination(termType)) {
            showErrorWithCount(CallTerminationUtil.getTerminationMessageResId(termType), termType.getValue());
        } else {
            finishActivity();
        }
    }

    public final void startMonitoring() {
        // Idempotent: a running watcher is kept rather than replaced.
        if (this.monitorController == null) {
            this.monitorController = new ProximityWatcher(this.activity);
            this.monitorController.start();
        }
    }

    public final void stopMonitoring() {
        if (this.monitorController != null) {
            this.monitorController.stop();
            this.monitorController = null;
        }
    }

    /**
     * True only when the session reports success for a local hang-up; anything thrown is swallowed
     * and gives false. The session stays held until endCall.
     */
    public final boolean disconnect() {
        boolean result = false;
        if (this.serviceSession != null) {
            try {
                if (this.serviceSession.disconnect(AmpKitDexTerminationCallT.AMP_TERM_CALL_THIS) == AmpKitDexErrT.AMP_ERR_SUCCESS) {
                    result = true;
                }
            } catch (Exception e) {
            } catch (Error e2) {
            }
        }
        return result;
    }

    public final boolean setVideoView(FrameLayout view) {
        // False when no video controller is held.
        return this.videoController != null ? this.videoController.setVideoBaseView(view, null) : false;
    }

    public final void switchCamera() {
        // A failed camera switch shows the low-resolution message.
        if (this.videoController != null && !this.videoController.cameraSwitch()) {
            showDialog(this.appContext, StringResourceIds.voip_video_error_msg_low_camera_resolution);
        }
    }

    public final void setCaptureRotation(int degree) {
        if (AppConfig3.debug) {
            new StringBuilder("set RotateControg disply[").append(degree).append("] ");
        }
        if (this.videoController != null) {
            try {
                this.videoController.setCaptureRotation(degree);
            } catch (Exception e) {
            } catch (Error e2) {
            }
        }
    }

    public final void toggleVideoPause() {
        if (this.videoController != null) {
            // Reads the current capture pause state and applies its inverse, then broadcasts event
            // 302 with the new state.
            boolean pause = !this.videoController.isVideoCaptrueStreamPause();
            setPaused(pause);
            EventDispatcher.sendEvent(302, Boolean.valueOf(pause));
        }
    }

    /**
     * Pausing stops the video capture stream and mutes the microphone together; with no session it
     * does nothing.
     */
    public final void setPaused(boolean pause) {
        if (this.serviceSession != null) {
            if (this.videoController != null) {
                this.videoController.setVideoCaptrueStreamPause(pause);
            }
            if (this.audioController != null) {
                this.audioController.setMicMute(pause);
            }
        }
    }

    public final void openVideo() {
        if (this.videoController != null) {
            boolean ret = this.videoController.open();
            // The no-orientation flag is set even when open fails; closeVideo clears it after
            // closing.
            this.videoController.setVideoStreamNoOrientation(true);
            if (!ret) {
                showDialog(this.appContext, StringResourceIds.voip_video_error_msg_low_camera_resolution);
            }
        }
    }

    public final void closeVideo() {
        if (this.videoController != null) {
            this.videoController.close();
            this.videoController.setVideoStreamNoOrientation(false);
        }
    }

    private void showDialog(Context context, int msgId) {
        if (context != null) {
            try {
                // The previous dialog is dismissed first so only one dialog is held; a null
                // context shows nothing.
                dismissDialog3();
                this.dialog = new AlertDialog.Builder(context).setMessage(msgId).setPositiveButton(StringResourceIds.confirm, new CallDialogListener(this)).create();
                this.dialog.show();
            } catch (Exception e) {
            } catch (Error e2) {
            }
        }
    }

    public final void dismissDialog3() {
        // The field is cleared only after a showing dialog is dismissed; a dialog that isn't
        // showing stays referenced until it is replaced.
        if (this.dialog != null && this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
                this.dialog = null;
            } catch (Exception e) {
            } catch (Error e2) {
            }
        }
    }
}
