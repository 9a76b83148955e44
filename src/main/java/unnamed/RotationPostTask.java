package unnamed;

/**
 * 회전 버튼 비활성화 후 카메라 회전을 요청한다
 */
final class RotationPostTask implements Runnable
{
	final CallButtonListener owner;

	RotationPostTask(CallButtonListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		// Queued right after the rotate button is disabled, so it runs after onClick returns.
		owner.owner.host.rotateCamera();
	}
}
