/*
 * Renders one recent keyword row with a delete control. The click listener is created once per
 * view, and each bind points it at the row's current item.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchBaseActivity;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.SearchRowItem;
import unnamed.RecentKeywordItem;

public final class RecentKeywordRowView extends SearchRowView
{
    /**
     * The activity is set only when the view is built with a SearchBaseActivity context, and is
     * null otherwise.
     */
    final SearchBaseActivity activity;

    private final TextView keywordText;    

    private final RecentKeywordClickListener clickListener = new RecentKeywordClickListener(this, (byte) 0);

    public RecentKeywordRowView(Context context)
    {
        super(context);

        if (context instanceof SearchBaseActivity)
        {
            activity = (SearchBaseActivity) context;
        }
        else
        {
            activity = null;
        }

        View.inflate(context, R.layout.item_recent_keyword_row, this);

        keywordText = (TextView) findViewById(R.id.search_main_recent_word);
        // Only the delete control gets the listener; taps on the row itself are left to the list.
        findViewById(R.id.search_main_recent_word_delete).setOnClickListener(clickListener);

        ThemeManager.applyViewTheme(this, ThemeKey.SEARCH_RECENT_WORDS_ROW);
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        clickListener.setItem(item);
        RecentKeywordItem keyword = (RecentKeywordItem) item;
        // Shows the keyword text from the item.
        keywordText.setText(keyword.keyword);
    }
}
