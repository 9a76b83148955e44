/*
 * Static entry points that start conversion tracking through ConversionTracker and f, and send
 * Google Analytics hits through trackers kept in one shared map. registerGoogleTracker must run
 * for a key before sendScreenView or sendEvent with that key do anything. With no tracker under
 * the key, both return quietly. initMobileAppTracker reads the Play services advertising id and,
 * when that lookup fails in one of the caught ways, passes the device's Settings.Secure android_id
 * instead. isPlayServicesAvailable and getAdvertisingIdPair let callers check Play services and
 * read the advertising id themselves.
 */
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
    /**
     * Maps each registry key string to the Tracker made for it, and is shared by every static
     * method here that registers or looks up a tracker.
     */
    private static final ConcurrentHashMap trackers = new ConcurrentHashMap();

    public static void initFreecoins(Context paramContext)
    {
        // The tracker is started with this context and SdkFlags is reset before getInstance() is
        // used to send the install event.
        ConversionTracker.startTracker(paramContext);
        SdkFlags.resetStarted();
        ConversionTracker.getInstance().sendInstallEvent();
    }

    public static void initFreecoinsWithUser(Context paramContext, String paramString)
    {
        ConversionTracker.startTracker(paramContext);
        SdkFlags.resetStarted();
        // Same start sequence as the install variant, but the caller's string is sent as the event
        // instead.
        ConversionTracker.getInstance().sendEvent(paramString);
    }

    public static void initMobileAppTracker(Context paramContext, String advertiserId, String conversionKey)
    {
        // f.a gets the context, advertiser id and conversion key first, and the instance fetched
        // from f.a() right after then receives the device id.
        f.a(paramContext, advertiserId, conversionKey);
        f localAppTracker = f.a();
        try
        {
            // getAdvertisingIdInfo blocks on I/O and throws IllegalStateException on the main
            // thread, which is not caught here, so this method has to run off the main thread.
            AdvertisingIdClient.Info localInfo = AdvertisingIdClient.getAdvertisingIdInfo(paramContext);
            localAppTracker.a(localInfo.getId(), localInfo.isLimitAdTrackingEnabled());
            return;
        }
        catch (IOException localIOException)
        {
            // Every failure branch passes the android_id through the one-argument a overload
            // instead of the id plus limit-ad-tracking form.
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
            // Also reached when getAdvertisingIdInfo returns null, since getId() is then called on
            // null.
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
     * Does nothing when the tracking id or the registry key is null
     * or empty.
     */
    public static void registerGoogleTracker(Context paramContext, String trackingId, String key, double sampleRate, boolean force)
    {
        // An existing tracker for the key is only replaced when forced
        if ((TextUtils.isEmpty(trackingId)) || (TextUtils.isEmpty(key)) || ((!force) && (trackers.containsKey(key))))
            return;
        // The sample rate is a percentage, so 50.0 keeps about half of this tracker's hits.
        Tracker localTracker = GoogleAnalytics.getInstance(paramContext).newTracker(trackingId);
        localTracker.setSampleRate(sampleRate);
        trackers.put(key, localTracker);
    }

    private static Tracker getTracker(String key)
    {
        // A null or empty key, or one never registered, gives null, and both send methods then
        // drop the hit.
        return (!TextUtils.isEmpty(key)) && (trackers.containsKey(key)) ? (Tracker)trackers.get(key) : null;
    }

    public static void sendScreenView(String screenName, String referrer, String key, SparseArray dimensions, boolean nonInteraction)
    {
        Tracker localTracker = getTracker(key);
        if (localTracker == null)
            return;
        // setScreenName changes the tracker's own state, so the name also applies to later hits
        // sent through this tracker until it is set again.
        localTracker.setScreenName(screenName);
        HitBuilders.AppViewBuilder localAppViewBuilder = new HitBuilders.AppViewBuilder();
        // referrer goes under dimension 1 before the array entries are added.
        if (!TextUtils.isEmpty(referrer))
            localAppViewBuilder.setCustomDimension(1, referrer);
        int i;
        // Array entries are set after the referrer, so one keyed 1 overrides it. With referrer "r"
        // and dimensions {1:"x", 3:"y"}, dimension 1 is "x" and dimension 3 is "y".
        if (dimensions != null)
            for (i = 0; i < dimensions.size(); i++)
            {
                int index = dimensions.keyAt(i);
                localAppViewBuilder.setCustomDimension(index, (String)dimensions.get(index));
            }
        // Only true is set. With false the builder keeps its default.
        if (nonInteraction)
            localAppViewBuilder.setNonInteraction(true);
        localTracker.send(localAppViewBuilder.build());
    }

    public static void sendEvent(String category, String action, String label, Long value, SparseArray dimensions, String key, boolean nonInteraction)
    {
        Tracker localTracker = getTracker(key);
        // A hit without a category or action is dropped, as is one for an unregistered key.
        if ((localTracker != null) && (category != null) && (action != null))
        {
            HitBuilders.EventBuilder localEventBuilder = new HitBuilders.EventBuilder(category, action);
            // "&el" and "&ev" are the hit parameters for event label and event value.
            if (label != null)
                localEventBuilder.set("&el", label);
            // The value is sent as a decimal string, for example 42L becomes "42".
            if (value != null)
                localEventBuilder.set("&ev", Long.toString(value.longValue()));
            int i;
            if (dimensions != null)
                for (i = 0; i < dimensions.size(); i++)
                {
                    int index = dimensions.keyAt(i);
                    localEventBuilder.setCustomDimension(index, (String)dimensions.get(index));
                }
            if (nonInteraction)
                localEventBuilder.setNonInteraction(true);
            localTracker.send(localEventBuilder.build());
        }
    }

    public static boolean isPlayServicesAvailable(Context paramContext)
    {
        // 0 is ConnectionResult.SUCCESS, so any other status, including ones the user could
        // repair, counts as unavailable.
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
            // On the main thread getAdvertisingIdInfo throws IllegalStateException, which lands in
            // the last catch and yields null. There is no android_id fallback here.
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
