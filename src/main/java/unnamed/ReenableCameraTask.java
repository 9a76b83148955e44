package unnamed;

/**
 * 카메라 교환 버튼 비활성화를 활성화로 바꾼다
 */
final class ReenableCameraTask implements Runnable
{
	final CallButtonListener owner;
	
	ReenableCameraTask(CallButtonListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Runs 500 ms after a camera change click, ending its tap lock.
		owner.owner.cameraChangeButton.setEnabled(true);
	}
}
