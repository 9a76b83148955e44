/*
 * Scrolls the strip of selected chats so its last child comes into view.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class ScrollToEndRunnable implements Runnable {

    final SelectChatInnerActivity activity;

    ScrollToEndRunnable(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int childCount = activity.selectedListLayout.getChildCount();
        // With no children the index is -1, getChildAt gives null, and the strip scrolls back to
        // 0.
        View v = activity.selectedListLayout.getChildAt(childCount - 1);
        int x = 0;
        if (v != null) {
            x = activity.selectedListLayout.getScrollX() + v.getLeft();
            // If the child's right edge fits in the scroll view, x resets to 0. For example, x 200
            // and width 100 give 300, which is less than a view width of 400, so x becomes 0.
            if (v.getWidth() + x < activity.selectedListScroll.getWidth()) {
                x = 0;
            }
        }
        activity.selectedListScroll.smoothScrollTo(x, 0);
    }
}
