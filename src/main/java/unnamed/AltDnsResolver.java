/*
 * Resolves host names through a configured list of alternate DNS servers. configure builds a
 * dnsjava ExtendedResolver and stores the timeout; resolve first waits that long for a background
 * DnsLookupTask, then falls back to a blocking A/AAAA query through DnsLookup with the same
 * resolver.
 */
package unnamed;

import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AltDnsResolver {

	private Resolver resolver;
	private int timeoutSeconds = 0;
	private DnsLookup lookup = new DnsLookup();

	public final synchronized boolean isInitialized() {
		return this.resolver != null;
	}

	public final void configure(final List altDns, final int timeoutSeconds) {
		synchronized (this) {
			this.timeoutSeconds = timeoutSeconds;

			// Null or empty input clears the resolver, so resolve returns null until servers are
			// configured again; the timeout is still stored.
			if (altDns == null || altDns.size() <= 0) {
				this.resolver = null;
				return;
			}

			synchronized (this) {
				try {
					String[] dnsList = new String[altDns.size()];

					int i = 0;
					for (Iterator iterator = altDns.iterator(); iterator
							.hasNext(); i++) {
						final Object anAltDns = iterator.next();
						dnsList[i] = (String) anAltDns;
					}

					this.resolver = new ExtendedResolver(dnsList);

					// Zero or below keeps dnsjava's default timeout.
					if (timeoutSeconds > 0) {
						this.resolver.setTimeout(timeoutSeconds);
					}

				} catch (UnknownHostException e) {
					// One unresolvable server name discards the whole list.
					this.resolver = null;
				}
			}
		}
	}

	public final InetAddress resolve(final String hostname)
			throws UnknownHostException {

		Resolver dnsServer;
		synchronized (this) {
			// The local copy lets the fallback query use one resolver even if configure replaces
			// it meanwhile.
			if ((dnsServer = this.resolver) == null) {
				return null;
			}
		}

		InetAddress result = this.queryWithTimeout(hostname);
		// On a null result the blocking query runs; it returns the first record, an A record
		// whenever one exists, and throws when no record came back.
		if (result == null) {
			final Record[] records = DnsLookup.lookupWithMetrics(hostname,
					dnsServer);
			final InetAddress[] addresses = new InetAddress[records.length];

			for (int i = 0; i < records.length; ++i) {
				addresses[i] = DnsLookup.toInetAddress(hostname, records[i]);
			}

			if (addresses.length > 0) {
				result = addresses[0];
			} else {
				throw new UnknownHostException("Cannot find host : " + hostname);
			}
		}

		return result;

	}

	private InetAddress queryWithTimeout(final String host) {
		final CountDownLatch countDownLatch = new CountDownLatch(1);
		final DnsLookupTask task = new DnsLookupTask(host, countDownLatch);
		ExecutorHub.getInstance().executeNetwork(task);

		InetAddress addr = null;
		try {
			// A timeout returns without throwing and an interrupt leaves addr null, both leading
			// resolve to its fallback; with 0 seconds the wait does not block.
			countDownLatch.await(this.timeoutSeconds, TimeUnit.SECONDS);
			addr = task.getResolvedAddress();
		} catch (InterruptedException ex) {
		}

		return addr;
	}

}
