package jp.quatenex.line.barato.paidcall.activity;

/**
 * When locating starts, the my-location button follows the GPS: the map tracks the user only while
 * GPS is on.
 */
final class GpsStateRunnable implements Runnable {
    final SpotLocationListener listener;
    final boolean gpsEnabled;

    GpsStateRunnable(SpotLocationListener listener, boolean gpsEnabled) {
        this.listener = listener;
        this.gpsEnabled = gpsEnabled;
    }

    @Override
    public final void run() {
        if (!listener.activity.destroyed) {
            listener.activity.setLocationTracking(gpsEnabled);
        }
    }
}
