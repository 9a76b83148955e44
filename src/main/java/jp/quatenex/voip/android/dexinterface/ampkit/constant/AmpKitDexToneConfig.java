package jp.quatenex.voip.android.dexinterface.ampkit.constant;

import android.net.Uri;

/**
 * The tones a call plays, as the app hands them to the dex interface. A null tone is not played.
 */
public class AmpKitDexToneConfig {
    public Uri tryingTone;
    public Uri unavailableTone;
    public Uri ringbackTone;
    public Uri ringTone;
    public Uri callEndTone;
}
