/*
 * Renders an official account row based on the friend row layout. initView hides the status,
 * badge, count, icon and checkbox parts and wires the right button to an add-friend listener. bind
 * fills the name, thumbnail and status message from an OfficialAccountItem. It shows the add
 * button only when the cached chat for the account is not a registered friend.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.search.SearchBaseActivity;
import jp.quatenex.line.barato.activity.search.SearchRowListener;
import jp.quatenex.line.barato.activity.search.SearchTextUtil;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;
import jp.quatenex.line.barato.customview.friend.IconStyle;
import jp.quatenex.line.barato.customview.thumbnail.ThumbType;
import jp.quatenex.line.barato.util.text.TextViewUtil;

import unnamed.Buddy;
import unnamed.ChatCache;
import unnamed.ContactDao;
import unnamed.SearchRowItem;
import unnamed.OfficialAccountItem;
import unnamed.StringUtils;

/**
 * Official Account row view
 */
public class OACollectionRowView extends FriendBasicRowView implements SearchRowDecorator
{
    /**
     * Set only when the context is a SearchBaseActivity; otherwise it stays null.
     */
    SearchBaseActivity activity;

    private SearchRowListener clickListener;

    public OACollectionRowView(Context context)
    {
        super(context);

        if (context instanceof SearchBaseActivity)
        {
            activity = (SearchBaseActivity) context;
        }
    }

    @Override
    protected final void initView()
    {
        super.initView();

        // Leaves only the name, status message, thumbnail and right button in use; the thumbnail
        // and status message ignore clicks.
        setRightButtonVisible(true);
        subTextView.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        setBadgeVisible(false);
        countView.setVisibility(View.GONE);
        rightIconView.setVisibility(View.GONE);
        setCheckboxVisibility(View.GONE);

        thumbnailView.setClickable(false);
        statusMessageView.setClickable(false);
        statusMessageView.setSelected(false);
        rightButtonView.setClickable(true);

        // One listener per row; bind swaps its item on every rebind.
        clickListener = new AddFriendClickListener(this);
        rightButtonView.setOnClickListener(clickListener);
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        clickListener.setItem(item);
        OfficialAccountItem accountItem = (OfficialAccountItem) item;

        // These base-class fields feed setProfileImage below, holding the picture path and picture
        // status as given.
        targetId = accountItem.getId();
        displayName = accountItem.getPicturePath();
        subtitle = accountItem.getPictureStatus();

        // 表示メイン（名前）
        setNameText(SearchTextUtil.highlight(getContext(), accountItem.getName(),
                        accountItem.getQuery()));

        // プロフィールアイコン
        thumbnailView.setProfileImage(targetId, displayName, ThumbType.FRIEND_LIST);

        // サブテキスト
        String subText = accountItem.getStatusMessage();
        if (!TextUtils.isEmpty(subText))
        {
            // Truncated to 100 characters before being fitted into two ellipsized lines.
            String escaped = StringUtils.truncate(subText, 100);
            TextViewUtil.setEllipsizedText(statusMessageView, escaped, 2);
            applyTheme(statusMessageView, ThemeKey.FRIENDLIST_ITEM, 2131690935);

            statusMessageView.setVisibility(View.VISIBLE);
        }
        else
        {
            // The text is cleared as well as hidden, so a recycled row carries no old status.
            statusMessageView.setText("");
            statusMessageView.setVisibility(View.GONE);
        }

        // アカウントアイコン
        setLeftIconResource(accountItem.getIconType().getIconResId(IconStyle.TYPE_01));

        // The account's id is looked up in the chat cache; a registered friend hides the add
        // button.
        Buddy contact = ChatCache.getInstance().getCachedChat(targetId);

        // 友達が登録されている
        if (ContactDao.isRegisteredFriend(contact))
        {
            setRightButtonVisible(false);
        }
        else
        {
            // 友達追加表示
            setRightButtonVisible(true);
            setRightBtnResource(R.drawable.friend_btn_addfriends);
            rightButtonView.setBackgroundResource(R.drawable.friend_base_button);
        }
    }
}
