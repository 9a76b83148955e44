package jp.quatenex.line.barato.util.tracking;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.PropertiesConst;
import jp.quatenex.line.barato.StaticFieldReader;

import unnamed.AnalyticsTracker;
import unnamed.AnalyticsTracker2;

/**
 * The app's milestones for its trackers: the first launch after install, the start of a use and
 * the end of registration.
 */
public final class TrackingUtil {

    private TrackingUtil() {
    }

    /** Sends the install event once, on the first launch. */
    public static void onAppInstalled() {
        AnalyticsTracker2.initFreecoins(ApplicationHolder.getApplication());
    }

    private static boolean trackerStarted;

    /**
     * Starts the tracker's session, setting the tracker up with the build's ids (none in a build
     * without them) on the process's first start; AnalyticsTracker.flush ends it.
     */
    public static synchronized void startTracking() {
        if (!trackerStarted) {
            StaticFieldReader settings = new StaticFieldReader(PropertiesConst.class);
            AnalyticsTracker2.initMobileAppTracker(ApplicationHolder.getApplication(),
                    settings.readStaticString("MAT_ADVERTISER_ID"), settings.readStaticString("MAT_CONVERSION_KEY"));
            trackerStarted = true;
        }
        AnalyticsTracker2.startMobileAppSession();
    }

    public static void onRegistrationCompleted() {
        AnalyticsTracker.getInstance().trackEvent("registration_completed");
    }
}
