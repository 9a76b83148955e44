package jp.quatenex.line.barato.util.ad;

import android.content.Context;

import com.linecorp.advertise.delivery.client.view.LineADView;

/**
 * The app's side of the banner ads. No ad service is rebuilt, so ads are off: screens show their
 * own banner, and an ad view made here loads nothing.
 */
public final class AdManager
{
    private AdManager()
    {
    }

    public static boolean isEnabled()
    {
        return false;
    }

    /** Records that a screen with ads was shown; with ads off there is nothing to record. */
    public static void onShown()
    {
    }

    public static LineADView createAdView(Context context, String unitId, String groupId)
    {
        return new LineADView(context);
    }
}
