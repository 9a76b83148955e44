package jp.quatenex.line.barato.activity.schemeservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.main.MainTab;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LineSchemeServiceJobTest {

    /** A link tapped in another app, as the system delivers it. */
    private static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void schemeLinksOpenTheChatsTheStickerShopAndTheSettingsAndAnUnknownOneSaysSo() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550137", "Alice");
        JobRun.server().addFriend(unnamed.AccountManager.getProfile().getMid(), "2025550138", "Bob");
        run.untilShown("Bob");

        // the link to More, opened with the Friends tab's header menu open, leaves no menu over the new page
        run.touch("Menu");
        run.until(() -> run.host.current().findViewById(R.id.pop_list).isShown());
        run.host.deliver(link("line://nv/more/"), Duration.ofSeconds(1));
        MainActivity more = run.until(MainActivity.class);
        assertEquals(MainTab.MORE.index, ((ViewPager) more.findViewById(0x7f0e020f)).getCurrentItem());
        assertEquals("the header's menu", View.GONE, more.findViewById(R.id.pop_list).getVisibility());

        run.host.deliver(link("line://chat"), Duration.ofSeconds(1));
        MainActivity main = run.until(MainActivity.class);
        assertEquals(MainTab.TALK.index, ((ViewPager) main.findViewById(0x7f0e020f)).getCurrentItem());

        run.host.deliver(link("line://nv/stickerShop/"), Duration.ofSeconds(1));
        run.until(ShopStickerMainActivity.class);

        run.host.deliver(link("line://nv/settings/"), Duration.ofSeconds(1));
        run.until(SettingsBaseFragmentActivity.class);

        run.host.deliver(link("line://nv/nothing/"), Duration.ofSeconds(1));
        run.untilShown(run.host.current().getString(R.string.no_response));
        assertTrue(run.host.current() instanceof LineSchemeServiceActivity);
    }
}
