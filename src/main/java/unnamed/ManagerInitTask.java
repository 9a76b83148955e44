/*
 * Creates the manager's settings and then its queue on the init executor. getSettings and getQueue
 * wait on this task's future before reading those fields.
 */
package unnamed;

import jp.quatenex.line.barato.ApplicationHolder;

final class ManagerInitTask implements Runnable {

        final AnalyticsManager mManager;

        ManagerInitTask(AnalyticsManager manager) {
            mManager = manager;
        }

        @Override
        public final void run() {
            mManager.mSettings = new AnalyticsSettings();
            mManager.mQueue = new AnalyticsQueue(ApplicationHolder.getContext(), "al");
        }
    }
