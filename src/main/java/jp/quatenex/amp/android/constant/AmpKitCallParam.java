package jp.quatenex.amp.android.constant;

import android.text.TextUtils;

import jp.quatenex.amp.android.core.AmpAudioController;
import jp.quatenex.amp.android.core.AmpVideoController;
import jp.quatenex.amp.android.core.jni.constant.AmpCallKindT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallProtocolT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallSubSystemT;
import jp.quatenex.amp.android.core.jni.constant.AmpSupportMediaType;

/**
 * What AmpCallSession needs to make or answer a call. The controllers are optional: without one,
 * the engine gets no media stream handles of that kind.
 */
public class AmpKitCallParam {
    public AmpCallProtocolT protocol;
    public AmpCallKindT kind;
    public AmpSupportMediaType media;
    public AmpCallSubSystemT subSystem;
    public AmpKitToneConfig tone;
    public String regAppType;
    public String targetURI;
    public long preTimeStamp;
    public long postTimeStamp;
    public int aggrSetupNet;
    private AmpAudioController audioController;
    private AmpVideoController videoController;

    public AmpAudioController getAudioController() {
        return audioController;
    }

    public void setAudioController(AmpAudioController controller) {
        audioController = controller;
    }

    public AmpVideoController getVideoController() {
        return videoController;
    }

    public void setVideoController(AmpVideoController controller) {
        videoController = controller;
    }

    /**
     * The setup reads the four enums and the tone without checks, so an incoming call needs them
     * all.
     */
    public boolean isIncomingCallValid() {
        return protocol != null && kind != null && media != null && subSystem != null && tone != null;
    }

    /**
     * An outgoing call needs a target as well.
     */
    public boolean isOutgoingCallValid() {
        return isIncomingCallValid() && !TextUtils.isEmpty(targetURI);
    }
}
