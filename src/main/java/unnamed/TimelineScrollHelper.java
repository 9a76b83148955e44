package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * Keeps the timeline list's place while the timeline is paused, so that coming back shows the same
 * posts: pause remembers the first visible row and its offset, resume scrolls back to it.
 */
public final class TimelineScrollHelper {

    private final ViewGroup hostLayout;
    private int savedPosition = -1;
    private int savedTop;

    public TimelineScrollHelper(ViewGroup hostLayout) {
        this.hostLayout = hostLayout;
    }

    public final void pause() {
        ListView list = findList(hostLayout);
        if (list != null && list.getChildCount() > 0) {
            savedPosition = list.getFirstVisiblePosition();
            savedTop = list.getChildAt(0).getTop() - list.getPaddingTop();
        }
    }

    public final void resume() {
        ListView list = findList(hostLayout);
        if (list != null && savedPosition >= 0 && savedPosition < list.getCount()) {
            list.setSelectionFromTop(savedPosition, savedTop);
        }
        savedPosition = -1;
    }

    /** The first list view in the layout's tree, or null before the timeline has made it. */
    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView list = findList((ViewGroup) child);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
