package jp.quatenex.line.barato.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.localcontactlist.LocalContactInviteActivity;
import jp.quatenex.line.barato.activity.qrcode.QRCodeCaptureActivity2;
import jp.quatenex.line.barato.activity.shake.ShakeActivity;
import jp.quatenex.line.barato.customview.friend.FriendItem;

import unnamed.Buddy;
import unnamed.CollectionRowItem;
import unnamed.CollectionType;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.FunctionRowItem;
import unnamed.PagingRowItem;
import unnamed.RowItemList;
import unnamed.SearchResultsTracker;
import unnamed.SearchRowItem;

/**
 * Searches one page of a collection screen's results off the main thread. Friends and the app's
 * functions are searched on the device; the other collections come from the search server, which
 * the app has no client for, so they stay empty.
 */
final class SearchCollectionTask extends AsyncTask<Void, Void, Object> {

    static final int PAGE_SIZE = 20;

    final SearchCollectionActivity activity;
    final String query;
    final int page;

    SearchCollectionTask(SearchCollectionActivity activity, String query, int page) {
        this.activity = activity;
        this.query = query;
        this.page = page;
    }

    @Override
    protected final Object doInBackground(Void... params) {
        try {
            CollectionType type = activity.searchMode == 4 ? CollectionType.FUNCTION : activity.collectionType;
            return type == null ? Collections.<SearchRowItem>emptyList() : findAll(activity, type, query);
        } catch (RuntimeException e) {
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        synchronized (activity.lock) {
            if (activity.searchTask == this) {
                activity.searchTask = null;
            }
        }
        if (isCancelled() || activity.isFinishing()) {
            return;
        }
        if (result instanceof Exception) {
            activity.showError((Exception) result);
            return;
        }
        List<SearchRowItem> all = (List<SearchRowItem>) result;
        int from = Math.min((page - 1) * PAGE_SIZE, all.size());
        int to = Math.min(page * PAGE_SIZE, all.size());
        List<SearchRowItem> rows = new ArrayList<SearchRowItem>(all.subList(from, to));
        if (page == 1) {
            if (all.isEmpty()) {
                activity.showNoResults();
                activity.logSearchEvent(null, null);
                return;
            }
            CollectionType type = activity.searchMode == 4 ? CollectionType.FUNCTION : activity.collectionType;
            CollectionRowItem collection = new CollectionRowItem(type, activity.serviceName, null, all.size(), query);
            collection.addPage(rows, null);
            collection.setFooterItem(to < all.size() ? new PagingRowItem(collection, query) : null);
            RowItemList list = new RowItemList().addCollection(collection);
            activity.adapter.setRowItems(list);
            activity.adapter.notifyDataSetChanged();
            activity.showList();
            activity.logSearchEvent("result", list);
            activity.resultsTracker = new SearchResultsTracker(query);
        } else {
            CollectionRowItem collection = activity.adapter.getLastCollectionItem();
            if (collection == null) {
                return;
            }
            collection.addPage(rows, null);
            collection.setFooterItem(to < all.size() ? collection.getFooterItem() : null);
            activity.adapter.getRowItems().appendPage(collection, rows);
            activity.adapter.notifyDataSetChanged();
        }
        if (activity.resultsTracker != null && activity.resultsTracker.isFor(query)) {
            activity.resultsTracker.onResults("collection", rows.size());
        }
    }

    /** Every result of the collection found on the device, in display order. */
    static List<SearchRowItem> findAll(Context context, CollectionType type, String query) {
        List<SearchRowItem> found = new ArrayList<SearchRowItem>();
        String needle = query.toLowerCase(Locale.getDefault());
        switch (type) {
            case FRIEND:
                for (Buddy buddy : ContactDao.getVisibleFriends(DatabaseManager.getReadable(DbType.MAIN))) {
                    if (matches(buddy.getFamilyName(), needle)) {
                        found.add(new FriendItem(buddy, query));
                    }
                }
                break;
            case FUNCTION:
                addFunction(found, context, R.string.addfriends_add_header, new Intent(context, AddfriendActivity.class), needle, query);
                addFunction(found, context, R.string.qrcode_title, new Intent(context, QRCodeCaptureActivity2.class), needle, query);
                addFunction(found, context, R.string.addfriends_invite_friends, LocalContactInviteActivity.createPhoneIntent(), needle, query);
                addFunction(found, context, R.string.shake_title, new Intent(context, ShakeActivity.class), needle, query);
                break;
            default:
                break;
        }
        return found;
    }

    private static void addFunction(List<SearchRowItem> found, Context context, int titleResId, Intent intent, String needle, String query) {
        String title = context.getString(titleResId);
        if (matches(title, needle)) {
            found.add(new FunctionRowItem(0, title, intent, query));
        }
    }

    private static boolean matches(String text, String needle) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(needle);
    }
}
