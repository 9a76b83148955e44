/*
 * Receives the call engine's report callbacks for VoipManager2, and acts only on audio route
 * changes. When a call or service action is pending, the first route change clears the flag and
 * sends event 4 once. Every route change then sends event 106 carrying the route's integer value.
 */
package unnamed;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexManAudioRouteT;

final class ReportEventListener implements
        AmpKitDexInterface.IDexReportEventListener {
    final VoipManager2 outer;

    ReportEventListener(VoipManager2 voipManager) {
        outer = voipManager;
    }

    @Override
    public final void onSpeakerworkStateChanged(boolean isSpeakwerwork) {

    }

    @Override
    public final void onNetworkStateChanged(boolean isNetworkConnected) {

    }

    @Override
    public final void onMicStateChanged(boolean isMicConnected) {

    }

    @Override
    public final void onException(AmpKitDexErrT errorCode) {
        if (AppConfig3.debug) {
            new StringBuilder("ReportEvent.onException : ")
                    .append(errorCode.toString());
        }
    }

    @Override
    public final void onAudioRouteChanged(AmpKitDexManAudioRouteT audioRouteT) {
        if (AppConfig3.debug) {
            new StringBuilder("ReportEvent.onAudioRouteChanged: ")
                    .append(audioRouteT.toString());
        }

        // Clearing the flag before sending ensures that later route changes for the same action do
        // not send event 4 again.
        if (outer.isActionPending()) {
            outer.clearActionPending();
            EventDispatcher.sendEvent(4);
        }

        EventDispatcher.sendEvent(106, Integer.valueOf(audioRouteT.getValue()));
    }

}
