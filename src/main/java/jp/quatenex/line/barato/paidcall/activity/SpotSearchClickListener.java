/*
 * Opens the spot search screen from the spot map, but only once the session knows enough. The kept
 * map center is passed as the spot_latitude and spot_longitude extras. The screen starts for a
 * result with request code 100 and no transition animation, and the click is reported to
 * analytics.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import jp.quatenex.line.barato.paidcall.model.PaidCallSession;
import jp.quatenex.line.barato.paidcall.model.SessionData;
import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class SpotSearchClickListener implements View.OnClickListener
{
	SpotSearchClickListener(final SpotActivity owner)
	{
		this.owner = owner;
	}

	private final SpotActivity owner;

	public final void onClick(final View v)
	{
		final SessionData state = PaidCallSession.getInstance().getSessionData();
		// Taps are ignored until the last location, the map center the screen kept and the nearby
		// shops are all known.
		final boolean loading = state.lastLocation == null ||
		                        state.mapCenter == null ||
		                        state.spots == null;

		if (!loading)
		{
			final Intent spotSearchIntent = new Intent(this.owner.getApplicationContext(), SpotSearchActivity.class);
			// The map center, not the device location, is passed, so the search starts where the
			// map was left.
			final Location currentLocation = PaidCallSession.getInstance().getSessionData().mapCenter;
			spotSearchIntent.putExtra("spot_latitude", currentLocation.getLatitude());
			spotSearchIntent.putExtra("spot_longitude", currentLocation.getLongitude());
			this.owner.startActivityForResult(spotSearchIntent, 100);
			this.owner.overridePendingTransition(0, 0);

			EventReporter.send(AnalyticsEvent.CALL_SPOT_SEARCH_CLICK);
		}
	}
}
