package jp.quatenex.line.barato.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class MoveAccountByPhoneJobTest {

    @Test
    public void theAccountOfAPhoneNumberInUseIsConfirmedAndMovesToThisPhoneWithItsFriendsAndChats() throws Exception {
        Peer carol = Peer.register("2025550133", "Carol");
        Peer dave = Peer.register("2025550144", "Dave");
        carol.addFriend(dave.mid);
        dave.addFriend(carol.mid);
        dave.send(carol.mid, "See you at six");

        JobRun run = new JobRun();
        InputPinActivity pin = run.reachPinScreen("United states", "2025550133");
        // a finger on "Call me": asked, the code comes by a voice call
        run.touch(pin.getString(R.string.send_btn));
        run.dialogButton(R.string.send_btn);
        String voice = "Voice call to 2025550133 .*PIN is (\\d+)";
        run.until(() -> JobRun.printed(voice) != null);
        run.type(R.id.pin_code_input, JobRun.printed(voice));
        run.tap(R.id.pin_send_button);
        // the number has an account on another phone: go on with it here?
        run.until(ConfirmNewLineActivity.class);
        // asked whether to leave: no, stays
        run.tap(R.id.confirm_new_line_exit_dialog);
        run.dialogButton(R.string.no);
        assertTrue(run.host.screen(), run.host.current() instanceof ConfirmNewLineActivity);
        run.tap(R.id.confirm_new_line_move_to_step);
        run.until(SettingUsageContactsActivity.class);
        run.tap(R.id.register_button);
        MainActivity main = run.until(MainActivity.class);

        assertEquals(carol.mid, AccountManager.getProfile().getMid());
        run.untilShown("Dave");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.untilShown("See you at six");
    }
}
