package jp.quatenex.line.barato.util.tracking;

import jp.quatenex.line.barato.ApplicationHolder;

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

    /** Starts the tracker's session; AnalyticsTracker.flush ends it. */
    public static void startTracking() {
        AnalyticsTracker2.startMobileAppSession();
    }

    public static void onRegistrationCompleted() {
        AnalyticsTracker.getInstance().trackEvent("registration_completed");
    }
}
