package unnamed;

import jp.quatenex.line.barato.service.TaskManager;

/**
 * The universal event notification jobs: when each server type's job last ran, kept in the
 * UNIVERSAL_EVENT_NOTI_JOB preferences, and a new round of the periodic tasks.
 */
public final class EventNotiScheduler {

    private static final EventNotiScheduler INSTANCE = new EventNotiScheduler();

    public static EventNotiScheduler getInstance() {
        return INSTANCE;
    }

    public final void setTime(ServerType type, long time) {
        PrefsRegistry.getPrefs(PrefFile.UNIVERSAL_EVENT_NOTI_JOB).put(type.name(), Long.valueOf(time));
    }

    /** Runs the periodic tasks that are due. */
    public final void schedule() {
        TaskManager.getInstance().runAllTasks();
    }
}
