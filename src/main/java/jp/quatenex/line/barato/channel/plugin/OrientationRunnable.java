/*
 * Applies the orientation value fixed at construction to the host activity through
 * setRequestedOrientation when run; the value is passed through unchecked.
 */
package jp.quatenex.line.barato.channel.plugin;

final class OrientationRunnable implements Runnable {
    final LineTitleBar parent;
    final int orientation;

    OrientationRunnable(final LineTitleBar parent, final int orientation) {
        this.parent = parent;
        this.orientation = orientation;
    }

    public void run() {
        this.parent.cordova.getActivity().setRequestedOrientation(this.orientation);
    }
}
