package unnamed;

/**
 * Result of sending a group preference: the task completes, or fails with the error. The stored
 * preference follows the server's echo of the change, which the task receives.
 */
final class UpdateGroupPreferenceCallback implements ResultCallback5 {
    final UpdateGroupPreferenceTask task;

    UpdateGroupPreferenceCallback(UpdateGroupPreferenceTask task) {
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        this.task.onError(error);
    }
}
