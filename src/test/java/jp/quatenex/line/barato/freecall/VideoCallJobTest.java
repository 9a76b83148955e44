package jp.quatenex.line.barato.freecall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.voip.ShadowAmpJNIInterface;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;

import unnamed.AccountManager;
import unnamed.CallState;
import unnamed.PushType;

@RunWith(RobolectricTestRunner.class)
public class VideoCallJobTest {

    @Test
    public void aVoiceCallTurnsToVideoWhoseCameraGoesOffAndOnAndSwitches() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550141", "Alice");
        String alice = AccountManager.getProfile().getMid();
        String bob = JobRun.server().addFriend(alice, "2025550142", "Bob");
        run.untilShown("Bob");
        run.tap("Bob");
        run.tap(string(R.string.title_flee_call_voice));

        run.until(FreeCallActivity.class);
        run.host.run(Duration.ofMillis(1500));
        // video on: the voice call turns into a video call with this side's front camera (mirrored)
        run.tap(R.id.voipcall_video_btn);
        run.host.run(Duration.ofMillis(500));
        assertTrue(ShadowAmpJNIInterface.isVideoOn(false));
        assertTrue(ShadowAmpJNIInterface.isPictureMirrored());
        // the camera off and on again; the video button shows selected while the camera is off
        assertFalse(run.view(R.id.videocall_video_btn).isSelected());
        run.tap(R.id.videocall_video_btn);
        assertTrue(ShadowAmpJNIInterface.isVideoOn(true) && run.view(R.id.videocall_video_btn).isSelected());
        run.host.run(Duration.ofMillis(500));
        run.tap(R.id.videocall_video_btn);
        assertTrue(ShadowAmpJNIInterface.isVideoOn(false) && !run.view(R.id.videocall_video_btn).isSelected());
        // the back camera, whose picture is not mirrored
        run.tap(R.id.videocall_camera_change_btn);
        run.host.run(Duration.ofMillis(100));
        assertFalse(ShadowAmpJNIInterface.isPictureMirrored());
        run.tap(R.id.videocall_end_btn);
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());

        // the next voice call starts on the earpiece, not on the speaker the video turned on
        run.tap("Bob");
        run.tap(string(R.string.title_flee_call_voice));
        run.until(FreeCallActivity.class);
        run.host.run(Duration.ofMillis(1500));
        assertFalse(((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).isSpeakerphoneOn());
        run.tap(R.id.voipcall_end_btn);
        run.until(MainActivity.class);

        // Bob's video call: accepted (a button with a word, and no prompt while it rings or once connected), it
        // connects with video; declined, it ends
        ringingVideoCall(run, bob, alice);
        assertFalse(promptShown(run));
        // while it rings, the connected call's controls and the tablet guide are not shown over accept and decline
        assertFalse(run.view(R.id.videocall_end_btn).isShown() || run.view(R.id.videocall_camera_change_btn).isShown()
                || run.view(R.id.videocall_tablet_guide).isShown());
        run.tap(string(R.string.voip_incoming_accept));
        run.host.run(Duration.ofMillis(1500));
        assertTrue(CallState.isInCall() && ShadowAmpJNIInterface.isVideoOn(false));
        assertFalse(run.view(R.id.videocall_receive_accept).isShown() || promptShown(run));
        run.tap(R.id.videocall_end_btn);
        run.until(MainActivity.class);
        ringingVideoCall(run, bob, alice);
        run.tap(string(R.string.voip_incoming_reject));
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());
        // accepted for voice only: it connects with this side's camera held back
        ringingVideoCall(run, bob, alice);
        run.tap("Accept without video");
        run.host.run(Duration.ofMillis(1500));
        assertTrue(CallState.isInCall() && ShadowAmpJNIInterface.isVideoOn(true));
        assertFalse(promptShown(run));
        run.tap(R.id.videocall_end_btn);
        run.until(MainActivity.class);
        // Bob cancels it while it rings: it ends
        JobRun.server().hangUp(ringingVideoCall(run, bob, alice), AmpKitDexTerminationCallT.AMP_TERM_CALL_PEER.getValue());
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall());

        // a video call from Bob's profile rings ("Outgoing", with its cancel button) until he picks up; cancelled
        // while it rings, it ends, at his side too
        run.tap("Bob");
        run.tap(string(R.string.title_flee_call_video));
        run.until(FreeCallActivity.class);
        run.untilShown(string(R.string.voip_msg_outgoing));
        assertTrue(run.view(R.id.videocall_outgoing_cancel).isShown() && ShadowAmpJNIInterface.isCallUp());
        run.tap(R.id.videocall_outgoing_cancel);
        run.until(MainActivity.class);
        assertFalse(CallState.isInCall() || ShadowAmpJNIInterface.isCallUp());

        // a video call from Bob's profile: connected, it sends this side's camera and shows it on, without the
        // ringing status and cancel button; the camera goes off, on again, and switches
        run.tap("Bob");
        run.tap(string(R.string.title_flee_call_video));
        run.until(FreeCallActivity.class);
        run.host.run(Duration.ofMillis(1500));
        assertTrue(ShadowAmpJNIInterface.isVideoOn(false) && !run.view(R.id.videocall_my_view_off).isShown());
        assertFalse(run.view(R.id.videocall_status_msg).isShown() || run.view(R.id.videocall_outgoing_cancel).isShown()
                || promptShown(run));
        run.tap(R.id.videocall_video_btn);
        assertTrue(ShadowAmpJNIInterface.isVideoOn(true));
        run.host.run(Duration.ofMillis(500));
        run.tap(R.id.videocall_video_btn);
        assertTrue(ShadowAmpJNIInterface.isVideoOn(false));
        run.tap(R.id.videocall_camera_change_btn);
        run.tap(R.id.videocall_end_btn);
        run.until(MainActivity.class);
    }

    private static String ringingVideoCall(JobRun run, String from, String to) throws Exception {
        String key = JobRun.server().callFrom(from, to, PushType.VOIP_VIDEO);
        run.until(FreeCallActivity.class);
        run.untilShown(string(R.string.voip_video_incoming));
        return key;
    }

    /** Whether the video call's prompt (its text, OK or cancel) is shown. */
    private static boolean promptShown(JobRun run) {
        return run.view(R.id.videocall_dialog_content_text).isShown() || run.view(R.id.videocall_dialog_ok_btn).isShown()
                || run.view(R.id.videocall_dialog_cancel_btn).isShown();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
