package unnamed;

/**
 * Result of sending a group preference: the task completes, or fails with the error. The stored
 * preference follows the server's echo of the change, which the task receives.
 */
final class UpdateGroupPreferenceCallback implements ResultCallback4 {
    final UpdateGroupPreferenceTask task;

    UpdateGroupPreferenceCallback(UpdateGroupPreferenceTask task) {
        this.task = task;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        this.task.executeCallback();
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        this.task.onError(error);
    }
}
