/*
 * Relays an unblock request's result to UnblockContactTask: a contact is applied and the task
 * completes, INVALID_MID completes it with nothing applied, and any other error goes to the task's
 * onError.
 */
package unnamed;

final class UnblockContactCallback implements ResultCallback5 {
	
	final UnblockContactTask task;
	
	UnblockContactCallback(final UnblockContactTask task) {
		this.task = task;
	}
	
	@Override
	public final void onSuccess(Object response) {
		final Contact2 contact = (Contact2) response;
		this.task.onContactLoaded(contact);
		this.task.executeCallback();
	}
	
	@Override
	public final void onError(final Throwable t) {
		if (t instanceof ServiceException
				&& ((ServiceException) t).code == ErrorCode.INVALID_MID) {
			this.task.executeCallback();
			return;
		}
		this.task.onError(t);
	}
}
