package jp.quatenex.line.barato.activity.linepay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.Peer;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import com.linecorp.linepay.activity.main.LinePayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AccountManager;

/**
 * The pay wallet: a chat's pay item sends money through the pay launch screen, which finds no pay account and no pay
 * app; the More tab's pay item opens the pay launch screen, which asks the pay stand-in whether the user
 * has a pay account (nobody has) and then finds no pay app on the device to hand on to; a pay link opens the pay
 * main screen, whose calls the pay server's stand-in refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWalletJobTest {

    @Test
    public void theMoreTabOpensThePayLaunchWhichFindsNoPayAccountAndNoPayApp() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550171", "Paula");
        String paula = AccountManager.getProfile().getMid();
        Peer bob = Peer.register("2025550172", "Bob");
        bob.addFriend(paula);
        bob.send(paula, "Lunch was 12 dollars");

        // in Bob's chat, plus > pay (a finger on the item) > Transfer: the pay launch screen gets the transfer link with
        // Bob; with no pay account and no pay app it offers the pay app
        run.tap(main.getString(R.string.thk_main_tabbar_item_talk));
        run.host.run(Duration.ofSeconds(2));
        run.tap("Bob");
        run.until(ChatHistoryActivity.class);
        run.tap(R.id.chat_input_sticker);
        run.touch(main.getString(R.string.chathistory_optionmenu_transfer));
        run.tap(main.getString(R.string.chat_pay_transfer));
        LinePayLaunchActivity transfer = run.until(LinePayLaunchActivity.class);
        run.until(() -> transfer.launchButton != null);
        assertEquals("linepay://transfer/", transfer.getIntent().getData().toString().replaceAll("\\?.*", ""));
        assertArrayEquals(new String[] { bob.mid }, transfer.getIntent().getStringArrayExtra("mid_list"));
        assertFalse(transfer.hasAccount);
        assertTrue(run.host.screen(), run.host.screen().contains(transfer.getString(R.string.line_pay_launch_message_text_view)));
        run.back();
        run.until(ChatHistoryActivity.class);
        run.host.run(Duration.ofSeconds(1));
        run.back();
        run.until(MainActivity.class);

        run.tap(run.host.current().getString(R.string.thk_main_tabbar_item_more));
        run.host.run(Duration.ofSeconds(1));
        run.tap(run.host.current().getString(R.string.layer_menu_store_headerview_button_paytitle));
        LinePayLaunchActivity launch = run.until(LinePayLaunchActivity.class);
        run.until(() -> launch.launchButton != null);
        assertFalse(launch.hasAccount);
        assertFalse(launch.isInstalled);
        assertTrue(run.host.screen(), run.host.screen().contains(launch.getString(R.string.line_pay_launch_message_text_view)));

        // launching without the pay app: the device's store is asked for it
        run.tap(R.id.line_pay_launch_launch_button);
        run.host.run(Duration.ofMillis(500));
        assertTrue(run.host.handedOn.get(run.host.handedOn.size() - 1).getDataString().startsWith("market://details?id=com.linecorp.linepay"));

        // a pay link opens the pay main screen, whose balance the pay server's stand-in refuses: the error and a retry
        // show, and a retry is refused again
        run.open("linepay://main/");
        LinePayMainActivity wallet = run.until(LinePayMainActivity.class);
        run.untilShown("Retry");
        run.tap("Retry");
        run.host.run(Duration.ofSeconds(1));
        assertTrue(run.host.screen(), run.host.current() == wallet && run.host.screen().contains("Retry"));
    }
}
