package jp.quatenex.grouphome.android.view.post;

/**
 * Posted from onMeasure after the fixed height was put into the layout params: lays the view out
 * again with it.
 */
final class OverlayClickListener implements Runnable {
    final PostCommentLikeStatusView view;

    OverlayClickListener(PostCommentLikeStatusView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.requestLayout();
    }
}
