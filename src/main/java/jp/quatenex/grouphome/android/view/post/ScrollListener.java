package jp.quatenex.grouphome.android.view.post;

/**
 * Keeps how far a post's image row is scrolled in the post, so that a recycled row shows the same
 * place again: the photo offset in cacheVersion, the sticker offset in renderCount.
 */
final class ScrollListener implements jp.quatenex.myhome.android.view.ScrollListener {
    final PostMultiImageHorizontalView view;

    ScrollListener(PostMultiImageHorizontalView view) {
        this.view = view;
    }

    @Override
    public final void onScroll(int scrollOffset) {
        if (view.post == null || view.displayType == null) {
            return;
        }
        if (view.displayType == MultiImageDisplayType.TYPE_STICKER) {
            view.post.renderCount = scrollOffset;
        } else {
            view.post.cacheVersion = scrollOffset;
        }
    }
}
