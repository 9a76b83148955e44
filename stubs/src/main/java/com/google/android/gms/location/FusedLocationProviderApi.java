// Stand-in for Google Play services' fused location provider (not served by any registry):
// without Play services it knows no last location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public final class FusedLocationProviderApi {
    public Location getLastLocation(GoogleApiClient client) {
        return null;
    }
}
