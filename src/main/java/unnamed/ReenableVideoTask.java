/*
 * Enables the video call fragment's video button again when run after its posted delay.
 */
package unnamed;

/**
 * 비디오 버튼 비활성을 활성으로 바꾼다
 */
final class ReenableVideoTask implements Runnable
{
	final CallButtonListener owner;
	
	ReenableVideoTask(CallButtonListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.owner.videoButton.setEnabled(true);
	}
}
