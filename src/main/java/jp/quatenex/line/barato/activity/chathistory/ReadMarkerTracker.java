/*
 * Tracks three numeric ids, parsed from strings, to decide when a read marker may be sent.
 * tryMarkRead gates a new send, onReadReceived and onSendReceived apply incoming ids, and
 * consumePending reports an id still waiting. Every field uses -1 for none, and parseId turns null
 * or non-numeric input into -1.
 */
package jp.quatenex.line.barato.activity.chathistory;

final class ReadMarkerTracker {
    private long lastReadId;
    private long lastSentId;
    long pendingId;

    public ReadMarkerTracker() {
        this.lastReadId = -1;
        this.lastSentId = -1;
        this.pendingId = -1;
    }

    private static long parseId(String id) {
        if (id != null) {
            try {
                return Long.parseLong(id);
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    /**
     * Returns true only for an id above both the last read id and the last sent id. It then
     * records that id as sent and clears any pending id not above it. Example on a fresh tracker:
     * "10" gives true, then "8" gives false and "12" gives true. An unparseable id becomes -1 and
     * always fails, since lastReadId never drops below -1.
     */
    public final boolean tryMarkRead(String currentId) {
        long id = parseId(currentId);
        if (this.lastReadId >= id || this.lastSentId >= id) {
            return false;
        }
        if (this.pendingId <= id) {
            this.pendingId = -1;
        }
        this.lastSentId = id;
        return true;
    }

    public final void onReadReceived(String id) {
        long receivedId = parseId(id);
        // Only positive ids are applied. Afterwards the pending id is cleared whenever it is not
        // above the last read id.
        if (receivedId > 0) {
            if (this.lastSentId == receivedId) {
                this.lastSentId = -1;
            }
            if (this.lastReadId < receivedId) {
                this.lastReadId = receivedId;
            }
        }
        if (this.pendingId <= this.lastReadId) {
            this.pendingId = -1;
        }
    }

    public final void onSendReceived(String id) {
        long receivedId = parseId(id);
        if (receivedId > 0) {
            if (this.lastSentId == receivedId) {
                this.lastSentId = -1;
            }
            // The pending id only grows: with pending at 9, a received "7" leaves it at 9.
            if (this.pendingId < receivedId) {
                this.pendingId = receivedId;
            }
        }
    }

    public final long consumePending() {
        // A pending id already passed by the last read or last sent id is dropped. Otherwise it is
        // returned and left in place, not cleared. Example: pending 5 with lastSentId 7 returns
        // -1.
        if (this.pendingId > 0) {
            if (this.lastReadId > this.pendingId || this.lastSentId > this.pendingId) {
                this.pendingId = -1;
            }
        }
        return this.pendingId;
    }
}
