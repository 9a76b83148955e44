package jp.quatenex.line.barato.activity.grouphome;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import unnamed.FooterState;
import unnamed.MyHomeImageLoader;
import unnamed.PostActionController;
import unnamed.PostListFooterAdapter;
import unnamed.PostViewOptions;
import unnamed.AsyncTaskUtils;

/**
 * The note tab of a group home: the home's posts, loaded a page at a time, with the post menus
 * and the screens a post opens. Tasks and listeners change postAdapter, then call refreshPosts
 * and contentAdapter.refresh().
 */
final class GroupHomePage {

    final GroupHomeActivity activity;
    final Context context;
    final HomeViewController viewController;
    final MyHomeImageLoader imageLoader;
    final PostListFooterAdapter postAdapter;
    final PostListAdapterWrapper contentAdapter;
    final PostActionController menuHandler;
    /** The first page or a further page loading now; one at a time. */
    AsyncTask<Void, ?, Void> loadTask;
    /** A first page came from the server, so the cache is not shown any more. */
    boolean initialLoadDone;

    GroupHomePage(GroupHomeActivity activity, HomeViewController viewController) {
        this.activity = activity;
        this.context = activity;
        this.viewController = viewController;
        this.imageLoader = new MyHomeImageLoader(activity);
        this.postAdapter = new PostListFooterAdapter(activity, 0, PostViewOptions.STANDARD,
                new PostActionHandler(activity, this, imageLoader), new RefreshListener(this));
        this.contentAdapter = new PostListAdapterWrapper(this);
        this.menuHandler = new PostActionController(activity, GroupSourceType.GROUPHOME, new PostActionListener(this),
                activity.sourceType);
    }

    /** Loads the first page again (the cache first, before any first page came). */
    final void reload() {
        if (AsyncTaskUtils.isRunning(loadTask) || viewController.getPostContext() == null) {
            return;
        }
        viewController.hideLoading();
        loadTask = new LoadPostsTask(this);
        loadTask.execute(new Void[0]);
    }

    /** The home is known: its posts load. */
    final void onLoaded() {
        if (!initialLoadDone) {
            reload();
        }
    }

    /** The home is known: the header shows its name and its member count. */
    final void onHeaderLoaded() {
        String title = activity.title != null ? activity.title : "";
        if (activity.postContext != null && activity.postContext.isGroup && activity.memberCount > 0) {
            title = title + " (" + activity.memberCount + ")";
        }
        activity.headerView.setTitle(title);
    }

    /** The home is known: the footer fits the posts shown. */
    final void onFooterLoaded() {
        refreshPosts();
    }

    /**
     * The footer follows the posts: more to load, the empty notice, or, with no posts and a
     * failed load, the error; its height lets the cover scroll away.
     */
    final void refreshPosts() {
        boolean empty = postAdapter.getPostCount() == 0;
        if (postAdapter.getState() != FooterState.ERROR || !empty) {
            postAdapter.setState(empty ? FooterState.EMPTY : FooterState.MORE);
        }
        viewController.updateLoadState(true, empty, empty ? 0 : GroupHomeActivity.footerHeight);
    }

    /** The first page failed: the footer fills the content area to show the error. */
    final void onLoadFailed() {
        viewController.updateLoadState(true, true, 0);
    }

    /** The home was closed on the server: its posts go and the home is looked up again. */
    final void onHomeInactive() {
        postAdapter.clear();
        refreshPosts();
        contentAdapter.refresh();
        activity.loadGroup(0);
    }

    /** Opens the post's screen, at its comment box when focusComment is set. */
    final void openPost(Post post, boolean focusComment) {
        menuHandler.openPostEnd(post, false, focusComment);
    }

    /**
     * Opens the post at its comment box (focusComment), or else its photos in the viewer at
     * index.
     */
    final void openPost(Post post, boolean focusComment, int index) {
        if (focusComment || index < 0) {
            openPost(post, focusComment);
        } else {
            ActivityLauncher.startForResult(activity, 60102, post, false, index, GroupSourceType.GROUPHOME);
        }
    }

    /** Results of the post screens (60100 to 60104) change the posts shown. */
    final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return menuHandler.handleActivityResult(requestCode, resultCode, data);
    }

    final void release() {
        AsyncTaskUtils.cancel(loadTask);
        menuHandler.dismissPopupMenu();
    }
}
