package unnamed;

import com.linecorp.rxeventbus.EventBus;
import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

/**
 * Keeps what the main search box searches for: the text, whether it came from the friends tab,
 * the position of a search near the user and how the search came about. Its subscriber follows
 * the screen's whole life; the helper itself follows the text while the screen is shown.
 */
public final class SearchHeaderHelper {

    private final LocationPermissions locationPermissions;
    private final boolean fromFriendTab;
    private volatile String condition = "";
    private volatile SearchTrigger trigger = SearchTrigger.EMPTY;
    private SearchHistory history;

    private final Object subscriber = new Object() {
        @Subscribe(subscriberType = SubscriberType.MAIN)
        public void onSearchRequest(SearchRequestEvent event) {
            if (event.trigger != null) {
                trigger = event.trigger;
            }
        }
    };

    public SearchHeaderHelper(EventBus eventBus, LocationPermissions locationPermissions, boolean fromFriendTab) {
        this.locationPermissions = locationPermissions;
        this.fromFriendTab = fromFriendTab;
    }

    public final Object getSubscriber() {
        return subscriber;
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onQuery(SearchQueryEvent event) {
        condition = event.query == null ? "" : event.query;
        // The first text of a search tells from where searches are started.
        if (history != null && history.getChanges() == 1) {
            SearchLogger.log((fromFriendTab ? "friend_" : "chat_") + (event.fromCategory ? "category" : "text"), 0);
        }
    }

    public final void setHistory(SearchHistory history) {
        this.history = history;
    }

    /** The text being searched. */
    public final String getSearchCondition() {
        return condition;
    }

    /** Where the results are searched around; a picked place first, else a fresh position when the switch allows one. */
    public final SearchTrigger getTrigger() {
        SearchTrigger picked = trigger;
        if (!SearchTrigger.isEmpty(picked) && !picked.useCurrentLocation) {
            return picked;
        }
        if (LocationPermissions.isSwitchOn() && locationPermissions.isLocationAvailable()) {
            SearchTrigger last = LocationPermissions.getLastLocation();
            if (!SearchTrigger.isEmpty(last)) {
                return last;
            }
        }
        return trigger;
    }
}
