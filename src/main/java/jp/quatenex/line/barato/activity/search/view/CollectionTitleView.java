/*
 * Draws the section title row above a group of search results, reusing the friend-list title row.
 * bind uses the item's own title when it has one, or otherwise derives a title string from the
 * collection type. It then appends the result count and shows the top divider.
 */
package jp.quatenex.line.barato.activity.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.friendlist.FriendListTitleRowView;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;

import unnamed.SearchRowItem;
import unnamed.CollectionType;
import unnamed.CollectionTitleItem;

/**
 * コレクションのタイトル行
 *
 */
public class CollectionTitleView extends FriendListTitleRowView implements SearchRowDecorator
{
    public CollectionTitleView(Context context)
    {
        super(context);
    }

    public CollectionTitleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected final void initView()
    {
        // Forces a single line that is ellipsized at the end; the fallback background is used only
        // when no theme applies.
        super.initView();

        // Optimize Ellipsize by SingleLine
        titleText.setSingleLine();
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        if (!ThemeManager.applyViewTheme(this, ThemeKey.MAIN_VIEW_COMMON))
        {
            setBackgroundColor(getResources().getColor(R.color.search_item));
        }
    }

    @Override
    public final void bind(SearchRowItem item)
    {
        CollectionTitleItem titleItem = (CollectionTitleItem) item;

        // タイトルが与えられていない場合はコレクションの種類で判断
        if (TextUtils.isEmpty(titleItem.getTitle()))
        {
            CollectionType type = titleItem.getCollectionType();
            final int titleCount = titleItem.getCount();

            // -1 means no string; a type not listed below leaves the title empty, so only the
            // count part is shown.
            int title = -1;
            switch (type)
            {
                case FRIEND:
                    title = R.string.friendlist_title_friendlist;
                    break;
                case GROUP:
                    title = R.string.group_list_title_label;
                    break;
                case INVITED_GROUP:
                    title = R.string.search_invited_group_header_title;
                    break;
                case MESSAGE:
                    title = R.string.chatlist_title_messagelist;
                    break;
                case OFFICIAL_ACCOUNT:
                    title = R.string.voom_header_title;
                    break;
                case CHAT_ROOM:
                    title = R.string.chatlist_title_roomlist;
                    break;
                case FUNCTION:
                    title = R.string.search_function_header;
                    break;
            }

            String titleStr = "";
            if (title >= 0)
            {
                titleStr = getContext().getString(title);
            }

            showTitle(titleStr, titleCount);
        }
        else
        {
            showTitle(titleItem.getTitle(), titleItem.getCount());
        }
    }

    private void showTitle(String title, int count)
    {
        // The count is appended after a space only when it is above zero, with 500 passed as the
        // limit to appendCountLimited; a count of zero or less shows the title alone.
        StringBuilder sb = new StringBuilder(20).append(title);

        if (count > 0)
        {
            sb.append(' ');
            appendCountLimited(sb, count, 500);
        }

        setTitle(sb.toString(), null);
        // The top divider is made visible on every bind.
        setTopDividerVisibility(true);
    }
}
