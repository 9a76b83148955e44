/*
 * Main event listener that holds MainActivity weakly, so it does not keep a finished activity
 * alive. On the first TAP_CHANGED event while pendingMigrationCheck is set, it clears the flag and
 * runs checkIdMigration.
 */
package jp.quatenex.line.barato.activity.main;

import java.lang.ref.WeakReference;

final class WeakActivityListener
    implements MainEventListener
{

    WeakActivityListener(MainActivity mainactivity)
    {
        activityRef = new WeakReference(mainactivity);
    }

    @Override
    public final void onEvent(MainEvent mainevent, Object obj, Object obj1)
    {
        MainActivity mainactivity = (MainActivity)activityRef.get();
        if (mainactivity != null && !mainactivity.isFinishing() && mainactivity.pendingMigrationCheck && mainevent == MainEvent.TAP_CHANGED)
        {
            mainactivity.pendingMigrationCheck = false;
            mainactivity.checkIdMigration();
        }
    }

    final void clearActivityRef()
    {
        // Once cleared, every later event finds null and does nothing.
        activityRef.clear();
    }

    private final WeakReference activityRef;
}
