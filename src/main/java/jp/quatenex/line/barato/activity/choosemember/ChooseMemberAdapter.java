/*
 * Feeds the member picker list from several cursor groups and tracks which member ids are checked.
 * buildItems decides the groups. First comes an optional own-profile row. Then, when the
 * activity's chat id names a room or group chat, that chat's members follow; otherwise the id-list
 * group and the friend list follow, filtered by the search keyword. The constructor, updateSearch
 * and queryCursorGroups all build through buildItems with the same list and flags. findItem
 * toggles ids in selectedMap, and bindView reads that map to draw each checkbox. The activity's
 * specType switches rows and titles to their non-theme form on the payment screen.
 */
package jp.quatenex.line.barato.activity.choosemember;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;
import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jp.quatenex.line.barato.customview.friend.RowDataProvider;
import jp.quatenex.line.barato.model.ChatSummary;
import jp.quatenex.line.barato.model.ChatType;
import unnamed.AppSettings;
import unnamed.ChatBo;
import unnamed.BuddyType;
import unnamed.ContactListItem;
import unnamed.CursorAccessor;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ItemGroup;
import unnamed.MembershipQuery;
import unnamed.MultiCursorAdapter;
import unnamed.StringUtils;
import unnamed.ContactDao;




public final class ChooseMemberAdapter extends MultiCursorAdapter
{

    /**
     * The context cast to the picker activity; buildItems reads its chatId and specType on every
     * rebuild.
     */
    private final ChooseMemberActivity activity;
    /**
     * Id list passed to every buildItems call; its first entry gates group 0, and the whole list
     * goes to both contact queries.
     */
    private final List members;
    /**
     * Current search text; null or empty means no filter, and while it is empty the own-profile
     * row is included if showSearchHeader is set.
     */
    private String keyword = null;
    private final boolean showSearchHeader;
    /**
     * Checked member ids. The value is true for rows that isContactOnly reports and false for all
     * others, including preselected ids and the user's own id.
     */
    protected final Map selectedMap;
    /**
     * Preselected ids, each put into selectedMap as checked with value false.
     */
    private final Set selectedIds;
    private boolean showFavorites = false;

    /**
     * The context must be a ChooseMemberActivity: it is cast once for the super call, which builds
     * the first groups with a null keyword, and again for the field.
     */
    public ChooseMemberAdapter(Context context, List list, Set set, boolean showFavorites, boolean showSearchHeader)
    {
        super(context, buildItems((ChooseMemberActivity)context, null, list, showFavorites, showSearchHeader));
        activity = (ChooseMemberActivity)context;
        this.showFavorites = showFavorites;
        members = list;
        this.showSearchHeader = showSearchHeader;
        selectedIds = set;
        selectedMap = new HashMap();
        for (Object id : selectedIds)
        {
            selectedMap.put((String)id, Boolean.valueOf(false));
        }
    }

    /**
     * Rebuilds the groups and returns true when the keyword really changes; a suspended or
     * released adapter ignores the call. For example, going from "ab" to "" rebuilds, while ""
     * after null returns false because both count as empty.
     */
    public final boolean updateSearch(String s)
    {
        if (isSuspended() || isReleased())
        {
            return false;
        }
        boolean flag = StringUtils.isEmpty(s);
        if (!flag && !s.equals(keyword) || flag && StringUtils.isNotEmpty(keyword))
        {
            keyword = s;
            changeCursors(buildItems(activity, keyword, members, showFavorites, showSearchHeader));
            return true;
        } else
        {
            return false;
        }
    }

    public final void reload()
    {
        super.requery();
    }

    /**
     * Builds with the stored keyword, so a refresh keeps the filter that updateSearch last
     * applied.
     */
    @Override
    protected final List queryCursorGroups()
    {
        return buildItems(activity, keyword, members, showFavorites, showSearchHeader);
    }

