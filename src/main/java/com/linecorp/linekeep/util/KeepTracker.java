package com.linecorp.linekeep.util;

import com.linecorp.linekeep.ui.KeepSettingsEventCode;
import com.linecorp.linekeep.ui.KeepTrackingEvent;

import java.util.Locale;

import unnamed.AnalyticsTracker;

/**
 * Sends Keep's screens and events to the app's analytics. Events go under the category "keep"
 * with their name in lower case as the action.
 */
public final class KeepTracker {

    private static final String CATEGORY = "keep";

    public void trackScreen(String screen) {
        AnalyticsTracker.getInstance().trackScreen(screen);
    }

    public void trackEvent(KeepSettingsEventCode event) {
        send(event.name());
    }

    public void trackEvent(KeepTrackingEvent event) {
        send(event.name());
    }

    private static void send(String name) {
        AnalyticsTracker.getInstance().trackEvent(CATEGORY, name.toLowerCase(Locale.ENGLISH), null, null);
    }
}
