package unnamed;

/**
 * speakerClickListener 참조
 * 스피커 비활성을 활성으로 바꾼다 
 */
final class EnableSpeakerTask implements Runnable
{
	final SpeakerClickListener owner;
	
	EnableSpeakerTask(SpeakerClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		// Ends the 300 ms lock set by a speaker click.
		owner.owner.speakerButton.setEnabled(true);
	}
}
