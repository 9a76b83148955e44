/*
 * Receives the result of the comment load that PhotoViewerLoader2.startPhotoLoad starts, and
 * updates the viewer activity from it. A returned Post is turned into PostParams and handed to the
 * activity. A failure that is not an ApiException makes the activity refresh its views from the
 * post it already holds; for the MYHOME source, that post's recent items are first cut down with
 * TrimmedList.lastTwo. Both of these paths then start the author fetch and a PhotoListTask for the
 * post's title.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;
import jp.quatenex.myhome.android.model2.TrimmedList;

import unnamed.ApiErrorDispatcher;
import unnamed.LoadingState;
import unnamed.ApiException;
import unnamed.ApiCallback3;

final class ContentLoadListener
    implements ApiCallback3
{

    final PhotoViewerLoader2 loader;

    ContentLoadListener(PhotoViewerLoader2 photoviewerloader2)
    {
        loader = photoviewerloader2;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        handleResult(true, (Post)obj);
    }

    private void handleResult(boolean flag, Post post)
    {
        if (flag)
        {
            PostParams params = PostParams.fromPost(post);
            loader.activity.handleUpdatedPost(params);
        } else
        {
            loader.activity.refreshViews();
            // The bottom bar shows a failed load when comments are allowed and the total counts
            // recent items, yet none are in the list.
            if (post.permissions.allowComment && post.recentItems.total > 0 && post.recentItems.size() == 0)
            {
                loader.activity.viewController.bottomBarController.setLoadingState(LoadingState.LOADING_FAILED, "");
            }
        }
        // This runs on both branches, so a failed comment load still leads to the author fetch and
        // the photo list task.
        loader.startFetchPost();
        (new PhotoListTask(loader.activity, post.title)).execute(new Void[0]);
    }

    @Override
    public final void onError(Exception exception)
    {
        if (exception instanceof ApiException)
        {
            // A ApiException only shows the error dialog. No follow-up fetches are started.
            ApiErrorDispatcher.dispatch(exception, loader.viewerLoader);
        } else
        {
            if (loader.activity.source == GroupSourceType.MYHOME)
            {
                loader.activity.post.recentItems = TrimmedList.lastTwo(loader.activity.post.recentItems);
            }
            handleResult(false, loader.activity.post);
        }
    }
}
