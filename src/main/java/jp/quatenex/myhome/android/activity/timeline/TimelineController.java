/*
 * Runs one timeline screen inside an activity: initialize builds its views and helpers, and the
 * other methods drive loading across the activity's lifecycle. The first reloadTimeline shows
 * cached posts through PostLoadTask. Later calls, and the banner, pull and retry paths, go through
 * loadPosts, which will not start a TimelineRefreshTask while the cache load or an earlier refresh
 * is running. pause unregisters the banner receiver and schedules an image cache clear that the
 * next reloadTimeline or destroy cancels. destroy cancels the tasks and saves the posts to the
 * timeline cache. initialize must run first, since most methods use the fields it sets.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.EntryList;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.PostWriteMenu;

import unnamed.AppHelper;
import unnamed.AutoScroller;
import unnamed.DisplayUtils;
import unnamed.MyHomeImageLoader;
import unnamed.NotificationResult;
import unnamed.PostActionController;
import unnamed.PostViewRecycleListener;
import unnamed.AsyncTaskUtils;
import unnamed.ThrottledToast;
import unnamed.TimelineCache;
import unnamed.TimelineStatusBo;

/**
 * Manages an instance of timeline in an activity.
 */
public final class TimelineController {
	
	/**
	 * Static, so all instances share it; it is true from reloadTimeline until pause.
	 */
	public static boolean active = false;
    Activity activity;
    MyHomeImageLoader imageLoader;
    TimelineExtraInfoView extraInfoView;
    PullToRefreshListView listView;
    TimelineAdapter adapter;
    PostWriteMenu photoViewer;
    ViewGroup container;
    AutoScroller visibilityTracker;
    GroupHomeGuidePopup popupMenu;
    NewPostBanner newPostBanner;
    PostActionController postActionDelegate;
    /**
     * Reads the cached timeline on the first load; loadPosts does nothing while it is running.
     */
    AsyncTask loadTask;
    /**
     * Latest TimelineRefreshTask started by loadPosts; it is checked so that refreshes never
     * overlap.
     */
    AsyncTask refreshTask;
    AsyncTask clearTask;
    NotificationResult cacheManager;
    /**
     * Delayed cache clear scheduled by pause and removed by reloadTimeline and destroy.
     */
    PendingUpdateTask pendingTask;
    /**
     * Holds a ListScrollCheckTask, which updateList posts after every refresh to show the guide
     * popup.
     */
    ListScrollCheckTask scrollToTopTask;
    /**
     * Created on the constructing thread, so runnables posted here run on that thread's message
     * loop.
     */
    Handler handler = new Handler();
    ThrottledToast dataHolder = new ThrottledToast();
    boolean autoLoad = true;
    /**
     * True until the first reloadTimeline, which alone takes the cache-loading path.
     */
    boolean firstLoad = true;
    private WriteClickListener newPostClickListener = new WriteClickListener(this);
    /**
     * Set by PostLoadTask once cached posts are shown; NewPostBanner.show requires it, and destroy
     * saves posts only when it is set.
     */
    boolean loadedOnce = false;
    /**
     * -1 until a non-null cache has been read. refreshItems compares it with the adapter's count
     * and saves when they differ; it is volatile because PostLoadTask writes it from a background
     * thread.
     */
    volatile int lastItemCount = -1;

