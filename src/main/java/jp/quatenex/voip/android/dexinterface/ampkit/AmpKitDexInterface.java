package jp.quatenex.voip.android.dexinterface.ampkit;

import android.content.Context;
import android.util.Pair;
import android.widget.FrameLayout;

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
 * The app's view of the VoIP engine module (DexModule.AMPKIT, implemented by AmpKitDexImpl). Only
 * the types declared here and in the constant package cross between the two.
 */
public interface AmpKitDexInterface {

    boolean initialize(Context context, String appID);

    void destroy();

    void setReportEventListener(IDexReportEventListener listener);

    long getAmpKitCurrentTime();

    void setAmpKitToneConfig(AmpKitDexToneConfig tone);

    boolean isDeviceVideoSupported();

    AmpKitDexManAudioRouteT getAudioRoute();

    AmpKitDexErrT setAudioRoute(AmpKitDexManAudioRouteT route);

    Pair<AmpKitDexCallSession, AmpKitDexErrT> makeOutgoingCall(AmpKitDexUserInfo userInfo, AmpKitDexCallParam callParam);

    Pair<AmpKitDexCallSession, AmpKitDexErrT> respondIncomingCall(AmpKitDexUserInfo userInfo, AmpKitDexCallParam callParam);

    Pair<AmpKitDexServiceSession, AmpKitDexErrT> connectService(AmpKitDexUserInfo userInfo, AmpKitDexServiceParam svcParam);

    AmpKitDexErrT doBypassCommandCancel(String callKey, String devKey, AmpKitDexTerminationCallT termCode);

    AmpKitDexAudioController createAmpKitDexAudioController();

    AmpKitDexVideoController createAmpKitDexVideoController();

    /** What a session's listener is; each kind of session takes its own kind. */
    interface IDexEventListener {
    }

    interface IDexCallEventListener extends IDexEventListener {
        void onCallState(AmpKitDexCallEvtCStateT state, AmpKitDexTerminationCallT termCode, byte[] stateInfo);

        void onVideoState(AmpKitDexCallEvtMStateT state, AmpKitDexTerminationVideoT termCode);

        void onException(AmpKitDexErrT errCode);

        void onServerConnectUnstable();

        void onRemoteVideoChangePauseState(boolean paused);

        void onRemoteVideoChangeInterruptState(boolean interrupted);

        void onVideoFrameFirst();

        void onChangedRegistrar();

        void onMediaTPInfo(String info);

        void onMeidaBPState(String state);
    }

    interface IDexServiceEventListener extends IDexEventListener {
        void onServiceState(AmpKitDexSvcEvtSStateT state, AmpKitDexTerminationCallT termCode, byte[] stateInfo);

        void onException(AmpKitDexErrT errCode);
    }

    interface IDexReportEventListener {
        void onSpeakerworkStateChanged(boolean isAvailable);

        void onNetworkStateChanged(boolean isAvailable);

        void onMicStateChanged(boolean isAvailable);

        void onException(AmpKitDexErrT errCode);

        void onAudioRouteChanged(AmpKitDexManAudioRouteT route);
    }

    interface AmpKitDexSession {
        void setEventListener(IDexEventListener listener);

        float getQuality();

        int getDuration();

        String getAudioStatistics();

        String getVideoStatistics();

        AmpKitDexErrT disconnect(AmpKitDexTerminationCallT termCode);
    }

    interface AmpKitDexCallSession extends AmpKitDexSession {
        AmpKitDexErrT accept(AmpKitDexSupportMediaType type);

        AmpKitDexErrT disconnect();

        AmpKitDexErrT sendDTMF(AmpKitDexCallDtmfT dtmf);

        AmpKitDexCallEvtCStateT getState();

        AmpKitDexErrT setMixAudioResource(String filePath, int playType);

        AmpKitDexErrT startVideo();

        AmpKitDexErrT stopVideo();

        AmpKitDexErrT stopVideoWithReason(int reason);
    }

    interface AmpKitDexServiceSession extends AmpKitDexSession {
    }

    interface AmpKitDexAudioController {
        boolean open();

        void close();

        boolean isMicMuted();

        void setMicMute(boolean mute);

        boolean isSpeakerOn();

        boolean setSpeakerOn(boolean on);
    }

    interface AmpKitDexVideoController {
        boolean setVideoBaseView(FrameLayout baseCapRender, FrameLayout baseStrRender);

        boolean open();

        boolean close();

        boolean cameraSwitch();

        boolean isVideoSupported();

        void setVideoCaptrueStreamPause(boolean pause);

        boolean isVideoCaptrueStreamPause();

        void setVideoStreamInterrupt(boolean interrupt);

        boolean isVideoRemotePause();

        boolean isVideoRemoteInterrupted();

        void setCaptureRotation(int degrees);

        void setCustomRotation(int displayOrientation);

        void setCaptureRenderFullScreen(boolean fullScreen);

        void setStreemRenderFullScreen(boolean fullScreen);

        int getCapturerSize();

        String getCurrentCapturerName();

        void setVideoStreamNoOrientation(boolean noOrientation);
    }
}
