/*
 * Holds one resolved address with the time it was stored and an expiry flag that starts false.
 */
package unnamed;

import java.net.InetAddress;

public final class DnsCacheEntry {
    public InetAddress address;
    public boolean expired;
    public long timestamp;

    public DnsCacheEntry(InetAddress address, long timestamp) {
        this.expired = false;
        this.address = address;
        this.timestamp = timestamp;
    }
}
