/*
 * Tracks the current and last location, nearby shops, a search radius and a loading flag.
 */
package jp.quatenex.line.barato.paidcall.model;

import android.location.Location;

import java.util.List;

public final class LocationState {
    public Location currentLocation;
    public Location lastLocation;
    public List nearbyShops;
    public int radius;
    public boolean loading;
    
    /**
     * Starts with a radius of 15 and loading off.
     */
    public LocationState() {
        this.radius = 15;
        this.loading = false;
    }
}
