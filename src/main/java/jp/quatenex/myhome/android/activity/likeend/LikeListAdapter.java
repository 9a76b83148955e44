/*
 * Adapts the activity's loaded likes to the ListView, with one LikeEndItem row per like and, while
 * the activity's hasMore is true, one extra ToggleItem row at the end. Binding that extra row is
 * what drives paging. If the activity's failed flag is set it shows its secondary state; otherwise
 * it shows its primary state and asks the activity for the next page.
 */
package jp.quatenex.myhome.android.activity.likeend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.view.LikeEndItem;
import jp.quatenex.myhome.android.view.ListItem;
import jp.quatenex.myhome.android.view.ToggleItem;

public final class LikeListAdapter extends BaseAdapter {

    private static int viewTypeItem = 0;
    private static int viewTypeLoading = 1;
    private LikeEndActivity activity;
    List items = new ArrayList();

    public LikeListAdapter(LikeEndActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // Every index past the loaded items is the loading row. For example, with 3 items and
        // hasMore true, position 3 is viewTypeLoading.
        return position < items.size() ? viewTypeItem : viewTypeLoading;
    }

    @Override
    public final int getCount() {
        // Example: 3 loaded likes with hasMore true give 4, and with hasMore false give 3.
        int count = items.size();
        if(activity.hasMore) {
            count += 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        return getLikeItem(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Valid only for positions below items.size(); the trailing loading row has no item behind it.
     */
    private PostItem getLikeItem(int position) {
        return (PostItem) items.get(position);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        View resultView = view;
        // New views store their ListItem in the tag. A recycled view is reused only for the same
        // view type, so the cast of the tag below matches the type.
        if(resultView == null) {
            ListItem listItem = null;
            if(type == viewTypeItem) {
            	listItem = new LikeEndItem(activity, activity.post.permissions.shareScope, activity.userListener);
                resultView = listItem.getView();
            } else {
            	listItem = new ToggleItem(activity, activity.retryListener);
                resultView = listItem.getView();
            }
            resultView.setTag(listItem);
        }
        ListItem listItem = (ListItem) resultView.getTag();
        if(type == viewTypeItem) {
            PostItem item = getLikeItem(position);
            ((LikeEndItem)listItem).bind(item);
        } else {
            // Binding the loading row requests the next page unless the last load failed;
            // loadNextPage ignores the call while a task is already running.
            if(activity.failed) {
            	((ToggleItem)listItem).showSecondary();
            } else {
            	((ToggleItem)listItem).showPrimary();
                activity.retryListener.onLoadMore();
            }
        }

        return resultView;
    }
}
