/*
 * Posted when no last location is known yet; it asks the SpotActivity to refresh its spot data.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SpotMapRetryRunnable implements Runnable
{
	SpotMapRetryRunnable(final SpotMapSetupRunnable owner)
	{
		this.owner = owner;
	}

	private final SpotMapSetupRunnable owner;

	@Override
	public final void run()
	{
		this.owner.owner.refreshSpotData();
	}
}
