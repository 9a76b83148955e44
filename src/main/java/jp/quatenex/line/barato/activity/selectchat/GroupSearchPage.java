/*
 * Builds the group tab's page: it inflates a search layout, hands its search field, buttons, list
 * and empty views to SearchBarController, and fills the list from a GroupListAdapter. Query
 * changes go to the adapter's keyword, and hasResults, returned by isEmptyQuery, records whether
 * there has been anything to show. selectedIds is assigned from outside after construction and is
 * read by the adapter while binding.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public abstract class GroupSearchPage extends SearchBarController {

    private final View rootView;

    private boolean hasResults;

    final GroupListAdapter adapter;

    Set selectedIds;

    protected GroupSearchPage(Context context, final AdapterView.OnItemClickListener listener,
            boolean checkable, AbsListView.OnScrollListener scrollListener) {
        // Inflates the layout first so the private constructor can both pass its child views to
        // super and keep the container as the root view.
        this(context, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(2130903594, null), listener, checkable, scrollListener);
    }

    private GroupSearchPage(Context context, View container, AdapterView.OnItemClickListener listener,
            boolean checkable, AbsListView.OnScrollListener scrollListener) {
        super(context, ((EditText) container.findViewById(2131625064)),
                container.findViewById(2131625062),
                container.findViewById(2131625065),
                ((CancelButtonForSearchBar) container.findViewById(2131625063)),
                ((ListView) container.findViewById(2131625918)),
                container.findViewById(2131625919),
                ((TextView) container.findViewById(2131625920)));
        this.rootView = container;
        this.adapter = new GroupListAdapter(context, this, checkable);
        // Set before updateListState runs, while the keyword is still null, so it reflects the
        // unfiltered group list.
        hasResults = (this.adapter.getCount() > 0);
        View dummy = new View(context);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(10.0F));
        dummy.setLayoutParams(param);
        // A 10dp spacer header, added before setAdapter; it shifts adapter positions by one and is
        // skipped by refreshRows since it is not a row view.
        listView.addHeaderView(dummy);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(listener);
        updateListState();
        ThemeManager.applyThemeToView(container, new ThemeKey[] { ThemeKey.VIEW_COMMON,
                ThemeKey.SEARCH_BAR });
        listView.setOnScrollListener(scrollListener);
    }

    @Override
    protected final void onQueryChanged(String query) {
        adapter.setKeyword(query);
        // once results existed, only recount them when the query is cleared
        if (!hasResults) {
            hasResults = (adapter.getCount() > 0);
        } else {
            if (StringUtils.isEmpty(query)) {
                hasResults = (adapter.getCount() > 0);
            }
        }
    }

    @Override
    protected final boolean isEmptyQuery() {
        return hasResults;
    }

    @Override
    protected final int getEmptyMessageId() {
        return 2131167515;
    }

    public final View getRootView() {
        return rootView;
    }

    protected final void refreshRows() {
        for (int i = 0; i < this.listView.getChildCount(); i++) {
            View child = this.listView.getChildAt(i);
            if (child instanceof FriendBasicRowView) {
                FriendBasicRowView row = (FriendBasicRowView) child;
                row.clearThumbnail();
            }
        }
    }
}
