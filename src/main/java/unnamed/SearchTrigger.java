package unnamed;

import java.io.Serializable;

/**
 * The position a search looks around: a picked place, or the current position, which a search
 * takes afresh when it starts.
 */
public final class SearchTrigger implements Serializable {

    private static final long serialVersionUID = 1L;

    /** No position. */
    public static final SearchTrigger EMPTY = new SearchTrigger(Double.NaN, Double.NaN, false);

    public final double latitude;
    public final double longitude;
    public final boolean useCurrentLocation;

    public SearchTrigger(double latitude, double longitude, boolean useCurrentLocation) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.useCurrentLocation = useCurrentLocation;
    }

    public static boolean isEmpty(SearchTrigger trigger) {
        return trigger == null || Double.isNaN(trigger.latitude) || Double.isNaN(trigger.longitude);
    }
}