    /**
     * Toggles the checked state of row i and returns a pair of (now checked, member id). A type 4
     * row toggles the user's own id. Other rows take the id from their cursor. A row without a
     * cursor changes nothing and returns (false, null). Example: tapping a friend already in
     * selectedMap removes the id and returns (false, id).
     */
    public final Pair findItem(int i)
    {
        Pair pair;
label0:
        {
            ContactListItem contactlistitem = (ContactListItem)super.getItemAt(i);
            if (contactlistitem.getType() == 4)
            {
                String s = AppSettings.getInstance().getMyMid();
                if (selectedMap.keySet().contains(s))
                {
                    selectedMap.remove(s);
                    return new Pair(Boolean.valueOf(false), s);
                }
                selectedMap.put(s, Boolean.valueOf(false));
                return new Pair(Boolean.valueOf(true), s);
            }
            if (contactlistitem != null && contactlistitem.getCursor() != null)
            {
                String s1 = ContactDao.getFriendListener().getMid(contactlistitem.getCursor());
                if (selectedMap.keySet().contains(s1))
                {
                    selectedMap.remove(s1);
                    pair = new Pair(Boolean.valueOf(false), s1);
                    break label0;
                }
                boolean flag = ContactDao.getFriendMapper().isContactOnly(contactlistitem.getCursor());
                // Whether the row is a recommended contact rather than a friend is stored as the value, so callers can tell them
                // apart.
                selectedMap.put(s1, Boolean.valueOf(flag));
                return new Pair(Boolean.valueOf(true), s1);
            }
            pair = new Pair(Boolean.valueOf(false), null);
        }
        return pair;
    }

    /**
     * Returns the live map rather than a copy, so callers see later toggles and their edits change
     * what bindView draws.
     */
    public final Map getSelectedMap()
    {
        return selectedMap;
    }

    public final void clearSelection()
    {
        selectedMap.clear();
    }

    /**
     * Title rows and positions with no item cannot be clicked.
     */
    @Override
    public final boolean isEnabled(int i)
    {
        ContactListItem contactlistitem = (ContactListItem)super.getItemAt(i);
        return contactlistitem != null && !contactlistitem.isExtraPresent();
    }

    /**
     * Title rows lose theming on the payment screen only.
     */
    @Override
    protected final void onViewInflated(View view)
    {
        if (view instanceof ChooseMemberTitleRowView)
        {
            ((ChooseMemberTitleRowView)view).setThemeEnabled(activity.specType != ChooseMemberType.PAYMENT);
        }
    }

    /**
     * View type numbers are ChooseMemberRowType ordinals, so this method, getTypeCount and
     * getViewTypeFor must follow that enum's order.
     */
    @Override
    protected final Class getViewClass(int i)
    {
        return ChooseMemberRowType.values()[i].getViewClass();
    }

    @Override
    public final int getTypeCount()
    {
        return ChooseMemberRowType.values().length;
    }

    /**
     * Null and title items use the title view. Member rows use the non-theme view on the payment
     * screen and the themed row view otherwise.
     */
    @Override
    public final int getViewTypeFor(ContactListItem contactlistitem)
    {
        if (contactlistitem == null)
        {
            return ChooseMemberRowType.ChooseMemberTitleRowView.ordinal();
        }
        if (contactlistitem.isExtraPresent())
        {
            return ChooseMemberRowType.ChooseMemberTitleRowView.ordinal();
        }
        if (activity.specType != ChooseMemberType.PAYMENT)
        {
            return ChooseMemberRowType.ChooseMemberRowView.ordinal();
        } else
        {
            return ChooseMemberRowType.ChooseMemberRowNonThemeView.ordinal();
        }
    }

