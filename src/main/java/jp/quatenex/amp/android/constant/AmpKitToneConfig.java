package jp.quatenex.amp.android.constant;

import android.net.Uri;

/**
 * The tones a call plays, each a sound resource; AmpAudioManager registers them with the engine.
 * A null tone is not played.
 */
public class AmpKitToneConfig {
    public Uri tryingTone;
    public Uri unavailableTone;
    public Uri ringbackTone;
    public Uri ringTone;
    public Uri callEndTone;
}
