package unnamed;

/**
 * 카메라 교환 비활성화 후 수행하는 명령
 */
final class ChangePostTask implements Runnable
{
	final CallButtonListener owner;

	ChangePostTask(CallButtonListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// Queued right after the camera change button is disabled, so it runs after onClick
		// returns.
		owner.owner.host.switchCamera();
	}
}
