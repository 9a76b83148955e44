package jp.quatenex.line.barato.activity.channel.app2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.schemeservice.LineSchemeServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Another app asks to sign in with the account: its request (a line:// link naming its channel, one-time id, package
 * and the scheme of its callback) opens AppAuthActivity's consent page; cancelled, the app is called back with the
 * cancel status; allowed, the stand-in approves the channel and issues the request token that goes back to the app;
 * an unknown channel is refused. The connected apps of the account settings then list the channel and disconnect it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAuthJobTest {

    private static final String APP = "com.example.news";

    /** The other app's sign-in request for the channel, as it sends it. */
    private static String request(String channelId, String otpId) {
        return "line://app2app?channelId=" + channelId + "&otpId=" + otpId + "&appPackage=" + APP + "&authScheme=newsauth";
    }

    /** The consent page shown for the request; the user taps one of its links (allow or disallow). */
    private static void answer(JobRun run, String channelId, String link) {
        AppAuthActivity auth = run.until(AppAuthActivity.class);
        WebView page = (WebView) auth.findViewById(2131624586);
        run.until(() -> shadowOf(page).getWebViewClient() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("channelId=" + channelId));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link);
    }

    /** What the other app was called back with: its callback link, sent to its package alone. */
    private static Uri callback(JobRun run) {
        run.until(() -> !run.host.handedOn.isEmpty());
        Intent back = run.host.handedOn.remove(run.host.handedOn.size() - 1);
        assertEquals(APP, back.getPackage());
        return back.getData();
    }

    @Test
    public void anotherAppsSignInIsCancelledAllowedWithATokenRefusedForAnUnknownChannelAndDisconnected() throws Exception {
        JobRun run = new JobRun();
        run.registerNewAccount("United states", "2025550191", "Hana");

        // cancelled on the consent page: status 1, no token
        run.open(request("1500000001", "otp-1"));
        answer(run, "1500000001", "lineconnect://disallow");
        assertEquals("newsauth://?status=1&requestToken=&otpId=otp-1", callback(run).toString());

        // allowed: status 0 with the token the stand-in issued
        run.open(request("1500000001", "otp-2"));
        answer(run, "1500000001", "lineconnect://allow");
        Uri allowed = callback(run);
        assertEquals("0", allowed.getQueryParameter("status"));
        assertEquals("otp-2", allowed.getQueryParameter("otpId"));
        assertFalse(allowed.getQueryParameter("requestToken").isEmpty());

        // a channel the server does not know: illegal argument (4)
        run.open(request("1599999999", "otp-3"));
        answer(run, "1599999999", "lineconnect://allow");
        assertEquals("4", callback(run).getQueryParameter("status"));

        // the connected apps list the channel, which the user disconnects
        MainActivity main = run.until(MainActivity.class);
        run.tap(main.getString(R.string.thk_main_tabbar_item_more));
        run.tap(main.getString(R.string.layer_menu_settings));
        run.tap(main.getString(2131167553));
        run.tap(main.getString(R.string.settings_login_apps));
        run.tap("Stand-in News");
        run.tap(R.id.settings_channeldetail_notification_row);
        run.dialogButton(R.string.confirm);
        run.until(() -> !run.host.screen().contains("  Stand-in News\n"));
        assertFalse(run.host.screen().contains("  Stand-in News\n"));

        // a request without its one-time id opens nothing
        run.open("line://app2app?channelId=1500000001&appPackage=" + APP + "&authScheme=newsauth");
        run.untilShown(run.host.current().getString(R.string.no_response));
        assertTrue(run.host.current() instanceof LineSchemeServiceActivity);
    }
}
