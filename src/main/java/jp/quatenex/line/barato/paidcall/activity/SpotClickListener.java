/*
 * Handles the my-location button on the spot map by toggling location tracking; clicks are ignored
 * while the button is disabled. When turning tracking on, it closes the progress dialog, stops
 * panning and animation, drops pending message 1000 and reloads the spot data. Turning tracking
 * off calls VoipManager.refresh.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import unnamed.DialogUtils;
import unnamed.VoipManager;

final class SpotClickListener
    implements android.view.View.OnClickListener
{
    final SpotActivity activity;

    SpotClickListener(SpotActivity spotactivity)
    {
        activity = spotactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if(activity.myLocationButton.isEnabled())
            if(!activity.myLocationButton.isSelected())
            {
                DialogUtils.dismissSafely(activity.progressDialog);
                activity.myLocationButton.setEnabled(false);
                // The button stays disabled for 300 ms until LocationButtonEnabler runs on the
                // handler, so a quick double tap cannot toggle twice.
                activity.handler.postDelayed(new LocationButtonEnabler(this), 300L);
                activity.setLocationTracking(true);
                activity.mapView.getController().stopPanning();
                activity.mapView.getController().stopAnimation(false);
                activity.handler.removeMessages(1000);
                activity.refreshSpotData();
            } else
            {
                activity.setLocationTracking(false);
                VoipManager.refresh();
            }
    }
}
