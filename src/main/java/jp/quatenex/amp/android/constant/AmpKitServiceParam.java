package jp.quatenex.amp.android.constant;

import jp.quatenex.amp.android.core.AmpAudioController;
import jp.quatenex.amp.android.core.AmpVideoController;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcKindT;

/**
 * What AmpServiceSession needs to connect a service (on-air) session. The controllers are
 * optional, as in AmpKitCallParam.
 */
public class AmpKitServiceParam {
    public AmpSvcKindT kind;
    public String regAppType;
    public long preTimeStamp;
    public long postTimeStamp;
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
     * The connect reads the kind without a check.
     */
    public boolean isServiceValid() {
        return kind != null;
    }
}
