package jp.quatenex.line.barato.activity.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;
import jp.quatenex.line.barato.common.view.header.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MoreSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuJobTest {

    @Test
    public void theMoreTabShowsTheStandInsCategoryWhoseServiceOpensItsPageAndTheSettingsItemItsScreen() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550111", "Mia");
        // the tabs read words, and a finger on "More" opens its page
        String screen = run.host.screen();
        assertTrue(screen, screen.contains("  Friend\n") && screen.contains("  Talk\n") && screen.contains("  Timeline\n"));
        // the header's menu, opened on the Friends tab, closes at a finger on the tab "More", over the grid's first row
        run.touch("Menu");
        run.until(() -> main.findViewById(R.id.pop_list).isShown());
        run.touch("More");
        run.untilShown("Plain services");
        assertEquals("the header's menu", View.GONE, main.findViewById(R.id.pop_list).getVisibility());

        // the stand-in's category lists its service, which opens the service's page in the app
        run.tap("Plain services");
        run.until(MoreCategoryListActivity.class);
        run.tap("Stand-in News");
        SettingsBaseFragmentActivity page = run.until(SettingsBaseFragmentActivity.class);
        WebView web = (WebView) page.findViewById(R.id.inquiry_webview);
        assertEquals("https://" + JobRun.server().getHost() + "/channels/1500000001", shadowOf(web).getLastLoadedUrl());

        run.back();
        run.until(MoreCategoryListActivity.class);
        run.back();
        run.until(MainActivity.class);
        // back on More, its header shows only its title, as when the tab was chosen
        Header header = (Header) main.findViewById(R.id.main_header);
        assertEquals("More's right picture", View.GONE, header.getRightButton().getVisibility());
        assertEquals("a mark after More's title", null, header.getTitleView().getCompoundDrawables()[2]);
        run.touch(main.getString(R.string.layer_menu_settings));
        SettingsBaseFragmentActivity settings = run.until(SettingsBaseFragmentActivity.class);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MoreSettingsFragment);
    }
}
