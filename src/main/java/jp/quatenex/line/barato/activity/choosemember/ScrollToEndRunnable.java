package jp.quatenex.line.barato.activity.choosemember;

import android.view.View;

/**
 * Scrolls the strip of picked members so that the one added last is in view.
 */
final class ScrollToEndRunnable implements Runnable {

    final ChooseMemberActivity activity;

    ScrollToEndRunnable(ChooseMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int count = activity.selectedThumbsLayout.getChildCount();
        View last = activity.selectedThumbsLayout.getChildAt(count - 1);
        int x = 0;
        if (last != null) {
            x = last.getLeft();
            if (last.getRight() < activity.selectedScrollView.getWidth()) {
                x = 0;
            }
        }
        activity.selectedScrollView.smoothScrollTo(x, 0);
    }
}
