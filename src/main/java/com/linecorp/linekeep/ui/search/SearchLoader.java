package com.linecorp.linekeep.ui.search;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.linecorp.linekeep.bo.KeepDatabase;
import com.linecorp.linekeep.dto.KeepContentDTO;
import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.util.LoaderResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.KeepContext;
import unnamed.KeepTab;

/**
 * Searches the kept contents of a tab for the keyword, newest first; a search the user sent is
 * remembered among the recent queries.
 */
final class SearchLoader extends AsyncTaskLoader<LoaderResult> {

    /** How many recent queries are kept. */
    static final int RECENT_QUERY_LIMIT = 10;

    final List<String> keywords;

    final KeepTab tab;

    final boolean saveKeyword;

    SearchLoader(Context context, List<String> keywords, KeepTab tab, boolean saveKeyword) {
        super(context);
        this.keywords = keywords;
        this.tab = tab;
        this.saveKeyword = saveKeyword;
    }

    @Override
    public final LoaderResult loadInBackground() {
        String query = keywords == null || keywords.isEmpty() ? "" : keywords.get(0);
        try {
            KeepDatabase database = KeepContext.getKeepService().getDatabase();
            List<KeepContentModel> items = new ArrayList<KeepContentModel>();
            for (String clientId : database.searchClientIds(query)) {
                KeepContentDTO content = database.getContent(clientId);
                if (content != null && tab.contains(new KeepContentModel(content).getType())) {
                    items.add(new KeepContentModel(content));
                }
            }
            if (saveKeyword && query.length() > 0) {
                database.saveKeyword(query, RECENT_QUERY_LIMIT);
            }
            return new LoaderResult(new SearchResult(query, items, database.getKeywords()), null);
        } catch (RuntimeException e) {
            return new LoaderResult(new SearchResult(query, null, null), e);
        }
    }
}
