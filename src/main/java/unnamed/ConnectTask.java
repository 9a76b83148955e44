/*
 * Loads the call target's profile image through the access service, passing the owning fragment
 * along.
 */
package unnamed;

import jp.quatenex.line.barato.common.access.AccessManager;

/**
 * 프로필 이미지를 불러온다
 */
final class ConnectTask implements Runnable
{
	final VoiceCallFragment owner;
	
	ConnectTask(VoiceCallFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Load failures, out-of-memory included, are caught and dropped, so running this task
		// never throws.
		try
		{
			AccessManager.getService().loadProfileImage(CallState.getTargetUserId(), owner);
		}
		catch (OutOfMemoryError oom)
		{
		}
		catch (Exception e)
		{
		}
	}
}
