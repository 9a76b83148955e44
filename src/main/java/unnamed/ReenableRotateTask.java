/*
 * Enables the camera rotation button again once the delay posted by the rotate click has passed.
 */
package unnamed;

/**
 * 회전 버튼 비활성화를 활성화로 바꾼다
 */
final class ReenableRotateTask implements Runnable
{
	final CallButtonListener owner;
	
	ReenableRotateTask(CallButtonListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		owner.owner.cameraRotationButton.setEnabled(true);
	}
}
