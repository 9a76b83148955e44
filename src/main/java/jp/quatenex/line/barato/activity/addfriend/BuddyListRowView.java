/*
 * A single list row that shows a category title, a buddy row or a loading/retry status row by
 * swapping its one child view. rowType records which child is attached. Rebinding the same kind
 * only updates content, while a change of kind removes all views and adds the right child. The
 * title and buddy views are built in the constructor; the status row is inflated on first need and
 * shared by showLoading and showRetry.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.customview.friend.FriendBasicRowView;

import unnamed.Contact2;
import unnamed.DisplayUtils;

public class BuddyListRowView extends FrameLayout
{
    private BuddyListTitleRowView titleRowView;

    private FriendBasicRowView buddyRowView;

    private View loadingRowView;

    /**
     * Null until the first bind, so the first bind of any kind always attaches its child.
     */
    private RowType rowType;

    private TextView messageView;

    private View progressView;

    public BuddyListRowView(Context context)
    {
        super(context);
        this.buddyRowView = new FriendBasicRowView(context);
        this.titleRowView = new BuddyListTitleRowView(context);
    }

    public final void bindTitle(String title, int count, boolean hasSearch, OnClickListener onClick, int topBorder)
    {
        if (this.rowType != RowType.TITLE)
        {
            removeAllViews();
            addView(titleRowView);
        }
        this.rowType = RowType.TITLE;
        titleRowView.bindTitle(title, count, hasSearch, onClick);
        // A non-zero topBorder shows the top divider. Zero hides it.
        titleRowView.setTopDividerVisibility(topBorder != 0);
    }

    public final void bindBuddy(Contact2 buddy, boolean showBadge)
    {
        if (this.rowType != RowType.BUDDY)
        {
            removeAllViews();
            addView(buddyRowView);
        }
        this.rowType = RowType.BUDDY;
        buddyRowView.bindUser(buddy);
        buddyRowView.setBadgeVisible(showBadge);
    }

    /**
     * The listener goes on the buddy child even while another kind is shown, so it is in effect
     * the next time bindBuddy attaches that child.
     */
    public final void setOnFriendRowClickListener(OnClickListener clickListener)
    {
        buddyRowView.setOnClickListener(clickListener);
    }

    public final void showLoading()
    {
        ensureLoadingRow();
        if (this.rowType != RowType.LOADING_STATUS)
        {
            removeAllViews();
            // The status row is full width and a fixed 52dp tall.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(52.0F));
            addView(loadingRowView, layoutParams);
        }
        this.rowType = RowType.LOADING_STATUS;
        progressView.setVisibility(View.VISIBLE);
        messageView.setText(R.string.differ_refresh_loading);
        // The loading state clears the click listener and tag, so a tap does nothing until
        // showRetry sets them again.
        loadingRowView.setOnClickListener(null);
        loadingRowView.setTag(null);
    }

    public final void showRetry(Object tag, OnClickListener retryListener)
    {
        ensureLoadingRow();
        if (this.rowType != RowType.LOADING_STATUS)
        {
            removeAllViews();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(52.0F));
            addView(loadingRowView, layoutParams);
        }
        this.rowType = RowType.LOADING_STATUS;
        progressView.setVisibility(View.GONE);
        messageView.setText(R.string.differ_refresh_retry);
        loadingRowView.setOnClickListener(retryListener);
        // The tag is stored on the clicked view, so retryListener can read it from the view it
        // receives.
        loadingRowView.setTag(tag);
    }

    private void ensureLoadingRow()
    {
        if (loadingRowView == null)
        {
            // Inflated with the application context and no parent; the spinner and text views are
            // looked up once here and reused.
            loadingRowView = View.inflate(ApplicationHolder.getApplication(),
                    R.layout.differ_refresh_retry,
                    null);
            progressView = loadingRowView.findViewById(R.id.spinner);
            messageView = (TextView) loadingRowView.findViewById(R.id.spinner_text);
        }
    }
}
