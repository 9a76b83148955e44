package unnamed;

/**
 * Result of sending a group change: the sent values are applied to the local group and the task
 * completes, or the task fails with the error.
 */
final class UpdateGroupCallback implements ResultCallback5 {
    final UpdateGroupTask task;
    final Group group;

    UpdateGroupCallback(UpdateGroupTask task, Group group) {
        this.task = task;
        this.group = group;
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.applyGroupUpdate(this.task.groupId, this.task.nameChanged, this.group.name, this.task.pictureChanged,
                this.group.pictureStatus, this.task.preventedJoinChanged, this.group.preventJoinByTicket);
        this.task.executeCallback();
    }

    @Override
    public final void onError(Throwable error) {
        this.task.onError(error);
    }
}
