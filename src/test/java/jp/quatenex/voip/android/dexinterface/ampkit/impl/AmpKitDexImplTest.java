package jp.quatenex.voip.android.dexinterface.ampkit.impl;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Pair;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jp.quatenex.voip.android.dexinterface.ampkit.AmpKitDexInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtCStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallEvtMStateT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallKindT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallParam;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallProtocolT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexCallSubSystemT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexToneConfig;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A free voice call through the engine module, made as the free call's controller makes it: the
 * engine starts, the other side rings and picks up, and the call ends on hang-up.
 */
@RunWith(RobolectricTestRunner.class)
public class AmpKitDexImplTest {

    private final List<String> heard = new ArrayList<String>();

    private final AmpKitDexInterface.IDexCallEventListener listener = new AmpKitDexInterface.IDexCallEventListener() {
        @Override
        public void onCallState(AmpKitDexCallEvtCStateT state, AmpKitDexTerminationCallT termCode, byte[] stateInfo) {
            heard.add(state + " " + termCode);
        }

        @Override
        public void onVideoState(AmpKitDexCallEvtMStateT state, AmpKitDexTerminationVideoT termCode) {
            heard.add(state.toString());
        }

        @Override
        public void onException(AmpKitDexErrT errCode) {
            heard.add(errCode.toString());
        }

        @Override
        public void onServerConnectUnstable() {
        }

        @Override
        public void onRemoteVideoChangePauseState(boolean paused) {
        }

        @Override
        public void onRemoteVideoChangeInterruptState(boolean interrupted) {
        }

        @Override
        public void onVideoFrameFirst() {
        }

        @Override
        public void onChangedRegistrar() {
        }

        @Override
        public void onMediaTPInfo(String info) {
        }

        @Override
        public void onMeidaBPState(String state) {
        }
    };

    @Test
    public void aFreeVoiceCallConnectsAndEndsOnHangUp() {
        AmpKitDexImpl engine = new AmpKitDexImpl();
        assertTrue(engine.initialize(RuntimeEnvironment.getApplication(), "device-uuid"));

        AmpKitDexUserInfo me = new AmpKitDexUserInfo();
        me.name = "u-me";
        me.passwd = "otp-1";
        me.domain = "callhost.example";
        me.proxy = "localhost";
        me.port = 9000;
        AmpKitDexCallParam param = new AmpKitDexCallParam();
        param.protocol = AmpKitDexCallProtocolT.AMP_CALL_PROTO_TINY;
        param.kind = AmpKitDexCallKindT.AMP_CALL_KIND_GENERIC;
        param.media = AmpKitDexSupportMediaType.AMP_SUPPORT_AUDIO;
        param.subSystem = AmpKitDexCallSubSystemT.AMP_CALL_SUBSYS_PURE;
        param.tone = new AmpKitDexToneConfig();
        param.targetURI = "u-friend@callhost.example";
        AmpKitDexInterface.AmpKitDexAudioController audio = param.getAudioController(engine);
        param.getVideoController(engine);

        Pair<AmpKitDexInterface.AmpKitDexCallSession, AmpKitDexErrT> placed = engine.makeOutgoingCall(me, param);
        assertEquals(AmpKitDexErrT.AMP_ERR_SUCCESS, placed.second);
        AmpKitDexInterface.AmpKitDexCallSession call = placed.first;
        call.setEventListener(listener);
        assertTrue(audio.open());

        shadowOf(getMainLooper()).idle();
        assertEquals("[AMP_CALL_ECST_WAIT_ACCEPT AMP_TERM_CALL_UNDEFINED]", heard.toString());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[AMP_CALL_ECST_WAIT_ACCEPT AMP_TERM_CALL_UNDEFINED,"
                + " AMP_CALL_ECST_SERVICE_AVAILABLE AMP_TERM_CALL_UNDEFINED,"
                + " AMP_CALL_ECST_CONNECTED AMP_TERM_CALL_UNDEFINED]", heard.toString());
        assertEquals(AmpKitDexCallEvtCStateT.AMP_CALL_ECST_CONNECTED, call.getState());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(3, call.getDuration());

        heard.clear();
        assertEquals(AmpKitDexErrT.AMP_ERR_SUCCESS, call.disconnect());
        shadowOf(getMainLooper()).idle();
        assertEquals("[AMP_CALL_ECST_DISCONNECTED AMP_TERM_CALL_THIS, AMP_CALL_ECST_RELEASED AMP_TERM_CALL_THIS]",
                heard.toString());
        assertEquals(AmpKitDexCallEvtCStateT.AMP_CALL_ECST_IDLE, call.getState());
    }
}
