package jp.quatenex.line.barato.activity.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddFriendByUserIdActivity;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AgeCheckUtil;
import unnamed.AgeType;

@RunWith(RobolectricTestRunner.class)
public class AgeVerificationJobTest {

    private static final String PHONE = "09012345678";

    @Test
    public void aJapaneseUserSkipsTheCheckInRegistrationThenPassesItWithTheCarrierToSearchById() throws Exception {
        // a phone with a SoftBank SIM, whose subscriber the carrier knows as born in 1990
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("44020");
        JobRun.server().setBirthDate(PHONE, "1990-04-01");
        JobRun run = new JobRun();
        run.reachPinScreen("Japan", PHONE);
        run.type(R.id.pin_code_input, JobRun.sentPin(PHONE));
        run.tap(R.id.pin_send_button);
        run.until(InputProfileActivity.class);
        run.type(R.id.registration_profile_name, "Aiko");
        run.tap(R.id.registration_profile_next);
        CheckUserAgeActivity check = run.until(CheckUserAgeActivity.class);

        // the carrier's page opened and left with the back key: the check stays open, nothing found
        run.tap(check.getString(R.string.registration_check_age_verify));
        run.until(AuthAgeActivity.class);
        run.back();
        run.until(CheckUserAgeActivity.class);
        assertEquals(AgeType.NOT_YET_CHECKED, AgeCheckUtil.getAgeType());
        run.tap(check.getString(R.string.registration_check_age_skip));
        MainActivity main = run.until(MainActivity.class);
        assertEquals(AgeType.SKIPPED, AgeCheckUtil.getAgeType());

        // the ID search asks for the check first; from there the carrier's page, the line's number, Agree
        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_useridsearch));
        run.until(AddFriendByUserIdActivity.class);
        run.type(R.id.input, "nobody_here");
        run.tap(R.id.search_button);
        run.dialogButton(R.string.dialog_utils_dialog);
        answerCarrierPage(run, PHONE, "agree");
        run.until(AddFriendByUserIdActivity.class);
        assertEquals("OVER", JobRun.server().ageOf(PHONE));
        assertEquals(AgeType.OVER18, AgeCheckUtil.getAgeType());
        assertEquals(main.getString(R.string.age_verification_over18), ShadowToast.getTextOfLatestToast());
        run.tap(R.id.search_button);
        run.untilShown(main.getString(R.string.add_not_found));
    }

    /**
     * The carrier's page that the age-check screen's web view opened, as its browser shows it: the user types the
     * line's number and taps the answer; the browser sends the form and follows the carrier's redirects, asking the
     * screen's web view client before each address, until the client takes one.
     */
    private static void answerCarrierPage(JobRun run, String phone, String answer) throws Exception {
        run.until(AuthAgeActivity.class);
        WebView web = (WebView) run.view(R.id.auth_age_web_view);
        String page = shadowOf(web).getLastLoadedUrl();
        HttpURLConnection get = (HttpURLConnection) new URL(page).openConnection();
        String html = new Scanner(get.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher action = Pattern.compile("<form action=\"([^\"]*)\"").matcher(html);
        assertTrue(html, action.find());
        StringBuilder form = new StringBuilder("phone=" + URLEncoder.encode(phone, "UTF-8") + "&answer=" + answer);
        Matcher hidden = Pattern.compile("<input type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(html);
        while (hidden.find()) {
            form.append('&').append(hidden.group(1)).append('=').append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        }
        String next = new URL(new URL(page), action.group(1) + "?" + form).toString();
        while (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next)) {
            HttpURLConnection load = (HttpURLConnection) new URL(next).openConnection();
            load.setInstanceFollowRedirects(false);
            assertEquals(next, 302, load.getResponseCode());
            next = load.getHeaderField("Location");
        }
        run.host.run(java.time.Duration.ofMillis(500));
    }
}
