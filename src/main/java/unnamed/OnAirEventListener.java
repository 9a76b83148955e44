/*
 * Receives state changes from the on-air service session and forwards them. Ready, connected and
 * disconnected are logged through EventDispatcher, and connected and disconnected also start and
 * stop monitoring on the owning OnAirCallController. Released ends the call.
 */
package unnamed;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface.IDexServiceEventListener;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSvcEvtSStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

public final class OnAirEventListener implements IDexServiceEventListener {
    private OnAirCallController owner;

    public OnAirEventListener(OnAirCallController controller) {
        this.owner = controller;
    }

    @Override
    public final void onServiceState(AmpKitDexSvcEvtSStateT state, AmpKitDexTerminationCallT termType, byte[] data) {
        if (AppConfig3.debug) {
            new StringBuilder("OnAirEvent.onServiceState: state=").append(state.toString()).append(" , termType=").append(termType.toString());
        }
        switch (state) {
            case AMP_SVC_ESST_READY:
                EventDispatcher.logAndSend(202);
                return;
            case AMP_SVC_ESST_CONNECTED:
                this.owner.startMonitoring();
                EventDispatcher.logAndSend(203);
                return;
            case AMP_SVC_ESST_SERVICE_AVAILABLE:
                // Service availability is sent as an event without logging.
                EventDispatcher.sendEvent(401);
                return;
            case AMP_SVC_ESST_DISCONNECTED:
                this.owner.stopMonitoring();
                EventDispatcher.logAndSend(204);
                return;
            case AMP_SVC_ESST_RELEASED:
                // endCall runs before the push data is processed, and it detaches this listener
                // from the session.
                VoipInfo.setStatus(12);
                this.owner.endCall(termType);
                VoipManager.processPushData(data);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onException(AmpKitDexErrT exception) {
    }
}
