package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;

/**
 * Payload of a call state event, read from the engine's memory while the event is delivered.
 */
public class AmpCallStateEventParam {
    private final long cPtr;

    public AmpCallStateEventParam(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
    }

    public int getState() {
        return AmpJNIInterface.AmpCallStateEventParam_state_get(cPtr);
    }

    public int getTermType() {
        return AmpJNIInterface.AmpCallStateEventParam_termType_get(cPtr);
    }

    public byte[] getStatInfo() {
        return AmpJNIInterface.AmpCallStateEventParam_statInfo_get(cPtr);
    }
}
