/*
 * Posted after the map is centered; it shows the nearby shops from the LocationState captured at
 * setup time.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.LocationState;

final class SpotMapSelectedRunnable implements Runnable
{
	SpotMapSelectedRunnable(final SpotMapSetupRunnable owner, final LocationState state)
	{
		this.owner = owner;
		this.state = state;
	}

	private final SpotMapSetupRunnable owner;
	private final LocationState state;

	public final void run()
	{
		this.owner.owner.showSpots(this.state.nearbyShops);
	}
}
