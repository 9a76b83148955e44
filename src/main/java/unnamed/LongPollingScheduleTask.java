package unnamed;

/**
 * Scheduled by LongPollingConnection.scheduleTask: starts long polling, unless the server keeps
 * the connection alive itself. A send failure is dropped, as a failed poll shows no error.
 */
final class LongPollingScheduleTask implements Runnable {
    final LongPollingConnection connection;

    LongPollingScheduleTask(LongPollingConnection connection) {
        this.connection = connection;
    }

    @Override
    public final void run() {
        try {
            this.connection.startPollingIfEnabled();
        } catch (LegyNotConnectedException e) {
            // Not connected: the next connect schedules polling again.
        }
    }
}
