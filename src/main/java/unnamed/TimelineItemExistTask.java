/*
 * Runs TimelineStatusBo.syncTimelineStatusLenient and, only when it returns true, updates
 * MainActivity's new-post icon; the sync result is returned.
 */
package unnamed;

import jp.quatenex.line.barato.activity.main.MainActivity;

final class TimelineItemExistTask implements TaskHandler
{
    @Override
    public final boolean execute()
    {
        boolean result = TimelineStatusBo.syncTimelineStatusLenient();
        if (result == true)
        {
            MainActivity.updateNewPostIcon();
        }
        return result;
    }
}
