package unnamed;

import android.widget.ListView;

/**
 * Brings a list back to its top when its tab is tapped again, and stops that scroll when the
 * screen goes away.
 */
public final class ListScrollController {

    /** Beyond this many rows the list jumps close to the top before it scrolls the rest. */
    private static final int SMOOTH_ROWS = 10;

    private final ListView listView;

    public ListScrollController(ListView listView) {
        this.listView = listView;
    }

    public final void activate() {
        if (listView.getFirstVisiblePosition() > SMOOTH_ROWS) {
            listView.setSelection(SMOOTH_ROWS);
        }
        listView.smoothScrollToPosition(0);
    }

    public final void deactivate() {
        listView.smoothScrollBy(0, 0);
    }
}
