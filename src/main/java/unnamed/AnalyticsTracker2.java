package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.mobileapptracker.f;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import jp.quatenex.line.freecoins.sdk.ConversionTracker;
import jp.quatenex.line.freecoins.sdk.SdkFlags;

public final class AnalyticsTracker2
{
    private static final ConcurrentHashMap trackers = new ConcurrentHashMap();

    /**
     * Starts the conversion tracker and resets the SDK flag before the install event is sent
     * through the tracker instance.
     */
    public static void initFreecoins(Context paramContext)
    {
        ConversionTracker.startTracker(paramContext);
        SdkFlags.resetStarted();
        ConversionTracker.getInstance().sendInstallEvent();
    }

    /**
     * Same start-up sequence as initFreecoins, but it sends paramString as the event instead of
     * the install event.
     */
    public static void initFreecoinsWithUser(Context paramContext, String paramString)
    {
        ConversionTracker.startTracker(paramContext);
        SdkFlags.resetStarted();
        ConversionTracker.getInstance().sendEvent(paramString);
    }

    /**
     * If the advertising-id lookup throws any of the four caught exceptions, the device's
     * android_id secure setting is passed to the single-argument overload instead. Any other
     * exception propagates to the caller.
     */
    public static void initMobileAppTracker(Context paramContext, String paramString1, String paramString2)
    {
        f.a(paramContext, paramString1, paramString2);
        f localAppTracker = f.a();
        try
        {
            AdvertisingIdClient.Info localInfo = AdvertisingIdClient.getAdvertisingIdInfo(paramContext);
            localAppTracker.a(localInfo.getId(), localInfo.isLimitAdTrackingEnabled());
            return;
        }
        catch (IOException localIOException)
        {
            // This fallback is the same in all four handlers.
            localAppTracker.a(Settings.Secure.getString(paramContext.getContentResolver(), "android_id"));
            return;
        }
        catch (GooglePlayServicesNotAvailableException localGooglePlayServicesNotAvailableException)
        {
            localAppTracker.a(Settings.Secure.getString(paramContext.getContentResolver(), "android_id"));
            return;
        }
        catch (GooglePlayServicesRepairableException localGooglePlayServicesRepairableException)
        {
            localAppTracker.a(Settings.Secure.getString(paramContext.getContentResolver(), "android_id"));
            return;
        }
        catch (NullPointerException localNullPointerException)
        {
            localAppTracker.a(Settings.Secure.getString(paramContext.getContentResolver(), "android_id"));
        }
    }

    public static void startMobileAppSession()
    {
        f.a().f();
    }

    public static void endMobileAppSession()
    {
        f.a().c();
    }

    /**
     * Does nothing when the tracking id (paramString1) or the registry key (paramString2) is null
     * or empty.
     */
    public static void registerGoogleTracker(Context paramContext, String paramString1, String paramString2, double paramDouble, boolean paramBoolean)
    {
        // An existing tracker for the key is only replaced when forced
        if ((TextUtils.isEmpty(paramString1)) || (TextUtils.isEmpty(paramString2)) || ((!paramBoolean) && (trackers.containsKey(paramString2))))
            return;
        Tracker localTracker = GoogleAnalytics.getInstance(paramContext).newTracker(paramString1);
        localTracker.setSampleRate(paramDouble);
        trackers.put(paramString2, localTracker);
    }

    /**
     * Returns null for a null, empty or unregistered key, and every send method treats null as
     * "send nothing".
     */
    private static Tracker getTracker(String paramString)
    {
        return (!TextUtils.isEmpty(paramString)) && (trackers.containsKey(paramString)) ? (Tracker)trackers.get(paramString) : null;
    }

    /**
     * The screen name is applied to the tracker itself, not to the hit, before the hit is built.
     */
    public static void sendScreenView(String paramString1, String paramString2, String paramString3, SparseArray paramSparseArray, boolean paramBoolean)
    {
        Tracker localTracker = getTracker(paramString3);
        if (localTracker == null)
            return;
        localTracker.setScreenName(paramString1);
        HitBuilders.AppViewBuilder localAppViewBuilder = new HitBuilders.AppViewBuilder();
        // paramString2 goes under key 1 before the array entries are added.
        if (!TextUtils.isEmpty(paramString2))
            localAppViewBuilder.setCustomDimension(1, paramString2);
        int i;
        if (paramSparseArray != null)
            for (i = 0; i < paramSparseArray.size(); i++)
            {
                int j = paramSparseArray.keyAt(i);
                // Every array value is cast to String, so any other value type throws
                // ClassCastException.
                localAppViewBuilder.setCustomDimension(j, (String)paramSparseArray.get(j));
            }
        if (paramBoolean)
            localAppViewBuilder.setNonInteraction(true);
        localTracker.send(localAppViewBuilder.build());
    }

    public static void sendEvent(String paramString1, String paramString2, String paramString3, Long paramLong, SparseArray paramSparseArray, String paramString4, boolean paramBoolean)
    {
        Tracker localTracker = getTracker(paramString4);
        // Category and action are both required, and the hit is dropped silently without them.
        if ((localTracker != null) && (paramString1 != null) && (paramString2 != null))
        {
            HitBuilders.EventBuilder localEventBuilder = new HitBuilders.EventBuilder(paramString1, paramString2);
            // "&el" and "&ev" are the Measurement Protocol event label and value parameters.
            if (paramString3 != null)
                localEventBuilder.set("&el", paramString3);
            if (paramLong != null)
                localEventBuilder.set("&ev", Long.toString(paramLong.longValue()));
            int i;
            if (paramSparseArray != null)
                for (i = 0; i < paramSparseArray.size(); i++)
                {
                    int j = paramSparseArray.keyAt(i);
                    localEventBuilder.setCustomDimension(j, (String)paramSparseArray.get(j));
                }
            if (paramBoolean)
                localEventBuilder.setNonInteraction(true);
            localTracker.send(localEventBuilder.build());
        }
    }

    public static boolean isPlayServicesAvailable(Context paramContext)
    {
        // A status of 0 is ConnectionResult.SUCCESS, and any other status counts as unavailable.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(paramContext) == 0;
    }

    /**
     * Returns the pair (getId(), isLimitAdTrackingEnabled() boxed), or null if the lookup returns null or throws one of the
     * caught exceptions. Other exceptions propagate.
     */
    public static Pair getAdvertisingIdPair(Context paramContext)
    {
        try
        {
            AdvertisingIdClient.Info localInfo = AdvertisingIdClient.getAdvertisingIdInfo(paramContext);
            if (localInfo != null)
                return new Pair(localInfo.getId(), Boolean.valueOf(localInfo.isLimitAdTrackingEnabled()));
        }
        catch (IOException localIOException)
        {
        }
        catch (GooglePlayServicesRepairableException localGooglePlayServicesRepairableException)
        {
        }
        catch (GooglePlayServicesNotAvailableException localGooglePlayServicesNotAvailableException)
        {
        }
        catch (IllegalStateException localIllegalStateException)
        {
        }
        return null;
    }
}
