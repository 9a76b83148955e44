package jp.quatenex.line.barato.activity.shortcut;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.freecall.FreeCallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager;

@RunWith(RobolectricTestRunner.class)
public class ShortcutLauncherJobTest {

    /** The shortcut that the app asks the launcher to install: the intent the launcher starts when it is tapped. */
    private static Intent shortcut(String mid, ShortcutType type) {
        Intent install = ShortcutHelper.createShortcutIntent(RuntimeEnvironment.getApplication(), mid, null, type, true);
        return install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
    }

    @Test
    public void chatAndCallShortcutsOpenTheChatAndTheCall() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550141", "Alice");
        String bob = JobRun.server().addFriend(AccountManager.getProfile().getMid(), "2025550142", "Bob");
        run.untilShown("Bob");

        run.host.deliver(shortcut(bob, ShortcutType.CHAT_MID), Duration.ofSeconds(1));
        run.until(ChatHistoryActivity.class);
        run.untilShown("Bob");
        run.back();
        run.until(MainActivity.class);

        Intent call = shortcut(bob, ShortcutType.VOIP);
        assertEquals("Bob", call.getStringExtra("shortcutTargetName"));
        run.host.deliver(call, Duration.ofSeconds(1));
        run.until(FreeCallActivity.class);
        System.out.println(run.host.screen());
    }
}
