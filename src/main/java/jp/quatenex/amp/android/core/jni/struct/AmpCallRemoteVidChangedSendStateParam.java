package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;

/**
 * Payload of the event that the peer paused or blocked its video: which flags changed and which
 * are now on (bits of AmpSessionUtils.AMP_VIDEO_STREAM_SEND_ST_*).
 */
public class AmpCallRemoteVidChangedSendStateParam {
    private final long cPtr;

    public AmpCallRemoteVidChangedSendStateParam(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
    }

    public int getChanged() {
        return AmpJNIInterface.AmpCallRemoteVidChangedSendStateParam_changed_get(cPtr);
    }

    public int getOn() {
        return AmpJNIInterface.AmpCallRemoteVidChangedSendStateParam_on_get(cPtr);
    }
}
