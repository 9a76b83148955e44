package jp.quatenex.line.barato.paidcall.activity;

/**
 * Gives the my-location button back 300 ms after a press, ending its repeat-tap guard.
 */
final class LocationButtonEnabler implements Runnable {
    final SpotClickListener listener;

    LocationButtonEnabler(SpotClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.myLocationButton.setEnabled(true);
    }
}
