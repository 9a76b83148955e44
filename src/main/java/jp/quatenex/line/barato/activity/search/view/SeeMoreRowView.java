/*
 * Fixed "see more" row for search results: it inflates its layout into itself and applies the
 * see-more theme plus the common friend-list item theme, and it has no per-item binding.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.LayoutInflater;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

/**
 * 検索結果の「もっと見る」行
 */
public class SeeMoreRowView extends SearchRowView {
	
    public SeeMoreRowView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.search_row_seemore, this);
        
        ThemeManager.applyThemeToView(this, new ThemeKey[]{ThemeKey.SEARCH_SEEMORE_ROW, ThemeKey.FRIENDLIST_ITEM_COMON});
    }
    
}