    /**
     * contents receives the inflated timeline layout and holds the list and the banner's parent;
     * extraInfoView is looked up in container.
     */
    public final void initialize(Activity activity, ViewGroup contents, boolean autoLoad, ViewGroup container)
    {
        this.activity = activity;
        this.autoLoad = autoLoad;
        this.container = container;

        LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
        layoutInflater.inflate(2130903750, contents);
        contents.setId(2131625723);
        imageLoader = new MyHomeImageLoader(this.activity);
        adapter = new TimelineAdapter(this, this.activity, imageLoader);
        // The write menu reports created posts to NewPostCallback, which inserts them at the top
        // of the list.
        photoViewer = new PostWriteMenu(this.activity, new NewPostCallback(TimelineController.this));
        newPostBanner = new NewPostBanner(TimelineController.this, (ViewGroup)contents.findViewById(2131626783));
        postActionDelegate = new PostActionController(this.activity,
                GroupSourceType.TIMELINE,
                new TimelineEventHandler(TimelineController.this),
                null);
        // The guide popup gets GroupHomeOpener as its selection callback.
        popupMenu = new GroupHomeGuidePopup(this.activity, new GroupHomeOpener(TimelineController.this));
        scrollToTopTask = new ListScrollCheckTask(TimelineController.this);

        // list
        listView = (PullToRefreshListView) contents.findViewById(2131626782);
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setShowIndicator(false);
        ListView bodyList = (ListView) listView.getRefreshableView();
        bodyList.setAdapter(adapter);
        bodyList.setRecyclerListener(new PostViewRecycleListener());
        listView.setOnScrollListener(new TimelineScrollListener(TimelineController.this));
        // Hide view until data is loaded for the first time
        listView.setVisibility(View.GONE);

        // refresh
        PullRefreshListener pullRefreshListener = new PullRefreshListener(TimelineController.this);
        // One listener object is registered for the refresh, header-reset and pull-Y callbacks.
        listView.setOnRefreshListener(pullRefreshListener);
        listView.setOnResetHeaderListener(pullRefreshListener);
        listView.s().setOnPullYListener(pullRefreshListener);

        visibilityTracker = new AutoScroller((ListView) listView.getRefreshableView());

        // Empty footer below the last post
        View emptyFoot = new View(this.activity);
        // A 5 dp spacer row below the last post; dpToPx converts it to pixels for the screen
        // density.
        emptyFoot.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(5.0F)));
        bodyList.addFooterView(emptyFoot);

        extraInfoView = (TimelineExtraInfoView)this.container.findViewById(2131626784);
        extraInfoView.setContentsView(listView);
        
        ThemeManager.applyViewTheme(contents, ThemeKey.MYHOME_BACKGROUND);
    }

    /**
     * flag forces a reload when an update is pending. flag1 becomes PostLoadTask's showAfterLoad
     * on the first call; on later calls it replaces the banner with a reload.
     */
    public final void reloadTimeline(Activity activity, boolean flag, boolean flag1)
    {
        // Cancels the cache clear scheduled by an earlier pause, so coming back within a second
        // keeps the image cache.
        handler.removeCallbacks(pendingTask);
        active = true;
        newPostBanner.registerReceiver();
        // First call only: show the loading view and read the cached timeline. PostLoadFinishTask
        // then chooses banner or reload and clears the pending flag.
        if(firstLoad)
        {
            firstLoad = false;
            extraInfoView.showLoading();
            loadTask = new PostLoadTask(this, flag1);
            loadTask.execute(new Void[0]);
        } else
        if((extraInfoView.isInfoShown()) && (!extraInfoView.isInfoActive()))
            loadPosts(true, false);
        else
        {
            if(extraInfoView.isFailRetryShown())
                loadPosts(true, false);
            else
            if(!firstLoad)
            {
                // Example: with flag1 false and no new post on the tab, a pending flag together
                // with flag true or the zero view triggers a reload. Otherwise the banner is
                // offered, and show removes it again when no update is pending.
                if(!flag1 && !TimelineStatusBo.hasNewPostOnTimelineTab())
                {
                    if(TimelineStatusBo.hasPendingTimelineFlag() && (flag || extraInfoView.isZeroShown()))
                        loadPosts(true, false);
                    else
                        newPostBanner.show(activity, true, new RefreshClickListener(TimelineController.this));
                } else
                {
                    loadPosts(true, false);
                }
            }
            // Cleared after the decision so the same pending update is not acted on again by the
            // next call.
            TimelineStatusBo.clearPendingTimelineFlag();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reverses reloadTimeline: it clears the pending flag, marks the timeline inactive, stops
     * new-post broadcasts, halts sticker sound and tracking, and closes menus and popups. The
     * image cache is cleared one second later unless the task is removed first.
     */
    public final void pause()
    {
        TimelineStatusBo.clearPendingTimelineFlag();
        active = false;
        newPostBanner.unregisterReceiver();
        MyHomeImageLoader.getStickerSoundManager().stop("ani_play_sound_sticker");
        visibilityTracker.stop();
        photoViewer.hide();
        postActionDelegate.dismissPopupMenu();
        popupMenu.dismiss();
        pendingTask = new PendingUpdateTask(TimelineController.this);
        handler.postDelayed(pendingTask, 1000L);
    }

    // Saves the timeline to the cache when the item count has changed.
    public final void refreshItems() {
        // A negative count means no non-null cache was read, so nothing is saved. Example: the
        // cache held 20 posts and the adapter now has 21, so the list is saved and the count
        // becomes 21.
        if (adapter != null && lastItemCount >= 0) {
            final EntryList posts = adapter.delegate.getPosts();
            if (posts != null && lastItemCount != posts.size()) {
                TimelineCache.saveTimeline(posts);
                lastItemCount = posts.size();
            }
        }
    }

    /**
     * Removes the pending clear and clears the image cache at once, stops image loading, and
     * cancels the three tasks. It saves the posts only if the timeline was loaded at least once.
     */
    public final void destroy() {
        handler.removeCallbacks(pendingTask);

        imageLoader.clearCache();
        imageLoader.pauseLoading();

        AsyncTaskUtils.cancel(loadTask);
        AsyncTaskUtils.cancel(refreshTask);
        AsyncTaskUtils.cancel(clearTask);

        if (adapter != null && loadedOnce) {
            final EntryList posts = adapter.delegate.getPosts();
            if (posts != null) {
                TimelineCache.saveTimeline(posts);
            }
        }
    }

    /**
     * Returns true when the back press was used. An open write menu is closed first; otherwise the
     * result is whatever dismissPopupMenu returns.
     */
    public final boolean handleBackPressed()
    {
        if(photoViewer.isShown())
        {
            photoViewer.hide();
            return true;
        }
        else
        {
            return postActionDelegate.dismissPopupMenu();
        }
    }

    /**
     * The write menu sees the result first; the action controller gets it only when the write menu
     * returns false.
     */
    public final boolean handleActivityResult(int i, int j, Intent intent)
    {
        return photoViewer.onActivityResult(i, j, intent) || postActionDelegate.handleActivityResult(i, j, intent);
    }

    /**
     * Only restarts the visibility tracker stopped in pause; loading is left to reloadTimeline.
     */
    public final void resume()
    {
        visibilityTracker.start();
    }

    public final void scrollToTop()
    {
        ((ListView) listView.getRefreshableView()).setSelection(0);
    }

    public final void showOptions()
    {
        AppHelper.refreshMainActivity(activity);
    }
    
    /**
     * Toggles the write menu. It opens at the view, after any post popup menu is closed, unless
     * the info view is active; if the menu is already shown, it is hidden.
     */
    public final void showMenu(View view)
    {
        if(!photoViewer.isShown())
        {
            if(extraInfoView != null)
                if(extraInfoView.isInfoActive())
                    return;
            postActionDelegate.dismissPopupMenu();
            photoViewer.show(view);
        }
        else
        {
            photoViewer.hide();
        }
    }

    /**
     * flag shows the loading view and flag1 is passed on to TimelineRefreshTask. The call is
     * ignored when the activity is finishing or when the cache load or an earlier refresh is still
     * running.
     */
    final void loadPosts(boolean flag, boolean flag1)
    {
        if(!activity.isFinishing() && (!AsyncTaskUtils.isRunning(loadTask)) && (!AsyncTaskUtils.isRunning(refreshTask)))
        {
            if(flag)
                extraInfoView.showLoading();
            newPostBanner.hide();
            refreshTask = new TimelineRefreshTask(TimelineController.this, flag, flag1);
            refreshTask.execute(new Void[0]);
        }
    }

    final void refreshPost(Post post, boolean flag)
    {
        postActionDelegate.openPostEnd(post, flag, false);
    }

    /**
     * i is a media index: onAttachmentClick passes the tapped photo's index, and onOpenPhotoViewer
     * passes 0.
     */
    final void refreshPostAt(Post post, boolean flag, int i)
    {
        postActionDelegate.openPostEditor(post, flag, i);
    }

    /**
     * Chooses between the zero view, which is given the write-screen listener, and the list, then
     * notifies the adapter. Finally it posts the guide popup check so that the check runs on a
     * later pass of the message loop.
     */
    final void updateList()
    {
        if(!activity.isFinishing())
        {
            if(adapter.isEmpty())
                extraInfoView.showZero(newPostClickListener);
            else
                extraInfoView.hideZero();
            adapter.notifyDataSetChanged();
            handler.post(scrollToTopTask);
        }
    }
}
