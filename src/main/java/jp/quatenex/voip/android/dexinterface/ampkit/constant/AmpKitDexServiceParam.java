package jp.quatenex.voip.android.dexinterface.ampkit.constant;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;

/**
 * What a service (on-air) session is connected with. The controllers are made and kept as in
 * AmpKitDexCallParam.
 */
public class AmpKitDexServiceParam {
    public AmpKitDexSvcKindT kind;
    public String regAppType;
    public long preTimeStamp;
    public long postTimeStamp;
    private AmpKitDexInterface.AmpKitDexAudioController audioController;
    private AmpKitDexInterface.AmpKitDexVideoController videoController;

    public AmpKitDexInterface.AmpKitDexAudioController getAudioController(AmpKitDexInterface dex) {
        if (audioController == null && dex != null) {
            audioController = dex.createAmpKitDexAudioController();
        }
        return audioController;
    }

    public AmpKitDexInterface.AmpKitDexVideoController getVideoController(AmpKitDexInterface dex) {
        if (videoController == null && dex != null) {
            videoController = dex.createAmpKitDexVideoController();
        }
        return videoController;
    }
}
