/*
 * Builds the talk tab's page: it inflates a search layout, gives its search field, buttons, list
 * and empty views to SearchBarController, and fills the list with a TalkListAdapter of visible
 * chats. Typing filters the adapter through applyFilter, and hasResults, which isEmptyQuery
 * returns, records whether the list has had anything to show. The pager adapter hands its
 * selection set to the adapter, and its refreshSearch calls refreshRows and the adapter's release.
 */
package jp.quatenex.line.barato.activity.selectchat;

import jp.quatenex.line.barato.activity.chatlist.ChatListRowView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public abstract class TalkSearchPage extends SearchBarController {

    /**
     * The same view as the list passed to super, found again by its id so this class can reach it
     * directly.
     */
    private final ListView listView2;

    private final View rootView;

    private final View emptyView2;

    final TalkListAdapter adapter;

    boolean hasResults;

    protected TalkSearchPage(Context context, AdapterView.OnItemClickListener onItemClickListener,
            boolean checkable, AbsListView.OnScrollListener listener) {
        // Inflates first so the private constructor can pass the child views to super and still
        // keep the container.
        this(context, ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(2130903595, null), onItemClickListener, checkable, listener);
    }

    private TalkSearchPage(final Context context, View container,
            AdapterView.OnItemClickListener onItemClickListener, boolean checkable, AbsListView.OnScrollListener listener) {
        super(context, (EditText) container.findViewById(2131625064),
                container.findViewById(2131625062),
                container.findViewById(2131625065),
                (CancelButtonForSearchBar) container.findViewById(2131625063),
                (ListView) container.findViewById(2131626149),
                container.findViewById(2131626150),
                (TextView) container.findViewById(2131626151));
        rootView = container;
        emptyView2 = container.findViewById(2131626150);
        listView2 = (ListView) container.findViewById(2131626149);
        View dummy = new View(context);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(10.0F));
        dummy.setLayoutParams(param);
        // A 10dp spacer header added before setAdapter; refreshRows skips it because it is not a
        // ChatListRowView.
        listView2.addHeaderView(dummy);
        this.adapter = new TalkListAdapter(context, checkable);
        listView2.setAdapter(this.adapter);
        listView2.setOnItemClickListener(onItemClickListener);
        updateListState();
        ThemeManager.applyThemeToView(container,
                new ThemeKey[] { ThemeKey.VIEW_COMMON, ThemeKey.SEARCH_BAR });
        listView2.setOnScrollListener(listener);
        // Unlike the group page, counted only after updateListState and theming have run.
        hasResults = adapter.getCount() > 0;
    }


    public final View getRootView() {
        return rootView;
    }

    protected final void refreshRows() {
        for (int i = 0; i < this.listView2.getChildCount(); i++) {
            View child = this.listView2.getChildAt(i);
            if (child instanceof ChatListRowView) {
                ChatListRowView row = (ChatListRowView) child;
                row.clearThumbnail();
            }
        }
    }

    @Override
    protected final void onQueryChanged(String query) {
        adapter.applyFilter(query);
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
        return 2131167516;
    }

}
