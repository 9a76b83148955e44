// Stand-in for Google Play services' availability check (not served by any registry):
// Play services are not on this device, so it answers SERVICE_MISSING.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
