/*
 * Footer row for paged search results. On bind it shows a spinner and posts a SearchMoreEvent so
 * the next page loads automatically, unless disableAutoLoad was called. showEmpty swaps the
 * spinner for a themed button, and clicks on that button go to ScrollMoreClickListener with the
 * current item.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.SearchMoreEvent;
import unnamed.SearchRowItem;

public final class ScrollMoreRowView extends SearchRowView
{
    private final View loadingView;

    private final View moreButton;

    private final ScrollMoreClickListener clickHandler = new ScrollMoreClickListener(this, (byte) 0);

    private boolean autoLoadEnabled;

    public ScrollMoreRowView(Context context)
    {
        super(context);
        View.inflate(context, R.layout.item_more_row_item, this);

        loadingView = findViewById(R.id.row_search_more_loading);
        moreButton = findViewById(R.id.row_search_more_button);

        moreButton.setOnClickListener(clickHandler);
        // Auto-loading is on by default; disableAutoLoad turns it off.
        autoLoadEnabled = true;
        
        ThemeManager.applyItem(this, ThemeKey.VIEW_COMMON, 2131689553);
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        clickHandler.setItem(item);

        // Every bind shows the spinner, and when auto-loading with an activity present, each bind
        // posts another SearchMoreEvent.
        showLoading();
        if (searchActivity != null && autoLoadEnabled)
        {
            searchActivity.getEventBus().post(new SearchMoreEvent(item));
        }
    }

    /**
     * Returns this, so the call can be chained after the constructor.
     */
    public final ScrollMoreRowView disableAutoLoad()
    {
        autoLoadEnabled = false;
        return this;
    }

    public final void showLoading()
    {
        moreButton.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public final void showEmpty()
    {
        // Themes the button as the empty view before it is shown in place of the spinner.
        ThemeManager.applyViewTheme(moreButton, ThemeKey.SEARCH_EMPTY_VIEW);

        loadingView.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
    }
}
