// Stand-in for the MobileAppTracker SDK (not served by any registry), under the letter names the
// app calls: a(Context,String,String) init, a() the instance, a(String,boolean) the advertising id,
// a(String) the Android id, f() session start, c() session end. No tracking service is rebuilt:
// it keeps the ids and session state and sends nothing.
package com.mobileapptracker;

import android.content.Context;

public final class f {
    private static f instance;

    private final String advertiserId;
    private final String conversionKey;
    private String advertisingId;
    private boolean limitAdTracking;
    private String androidId;
    private boolean inSession;

    private f(String advertiserId, String conversionKey) {
        this.advertiserId = advertiserId;
        this.conversionKey = conversionKey;
    }

    public static synchronized f a(Context context, String advertiserId, String conversionKey) {
        instance = new f(advertiserId, conversionKey);
        return instance;
    }

    public static synchronized f a() {
        return instance;
    }

    public void a(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }

    public void a(String androidId) {
        this.androidId = androidId;
    }

    public void f() {
        inSession = true;
    }

    public void c() {
        inSession = false;
    }
}
