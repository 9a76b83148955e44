/*
 * Keeps resolved host addresses with the time each was stored, plus helpers for dotted IPv4
 * literals. The constructor prepares two concurrent maps and start/stop flags and takes the server
 * manager from ServerManagerHolder; putCache writes timestamped entries into whichever map it is
 * given.
 */
package unnamed;

import java.net.InetAddress;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class DnsCache {
	Map cache;
	static Pattern ipv4Pattern = Pattern.compile("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
	ServerManagerBase dnsConfig;
    static int resolveCount = 0;
    static int failCount = 0;

	public static boolean isIpAddress(String host) {
		return ipv4Pattern.matcher(host).matches();
	}

	public static byte[] toIpBytes(String host) {
		byte[] ip = new byte[4];
		StringTokenizer st = new StringTokenizer(host, ".");
		// Without exactly four parts the array keeps its default zeros; a non-numeric part throws
		// NumberFormatException, and parts above 255 wrap, so 300 becomes 44.
		if (st.countTokens() == 4) {
			int i = 0;
			while (st.hasMoreTokens()) {
				String tk = st.nextToken();
				ip[i] = (byte) Integer.parseInt(tk);
				i++;
			}
		}
		return ip;
	}

	public DnsCache() {
		this.cache = new ConcurrentHashMap();
		this.lookupCache = new ConcurrentHashMap();
		this.started = new AtomicBoolean(false);
		this.stopped = new AtomicBoolean(false);
		this.dnsConfig = ServerManagerHolder.getServerManager();

	}

	private Map lookupCache;
	private AtomicBoolean started;
	private AtomicBoolean stopped;

	public static void putCache(Map cache, String host, InetAddress addr) {
		// Locking on the class serializes every putCache call, whichever map is passed; each entry
		// is stamped with the current wall-clock time.
		synchronized (DnsCache.class) {
			DnsCacheEntry cceh = new DnsCacheEntry(addr,
					System.currentTimeMillis());

			cache.remove(host);
			cache.put(host, cceh);
		}
	}
}
