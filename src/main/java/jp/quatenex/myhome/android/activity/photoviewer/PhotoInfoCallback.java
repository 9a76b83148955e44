package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostParams;

import unnamed.ApiCallback3;
import unnamed.ApiErrorDispatcher;

/** The viewed post as the server has it now: it replaces the shown one, or its error is shown. */
final class PhotoInfoCallback implements ApiCallback3 {
    final PhotoViewerLoader loader;

    PhotoInfoCallback(PhotoViewerLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object result) {
        loader.activity.handleUpdatedPost(PostParams.fromPost((Post) result));
    }

    @Override
    public final void onError(Exception e) {
        ApiErrorDispatcher.dispatch(e, loader.pageLoader);
    }
}
