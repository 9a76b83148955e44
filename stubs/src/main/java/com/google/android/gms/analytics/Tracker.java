// Stand-in for Google Play services' analytics Tracker (not served by any registry).
// No analytics service is rebuilt here: hits are dropped.
package com.google.android.gms.analytics;

import java.util.Map;

public final class Tracker {
    private final String trackingId;
    private double sampleRate = 100;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
    }
}
