/*
 * Polls the server for users matched in the owner's shake session, throttled to once per two
 * seconds. Each polled set is removed from the owner's pendingUsers, and userPollFinished is set
 * once that set is empty. A NOT_FOUND or ILLEGAL_ARGUMENT error also sets userPollFinished.
 * Non-empty results go to onUsersFound, and onUserPollCompleted follows every run.
 */
package jp.quatenex.line.barato.activity.shake;

import java.util.Set;

import unnamed.AccountManager;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class ShakeUserPollTask
	implements Runnable
{
	private long lastRunTime;
	final ViewerType owner;

	ShakeUserPollTask(ViewerType paramViewerType)
	{
		this.owner = paramViewerType;
	}

	@Override
	public final void run()
	{
		try
		{
			// poll at most once every two seconds
			if (this.lastRunTime + 2000L <= System.currentTimeMillis())
			{
				this.owner.userPollCount = (1 + this.owner.userPollCount);
				this.lastRunTime = System.currentTimeMillis();
				Set localSet = AccountManager.getInstance().getMatchedUsers(this.owner.sessionId);
				// Pending users are tracked only when the owner set that collection; for example,
				// pending {A,B} and result {A} leave {B}, and a later {B} ends the poll.
				if (this.owner.pendingUsers != null)
				{
					this.owner.pendingUsers.removeAll(localSet);
					if (this.owner.pendingUsers.size() == 0)
						this.owner.userPollFinished.set(true);
				}
				if ((localSet != null) && (localSet.size() > 0))
					this.owner.onUsersFound(localSet);
			}
			return;
		}
		catch (ServiceException localServiceException)
		{
			if ((localServiceException.code == ErrorCode.NOT_FOUND) || (localServiceException.code == ErrorCode.ILLEGAL_ARGUMENT))
				this.owner.userPollFinished.set(true);
			return;
		}
		catch (Throwable localThrowable)
		{
			// other errors are ignored
		}
		finally
		{
			this.owner.onUserPollCompleted();
		}
	}
}
