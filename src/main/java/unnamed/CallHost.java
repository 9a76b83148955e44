package unnamed;

import android.widget.FrameLayout;

import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;

/**
 * The activity that holds a call screen fragment and runs the call for it.
 */
public interface CallHost {

    boolean isMuted();

    boolean isSpeakerOn();

    /** Whether the speaker button must stay off, e.g. while a headset is plugged. */
    boolean shouldDisableSpeaker();

    void setProximityEnabled(boolean enabled);

    /** The user switched proximity mode by double tapping the screen. */
    void onProximityModeChanged(boolean enabled);

    /** Asks to switch the call to video. */
    void requestVideoCall(boolean withDialog);

    boolean isIncomingReady();

    void setVideoViews(FrameLayout myView, FrameLayout friendView);

    boolean startVideo();

    void stopVideo();

    void switchToVoiceCall();

    int getCameraCount();

    boolean isMyCameraPaused();

    boolean isFriendCameraPaused();

    void setDeviceRotation(int rotation);

    /** Called when the camera reports a state change. */
    void handleCameraEvent();

    // The call's own controls, as the free-call screen offers them.

    void acceptCall(AmpKitDexSupportMediaType media);

    void rejectCall();

    void toggleMic();

    void toggleSpeaker();

    void endCall();

    void openVideo();

    void closeVideo();

    void onBackground();

    void onBackgroundMoveToMain();

    void setFullScreenRender(boolean fullScreen);

    void rotateCamera();

    void switchCamera();

    void setMicMuted(boolean muted);

    /** False, after offering a voice call, when this device can't do video. */
    boolean checkVideoSupported();
}
