/*
 * Renders a category row in the search list: it inflates its layout, applies two theme keys, and
 * tints the icon with the theme's title text colour when one is defined. bind fills the icon and
 * title from a CategoryRowItem.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.SearchRowItem;
import unnamed.CategoryRowItem;

/**
 * カテゴリの一覧のコレクション
 *
 */
public class CollectionCategoryRowView extends SearchRowView
{
    private TintImageView iconView;
    private TextView titleView;

    public CollectionCategoryRowView(Context context)
    {
        super(context);
        inflate(getContext(), R.layout.item_search_collection_category, this);

        iconView = (TintImageView) findViewById(R.id.search_category_img);
        titleView = (TextView) findViewById(R.id.search_category_title);

        ThemeManager.applyThemeToView(this, new ThemeKey[] {
                ThemeKey.SEARCH_COLLECTION_CATEGORY_ROW,
                ThemeKey.FRIENDLIST_ITEM_COMON});

        // The icon is tinted only when the resource map and its TEXT_COLOR entry both exist;
        // otherwise it keeps its default colour.
        Map properties =
                ThemeManager.getResourceMap(ThemeKey.SEARCH_COLLECTION_CATEGORY_ROW, R.id.search_category_title);

        if (properties != null)
        {
            Integer textColor = (Integer) properties.get(ThemeAttribute.TEXT_COLOR);
            if (textColor != null)
            {
                iconView.setTintColor(textColor);
            }
        }
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        // The item must be a CategoryRowItem, or the cast throws ClassCastException.
        CategoryRowItem categoryItem = (CategoryRowItem) item;

        iconView.setImageResource(categoryItem.getIconResId());
        titleView.setText(categoryItem.getTitle());
    }
}
