/*
 * Handles the outcome of a post action run by the viewer's loader. On success it refreshes post
 * info, notifies listeners of the updated post, plays the like pulse and saves the post through
 * TimelineCache. On error it dispatches to the loader's pageLoader. Success uses the activity's
 * post, not the post argument.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.activity.PostUpdateNotifier;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.MyHomeLoadCallback;
import unnamed.ApiErrorDispatcher;
import unnamed.TimelineCache;

final class ViewerLoadCallback implements MyHomeLoadCallback {

	final PhotoViewerLoader loader;
	
	ViewerLoadCallback(PhotoViewerLoader loader) {
		this.loader = loader;
	}

    @Override
    public final void onSuccess(Post post) {
        this.loader.activity.viewController.updatePostInfo();
        PostUpdateNotifier.notifyPostUpdated(this.loader.activity, this.loader.activity.post);
        this.loader.activity.viewController.playLikeAnimation();
        TimelineCache.savePostEnd(this.loader.activity.post);
    }

    @Override
    public final void onError(Exception e, Post post) {
        ApiErrorDispatcher.dispatch(e, this.loader.pageLoader);
    }
}
