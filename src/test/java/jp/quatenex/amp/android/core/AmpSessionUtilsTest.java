package jp.quatenex.amp.android.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.amp.android.ICallEventListener;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEventT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtCStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpCallEvtMStateT;
import jp.quatenex.amp.android.core.jni.constant.AmpErrT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationCallT;
import jp.quatenex.amp.android.core.jni.constant.AmpTerminationVideoT;

import org.junit.Test;

/** The engine's call events reach the call screen's listener as the callbacks that each one means. */
public class AmpSessionUtilsTest {

    private final List<String> heard = new ArrayList<String>();

    private final ICallEventListener listener = new ICallEventListener() {
        @Override
        public void onCallState(AmpCallEvtCStateT state, AmpTerminationCallT termCode, byte[] stateInfo) {
            heard.add("state " + state);
        }

        @Override
        public void onVideoState(AmpCallEvtMStateT state, AmpTerminationVideoT termCode) {
            heard.add("video " + state);
        }

        @Override
        public void onException(AmpErrT errCode) {
            heard.add("error " + errCode);
        }

        @Override
        public void onServerConnectUnstable() {
            heard.add("unstable");
        }

        @Override
        public void onRemoteVideoChangePauseState(boolean paused) {
            heard.add("paused " + paused);
        }

        @Override
        public void onRemoteVideoChangeInterruptState(boolean interrupted) {
            heard.add("blocked " + interrupted);
        }

        @Override
        public void onVideoFrameFirst() {
            heard.add("first frame");
        }

        @Override
        public void onChangedRegistrar() {
            heard.add("registrar");
        }
    };

    private void send(AmpCallEventT type, Object param) {
        AmpSessionEventDispatcher.AmpCallSessionEvent event = new AmpSessionEventDispatcher.AmpCallSessionEvent();
        event.eventType = type;
        event.param = param;
        event.state = AmpCallEvtCStateT.AMP_CALL_ECST_WAIT_ACCEPT;
        AmpSessionUtils.sendAmpCallEventToListener(event, listener);
    }

    private static AmpSessionUtils.VideoStateChangeEvent sendState(int changed, int on) {
        AmpSessionUtils.VideoStateChangeEvent state = new AmpSessionUtils.VideoStateChangeEvent();
        state.stateChanged = changed;
        state.stateOn = on;
        return state;
    }

    @Test
    public void routesEachCallEventToItsCallback() {
        send(AmpCallEventT.AMP_CALL_EVT_STATE, null);
        send(AmpCallEventT.AMP_CALL_EVT_EXCEPTION, 1);
        send(AmpCallEventT.AMP_CALL_EVT_SERV_CONN_UNSTABLE, null);
        send(AmpCallEventT.AMP_CALL_EVT_VID_FRAME_FIRST, null);
        assertEquals("[state AMP_CALL_ECST_WAIT_ACCEPT, error AMP_ERR_INTERNAL, unstable, first frame]",
                heard.toString());
    }

    @Test
    public void tellsOnlyTheRemoteVideoFlagsThatChanged() {
        send(AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE, sendState(3, 2));
        send(AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE, sendState(1, 1));
        send(AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE, sendState(0, 3));
        assertEquals("[paused false, blocked true, paused true]", heard.toString());
    }

    @Test
    public void aServiceEventOrABadParameterReachesNoCallback() {
        AmpSessionEventDispatcher.AmpServiceSessionEvent service = new AmpSessionEventDispatcher.AmpServiceSessionEvent();
        AmpSessionUtils.sendAmpCallEventToListener(service, listener);
        send(AmpCallEventT.AMP_CALL_EVT_REM_VID_CHANGED_SEND_STATE, "not a state");
        AmpSessionUtils.sendAmpCallEventToListener(service, null);
        assertEquals(0, heard.size());
    }
}
