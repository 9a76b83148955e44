/*
 * Renders a function row in the search results: theming happens once at construction, tinting the
 * icon with the title's theme colour. bind shows or hides the icon and highlights the query inside
 * the title.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.view.TintImageView;

import unnamed.SearchRowItem;
import unnamed.FunctionRowItem;

/**
 * 機能の内部
 */
public class FunctionRowView extends SearchRowView
{
    private TintImageView iconView;
    private TextView titleView;

    public FunctionRowView(Context context)
    {
        super(context);
        inflate(getContext(), R.layout.item_search_function, this);

        iconView = (TintImageView) findViewById(R.id.search_function_img);
        titleView = (TextView) findViewById(R.id.search_function_title);

        // Applies the row theme and the common friend-list item theme, then reads the title's text
        // colour for the icon tint.
        ThemeManager.applyThemeToView(this, new ThemeKey[] {ThemeKey.SEARCH_FUNCTION_ROW,
                ThemeKey.FRIENDLIST_ITEM_COMON});

        // アイコンの色を変える
        Map properties =
                ThemeManager.getResourceMap(ThemeKey.SEARCH_FUNCTION_ROW, R.id.search_function_title);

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
        // The item must be a FunctionRowItem, or the cast throws ClassCastException.
        FunctionRowItem functionItem = (FunctionRowItem) item;

        int icon = functionItem.getIconResId();
        // A resource id of zero or less hides the icon, so the row lays out without it.
        if (icon > 0)
        {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        else
        {
            iconView.setVisibility(View.GONE);
        }

        String title = functionItem.getTitle();
        // When the title is empty, setText is skipped, so the view keeps whatever text it already
        // holds.
        if (!TextUtils.isEmpty(title))
        {
            CharSequence text =
                    SearchTextUtil.highlight(titleView.getContext(), title, item.getQuery());
            titleView.setText(text);
        }
    }
}
