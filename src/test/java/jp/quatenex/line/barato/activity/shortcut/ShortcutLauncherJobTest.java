package jp.quatenex.line.barato.activity.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager;


@RunWith(RobolectricTestRunner.class)
public class ShortcutLauncherJobTest {

    /** The shortcut that the app asks the launcher to install: the intent the launcher starts when it is tapped. */
    private static Intent shortcut(String mid, ShortcutType type) {
        Intent install = ShortcutHelper.createShortcutIntent(RuntimeEnvironment.getApplication(), mid, null, type, true);
        return install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    }

    @Test
    public void chatAndCallShortcutsOpenTheChatAndTheCallAndOneOfAStrangerSaysSo() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550141", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550142", "Bob");
        run.untilShown("Bob");

        run.host.deliver(shortcut(bob, ShortcutType.CHAT_MID), Duration.ofSeconds(1));
        run.until(ChatHistoryActivity.class);
        assertEquals(bob, ChatHistoryManager.getChatId());
        run.back();
        run.until(MainActivity.class);

        Intent call = shortcut(bob, ShortcutType.VOIP);
        assertEquals("Bob", call.getStringExtra("shortcutTargetName"));
        run.host.deliver(call, Duration.ofSeconds(1));
        run.until(FreeCallActivity.class);
        run.untilShown(RuntimeEnvironment.getApplication().getString(R.string.voip_msg_outgoing));
        run.untilShown("Bob");
        run.tap(R.id.voipcall_end_btn);
        run.until(MainActivity.class);

        // a call shortcut of someone who is no longer a friend opens nothing and says so
        run.host.deliver(ShortcutLauncherActivity.createVoipIntent(RuntimeEnvironment.getApplication(),
                "u0000000000000000000000000000000f", "Carol", true), Duration.ofSeconds(1));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.shortcut_alert_no_chat_history_voip, "Carol"),
                ShadowToast.getTextOfLatestToast());
        assertTrue(run.host.current() instanceof MainActivity);
    }
}
