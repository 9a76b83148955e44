package unnamed;

/**
 * Marks that a request already applied its change locally, so that the server's echo of the same
 * change only unlocks instead of applying it again.
 */
final class RequestLock {
    private boolean locked;

    final synchronized boolean isLocked() {
        return this.locked;
    }

    final synchronized void lock() {
        this.locked = true;
    }

    final synchronized void unlock() {
        if (!this.locked) {
            throw new IllegalStateException("not locked");
        }
        this.locked = false;
    }
}
