/*
 * Cache key made of query, page and locale, with value equality so that separately built keys for
 * the same request find the same BuddyListCache entry. Null strings are allowed; they hash as 0
 * and equal only another null.
 */
package jp.quatenex.line.barato.service.buddy;

final class BuddyListCacheKey
{
	private final String query;
	private final int page;
	private final String locale;

	BuddyListCacheKey(String query, int page, String locale)
	{
		this.query = query;
		this.page = page;
		this.locale = locale;
	}

	@Override
	public final int hashCode()
	{
		final int i = 31;
		int j = 1;
		// This follows the same 31-multiplier scheme as BuddyListRequest, so equal keys give equal
		// hashes; for example, null locale, page 2 and null query give 31, then 963, then 29853.
		j = j * i + (locale != null ? locale.hashCode() : 0);
		j = j * i + page;
		j = j * i + (query != null ? query.hashCode() : 0);
		return j;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this != obj) {
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			BuddyListCacheKey buddycachekey = (BuddyListCacheKey)obj;
			if (locale == null) {
				if (buddycachekey.locale != null) {
					return false;
				}
			} else if (!locale.equals(buddycachekey.locale)) {
				return false;
			}
			if (page != buddycachekey.page) {
				return false;
			}
			if (query == null) {
				if (buddycachekey.query != null) {
					return false;
				}
			} else if (!query.equals(buddycachekey.query)) {
				return false;
			}
		}
		return true;
	}
}
