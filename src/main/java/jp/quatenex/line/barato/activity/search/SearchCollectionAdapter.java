package jp.quatenex.line.barato.activity.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.linecorp.rxeventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.search.view.CollectionCategoryRowView;
import jp.quatenex.line.barato.activity.search.view.CollectionTitleView;
import jp.quatenex.line.barato.activity.search.view.FunctionRowView;
import jp.quatenex.line.barato.activity.search.view.LineServiceRowView;
import jp.quatenex.line.barato.activity.search.view.MessageCollectionErrorView;
import jp.quatenex.line.barato.activity.search.view.MessageCollectionLoadingView;
import jp.quatenex.line.barato.activity.search.view.NoRecentKeywordsRowView;
import jp.quatenex.line.barato.activity.search.view.OACollectionRowView;
import jp.quatenex.line.barato.activity.search.view.RecentKeywordRowView;
import jp.quatenex.line.barato.activity.search.view.ScrollMoreRowView;
import jp.quatenex.line.barato.activity.search.view.SearchRowDecorator;
import jp.quatenex.line.barato.activity.search.view.SearchedFriendListRowView;
import jp.quatenex.line.barato.activity.search.view.SeeMoreRowView;
import jp.quatenex.line.barato.activity.search.view.ShopProductRowView;
import jp.quatenex.line.barato.activity.search.view.YPAddressView;
import jp.quatenex.line.barato.activity.search.view.YellowPageRowView;
import jp.quatenex.line.barato.customview.friend.FriendItem;

import unnamed.CollectionRowItem;
import unnamed.FunctionRowItem;
import unnamed.OfficialAccountItem;
import unnamed.RecentKeywordEvent;
import unnamed.RecentKeywordItem;
import unnamed.RowItemList;
import unnamed.SearchMoreEvent;
import unnamed.SearchRowItem;

/**
 * The list of a collection search: the results of the collection, or the recent keywords while
 * nothing is searched. Scrolling starts the keyboard's hiding; tapping a row opens what it shows.
 */
final class SearchCollectionAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private final SearchCollectionActivity activity;
    private SearchCollectionLoader loader;
    private RowItemList rowItems = new RowItemList();
    /** The rows as shown: the recent keywords item stands for one row per keyword. */
    private final List<SearchRowItem> shown = new ArrayList<SearchRowItem>();

    SearchCollectionAdapter(SearchCollectionActivity activity) {
        this.activity = activity;
    }

    final void setLoader(SearchCollectionLoader loader) {
        this.loader = loader;
    }

    final RowItemList getRowItems() {
        return rowItems;
    }

    final void setRowItems(RowItemList rowItems) {
        this.rowItems = rowItems != null ? rowItems : new RowItemList();
    }

    final CollectionRowItem getLastCollectionItem() {
        return rowItems.getLastCollection();
    }

    /** The paging row shows its spinner while the next page loads. */
    final void showLoadingMore() {
        notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetChanged() {
        shown.clear();
        for (int i = 0; i < rowItems.getItemCount(); i++) {
            SearchRowItem item = rowItems.get(i);
            if (item instanceof RecentKeywordItem && ((RecentKeywordItem) item).store != null) {
                List<String> keywords = ((RecentKeywordItem) item).store.getKeywords();
                if (keywords.isEmpty()) {
                    shown.add(SearchRowItem.marker(SearchRowItem.RowType.NO_RECENT_KEYWORD));
                }
                for (String keyword : keywords) {
                    shown.add(new RecentKeywordItem(keyword));
                }
            } else {
                shown.add(item);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return shown.size();
    }

    @Override
    public final SearchRowItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return SearchRowItem.RowType.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).getRowType().ordinal();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return rowView(activity, getItem(position), convertView);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < shown.size()) {
            open(activity, activity.getEventBus(), getItem(position));
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && activity.searchBox != null) {
            activity.searchBox.clearSearchFocus();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** The view of a search row, reusing convertView when it is one of the row's kind. */
    static View rowView(Context context, SearchRowItem item, View convertView) {
        View view = convertView != null ? convertView : newRowView(context, item.getRowType());
        if (view instanceof SearchedFriendListRowView) {
            ((SearchedFriendListRowView) view).bindFriend((FriendItem) item, 0, item.getQuery());
        } else if (view instanceof SearchRowDecorator) {
            if (view instanceof YPAddressView) {
                // The map and call buttons read the address from the row's tag.
                view.setTag(item);
            }
            ((SearchRowDecorator) view).bind(item);
        }
        return view;
    }

    private static View newRowView(Context context, SearchRowItem.RowType type) {
        switch (type) {
            case TITLE: return new CollectionTitleView(context);
            case FRIEND: return new SearchedFriendListRowView(context);
            case FUNCTION: return new FunctionRowView(context);
            case CATEGORY: return new CollectionCategoryRowView(context);
            case MORE: return new SeeMoreRowView(context);
            case SCROLL_MORE: return new ScrollMoreRowView(context);
            case ERROR: return new MessageCollectionErrorView(context);
            case LOADING: return new MessageCollectionLoadingView(context);
            case OFFICIAL_ACCOUNT: return new OACollectionRowView(context);
            case SERVICE: return new LineServiceRowView(context);
            case STICKER: return new ShopProductRowView(context);
            case YELLOW_PAGE: return new YellowPageRowView(context);
            case ADDRESS: return new YPAddressView(context);
            case RECENT_KEYWORD: return new RecentKeywordRowView(context);
            default: return new NoRecentKeywordsRowView(context);
        }
    }

    /** Opens what a tapped row shows; false when the row opens nothing. */
    static boolean open(Activity activity, EventBus eventBus, SearchRowItem item) {
        switch (item.getRowType()) {
            case FRIEND:
                ProfileDialog.newContactDialog(activity, ((FriendItem) item).getBuddy().getProfileId()).show();
                return true;
            case OFFICIAL_ACCOUNT:
                ProfileDialog.newContactDialog(activity, ((OfficialAccountItem) item).getId()).show();
                return true;
            case FUNCTION:
                try {
                    activity.startActivity(((FunctionRowItem) item).getIntent());
                } catch (ActivityNotFoundException e) {
                    return false;
                }
                return true;
            case RECENT_KEYWORD:
                eventBus.post(new RecentKeywordEvent(1, ((RecentKeywordItem) item).keyword));
                return true;
            case CATEGORY:
            case MORE:
            case ERROR:
                eventBus.post(new SearchMoreEvent(item));
                return true;
            default:
                return false;
        }
    }
}
