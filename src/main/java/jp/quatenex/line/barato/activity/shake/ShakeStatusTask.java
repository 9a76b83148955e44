/*
 * Polls the server for the status of the owner's shake session and is meant to be run repeatedly.
 * Each unthrottled run bumps the owner's poll count and fetches the status by session id. It
 * passes status and detail to the owner. A finished status or a NOT_FOUND error sets
 * statusPollFinished, and a TException sets statusPollFailed.
 */
package jp.quatenex.line.barato.activity.shake;

import unnamed.AccountManager;
import unnamed.AccountSettings;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class ShakeStatusTask
	implements Runnable
{
	/**
	 * Zero until the first run, so the first run polls at once.
	 */
	private long lastRunTime;
	final ViewerType owner;

	ShakeStatusTask(ViewerType paramViewerType)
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
				this.owner.statusPollCount = (1 + this.owner.statusPollCount);
				this.lastRunTime = System.currentTimeMillis();
				AccountSettings localAccountSettings = AccountManager.getInstance().getShakeStatus(this.owner.sessionId);
				this.owner.onStatusUpdated(localAccountSettings.status, localAccountSettings.detail);
				if (localAccountSettings.finished)
					this.owner.statusPollFinished.set(true);
			}
			return;
		}
		catch (ServiceException localServiceException)
		{
			if (localServiceException.code == ErrorCode.NOT_FOUND)
				this.owner.statusPollFinished.set(true);
			return;
		}
		catch (TException localTException)
		{
			this.owner.statusPollFailed.set(true);
			return;
		}
		catch (Throwable localThrowable)
		{
			// other errors are ignored
		}
		finally
		{
			// Runs on every exit, throttled runs included, so the owner hears back after each
			// call.
			this.owner.onStatusPollCompleted();
		}
	}
}
