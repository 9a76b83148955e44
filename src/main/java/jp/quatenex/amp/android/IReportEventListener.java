package jp.quatenex.amp.android;

import jp.quatenex.amp.android.core.audio.AmpAudioRoute;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;

/**
 * What the engine reports about the device, outside any session: speaker, network and mic
 * availability, errors, and the audio route after it changed.
 */
public interface IReportEventListener {
    void onSpeakerworkStateChanged(boolean isAvailable);

    void onNetworkStateChanged(boolean isAvailable);

    void onMicStateChanged(boolean isAvailable);

    void onException(AmpErrT errCode);

    void onAudioRouteChanged(AmpAudioRoute newRoute);
}
