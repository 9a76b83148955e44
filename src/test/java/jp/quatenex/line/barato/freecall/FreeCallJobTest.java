package jp.quatenex.line.barato.freecall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.widget.Button;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.voip.ShadowAmpJNIInterface;
import jp.quatenex.line.barato.onair.OnAirActivity;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import unnamed.AccountManager;
import unnamed.CallState;
import unnamed.PushType;

@RunWith(RobolectricTestRunner.class)
public class FreeCallJobTest {

    @Test
    public void freeCallsWithAFriendConnectAndEndOnEitherSide() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550101", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550102", "Bob");
        run.untilShown("Bob");
        run.tap("Bob");
        run.tap(string(R.string.title_flee_call_voice));

        run.until(FreeCallActivity.class);
        run.untilShown(string(R.string.voip_msg_outgoing));
        run.host.run(Duration.ofMillis(1500));
        assertTrue(run.host.screen(), run.host.screen().matches("(?s).*\n  0:0\\d\n.*"));

        run.tap(R.id.voipcall_mute_btn);
        assertTrue(ShadowAmpJNIInterface.isMicMuted());
        run.tap(R.id.voipcall_speaker_btn);
        assertTrue(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        run.tap(R.id.voipcall_end_btn);
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());

        String key = JobRun.server().callFrom(bob, alice, PushType.VOIP_VOICE);
        run.until(FreeCallActivity.class);
        run.untilShown(string(R.string.voip_msg_incoming));
        // the ringing call's accept and decline are buttons with a word, on the screen
        assertTrue(run.view(R.id.voipcall_accept) instanceof Button && run.view(R.id.voipcall_reject) instanceof Button);
        run.tap(string(R.string.voip_incoming_accept));
        run.host.run(Duration.ofMillis(1500));
        assertTrue(run.host.screen(), run.host.screen().matches("(?s).*\n  0:0\\d\n.*"));
        JobRun.server().hangUp(key, AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER.getValue());
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());
        // declined while it rings, it ends
        JobRun.server().callFrom(bob, alice, PushType.VOIP_VOICE);
        run.until(FreeCallActivity.class);
        run.untilShown(string(R.string.voip_msg_incoming));
        run.tap(string(R.string.voip_incoming_reject));
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());

        JobRun.server().callFrom(bob, alice, PushType.VOIP_ONAIR);
        run.until(OnAirActivity.class);
        run.host.run(Duration.ofSeconds(2));
        run.tap(R.id.onair_end_btn);
        run.until(MainActivity.class);
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
