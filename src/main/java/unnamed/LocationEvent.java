package unnamed;

import jp.quatenex.line.barato.activity.search.SearchType;

/**
 * A step of getting the user's position for a search screen: the switch, the agreement, the
 * location settings, and the position found or not found in time.
 */
public final class LocationEvent {

    public enum Type {
        LOCATION_SWITCH_ON_SELECTED,
        LOCATION_SWITCH_OFF_SELECTED,
        LOCATION_USE_AGREE,
        LOCATION_USE_DISAGREE,
        LOCATION_PROVIDER_ON_DISAGREE,
        LOCATION_PROVIDER_NOT_AVAILABLE_NO_ALERT,
        LOCATION_UPDATED,
        LOCATION_FIND_TIMEOUT;
    }

    public final Type type;
    /** The screen the event is for. */
    public final SearchType searchType;

    public LocationEvent(Type type, SearchType searchType) {
        this.type = type;
        this.searchType = searchType;
    }
}
