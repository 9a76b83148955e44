package unnamed;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the handler that each kind of server notification has, at the time it is scheduled for.
 * A handler that fails is tried again a minute later. A run that was due before the last time
 * the same work was done (see updateTimestamp) is skipped.
 */
public final class TaskRegistry {

    private static final long RETRY_DELAY = 60000L;

    private static final TaskRegistry instance = new TaskRegistry();

    static {
        NotificationRegistrar.registerAll();
    }

    private final Map<NotificationType, TaskHandler> handlers = new EnumMap<NotificationType, TaskHandler>(NotificationType.class);
    /** The time each pending type is due at. */
    private final Map<NotificationType, Long> pending = new EnumMap<NotificationType, Long>(NotificationType.class);
    /** When each type's work was last done. */
    private final Map<NotificationType, Long> lastDone = new EnumMap<NotificationType, Long>(NotificationType.class);
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    private TaskRegistry() {
    }

    public static TaskRegistry getInstance() {
        return instance;
    }

    /** A later handler for the same type replaces the earlier one. */
    public final synchronized void register(NotificationType type, TaskHandler handler) {
        handlers.put(type, handler);
    }

    public final void schedule(final NotificationType type, long timeMillis) {
        synchronized (this) {
            Long due = pending.get(type);
            if (due != null && due <= timeMillis) {
                return;
            }
            pending.put(type, timeMillis);
        }
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                runIfDue(type);
            }
        }, Math.max(0L, timeMillis - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    public final synchronized void updateTimestamp(NotificationType type, long timeMillis) {
        lastDone.put(type, timeMillis);
    }

    /** Runs every pending type now. */
    public final void flushTasks() {
        final NotificationType[] types;
        synchronized (this) {
            types = pending.keySet().toArray(new NotificationType[0]);
            for (NotificationType type : types) {
                pending.put(type, 0L);
            }
        }
        for (final NotificationType type : types) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runIfDue(type);
                }
            });
        }
    }

    /** Same as flushTasks. */
    public final void flush() {
        flushTasks();
    }

    /**
     * The server ended a batch of operations and named the kinds of notification that have news:
     * types is a comma-separated list of NotificationType names or numbers, serverTime the time
     * of the news in ms (now when missing). Each kind runs now unless its work was already done
     * at or after that time.
     */
    public final void complete(String types, String serverTime) {
        if (types == null || types.trim().length() == 0) {
            return;
        }
        long now = System.currentTimeMillis();
        long time;
        try {
            time = serverTime != null ? Long.parseLong(serverTime.trim()) : now;
        } catch (NumberFormatException e) {
            time = now;
        }
        for (String token : types.split(",")) {
            NotificationType type = parseType(token.trim());
            if (type == null) {
                continue;
            }
            synchronized (this) {
                Long done = lastDone.get(type);
                if (done != null && done >= time) {
                    continue;
                }
            }
            schedule(type, now);
        }
    }

    /**
     * Drops the runs that wait for a later time (retries of failed work): after a finished batch
     * the server's news is what counts, and newer news schedules them again.
     */
    public final synchronized void clear() {
        long now = System.currentTimeMillis();
        java.util.Iterator<Map.Entry<NotificationType, Long>> it = pending.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue() > now) {
                it.remove();
            }
        }
    }

    private static NotificationType parseType(String token) {
        if (token.length() == 0) {
            return null;
        }
        for (NotificationType type : NotificationType.values()) {
            if (type.name().equals(token) || String.valueOf(type.getValue()).equals(token)) {
                return type;
            }
        }
        return null;
    }

    void runIfDue(NotificationType type) {
        TaskHandler handler;
        synchronized (this) {
            Long due = pending.get(type);
            if (due == null || due > System.currentTimeMillis()) {
                return;
            }
            pending.remove(type);
            Long done = lastDone.get(type);
            handler = handlers.get(type);
            if (handler == null || (done != null && done >= due && due > 0L)) {
                return;
            }
        }
        boolean success = false;
        try {
            success = handler.execute();
        } catch (RuntimeException e) {
            success = false;
        }
        if (success) {
            updateTimestamp(type, System.currentTimeMillis());
        } else {
            schedule(type, System.currentTimeMillis() + RETRY_DELAY);
        }
    }
}
