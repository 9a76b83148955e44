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
public class LoginWithEmailJobTest {

    @Test
    public void anAccountMovesToThisPhoneWithItsEmailAndPasswordAfterAWrongPasswordIsRefused() throws Exception {
        Peer carol = Peer.register("2025550133", "Carol");
        Peer dave = Peer.register("2025550144", "Dave");
        JobRun.server().setEmail(carol.mid, "carol@example.com", "secret123");
        carol.addFriend(dave.mid);
        dave.addFriend(carol.mid);
        dave.send(carol.mid, "See you at six");

        JobRun run = new JobRun();
        run.start();
        SelectRegsiteringWayActivity way = run.until(SelectRegsiteringWayActivity.class);
        // a link to the settings opened before there is an account leads back to the registration
        run.open("line://nv/settings");
        // the registration screen that the link brings, not the one it came over
        run.until(() -> run.host.current() instanceof SelectRegsiteringWayActivity && run.host.current() != way);
        run.tap(R.id.way_inputaccount);
        // the login screen that stays in front: a late screen of the link may start a second one over the first
        run.host.run(java.time.Duration.ofSeconds(2));
        InputIdentifierActivity login = run.until(InputIdentifierActivity.class);
        // the empty fields say what they take; the typed password shows hidden
        assertEquals("Email address / Password", login.idEdit.getHint() + " / " + login.passwordEdit.getHint());
        run.type(R.id.account_login_id_rtv, "carol@example.com");
        run.type(R.id.account_login_pw_rtv, "secret12");
        assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022", login.passwordEdit.getLayout().getText().toString());
        run.tap("Log in");
        run.dialogButton(R.string.confirm_dialog_ok);
        assertTrue(run.host.screen(), run.host.current() instanceof InputIdentifierActivity);

        run.type(R.id.account_login_pw_rtv, "secret123");
        run.tap("Log in");
        run.untilShown(run.host.current().getString(R.string.registration_confirm_account_found));
        run.dialogButton(R.string.confirm_dialog_ok);
        MainActivity main = run.until(MainActivity.class);

        assertEquals(carol.mid, AccountManager.getProfile().getMid());
        run.untilShown("Carol");
        run.untilShown("Dave");
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.untilShown("See you at six");
    }
}
