package jp.quatenex.amp.android.core.jni.struct;

import jp.quatenex.amp.android.core.jni.AmpJNIInterface;
import jp.quatenex.amp.android.core.jni.constant.AmpBoolT;

/**
 * Payload of a service session state event, read from the engine's memory while the event is
 * delivered.
 */
public class AmpSvcStateEventParam {
    private final long cPtr;

    public AmpSvcStateEventParam(long cPtr, boolean cMemoryOwn) {
        this.cPtr = cPtr;
    }

    public int getState() {
        return AmpJNIInterface.AmpSvcStateEventParam_state_get(cPtr);
    }

    public int getTermType() {
        return AmpJNIInterface.AmpSvcStateEventParam_termType_get(cPtr);
    }

    public AmpBoolT getIsRetry() {
        return AmpBoolT.convertEnum(AmpJNIInterface.AmpSvcStateEventParam_isRetry_get(cPtr));
    }

    public byte[] getStatInfo() {
        return AmpJNIInterface.AmpSvcStateEventParam_statInfo_get(cPtr);
    }
}
