package unnamed;

import android.app.Activity;

/**
 * How the current search came about: the screen it was typed on, when it started and how many
 * times the text changed since.
 */
public final class SearchHistory {

    private String screen;
    private long startTime;
    private int changes;

    /** Called for each change of the search text on the screen. */
    public final void update(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (!name.equals(screen) || startTime == 0) {
            screen = name;
            startTime = System.currentTimeMillis();
            changes = 0;
        }
        changes++;
    }

    public final int getChanges() {
        return changes;
    }
}
