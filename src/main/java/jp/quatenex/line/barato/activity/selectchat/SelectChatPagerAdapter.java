/*
 * Serves the three chat-picker pages to a ViewPager and owns the selection they share. Each page
 * is created lazily on its first instantiateItem and kept afterwards, so paging away only detaches
 * its root view. In multi-select mode every page reads the one selectedIds set, which
 * SelectItemClickListener updates together with selectedInfo; finishUpdate detects tab switches,
 * and subclasses supply the reactions to row clicks, cancel clicks and tab changes.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.AbsListView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import jp.quatenex.line.barato.util.SoftKeyboardUtil;

public abstract class SelectChatPagerAdapter extends PagerAdapter implements AbsListView.OnScrollListener {

    /**
     * Last position seen by finishUpdate; it starts at 0, so landing on the first tab raises no
     * onTabChanged.
     */
    private int currentPage;
    private final SearchStateListener model;
    
    private FriendSearchList friendPage;

    GroupSearchPage groupPage;

    TalkSearchPage talkPage;
    
    final SelectChatInnerActivity activity;
    
    final boolean multiSelect;
    
    final boolean allowCheck;
    
    /**
     * Upper bound on selectedIds.size(); SelectItemClickListener refuses to add beyond it.
     */
    int maxSelect;
    
    /**
     * Handed to the pages only when multiSelect is set; in single-select mode the pages get null
     * and draw no checks.
     */
    public final Set selectedIds = new HashSet();
    
    /**
     * Maps a selected id to its PageInfo; ConfirmClickListener reads it to build the
     * chooser result.
     */
    public final HashMap selectedInfo = new HashMap();
    
    protected SelectChatPagerAdapter(SelectChatInnerActivity activity, SearchStateListener model, boolean multiSelect, int maxSelect,
            boolean allowCheck) {
        this.activity = activity;
        this.model = model;
        this.currentPage = 0;
        this.multiSelect = multiSelect;
        this.maxSelect = maxSelect;
        this.allowCheck = allowCheck;
    }

    protected abstract void onPageViewCreated(View view);

    protected abstract void onRowSelected(final String mid, final String name);

    protected abstract void onRowSelectedWithFlag(final String mid, final boolean flag,
            final String name);

    protected abstract void onTabChanged(PageType type);

    @Override
    public final int getCount() {
        // 0: Friend
        // 1: Group
        // 2: Chat (Talk)
        return 3; 
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Hides the soft keyboard as soon as the user starts dragging a list; flinging and
            // idle leave it alone.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                SoftKeyboardUtil.hideKeyboard(this.activity);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    @Override
    public final Object instantiateItem(View collection, int position) {
        Object view = null;
        PageType pager = PageType.fromCode(position);
        switch (pager) {
            case FRIEND: {
                if (friendPage == null) {
                    // The page, its click listener and its selection hookup are made once; later
                    // calls only re-add the existing root view at index 0.
                    friendPage = new FriendPage(this, this.activity, new SelectItemClickListener(this, pager),
                            this.multiSelect, this, this.allowCheck);
                    friendPage.setListener(model);
                    friendPage.selectedIds = multiSelect ? selectedIds : null;
                }
                ((ViewPager) collection).addView(friendPage.getRootView(), 0);
                view = friendPage.getRootView();
                break;
            }
            case GROUP: {
                if (groupPage == null) {
                    groupPage = new GroupPage(this, this.activity, new SelectItemClickListener(this, pager),
                            this.multiSelect, this);
                    groupPage.setListener(model);
                    groupPage.selectedIds = multiSelect ? selectedIds : null;
                }
                ((ViewPager) collection).addView(groupPage.getRootView(), 0);
                view = groupPage.getRootView();
                break;
            }
            case TALK: {
                if (talkPage == null) {
                    talkPage = new TalkPage(this, this.activity, new SelectItemClickListener(this, pager),
                            this.multiSelect, this);
                    talkPage.setListener(model);
                    // The talk page gets the shared set through its adapter rather than through a
                    // selectedIds field.
                    talkPage.adapter.setSelectedChats(multiSelect ? selectedIds : null);
                }
                ((ViewPager) collection).addView(talkPage.getRootView(), 0);
                view = talkPage.getRootView();
                break;
            }
        }
        // The root view itself is the key, which isViewFromObject compares by identity.
        return view;
    }

    /**
     * Only detaches the root view; the page object and its adapter stay in their fields for the
     * next instantiateItem.
     */
    @Override
    public final void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

    @Override
    public final boolean isViewFromObject(View view, Object key) {
        return view == key;
    }

    @Override
    public final void finishUpdate(View container) {
        // Compares the pager's current item with the stored page to detect a tab switch; moving
        // from 0 to 1 calls onTabChanged(GROUP).
        int position = ((ViewPager) container).getCurrentItem();
        if (currentPage != position) {
            currentPage = position;
            PageType type = PageType.fromCode(currentPage);
            onTabChanged(type);
            // Arriving on the group tab also redraws the talk list, whose adapter was given the
            // same selection set.
            if (type == PageType.GROUP) {
                talkPage.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * @param updatecursor also requery the cursors of every created page
     */
    public final void notifyDataChanged(boolean updatecursor) {
        // Each page is touched only if already created; with updatecursor the friend and group
        // adapters requery and the talk adapter reloads after the redraw request.
        if (friendPage != null) {
            friendPage.adapter.notifyDataSetChanged();
            if (updatecursor) {
                friendPage.adapter.requery();
            }
        }
        if (groupPage != null) {
            groupPage.adapter.notifyDataSetChanged();
            if (updatecursor) {
                groupPage.adapter.requery();
            }
        }
        if (talkPage != null) {
            talkPage.adapter.notifyDataSetChanged();
            if (updatecursor) {
                talkPage.adapter.reload();
            }
        }
    }

    protected final void refreshSearch() {
        // Clears thumbnails on the visible rows of each created page, then closes the friend and
        // group cursors and releases the talk adapter.
        if (friendPage != null) {
            friendPage.refreshRowViews();
            friendPage.adapter.closeCursors();
        }
        if (groupPage != null) {
            groupPage.refreshRows();
            groupPage.adapter.closeCursors();
        }
        if (talkPage != null) {
            talkPage.refreshRows();
            talkPage.adapter.release();
        }
    }

    /**
     * @return whether the cancel button of the current friend or group page is visible
     */
    protected final boolean isCurrentListVisible() {
        boolean result = false;
        // Only the friend and group tabs are checked; on the talk tab, or before the page exists,
        // the result is false.
        PageType page = PageType.fromCode(currentPage);
        switch (page) {
            case FRIEND:
                if (friendPage != null) {
                    result = friendPage.cancelButton.getVisibility() == View.VISIBLE;
                }
                break;
            case GROUP:
                if (groupPage != null) {
                    result = groupPage.cancelButton.getVisibility() == View.VISIBLE;
                }
        }
        return result;
    }
}
