/*
 * Runs A and AAAA queries through dnsjava, turns the records into InetAddress values and reports
 * sampled lookup times and failures to analytics. lookupWithMetrics wraps queryRecords with
 * timing, and callers convert each returned record with toInetAddress; A records come first in the
 * result.
 */
package unnamed;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.TextParseException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public final class DnsLookup {
	
    static int successCount = 0;
    static int failCount = 0;

	static Record[] lookupWithMetrics(String hostname, Resolver dnsServer) throws UnknownHostException {
		long startTime = System.currentTimeMillis();
		try {
			Record[] l = DnsLookup.queryRecords(hostname, dnsServer);
			if (l != null) {
				long duration = System.currentTimeMillis() - startTime;
                // The test uses the value before the increment, so successes 1, 4, 7 and so on
                // send an event; duration is wall-clock milliseconds covering every query made.
                if (successCount++ % 3 == 0) {
                	AnalyticsLogger.newNetEvent(EventCode.Net_DNS_Lookup_Time.getCode())
                    .put(EventCode.Net_Param_PARAM1.getValue(), duration)
                    .put(EventCode.Net_Param_PARAM2.getValue(),  hostname)
                    .put(EventCode.Net_Param_PARAM3.getValue(), Arrays.toString(l))
                    .put(EventCode.Net_Param_PARAM4.getValue(), "alt")
                    .send();
				}
			}

			return l;
		} catch (UnknownHostException e) {
			long duration = System.currentTimeMillis() - startTime;
            // Failures are sampled the same way with their own counter, including malformed names
            // converted by queryRecords, and the exception is rethrown either way.
            if (failCount++ % 3 == 0) {
			    AnalyticsLogger.newNetEvent(EventCode.Net_DNS_Lookup_Fail.getCode())
	                .put(EventCode.Net_Param_PARAM1.getValue(), duration)
	                .put(EventCode.Net_Param_PARAM2.getValue(),  hostname)
	                .put(EventCode.Net_Param_Exception.getValue(), e)
	                .put(EventCode.Net_Param_PARAM4.getValue(), "alt")
	                .send();
            }

			throw e;
		}
	}

	/**
	 * A / AAAA records for DNS
	 */
	private static Record[] queryRecords(String hostname, Resolver dnsServer) throws UnknownHostException {
		try {
			// record type 1 = A
			Lookup a_lookup = new Lookup(hostname, 1);
			// A null resolver leaves the lookup on dnsjava's default resolver.
			if (dnsServer != null) {
				a_lookup.setResolver(dnsServer);
			}

			Record[] a_records = a_lookup.run();
			if (a_records == null) {
				// on result code 4, fall back to an AAAA query without the custom resolver
				if (a_lookup.getResult() == 4) {
					// Any other failure code, or no AAAA answer here, ends in the
					// UnknownHostException below.
					Lookup cname_lookup = new Lookup(hostname, 28);
					Record[] cname_records = cname_lookup.run();
					if (cname_records != null) {
						return cname_records;
					}
				}

				throw new UnknownHostException("unknown host");
			}

			// record type 28 = AAAA
			Lookup aaaa_lookup = new Lookup(hostname, 28);
			if (dnsServer != null) {
				aaaa_lookup.setResolver(dnsServer);
			}

			// The AAAA query runs only after A records were found, and finding none is not an
			// error.
			Record[] aaaa_records = aaaa_lookup.run();
			if (aaaa_records != null) {
				// A records are copied first: two A and one AAAA give [A, A, AAAA], so callers
				// taking index 0 get IPv4.
				Record[] all = new Record[a_records.length + aaaa_records.length];
				System.arraycopy(a_records, 0, all, 0, a_records.length);
				System.arraycopy(aaaa_records, 0, all, a_records.length, aaaa_records.length);
				return all;
			} else {
				return a_records;
			}
		} catch (TextParseException e) {
			// A malformed name is reported as UnknownHostException so callers handle a single
			// exception type.
			throw new UnknownHostException("invalid name");
		} catch (UnknownHostException e) {
			throw e;
		}
	}

	static InetAddress toInetAddress(String hostname, Record r) throws UnknownHostException {
		// network bytes to A or AAAA
		InetAddress addr;
		// Any record that is not an AAAARecord must be an ARecord, or the cast throws
		// ClassCastException.
		if (r instanceof AAAARecord) {
			addr = ((AAAARecord) r).getAddress();
		} else {
			ARecord a = (ARecord) r;
			addr = a.getAddress();
		}

		// getByAddress only wraps the raw 4- or 16-byte address and attaches hostname, with no
		// further lookup.
		return InetAddress.getByAddress(hostname, addr.getAddress());
	}
	
}
