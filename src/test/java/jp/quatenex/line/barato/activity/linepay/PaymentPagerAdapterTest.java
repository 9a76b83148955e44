package jp.quatenex.line.barato.activity.linepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentPagerAdapterTest {

    @Test
    public void introPagesShowTaiwanArtForTaiwanAndMarkTheShownTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        View[] tabs = { new View(activity), new View(activity) };
        PaymentPagerAdapter adapter = new PaymentPagerAdapter(activity, tabs, "tw");
        FrameLayout container = new FrameLayout(activity);

        View first = (View) adapter.instantiateItem(container, 0);
        View second = (View) adapter.instantiateItem(container, 1);
        assertEquals(2130839042, shadowOf(((ImageView) first.findViewById(2131625829)).getDrawable()).getCreatedFromResId());
        assertEquals(2130839044, shadowOf(((ImageView) second.findViewById(2131625829)).getDrawable()).getCreatedFromResId());
        View other = (View) new PaymentPagerAdapter(activity, tabs, "JP").instantiateItem(container, 0);
        assertEquals(2130839041, shadowOf(((ImageView) other.findViewById(2131625829)).getDrawable()).getCreatedFromResId());

        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(adapter);
        pager.setCurrentItem(1);
        adapter.finishUpdate((View) pager);
        assertFalse(tabs[0].isSelected());
        assertTrue(tabs[1].isSelected());
    }
}
