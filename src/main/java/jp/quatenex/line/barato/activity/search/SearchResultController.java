package jp.quatenex.line.barato.activity.search;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.linecorp.rxeventbus.EventBus;
import com.linecorp.rxeventbus.Subscribe;
import com.linecorp.rxeventbus.SubscriberType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.ClearInputEvent;
import unnamed.CollectionRowItem;
import unnamed.CollectionType;
import unnamed.ErrorSource;
import unnamed.MoreRowItem;
import unnamed.RecentKeywordEvent;
import unnamed.RowItemList;
import unnamed.SearchLogger;
import unnamed.SearchRequestEvent;
import unnamed.SearchRowItem;

/**
 * Searches the main search's text off the main thread and lists the results by collection, the
 * first few of each with a row that opens the whole collection. A newer text replaces the results
 * of an older one; while the screen is paused no results are shown.
 */
final class SearchResultController {

    /** The collections the main search looks through, in the order they are listed. */
    private static final CollectionType[] COLLECTIONS = { CollectionType.FRIEND, CollectionType.FUNCTION };
    private static final int SHOWN_PER_COLLECTION = 3;

    private final SearchMainActivity activity;
    private final Handler handler;
    private final EventBus eventBus;
    private final SearchMainAdapter adapter;
    private final ExecutorService executor = ThreadPoolManager.newSerialExecutor();
    private String source;
    private volatile String keyword;
    private volatile boolean paused;

    SearchResultController(SearchMainActivity activity, Handler handler, EventBus eventBus, SearchMainAdapter adapter) {
        this.activity = activity;
        this.handler = handler;
        this.eventBus = eventBus;
        this.adapter = adapter;
    }

    /** "friend" or "chat": the tab the search was opened from, for counting. */
    final SearchResultController setSource(String source) {
        this.source = source;
        return this;
    }

    final void pause() {
        paused = true;
    }

    final void resume() {
        paused = false;
    }

    final void search(final String text) {
        keyword = text;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final RowItemList found = new RowItemList();
                boolean failed = false;
                try {
                    for (CollectionType type : COLLECTIONS) {
                        List<SearchRowItem> all = SearchCollectionTask.findAll(activity, type, text);
                        if (all.isEmpty()) {
                            continue;
                        }
                        CollectionRowItem collection = new CollectionRowItem(type, "", null, all.size(), text);
                        collection.addPage(new ArrayList<SearchRowItem>(all.subList(0, Math.min(SHOWN_PER_COLLECTION, all.size()))), null);
                        if (all.size() > SHOWN_PER_COLLECTION) {
                            collection.setFooterItem(new MoreRowItem(collection, text));
                        }
                        found.addCollection(collection);
                    }
                } catch (RuntimeException e) {
                    failed = true;
                }
                final boolean error = failed;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(text, found, error);
                    }
                });
            }
        });
    }

    private void show(String text, RowItemList found, boolean error) {
        // Only the answer to the text still in the box is shown.
        if (paused || activity.isFinishing() || !text.equals(keyword)) {
            return;
        }
        RowItemList rows = adapter.getRowItems();
        rows.clear();
        if (error) {
            rows.showError();
        } else {
            for (int i = 0; i < found.getItemCount(); i++) {
                rows.add(found.get(i));
            }
            SearchLogger.log(source, found.getItemCount());
        }
        adapter.notifyDataSetChanged();
    }

    /** Opens the row's result; a long click opens nothing. */
    final boolean handleClick(View view, SearchRowItem item, boolean longClick) {
        if (longClick || item == null) {
            return false;
        }
        boolean opened = SearchCollectionAdapter.open(activity, eventBus, item);
        if (opened && !TextUtils.isEmpty(keyword)) {
            // What led to a result is kept as a recent keyword.
            eventBus.post(new RecentKeywordEvent(3, keyword));
        }
        return opened;
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onSearchRequest(SearchRequestEvent event) {
        search(keyword);
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onClearInput(ClearInputEvent event) {
        search(keyword);
    }

    @Subscribe(subscriberType = SubscriberType.MAIN)
    public void onRetry(ErrorSource source) {
        search(keyword);
    }
}