    @Override
    public final void bindView(View view, Context context, int i)
    {
        ContactListItem contactlistitem = (ContactListItem)super.getItemAt(i);
        if (contactlistitem == null)
        {
            return;
        }
        // Title rows: type 0 shows the default title, type 4 hides the count, and any other type
        // shows its group's row count.
        if (contactlistitem.isExtraPresent() && (view instanceof ChooseMemberTitleRowView))
        {
            ChooseMemberTitleRowView choosemembertitlerowview = (ChooseMemberTitleRowView)view;
            switch (contactlistitem.getType())
            {
            case 0:
                choosemembertitlerowview.setDefaultTitle();
                return;

            case 4:
                choosemembertitlerowview.setCountHidden();
                return;

            default:
                // The count is the group cursor's row count; for example, 12 friends matching the
                // keyword give 12.
                choosemembertitlerowview.setCount(contactlistitem.getCursor().getCount(), null);
                break;
            }
            return;
        }
        if (view instanceof ChooseMemberRowView)
        {
            ChooseMemberRowView choosememberrowview = (ChooseMemberRowView)view;
            Cursor cursor = contactlistitem.getCursor();
            switch (contactlistitem.getType())
            {
            case 2:
            case 3:
                // Room and group member rows come from MembershipQuery, so their id is read with
                // that query's accessor.
                CursorAccessor cursoraccessor = MembershipQuery.getCursorAccessor();
                String mid = cursoraccessor.getMid(cursor);
                boolean contains = selectedMap.keySet().contains(mid);
                choosememberrowview.bindWithCheckbox(contactlistitem.getCursor(), cursoraccessor, contains);
                return;

            case 4:
                // The own-profile row is checked when the user's own id is in selectedMap.
                boolean flag = selectedMap.keySet().contains(AppSettings.getInstance().getMyMid());
                choosememberrowview.bindMyProfile();
                choosememberrowview.setCheckbox(flag);
                return;
            }
            // Every other group type is read with the friend row accessor.
            RowDataProvider rowdataprovider = ContactDao.getFriendListener();
            String friendMid = rowdataprovider.getMid(cursor);
            boolean friendSelected = selectedMap.keySet().contains(friendMid);
            choosememberrowview.bindWithCheckbox(contactlistitem.getCursor(), rowdataprovider, friendSelected);
            return;
        } else
        {
            return;
        }
    }

    /**
     * Builds the ordered group list for the current keyword. A room or group chat returns right
     * after its member group, so no contact groups are added.
     */
    private static final List buildItems(ChooseMemberActivity choosememberactivity, String keyword, List list, boolean showFavorites, boolean showSearchHeader)
    {
        ArrayList arraylist = new ArrayList();
        // The own-profile group (type 4, no cursor) appears only while the keyword is empty.
        if (showSearchHeader && StringUtils.isEmpty(keyword))
        {
            arraylist.add(new ItemGroup(4, null, 1, true));
        }
        if (choosememberactivity.chatId != null)
        {
            boolean normalOnly;
            boolean hideBlocked;
            // The payment screen passes true for both member-query flags; every other mode passes
            // false.
            if (choosememberactivity.specType == ChooseMemberType.PAYMENT)
            {
                normalOnly = true;
            } else
            {
                normalOnly = false;
            }
            if (choosememberactivity.specType == ChooseMemberType.PAYMENT)
            {
                hideBlocked = true;
            } else
            {
                hideBlocked = false;
            }
            new ChatBo();
            ChatSummary chatsummary = ChatBo.findChat(choosememberactivity.chatId);
            // A chat that is neither a room nor a group falls through to the contact groups below.
            if (chatsummary.type == ChatType.ROOM)
            {
                arraylist.add(new ItemGroup(2, MembershipQuery.getContactsByColumns(choosememberactivity.chatId, normalOnly, hideBlocked), 1));
                return arraylist;
            }
            if (chatsummary.type == ChatType.GROUP)
            {
                arraylist.add(new ItemGroup(3, MembershipQuery.getFilteredContacts(choosememberactivity.chatId, normalOnly, hideBlocked), 1));
                return arraylist;
            }
        }
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // Group 0 needs showFavorites set and a non-empty first id in the list.
        if (showFavorites && list.size() > 0 && StringUtils.isNotEmpty((String)list.get(0)))
        {
            arraylist.add(new ItemGroup(0, ContactDao.queryContactsByNameAndIds(database, keyword, list), 1));
        }
        // With showFavorites set, the friend list is limited to BuddyType.NORMAL; otherwise no kind
        // filter is passed.
        arraylist.add(new ItemGroup(1, ContactDao.queryContactsFiltered(database, keyword, list, Boolean.valueOf(false), showFavorites ? new BuddyType[] {
            BuddyType.NORMAL
        } : null), 1));
        return arraylist;
    }
}
