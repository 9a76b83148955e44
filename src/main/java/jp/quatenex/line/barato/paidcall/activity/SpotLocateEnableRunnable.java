/*
 * Posted 300 ms after a locate tap; it enables the my-location button again.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SpotLocateEnableRunnable implements Runnable
{
	SpotLocateEnableRunnable(final SpotLocateClickListener owner)
	{
		this.owner = owner;
	}

	private final SpotLocateClickListener owner;

	public final void run()
	{
		this.owner.owner.myLocationButton.setEnabled(true);
	}
}
