/*
 * Category title row for the buddy list. It applies the category theme on init, shows the title
 * followed by a space and the count, and shows a search action in the subtitle only when hasSearch
 * is true.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendListTitleRowView;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.StringUtils;

public class BuddyListTitleRowView extends FriendListTitleRowView
{
    public BuddyListTitleRowView(Context context)
    {
        super(context);
    }

    public BuddyListTitleRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView()
    {
        super.initView();
        ThemeManager.applyViewTheme(this, ThemeKey.FRIENDLIST_CATEGORY);
    }

    public final void bindTitle(String title, int count, boolean hasSearch, OnClickListener onClick)
    {
        // Example: title "Games" with count 3 gives "Games 3".
        String countLabel = title + " " + count;
        titleText.setText(countLabel);
        if (hasSearch)
        {
            updateActionButton(true, getContext().getString(R.string.common_search), onClick);
        }
        else
        {
            updateActionButton(false, null, null);
        }
    }

    /**
     * The subtitle is hidden when visible is false or the title is empty. The listener is set
     * either way, so passing null also removes an earlier listener; nothing happens without a
     * subtitle view.
     */
    private final void updateActionButton(boolean visible, String title, OnClickListener listener)
    {
        if (subtitleText != null)
        {
            if (visible && StringUtils.isNotEmpty(title))
            {
                subtitleText.setText(title);
                subtitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                subtitleText.setVisibility(View.GONE);
            }
            subtitleText.setOnClickListener(listener);
        }
    }

}
