/*
 * Completes a CreateGroupRequest from the server's create-group result. A group sets the request's
 * groupMid, is saved locally, and then the request callback runs. A null group becomes a NOT_FOUND
 * ServiceException, and any error is forwarded to the request's onError.
 */
package unnamed;

final class CreateGroupCallback implements ResultCallback5 {

    final CreateGroupRequest request;

    /**
     * Constructor.
     */
    CreateGroupCallback(final CreateGroupRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess(final Object result) {
        final Group group = (Group) result;
        if (group == null) {
            request.onError(new ServiceException(ErrorCode.NOT_FOUND,
                    "group is null.", null));
        }
        else {
            request.groupMid = group.id;
            request.saveGroup(group);
            request.executeCallback();
        }
    }

    @Override
    public final void onError(final Throwable e) {
        request.onError(e);
    }
}
