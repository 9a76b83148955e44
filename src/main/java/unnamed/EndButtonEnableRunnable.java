package unnamed;

/**
 * Enables the end button of the on-air screen once the screen has been up for a moment.
 */
final class EndButtonEnableRunnable implements Runnable {
    final OnAirController controller;

    EndButtonEnableRunnable(OnAirController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.endButton.setEnabled(true);
    }
}
