package jp.quatenex.line.barato.activity.search;

import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import unnamed.ViewUpdateType;

/**
 * Follows the collection screen's whole life: when friends or chats change, even while the screen
 * is covered, its rows are drawn again to show the change.
 */
final class SearchCollectionEventReceiver {

    final SearchCollectionActivity activity;

    SearchCollectionEventReceiver(SearchCollectionActivity activity, byte unused) {
        this.activity = activity;
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onUpdateView(ViewUpdateType type) {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
