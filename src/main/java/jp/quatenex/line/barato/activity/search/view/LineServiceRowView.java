/*
 * Renders a service row in the search results: a highlighted name, an icon loaded from a URL or a
 * placeholder, an optional theme tint, and a badge with a "more" button. The constructor reads the
 * theme text colour once into textColor and hasTextColor, and bind uses them when choosing the
 * icon tint.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchRowListener;
import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.activity.search.TintImageBinder;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.common.theme.ThemeAttribute;
import jp.quatenex.line.barato.common.view.TintImageView;
import jp.quatenex.line.barato.util.AppUtils;

import unnamed.SearchRowItem;
import unnamed.LineServiceItem;

/**
 * LINE公式サービスを表す
 */
public class LineServiceRowView extends SearchRowView
{
    private TintImageView iconView;
    private TextView titleView;
    private TintImageView moreButton;
    private ImageView badgeView;

    private TintImageBinder iconLoader;

    /**
     * Shared click listener for the more button; bind gives it the current item.
     */
    private SearchRowListener iconClickListener = new ServiceMoreClickListener(this);

    /**
     * Theme text color, used only when hasTextColor is set. bind clears the tint otherwise.
     */
    private int textColor = -1;

    /**
     * Set only when the theme map provides TEXT_COLOR for the title.
     */
    private boolean hasTextColor = false;

    public LineServiceRowView(Context context)
    {
        super(context);
        inflate(getContext(), R.layout.item_search_line_service, this);

        iconView = (TintImageView) findViewById(R.id.search_line_service_img);
        titleView = (TextView) findViewById(R.id.search_line_service_title);
        badgeView = (ImageView) findViewById(R.id.search_line_service_badge);

        moreButton = (TintImageView) findViewById(R.id.search_line_service_more);
        moreButton.setOnClickListener(iconClickListener);

        iconLoader = new TintImageBinder(iconView);

        // 個別のテーマを読み込み
        ThemeManager.applyThemeToView(this, new ThemeKey[] {ThemeKey.SEARCH_LINE_SERVICE_ROW,
                ThemeKey.FRIENDLIST_ITEM_COMON});

        Map properties =
                ThemeManager.getResourceMap(ThemeKey.SEARCH_LINE_SERVICE_ROW, R.id.search_line_service_title);

        // A missing map or colour leaves hasTextColor false.
        if (properties != null)
        {
            Integer color = (Integer) properties.get(ThemeAttribute.TEXT_COLOR);
            if (color != null)
            {
                textColor = color;
                hasTextColor = true;
            }
        }
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        // The listener gets the item first, so the more button acts on the row's current item.
        iconClickListener.setItem(item);
        LineServiceItem serviceItem = (LineServiceItem) item;

        // 表示名
        CharSequence text =
                SearchTextUtil.highlight(titleView.getContext(), serviceItem.getName(), item.getQuery());
        titleView.setText(text);

        // アイコン
        String imageUrl = serviceItem.getImageUrl();
        // An empty URL falls back to the default thumbnail drawable.
        if (!TextUtils.isEmpty(imageUrl))
        {
            imageLoader.loadImage(iconView, imageUrl, iconLoader);
        }
        else
        {
            iconView.setImageResource(R.drawable.chats_noimg_friendsthumb01);
        }

        // Tinting is decided only when both the icon loader and the theme report that they are
        // loaded; a tint of 0 removes any earlier colour.
        if (iconLoader.isLoaded() && ThemeManager.getInstance().isLoaded())
        {
            if (serviceItem.isTintable() && hasTextColor)
            {
                iconView.setTintColor(textColor);
            }
            else
            {
                iconView.setTintColor(0);
            }
        }

        // The more button appears only on badged rows whose app URL is non-empty and not installed
        // according to AppUtils.isInstalled; rows without a badge hide both views.
        if (serviceItem.hasBadge())
        {
            badgeView.setVisibility(View.VISIBLE);

            String moreUrl = serviceItem.getAppUrl();

            if (!TextUtils.isEmpty(moreUrl) && !AppUtils.isInstalled(searchActivity, moreUrl))
            {
                moreButton.setVisibility(View.VISIBLE);
            }
            else
            {
                moreButton.setVisibility(View.GONE);
            }
        }
        else
        {
            badgeView.setVisibility(View.GONE);
            moreButton.setVisibility(View.GONE);
        }
    }
}
