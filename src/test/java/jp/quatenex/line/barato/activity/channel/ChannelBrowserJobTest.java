package jp.quatenex.line.barato.activity.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.coin.ItemPurchaseActivity;
import jp.quatenex.line.barato.activity.channel.token.ChannelTokenLoadingActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.channel.plugin.ChannelBrowser;
import jp.quatenex.line.barato.channel.plugin.SocialGraph;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A channel link (line://ch/<channel id>) asks the user to approve the channel on its first use: refused, nothing
 * opens; allowed, the stand-in approves it and issues its token, and the in-app browser loads the channel's page
 * from the stand-in in the Cordova web view, with the app's plugins registered; the next time the link opens the
 * page without asking. The account settings' connected apps list the channel, and disconnect it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelBrowserJobTest {

    private static final String CHANNEL = "1500000001";

    /** The approval page's web view, once the loading screen shows it. */
    private static WebView approvalPage(JobRun run) {
        ChannelTokenLoadingActivity loading = run.until(ChannelTokenLoadingActivity.class);
        WebView[] page = new WebView[1];
        run.until(() -> (page[0] = webView(loading.getWindow().getDecorView())) != null);
        assertTrue(shadowOf(page[0]).getLastLoadedUrl(), shadowOf(page[0]).getLastLoadedUrl().contains("channelId=" + CHANNEL));
        return page[0];
    }

    /** The user taps a link of the page: the web view asks its client whether to follow it. */
    private static void tapLink(WebView page, String url) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CordovaWebView cordovaView(ChannelBrowserActivity browser) throws Exception {
        Field appView = CordovaActivity.class.getDeclaredField("appView");
        appView.setAccessible(true);
        return (CordovaWebView) appView.get(browser);
    }

    /** The page's script asks for 50 coins for the red hat; the item screen shows it, and the given part (purchase or charge). */
    private static ItemPurchaseActivity reserveRedHat(JobRun run, CordovaWebView web, int part) {
        web.pluginManager.exec("LineCoin", "reserveCoins", "LineCoin1",
                "[{\"channelId\":\"" + CHANNEL + "\",\"itemId\":\"hat\",\"itemName\":\"Red hat\",\"amount\":50}]");
        ItemPurchaseActivity item = run.until(ItemPurchaseActivity.class);
        run.untilShown("Red hat");
        // the balance loaded shows one of the two parts and hides the other
        int other = part == R.id.item_purchase_purchase_view ? R.id.item_purchase_charge_view : R.id.item_purchase_purchase_view;
        run.until(() -> item.findViewById(part).isShown() && !item.findViewById(other).isShown());
        assertTrue(run.host.screen(), item.findViewById(part).isShown() && !item.findViewById(other).isShown());
        return item;
    }

    @Test
    public void aChannelLinkAsksForApprovalOpensThePageInTheCordovaWebViewAndTheConnectedAppsDisconnectIt() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550181", "Gus");
        String page = "https://" + JobRun.server().getHost() + "/channels/" + CHANNEL;

        // refused: nothing opens
        run.open("line://ch/" + CHANNEL);
        tapLink(approvalPage(run), "lineconnect://disallow");
        run.until(MainActivity.class);

        // allowed: the token is issued and the page opens in the channel browser
        run.open("line://ch/" + CHANNEL);
        tapLink(approvalPage(run), "lineconnect://allow");
        ChannelBrowserActivity browser = run.until(ChannelBrowserActivity.class);
        CordovaWebView web = cordovaView(browser);
        run.until(() -> page.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.pluginManager.getPlugin("ChannelBrowser") instanceof ChannelBrowser);
        assertTrue(web.pluginManager.getPlugin("SocialGraph") instanceof SocialGraph);
        // the page's script opens the media plugin's message channel: it stays open for the playback events to come
        CallbackContext media = new CallbackContext("Media1", web);
        web.pluginManager.getPlugin("Media").execute("messageChannel", new JSONArray(), media);
        assertFalse(media.isFinished());

        // the page's script asks for coins (the Cordova bridge's call): the channel may use every API, the item
        // screen shows the item, and with no coins it offers only the charge, no purchase
        ItemPurchaseActivity item = reserveRedHat(run, web, R.id.item_purchase_charge_view);
        assertTrue(run.host.screen(), ((TextView) item.findViewById(R.id.item_purchase_text_2)).getText().toString().endsWith(" 0"));
        assertFalse(run.host.screen(), item.findViewById(R.id.item_purchase_button).isShown());
        run.back();
        run.until(ChannelBrowserActivity.class);

        // with 60 coins it offers the purchase; spent elsewhere down to 30 before the tap, the stand-in refuses it for
        // want of coins, and the 30 stay; with 50, the price, the purchase is offered and paid, none are left
        String mid = JobRun.server().accountOf("2025550181");
        JobRun.server().setCoins(mid, 60);
        reserveRedHat(run, web, R.id.item_purchase_purchase_view);
        JobRun.server().setCoins(mid, 30);
        run.tap(R.id.item_purchase_button);
        run.until(ChannelBrowserActivity.class);
        item = reserveRedHat(run, web, R.id.item_purchase_charge_view);
        assertTrue(run.host.screen(), ((TextView) item.findViewById(R.id.item_purchase_text_2)).getText().toString().endsWith(" 30"));
        run.back();
        JobRun.server().setCoins(mid, 50);
        reserveRedHat(run, web, R.id.item_purchase_purchase_view);
        run.tap(R.id.item_purchase_button);
        run.until(ChannelBrowserActivity.class);
        item = reserveRedHat(run, web, R.id.item_purchase_charge_view);
        assertTrue(run.host.screen(), ((TextView) item.findViewById(R.id.item_purchase_text_2)).getText().toString().endsWith(" 0"));
        run.back();
        run.until(ChannelBrowserActivity.class);
        run.back();
        run.until(MainActivity.class);

        // approved once: the link opens the page at once
        run.open("line://ch/" + CHANNEL);
        CordovaWebView again = cordovaView(run.until(ChannelBrowserActivity.class));
        run.until(() -> page.equals(shadowOf(again).getLastLoadedUrl()));
        assertEquals(page, shadowOf(again).getLastLoadedUrl());
        run.back();
        MainActivity main = run.until(MainActivity.class);

        // the connected apps of the account settings list the channel, which the user disconnects
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.tap(main.getString(2131167553));
        run.tap(main.getString(R.string.settings_login_apps));
        run.tap("Stand-in News");
        run.tap(R.id.settings_channeldetail_notification_row);
        run.untilShown(main.getString(R.string.chats_notification_app2app_disconnect_message));
        run.dialogButton(R.string.confirm);
        run.until(() -> !run.host.screen().contains("  Stand-in News\n"));
        assertFalse(run.host.screen().contains("  Stand-in News\n"));

        // disconnected: the link asks for approval again
        run.back();
        run.back();
        run.back();
        run.until(MainActivity.class);
        run.open("line://ch/" + CHANNEL);
        approvalPage(run);
    }
}
