/*
 * Reloads the activity's list loader when run, and skips the reload once the activity is
 * finishing.
 */
package jp.quatenex.line.barato.activity.grouphome;

final class GroupHomeRefreshRunnable implements Runnable {
    final GroupHomeActivity activity;

    GroupHomeRefreshRunnable(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.listLoader.reload();
        }
    }
}
