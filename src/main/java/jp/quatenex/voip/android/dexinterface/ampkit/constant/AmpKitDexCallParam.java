package jp.quatenex.voip.android.dexinterface.ampkit.constant;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;

/**
 * What a call is made or answered with. The media controllers are made by the dex interface the
 * first time they are asked for, and the same ones are handed out after that, so the app and the
 * interface work on the same controllers.
 */
public class AmpKitDexCallParam {
    public AmpKitDexCallProtocolT protocol;
    public AmpKitDexCallKindT kind;
    public AmpKitDexSupportMediaType media;
    public AmpKitDexCallSubSystemT subSystem;
    public AmpKitDexToneConfig tone;
    public String regAppType;
    public String targetURI;
    public long preTimeStamp;
    public long postTimeStamp;
    public int aggrSetupNet;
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
