package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;

/**
 * Payload of a call media (video) state event. vid is the address of the video part, which holds
 * why the video ended.
 */
public class AmpCallMediaStateEventParam {
    private final long cPtr;

    public AmpCallMediaStateEventParam(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
    }

    public int getState() {
        return AmpJNIInterface.AmpCallMediaStateEventParam_state_get(cPtr);
    }

    /**
     * The video part's termination code, or -1 when the event has no video part.
     */
    public int getVideoTermType() {
        long vid = AmpJNIInterface.AmpCallMediaStateEventParam_vid_get(cPtr);
        return vid == 0 ? -1 : AmpJNIInterface.AmpCallMSEParamVideo_termType_get(vid);
    }
}
