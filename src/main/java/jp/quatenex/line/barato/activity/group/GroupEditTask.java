package jp.quatenex.line.barato.activity.group;

/**
 * Saves the group form's edits and tells the form when they are saved.
 */
final class GroupEditTask extends EditTask {

    final GroupFormActivity activity;

    GroupEditTask(GroupFormActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onEdited(Throwable failure) {
        activity.onGroupUpdated(failure);
    }
}
