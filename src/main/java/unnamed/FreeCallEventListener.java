/*
 * Receives call and media events from the VoIP engine and turns them into EventDispatcher codes or
 * calls on the FreeCallController it was built with. Call-state changes drive answering and
 * teardown. Media-state changes drive video preview, capture and the stored video type. Network
 * warnings map to one code. Both state handlers swallow every exception, so a failure only stops
 * the rest of that handler, and VoipManager.reset() follows each connected, released-call and
 * released-video event.
 */
package unnamed;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;

/**
 * <p>
 * Free Call 수신 이벤트 처리를 위한 리스너 클래스 입니다.
 * 
 */
public final class FreeCallEventListener implements AmpKitDexInterface.IDexCallEventListener {
    /**
     * Controller that receives the answer, teardown and video callbacks; it is set in the
     * constructor.
     */
    FreeCallController owner;

    public FreeCallEventListener(FreeCallController freeCallController) {
        owner = freeCallController;
    }

    @Override
    public final void onException(AmpKitDexErrT errCode) {
        if (AppConfig3.debug) {
            new StringBuilder("FreeCallEvent.onException: ").append(errCode.toString());
        }
    }

    @Override
    public final void onRemoteVideoChangePauseState(boolean pause) {
        // 비디오 Paused 상태를 UI에 전달한다.
        EventDispatcher.sendEvent(303, Boolean.valueOf(!pause));
    }

    @Override
    public final void onRemoteVideoChangeInterruptState(boolean interrupt) {
        // 비디오 Interrupted 상태를 UI에 전달한다.
        EventDispatcher.sendEvent(304, Boolean.valueOf(interrupt));
    }

    @Override
    public final void onVideoFrameFirst() {
        EventDispatcher.sendEvent(301);
    }

    @Override
    public final void onCallState(AmpKitDexCallEvtCStateT callStatus,
            AmpKitDexTerminationCallT termCallResult, byte[] pushDetailData) {
        if (AppConfig3.debug) {
            new StringBuilder("FreeCallEvent.onCallState: ")
            .append("state=").append(callStatus.toString())
            .append(" , termType=").append(termCallResult.toString());
        }

        try {
            switch (callStatus) {
            case AMP_CALL_ECST_SERVICE_AVAILABLE:
                EventDispatcher.sendEvent(300);
                break;

            case AMP_CALL_ECST_OFFER_NEWCALL:
                // 콜오퍼상태일때 처리
                EventDispatcher.logAndSend(8);
                break;

            case AMP_CALL_ECST_WAIT_ACCEPT:
                // 콜백응답대기상태 처리
                EventDispatcher.sendEvent(11);
                break;

            case AMP_CALL_ECST_CONNECTED:
                // 콜연결상태 처리
                owner.onCallAnswered();
                VoipManager.reset();
                break;

            case AMP_CALL_ECST_RELEASED:
                // 콜해제 상태 처리
                if (AppConfig3.debug) {
                    new StringBuilder("AMP_CALL_ECST_RELEASED result[").append(
                            termCallResult.toString()).append("] code[")
                            .append(termCallResult.getValue()).append("]");
                }

                // With status 12, the session release, push handling and reset move to a new
                // thread through CallReleaseTask, and releaseCallResources and onCallTerminated
                // are skipped; any other status runs all five steps here in order.
                if (VoipInfo.getStatus() != 12) {
                    owner.releaseCallResources();
                    owner.onCallTerminated(termCallResult);
                    owner.releaseSession();
                    // Push data is processed only after the session is released, the same order
                    // that CallReleaseTask keeps.
                    VoipManager.processPushData(pushDetailData);
                    VoipManager.reset();
                } else {
                    // 상태가 12 이면 세션 해제를 별도 스레드에서 처리한다.
                    new Thread(new CallReleaseTask(this, pushDetailData)).start();
                }
                break;

            default:
                break;
            }
        } catch (Exception e) { /* ignored */ }
    }

    @Override
    public final void onVideoState(AmpKitDexCallEvtMStateT mediaStatus,
            AmpKitDexTerminationVideoT termVideoResult) {
        if (AppConfig3.debug) {
            new StringBuilder("FreeCallEvent.onVideoState: ")
            .append("state=").append(mediaStatus.toString())
            .append(" , termType=").append(termVideoResult.toString());
        }

        try {
            switch (mediaStatus) {
            case AMP_CALL_EMST_CONNECTED:
                // A connected media state starts the preview and a disconnect stops capture;
                // neither changes the stored video type.
                owner.startVideoPreview();
                break;
            case AMP_CALL_EMST_DISCONNECT:
                owner.stopVideoCapture();
                break;
            case AMP_CALL_EMST_READY:
                // Video type 4 is stored only when the call is not audio-only, but code 202 is
                // sent either way.
                if (!VoipInfo.isAudioOnly()) {
                    VoipInfo.setVideoType(4);
                }
                EventDispatcher.logAndSend(202);
                break;
            case AMP_CALL_EMST_RELEASED:
                // The video type is cleared before the termination reason is checked, so it is 0
                // even when termVideoResult is null.
                VoipInfo.setVideoType(0);

                if (termVideoResult != null) {
                    if (AppConfig3.debug) {
                        new StringBuilder("VIDEO_RSC_RELEASED => ").append(termVideoResult.toString());
                    }
                    boolean audioTerminated = false;
                    // Only AMP_TERM_VIDEO_AUDIO sets audioTerminated; every other reason falls to
                    // the default branch.
                    switch (termVideoResult) {
                    case AMP_TERM_VIDEO_AUDIO:
                        audioTerminated = true;
                        break;
                    default:
                        break;
                    }

                    // Audio termination or status 10 sends code 10; otherwise code 308 carries the
                    // reason and code 9 follows.
                    if (audioTerminated || VoipInfo.getStatus() == 10) {
                        EventDispatcher.logAndSend(10);
                    } else {
                        EventDispatcher.sendEvent(308, termVideoResult);
                        EventDispatcher.logAndSend(9);
                    }
                }
                // The reset runs even when termVideoResult is null.
                VoipManager.reset();
                break;

            default:
                break;
            }
        } catch (Exception e) { /* ignored */ }
    }

    @Override
    public final void onServerConnectUnstable() {
        // 통화시 네트워크 상태가 열악하다고 판단된 경우의 처리
        EventDispatcher.sendEvent(310);
    }

    /**
     * Both network callbacks send the same code 310, so listeners cannot tell them apart.
     */
    @Override
    public final void onChangedRegistrar() {
        // 서버 연결 불안정 상태 처리
        EventDispatcher.sendEvent(310);
    }

    @Override
    public final void onMediaTPInfo(String gmsAddr) {
    }

    @Override
    public final void onMeidaBPState(String status) {
    }
}
