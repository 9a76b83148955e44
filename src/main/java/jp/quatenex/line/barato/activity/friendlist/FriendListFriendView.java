/*
 * Builds the friend-list panel, a full-size frame holding an inflated layout with a promotion
 * layer and a divider-less ListView backed by FriendListAdapter. It also keeps a loading view and
 * a zero-state view, both created on first need. updateEmptyState picks between list, zero view
 * and loading view from the adapter's group counts. Refreshes are flagged through setNeedUpdate
 * and applied by flushPendingUpdate. Non-compact mode lays a centered progress bar over the
 * content, while compact mode computes the empty state at once. Touches pass through a gesture
 * detector only while gestureEnabled is set.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.customview.HeaderSearchBoxView;
import jp.quatenex.line.barato.customview.LayerEventView;
import jp.quatenex.line.barato.customview.OnCloseListener;
import jp.quatenex.line.barato.customview.ZeroView;
import jp.quatenex.line.barato.customview.promotion.PromotionLayerView;

import unnamed.DisplayUtils;
import unnamed.ItemGroup;

public class FriendListFriendView extends FrameLayout {
    RelativeLayout rootLayout;
    ListView listView;
    FriendListAdapter adapter;
    Handler handler;
    LayerEventView layerEventView;
    FriendListActions friendItemClickListener;
    float offset = 0.0F;
    /**
     * When true, dispatchTouchEvent feeds each touch to a gesture detector built on first use.
     */
    boolean gestureEnabled = false;
    OnCloseListener itemListener = new FriendListLayerCloseListener(this);
    /**
     * Set by setNeedUpdate and passed to adapter.refresh by flushPendingUpdate, which then resets
     * it.
     */
    private boolean needUpdate;
    /**
     * Created only in non-compact mode; clearProgressBar nulls it.
     */
    ProgressBar progressBar;
    private HeaderSearchBoxView searchBox;
    private LinearLayout container;
    private View loadingView;
    private ZeroView zeroView;
    private PromotionLayerView promotionView;
    private GestureDetector gestureDetector;
    private ViewGroup footerView;

    /**
     * Drops the reference kept here and always returns null; the bar itself stays in the layout.
     */
    static ProgressBar clearProgressBar(FriendListFriendView view) {
        view.progressBar = null;
        return null;
    }

    public FriendListFriendView(Context context, boolean compactMode) {
        super(context);

        // -1 is MATCH_PARENT in both directions, so the view fills its parent.
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // Inflated without a parent, then added as this frame's first child.
        container = ((LinearLayout) LinearLayout.inflate(context, R.layout.friendlist_friend_layout, null));
        addView(container);
        ThemeManager.applyViewTheme(container, ThemeKey.SEARCH_BAR);

        // These lookups succeed because the inflated layout is now a child of this frame.
        promotionView = ((PromotionLayerView) findViewById(R.id.friendlist_promotion_layer));
        rootLayout = ((RelativeLayout) findViewById(R.id.friendlist_root_layout));
        listView = ((ListView) findViewById(R.id.friendlist_listview));
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
        listView.setOnItemLongClickListener(new FriendListItemLongClickListener(this));
        listView.setOnScrollListener(new FriendListScrollListener(this));
        this.searchBox = new HeaderSearchBoxView(getContext());
        searchBox.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        searchBox.setHint(getContext().getString(R.string.linetv_search));
        // Starts hidden; isSearchMode reports whether it is shown, and onClickCancelButton hides
        // it only in that state.
        searchBox.setVisibility(View.GONE);
        searchBox.setOnSearchListener(new FriendListSearchListener(this));
        searchBox.setOnFocusChangeListener(new FriendListSearchFocusListener(this));
        // footerView is always null at this point, so the footer is always created, and it is
        // added before setAdapter, which older ListView versions require.
        if (footerView == null) {
            footerView = new LinearLayout(getContext());
            // Full width and wrap-content height, so the footer takes no space while it is empty.
            footerView.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            listView.addFooterView(footerView);
        }
        // The adapter gets the same compactMode flag as this view.
        adapter = new FriendListAdapter(getContext(), compactMode);
        adapter.registerDataSetObserver(new FriendListDataObserver(this));
        listView.setAdapter(adapter);
        // Compact mode sets the empty state now, and non-compact mode shows the progress bar
        // instead.
        if (compactMode)
            updateEmptyState();
        if (!compactMode) {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            // A square of 24.67 dp converted to pixels; gravity 17 is Gravity.CENTER, so the bar
            // sits in the middle of the frame.
            int i = DisplayUtils.dpToPx(24.67F);
            addView(progressBar, new FrameLayout.LayoutParams(i, i, 17));
        }
    }

    /**
     * Sums rows over every group except group id 0. Any such row shows the list. With none, a
     * non-empty adapter shows the list plus the zero view in the footer, and an empty adapter
     * shows only the loading view. Example: group 0 with 1 row and group 2 with 0 rows gives a sum
     * of 0; if getCount() is then 1, the zero view appears. Without an adapter or groups, only the
     * redraw happens.
     */
    final void updateEmptyState() {
        if ((this.adapter != null) && (this.adapter.getGroups() != null)) {
            int i = 0;
            for (ItemGroup itemgroup : (List<ItemGroup>) this.adapter.getGroups()) {
                if (itemgroup.getGroupId() != 0) {
                    i += itemgroup.getCount();
                }
            }
            boolean flag;
            if (i > 0) {
                flag = true;
            } else {
                flag = false;
            }
            if (flag) {
                showLoading(false);
                showZeroView(false);
            } else {
                boolean flag1;
                if (this.adapter.getCount() > 0) {
                    flag1 = true;
                } else {
                    flag1 = false;
                }
                if (flag1) {
                    showLoading(false);
                    showZeroView(true);
                } else {
                    showLoading(true);
                    showZeroView(false);
                }
            }
        }
        invalidate();
    }


    public final void onClickCancelButton() {
        if ((this.searchBox != null) && (isSearchMode())) {
            this.searchBox.hideSearchBox();
        }
    }

    public final boolean isSearchMode() {
        if (this.searchBox != null) {
            return this.searchBox.isSearchBoxShown();
        }
        return false;
    }

    protected final void hideSearch() {
        if (this.searchBox != null) {
            this.searchBox.onDeactivated();
        }
    }

    public final void showPromotion() {
        this.promotionView.showLayer();
    }

    public final void hidePromotion() {
        this.promotionView.hideLayer();
    }

    /**
     * While the adapter is released nothing happens, and the flag stays set for a later call.
     */
    public final void flushPendingUpdate() {
        if (!this.adapter.isReleased()) {
            this.adapter.refresh(this.needUpdate);
            this.needUpdate = false;
        }
    }

    /**
     * The loading view is inflated, themed and appended to the container once, then reused. The
     * list and the loading view are always given opposite visibility. Returns its argument
     * unchanged.
     */
    private boolean showLoading(boolean showLoading) {
        if (showLoading) {
            if (loadingView == null) {
                // Inflated with the application context rather than this view's context.
                loadingView = View.inflate(ApplicationHolder.getApplication(), R.layout.friendlist_loading_indicator, null);
                ThemeManager.applyViewTheme(loadingView, ThemeKey.FRIENDLIST_COMMON);
                LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(-1, -1);
                container.addView(loadingView, layoutparams);
            }
            listView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }

        return showLoading;
    }

    private void showZeroView(boolean showZeroView) {
        if (showZeroView) {
            // Built on first need: it replaces everything in the footer, so it shows below the
            // rows, and it gets its texts, image and click listener once.
            if (zeroView == null) {
                zeroView = new ZeroView(getContext());
                if (footerView != null) {
                    footerView.removeAllViews();
                    footerView.addView(zeroView);
                }

                zeroView.setTitleText(R.string.friendlist_no_friend);
                zeroView.setSubTitleText(R.string.contact_zero_title2);
                zeroView.setImgResource(R.drawable.zero_icon_person);
                zeroView.setOnClickListener(new FriendListAddFriendClickListener(this));
            }

            zeroView.setVisibility(View.VISIBLE);
        } else if (zeroView != null) {
            zeroView.setVisibility(View.GONE);
        }
    }

    public final void setEditMode(boolean editMode, boolean animate) {
        if (adapter != null) {
            adapter.setEditMode(editMode);
        }
        listView.invalidateViews();
    }

    public final void setOnFriendListItemClickListener(FriendListActions friendListActions) {
        friendItemClickListener = friendListActions;
    }

    /**
     * The detector only observes; every event still reaches super, so scrolling and clicks behave
     * normally whether or not a gesture is recognized.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        if (gestureEnabled) {
            if (gestureDetector == null) {
                gestureDetector = new GestureDetector(getContext(), new FriendListScrollGestureListener(this));
            }
            gestureDetector.onTouchEvent(motionevent);
        }
        return super.dispatchTouchEvent(motionevent);
    }

    public void setNeedUpdate(boolean val) {
        needUpdate = val;
    }

    public final HeaderSearchBoxView getSearchBox() {
        return searchBox;
    }
}
