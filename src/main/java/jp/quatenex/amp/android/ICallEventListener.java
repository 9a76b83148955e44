package jp.quatenex.amp.android;

import jp.quatenex.amp.android.core.ISessionEventListener;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;

/**
 * What a call session reports to its listener (see AmpSessionUtils.sendAmpCallEventToListener).
 */
public interface ICallEventListener extends ISessionEventListener {
    void onCallState(AmpCallEvtCStateT state, AmpTerminationCallT termCode, byte[] stateInfo);

    void onVideoState(AmpCallEvtMStateT state, AmpTerminationVideoT termCode);

    void onException(AmpErrT errCode);

    void onServerConnectUnstable();

    void onRemoteVideoChangePauseState(boolean paused);

    void onRemoteVideoChangeInterruptState(boolean interrupted);

    void onVideoFrameFirst();

    void onChangedRegistrar();
}
