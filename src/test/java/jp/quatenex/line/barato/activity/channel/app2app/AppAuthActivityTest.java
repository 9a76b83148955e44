package jp.quatenex.line.barato.activity.channel.app2app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelErrorCode;
import unnamed.ChannelException;

/** What the calling app is told: a request lacking a field, the back key, and each failure of the token's issue. */
@RunWith(RobolectricTestRunner.class)
public class AppAuthActivityTest {

    private static Intent request(String otpId) {
        return new Intent().putExtra("channelId", "1500000001").putExtra("otpId", otpId)
                .putExtra("appPackage", "com.example.news").putExtra("authScheme", "newsauth");
    }

    /** The callback link the activity last sent to the calling app. */
    private static String callback(AppAuthActivity activity) {
        Intent sent = shadowOf(activity).getNextStartedActivity();
        while (sent != null && !"com.example.news".equals(sent.getPackage())) {
            sent = shadowOf(activity).getNextStartedActivity();
        }
        return sent == null ? null : sent.getDataString();
    }

    private static ChannelException fault(ChannelErrorCode code) {
        ChannelException fault = new ChannelException();
        fault.errorCode = code;
        return fault;
    }

    @Test
    public void aRequestLackingItsOneTimeIdIsAnIllegalArgumentAndTheBackKeyCancels() {
        AppAuthActivity lacking = Robolectric.buildActivity(AppAuthActivity.class, request(null)).create().get();
        assertEquals("newsauth://?status=4&requestToken=&otpId=null", callback(lacking));
        assertTrue(lacking.isFinishing());

        AppAuthActivity asked = Robolectric.buildActivity(AppAuthActivity.class, request("otp-1")).create().get();
        asked.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("newsauth://?status=1&requestToken=&otpId=otp-1", callback(asked));
        assertTrue(asked.isFinishing());
    }

    @Test
    public void eachFailureOfTheIssueReachesTheAppAsItsStatus() {
        AppAuthActivity activity = Robolectric.buildActivity(AppAuthActivity.class, request("otp-2")).create().get();
        AuthRequestCallback issue = new AuthRequestCallback(activity);
        issue.onError(fault(ChannelErrorCode.AUTHENTICATIONI_FAILED));
        assertEquals("newsauth://?status=2&requestToken=&otpId=otp-2", callback(activity));
        issue.onError(fault(ChannelErrorCode.CONNECTION_ERROR));
        assertEquals("newsauth://?status=3&requestToken=&otpId=otp-2", callback(activity));
        issue.onError(fault(ChannelErrorCode.INTERNAL_ERROR));
        assertEquals("newsauth://?status=5&requestToken=&otpId=otp-2", callback(activity));
        issue.onError(new java.io.IOException("reset"));
        assertEquals("newsauth://?status=6&requestToken=&otpId=otp-2", callback(activity));
    }
}
