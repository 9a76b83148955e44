/*
 * Mutable holder for a device Location, address text and SpotCategory; all fields start null.
 */
package unnamed;

import android.location.Location;

import jp.quatenex.line.barato.paidcall.model.SpotCategory;

public final class LocationInfo {
    public Location location;
    public String address;
    public SpotCategory place;
}
