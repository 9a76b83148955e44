package com.linecorp.linekeep.ui.search;

import com.linecorp.linekeep.dto.KeepItem;
import com.linecorp.linekeep.model.KeepContentModel;
import java.util.List;

/**
 * What one Keep search returns: the query it ran for, the matching contents, and the recent-query
 * items to show in the keyword list.
 */
public final class SearchResult
{
    public final String query;
    public final List<KeepContentModel> items;
    public final List<KeepItem> keywordItems;

    public SearchResult(String query, List<KeepContentModel> items, List<KeepItem> keywordItems)
    {
        this.query = query;
        this.items = items;
        this.keywordItems = keywordItems;
    }
}
