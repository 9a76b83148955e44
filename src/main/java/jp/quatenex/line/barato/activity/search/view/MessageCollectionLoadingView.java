/*
 * Loading row for message search results; it inflates a fixed layout and applies the message-load
 * row theme.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

/**
 * 
 * メッセージ検索の読み込み中に表示されるUI
 *
 */
public class MessageCollectionLoadingView extends LinearLayout
{
    public MessageCollectionLoadingView(Context context)
    {
        super(context);
        inflate(getContext(), R.layout.row_message_collection_loading_item, this);

        ThemeManager.applyViewTheme(this, ThemeKey.SEARCH_MESSAGE_LOAD_ROW);
    }
}
