/*
 * Placeholder row that is shown when there are no recent keywords; it only inflates its layout.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;

import jp.quatenex.line.barato.R;

/**
 * 最近使ったワードがない場合の行
 */
public final class NoRecentKeywordsRowView extends SearchRowView
{
    public NoRecentKeywordsRowView(Context context)
    {
        super(context);
        inflate(context, R.layout.item_no_recent_keywords_row_item, this);
    }
}
