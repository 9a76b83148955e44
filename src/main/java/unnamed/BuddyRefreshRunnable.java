package unnamed;

/**
 * Fetches one contact again from the server and stores it; a failure leaves the stored one.
 */
final class BuddyRefreshRunnable implements Runnable {
    final String mid;

    BuddyRefreshRunnable(String mid) {
        this.mid = mid;
    }

    @Override
    public final void run() {
        try {
            BuddyListManager.syncOne(mid);
        } catch (Exception e) {
        }
    }
}
