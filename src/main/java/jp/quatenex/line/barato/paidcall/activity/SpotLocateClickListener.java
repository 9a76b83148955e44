/*
 * Toggles location tracking from the my-location button, and a disabled button ignores taps. When
 * the button is not selected, a tap turns tracking on, stops map motion, drops pending what-1000
 * messages and refreshes the spot data. When it is selected, a tap turns tracking off and
 * refreshes VoipManager.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.VoipManager;
import unnamed.DialogHelper;

final class SpotLocateClickListener implements View.OnClickListener
{
	SpotLocateClickListener(final SpotActivity owner)
	{
		this.owner = owner;
	}

	final SpotActivity owner;

	public final void onClick(final View v)
	{
		if (this.owner.myLocationButton.isEnabled())
		{
			if (!this.owner.myLocationButton.isSelected())
			{
				DialogHelper.dismissSafely(this.owner.progressDialog);
				// Block repeated taps for a short moment
				this.owner.myLocationButton.setEnabled(false);
				this.owner.handler.postDelayed(new SpotLocateEnableRunnable(this), 300L);
				this.owner.setLocationTracking(true);
				this.owner.mapView.getController().stopPanning();
				this.owner.mapView.getController().stopAnimation(false);
				this.owner.handler.removeMessages(1000);
				this.owner.refreshSpotData();
			}
			else
			{
				this.owner.setLocationTracking(false);
				VoipManager.refresh();
			}
		}
	}
}
