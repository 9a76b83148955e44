package jp.quatenex.line.barato.activity.search;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import unnamed.RecentKeywordEvent;
import unnamed.SearchQueryEvent;

/**
 * Follows the main search screen's whole life: a chosen category counts as a searched keyword.
 */
final class SearchEventSubscriber {

    final SearchMainActivity activity;

    SearchEventSubscriber(SearchMainActivity activity, byte unused) {
        this.activity = activity;
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onQuery(SearchQueryEvent event) {
        if (event.fromCategory) {
            activity.getEventBus().post(new RecentKeywordEvent(3, event.query));
        }
    }
}
