/*
 * Builds the searchable friend list from an inflated layout. The views found in the layout are
 * handed to SearchBarController, and a FriendSearchAdapter fills the list. Query changes go to the
 * adapter as its keyword, and hasItems tracks whether the list has had rows; the superclass reads
 * it through isEmptyQuery. Subclasses get the whole layout through getRootView and can clear row
 * thumbnails with refreshRowViews.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.CancelButtonForSearchBar;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.DisplayUtils;
import unnamed.StringUtils;

public abstract class FriendSearchList extends SearchBarController
{
    final FriendSearchAdapter adapter;
    Set selectedIds;
    private final View rootView;

    private boolean hasItems = false;
    private boolean searchEnabled;

    protected FriendSearchList(final Context inContext,
            final AdapterView.OnItemClickListener inListener,
            final boolean inSelectable,
            final AbsListView.OnScrollListener inScrollListener,
            boolean inSearchEnabled)
    {
        // Inflates the layout with a null parent, then delegates to the private constructor so the
        // one inflated view can serve every lookup in the super call.
        this(inContext, ((LayoutInflater) inContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(2130903593, null),
                inListener, inSelectable, inScrollListener, inSearchEnabled);
    }

    private FriendSearchList(final Context inContext, final View inView,
            final AdapterView.OnItemClickListener inListener,
            final boolean inSelectable,
            final AbsListView.OnScrollListener inScrollListener,
            boolean inSearchEnabled)
    {
        super(inContext,
                (EditText)inView.findViewById(R.id.find_friend_text),
                inView.findViewById(R.id.find_friend_cancel_button_container),
                inView.findViewById(R.id.group_invite_separator),
                (CancelButtonForSearchBar)inView.findViewById(R.id.find_friend_button),
                (ListView)inView.findViewById(R.id.friend_list),
                inView.findViewById(R.id.select_list_emptyview),
                (TextView)inView.findViewById(R.id.select_list_emptyview_text));

        rootView = inView;
        searchEnabled = inSearchEnabled;

        adapter = new FriendSearchAdapter(inContext, this, inSelectable, searchEnabled);
        // Set from the unfiltered adapter, so the starting state is known before any query.
        hasItems = (adapter.getCount() > 0);

        View padding = new View(inContext);
        // Adds a 10 dp header spacer before setAdapter; older Android ListView versions require
        // headers to be added before the adapter.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DisplayUtils.dpToPx(10.0F));
        padding.setLayoutParams(lp);
        listView.addHeaderView(padding);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(inListener);
        updateListState();

        ThemeManager.applyThemeToView(inView, new ThemeKey[] {ThemeKey.VIEW_COMMON, ThemeKey.SEARCH_BAR});

        listView.setOnScrollListener(inScrollListener);
    }

    @Override
    protected final void onQueryChanged(final String inQueryString)
    {
        adapter.setKeyword(inQueryString);

        // Once rows have been seen, a non-empty query with no matches leaves hasItems true; only
        // clearing the query can set it back to false. Example: with 5 friends, a query that
        // matches 0 rows keeps hasItems true.
        if (!hasItems) {
            hasItems = adapter.getCount() > 0;
        } else if (StringUtils.isEmpty(inQueryString)) {
            hasItems = adapter.getCount() > 0;
        }
    }

    @Override
    protected final boolean isEmptyQuery()
    {
        // Returns hasItems, which is true once the list has shown rows.
        return this.hasItems;
    }

    @Override
    protected final int getEmptyMessageId()
    {
        return 2131167514;
    }


    /**
     * rootのviewを返す.
     * ListView等含めるレイアウト全体を返す.
     */
    public final View getRootView()
    {
        return rootView;
    }

    protected final void refreshRowViews()
    {
        // Only FriendBasicRowView children get their thumbnail cleared; other children, such as
        // the header spacer, are skipped.
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child instanceof FriendBasicRowView) {
                ((FriendBasicRowView)child).clearThumbnail();
            }
        }
    }

}
