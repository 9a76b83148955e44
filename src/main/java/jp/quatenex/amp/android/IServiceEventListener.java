package jp.quatenex.amp.android;

import jp.quatenex.amp.android.core.ISessionEventListener;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpSvcEvtSStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;

/**
 * What a service (on-air) session reports to its listener (see
 * AmpSessionUtils.sendAmpServiceEventToListener).
 */
public interface IServiceEventListener extends ISessionEventListener {
    void onServiceState(AmpSvcEvtSStateT state, AmpTerminationCallT termCode, byte[] stateInfo);

    void onException(AmpErrT errCode);
}
