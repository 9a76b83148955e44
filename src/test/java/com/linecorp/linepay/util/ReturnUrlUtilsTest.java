package com.linecorp.linepay.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReturnUrlUtilsTest {

    @Test
    public void returnToMerchantAppendsItsParameter() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();

        ReturnUrlUtils.openReturnUrl(activity, "https://shop.example/done?lang=en", "order=7");
        assertEquals("https://shop.example/done?lang=en&order=7", shadowOf(activity).getNextStartedActivity().getDataString());

        ReturnUrlUtils.openReturnUrl(activity, "https://shop.example/done", null);
        assertEquals("https://shop.example/done", shadowOf(activity).getNextStartedActivity().getDataString());

        ReturnUrlUtils.openReturnUrl(activity, "", "order=7");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
