package com.linecorp.linekeep.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The clipboard banner of Keep offers a copied link only when the clip is that one link, and not again within a day. */
@RunWith(RobolectricTestRunner.class)
public class KeepMainActivityTest {

    private static int bannerFor(String clip) {
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, clip));
        KeepMainActivity keep = Robolectric.buildActivity(KeepMainActivity.class).setup().get();
        return keep.clipboardLayout.getVisibility();
    }

    @Test
    public void theBannerOffersOnlyAWholeLinkAndNotTheSameOneTwiceInADay() {
        assertEquals(View.GONE, bannerFor("Picnic at https://example.com/picnic"));
        assertEquals(View.GONE, bannerFor("https://example.com/picnic\nhttps://example.com/lunch"));
        assertEquals(View.VISIBLE, bannerFor("https://example.com/picnic"));
        assertEquals(View.GONE, bannerFor("https://example.com/picnic"));
        assertEquals(View.VISIBLE, bannerFor("https://example.com/lunch"));
    }
}
