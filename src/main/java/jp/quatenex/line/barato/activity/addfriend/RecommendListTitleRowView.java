/*
 * Title row for the recommendation list, with bindings for pending requests, friends and
 * recommended. Each binding sets the title to a label, a space and the count, and hides the new
 * icon. Pending hides the subtitle search action; friends and recommended show it, each with its
 * own click listener.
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

public class RecommendListTitleRowView extends FriendListTitleRowView
{
    public RecommendListTitleRowView(Context context)
    {
        super(context);
    }

    public RecommendListTitleRowView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView()
    {
        super.initView();
        ThemeManager.applyViewTheme(this, ThemeKey.FRIENDLIST_CATEGORY);
    }

    public final void bindPendingTitle(int count)
    {
        String pendingRequests =  getContext().getResources().getString(R.string.friend_title_pending_requests);

        // Example: label "Pending" with count 2 gives "Pending 2"; the char ' ' here and the
        // string " " elsewhere produce the same text.
        setTitleText(pendingRequests + ' ' + count);
        setActionButton(false, null, null);
    }

    public final void bindFriendsTitle(int count)
    {
        String myFriends =  getContext().getResources().getString(R.string.friend_title_friends);
        setTitleText(myFriends + ' ' + count);
        setActionButton(true, getContext().getString(R.string.common_search), new TitleRowClickListener(this));
    }

    public final void bindRecommendTitle(int count)
    {
        String recommends = getContext().getResources().getString(R.string.friend_title_recommended);
        setTitleText(recommends + " " + count);
        setActionButton(true, getContext().getString(R.string.common_search), new InviteRowClickListener(this));
    }

    /**
     * The listener is set only in the shown branch. Unlike the buddy title row, there is no null
     * check on subtitleText here.
     */
    private final void setActionButton(boolean showButton, String buttonTitle, View.OnClickListener clickListener)
    {
        if (showButton && StringUtils.isNotEmpty(buttonTitle))
        {
            subtitleText.setText(buttonTitle);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setOnClickListener(clickListener);
        }
        else
        {
            subtitleText.setVisibility(View.GONE);
        }
    }

    private final void setTitleText(String title)
    {
        this.titleText.setText(title);
        // Every binding goes through here, so these rows never show the icon_new view.
        findViewById(R.id.icon_new).setVisibility(View.GONE);
    }
}
