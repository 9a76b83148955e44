package jp.quatenex.line.barato.activity.search;

import android.os.Handler;

import com.linecorp.rxeventbus.EventBus;
import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import unnamed.SearchLogger;
import unnamed.SearchQueryEvent;

/**
 * Searches a collection screen's text once the user stops typing for a moment, so that not every
 * keystroke starts a search. Registered on the screen's bus while it is shown.
 */
final class SearchCollectionLoader {

    private static final long TYPING_DELAY = 300L;

    private final SearchCollectionActivity activity;
    private final Handler handler;
    private String logLabel;
    private String query;

    private final Runnable search = new Runnable() {
        @Override
        public void run() {
            activity.search();
        }
    };

    SearchCollectionLoader(SearchCollectionActivity activity, Handler handler, EventBus eventBus, SearchCollectionAdapter adapter) {
        this.activity = activity;
        this.handler = handler;
    }

    /** The name the searches of this screen are counted under; null counts none. */
    final SearchCollectionLoader setLogLabel(String logLabel) {
        this.logLabel = logLabel;
        return this;
    }

    /** The text now searched. */
    final void setQuery(String query) {
        if (query != null && !query.equals(this.query)) {
            SearchLogger.log(logLabel, 0);
        }
        this.query = query;
    }

    final void pause() {
        handler.removeCallbacks(search);
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onQuery(SearchQueryEvent event) {
        handler.removeCallbacks(search);
        handler.postDelayed(search, TYPING_DELAY);
    }
}
