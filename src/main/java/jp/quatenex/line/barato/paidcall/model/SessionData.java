package jp.quatenex.line.barato.paidcall.model;

import android.location.Location;

import java.util.List;

/**
 * What the spot map keeps between visits in one session: the zoom level, whether it follows the
 * user, the user's last location, the map center left behind, and the spots found last.
 */
public final class SessionData {
    public int zoomLevel = 16;
    public boolean locationTracking;
    public Location lastLocation;
    public Location mapCenter;
    public boolean refreshPending;
    public List spots;
}
