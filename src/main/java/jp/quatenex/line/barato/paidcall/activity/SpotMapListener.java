package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.common.SpotMapView;

/**
 * When the user drags the spot map away, the map stops following the user, and the spots around
 * the new center are searched once the map has rested (see SpotActivity.scheduleLocationUpdate).
 */
final class SpotMapListener implements SpotMapView.Listener {
    final SpotActivity activity;

    SpotMapListener(SpotActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMapMoved() {
        activity.setLocationTracking(false);
        activity.scheduleLocationUpdate(null);
    }
}
