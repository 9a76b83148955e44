/*
 * Handles the reply to a contact request made by an UpdateContactTask: on success it removes
 * groupId from ContactManager, applies the task's setting to the returned Contact2 and completes
 * the task; on failure it either completes or fails the task, depending on the error code.
 */
package unnamed;

/**
 * Completes the owning UpdateContactTask once the contact request finishes.
 */
final class GroupCallback implements ResultCallback5
{
    final UpdateContactTask owner;
    final String groupId;

    GroupCallback(UpdateContactTask updatecontacttask, String groupId)
    {
        owner = updatecontacttask;
        this.groupId = groupId;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        Contact2 buddycontact = (Contact2)obj;
        ContactManager.getInstance().remove(groupId);
        owner.applySettings(owner.setting.getValue(), buddycontact);
        owner.executeCallback();
    }

    @Override
    public final void onError(Throwable throwable)
    {
        // An INVALID_MID ServiceException still completes the task through executeCallback; any
        // other Throwable goes to the task's onError.
        if((throwable instanceof ServiceException) && ((ServiceException)throwable).code == ErrorCode.INVALID_MID)
            owner.executeCallback();
        else
            owner.onError(throwable);
    }
}
