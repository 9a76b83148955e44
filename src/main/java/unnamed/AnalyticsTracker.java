package unnamed;

import android.util.SparseArray;

import jp.quatenex.line.barato.AnalyticsEventType;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.PropertiesConst;
import jp.quatenex.line.barato.StaticFieldReader;

/**
 * The app's screen and event tracking. Screens and events go to the analytics tracker that
 * AnalyticsTracker2 keeps under the key "app"; a build without a GA_TRACKING_ID in its
 * settings registers no tracker, and then nothing is sent.
 */
public final class AnalyticsTracker {

    private static final String TRACKER_KEY = "app";

    private static final double SAMPLE_RATE = 100.0d;

    private static volatile AnalyticsTracker instance;

    /** The last screen sent, so that events can carry it as their page. */
    private volatile String currentScreen;

    /** Where the user came from, sent with the next screen. */
    private volatile String referrer;

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                    instance.refreshInfo();
                }
            }
        }
        return instance;
    }

    public static AnalyticsTracker get() {
        return getInstance();
    }

    public static AnalyticsTracker getTracker() {
        return getInstance();
    }

    /** Registers the tracker again, e.g. after the user or the settings changed. */
    public void refreshInfo() {
        String trackingId = new StaticFieldReader(PropertiesConst.class).readStaticString("GA_TRACKING_ID");
        AnalyticsTracker2.registerGoogleTracker(ApplicationHolder.getApplication(), trackingId, TRACKER_KEY,
                SAMPLE_RATE, true);
    }

    // ---- screens

    public void trackScreen(final String screen) {
        trackScreen(screen, null);
    }

    public void trackScreen(final String screen, final SparseArray dimensions) {
        currentScreen = screen;
        String from = referrer;
        referrer = null;
        AnalyticsTracker2.sendScreenView(screen, from, TRACKER_KEY, dimensions, false);
    }

    public void setReferrer(final String referrer) {
        this.referrer = referrer;
    }

    public void sendScreen(final String screen) {
        trackScreen(screen);
    }

    public void logScreen(final String screen) {
        trackScreen(screen);
    }

    public void trackPage(final String screen) {
        trackScreen(screen);
    }

    // ---- events

    /** An event named only by its action, on the current screen. */
    public void track(final String action) {
        AnalyticsTracker2.sendEvent(currentScreen == null ? "app" : currentScreen, action, null, null, null,
                TRACKER_KEY, false);
    }

    /** An event named by its action, with parameters, on the current screen. */
    public void track(final String action, final ParamBuilder params) {
        AnalyticsTracker2.sendEvent(currentScreen == null ? "app" : currentScreen, action, null, null,
                params == null ? null : params.getParams(), TRACKER_KEY, false);
    }

    public void trackEvent(final String action) {
        track(action);
    }

    public void track(final TrackingEvent event) {
        track(event, null);
    }

    public void track(final TrackingEvent event, final String label) {
        AnalyticsTracker2.sendEvent(event.getCategory(), event.getAction(), label, null, null, TRACKER_KEY, false);
    }

    public void sendEvent(final TrackingEvent event) {
        track(event, null);
    }

    public void sendEvent(final TrackingEvent event, final String label) {
        track(event, label);
    }

    public void trackEvent(final TrackingEvent event, final ParamBuilder params) {
        AnalyticsTracker2.sendEvent(event.getCategory(), event.getAction(), null, null,
                params == null ? null : params.getParams(), TRACKER_KEY, false);
    }

    public void logEvent(final TrackingEvent event, final ParamBuilder params) {
        trackEvent(event, params);
    }

    public void trackEvent(final String category, final String action, final String label, final Long value) {
        AnalyticsTracker2.sendEvent(category, action, label, value, null, TRACKER_KEY, false);
    }

    /** A background event of the app itself, not of a screen. */
    public static void track(final AnalyticsEventType type) {
        AnalyticsTracker2.sendEvent("background", type.name().toLowerCase(), null, null, null, TRACKER_KEY, true);
    }

    // ---- session

    /** Sends what the tracker has collected and ends its session. */
    public void flush() {
        AnalyticsTracker2.endMobileAppSession();
    }

    /** Forgets the screen and registers a fresh tracker, e.g. after logout. */
    public void reset() {
        currentScreen = null;
        refreshInfo();
    }

    public void clear() {
        currentScreen = null;
    }
}
