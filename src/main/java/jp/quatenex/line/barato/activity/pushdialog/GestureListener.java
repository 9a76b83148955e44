package jp.quatenex.line.barato.activity.pushdialog;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swipe paging of the popup. While paging is locked (mediator.enabled) touches are swallowed. When
 * a swipe ends past flingThreshold towards an existing neighbour, that page is scrolled to;
 * otherwise the current page snaps back.
 */
final class GestureListener implements View.OnTouchListener {
    final PushDialogContentMediator mediator;

    GestureListener(PushDialogContentMediator mediator) {
        this.mediator = mediator;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (mediator.enabled) {
            return true;
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        int offset = view.getScrollX() - mediator.currentPage * view.getWidth();
        int page = mediator.currentPage;
        if (offset > mediator.flingThreshold && mediator.hasNext) {
            page++;
        } else if (offset < -mediator.flingThreshold && mediator.hasPrevious) {
            page--;
        }
        mediator.scrollToPage(page, true);
        return true;
    }
}
