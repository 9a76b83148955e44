/*
 * Builds image download URLs on the OBS host from ServerConfig. buildUrlFromParams parses a
 * "key=value|key=value" string for svc, sid and oid and picks a size by media type, while
 * buildImageUrl uses fixed service values. Both are synchronized on the class because they share
 * the static builder and map.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public final class ObsImageUrlBuilder {
	private static StringBuilder urlBuilder = new StringBuilder(50);
	private static Map params = new HashMap();

	public static synchronized String buildUrlFromParams(String pStr,
			String pType) {
		params.clear();
		String s = "MyHomeObsDrawableFacotry_fail_make_url_in_makeUrl().";
		try {
			StringTokenizer keyStr = new StringTokenizer(pStr, "|");
			do {
				if (!keyStr.hasMoreTokens()) {
					break;
				}
				String keyValStr = keyStr.nextToken();
				StringTokenizer keyValSTo = new StringTokenizer(keyValStr, "=");
				// A pair without "=" makes nextToken throw, and the catch returns the fallback
				// text in s. Only the part between the first and second "=" is kept, and a
				// repeated key keeps its last value.
				String key = keyValSTo.nextToken();
				String val = keyValSTo.nextToken();
				params.put(key, val);
			} while (true);

			String svc = (String) params.get("svc");
			String sid = (String) params.get("sid");
			String oid = (String) params.get("oid");
			String tid = null;
			if ("I".equalsIgnoreCase(pType)) {
				if ("c".equalsIgnoreCase(sid)) {
					tid = "320x260";
				} else {
					tid = "306x0.rw";
				}
			} else if ("V".equalsIgnoreCase(pType)) {
				tid = "306w";
			}
			s = buildDownloadUrl(svc, sid, oid, tid);
		} catch (Exception e) {
			// NOP
		}
		return s;
	}

	public static synchronized String buildImageUrl(String pObjectId) {
		return buildDownloadUrl("myhome", "h", pObjectId,
				ThumbnailSize.IMAGE_152x209.getId());
	}

	private static String buildDownloadUrl(final String pSvc, final String pSid,
			final String pOid, final String pTid) {
		// Clearing the shared builder is why each caller must hold the class lock.
		urlBuilder.setLength(0);
		// The config is loaded before its host is read.
		ServerConfig.ensureLoaded();
		return urlBuilder.append(ServerConfig.getObsHost()).append('/')
				.append(pSvc).append('/').append(pSid)
				.append("/download.nhn?ver=1.0&oid=").append(pOid)
				.append("&tid=").append(pTid).toString();
	}
}
