package jp.quatenex.line.barato.service;

/**
 * One request for the device's location: a lookup of its controller whose results go to the
 * callback, until it is cancelled.
 */
public final class LocationService {

    private final LocationController controller;
    private final FindResultCallback callback;

    public LocationService(LocationController controller, FindResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    /**
     * Starts the lookup; with longTimeout TRUE it waits a minute for a fix instead of 15 seconds.
     */
    public final void request(Boolean longTimeout) {
        if (Boolean.TRUE.equals(longTimeout)) {
            controller.setLongTimeout();
        }
        controller.startLocating(callback);
    }

    public final void cancel() {
        controller.stopLocating();
    }
}
