/*
 * Value key for a paged buddy list fetch, used in BuddyListLoader.pendingCallbacks to group
 * listeners waiting on the same query, page and locale. The sort source is passed along to the
 * fetch but is left out of equals and hashCode. As a result, two queries that differ only in sort
 * source share one pending fetch and its result.
 */
package jp.quatenex.line.barato.service.buddy;

import unnamed.RequestSource;

public final class BuddyListRequest
{
	protected final String query;
	protected final int page;
	protected final String locale;
	protected final RequestSource sortOrder;

	BuddyListRequest(String query, int page, String locale, RequestSource barato_method)
	{
		this.query = query;
		this.page = page;
		this.locale = locale;
		sortOrder = barato_method;
	}

	@Override
	public final int hashCode()
	{
		final int i = 31;
		int j = 1;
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
			BuddyListRequest buddyreq = (BuddyListRequest)obj;
			if (locale == null) {
				if (buddyreq.locale != null) {
					return false;
				}
			} else if (!locale.equals(buddyreq.locale)) {
				return false;
			}
			if (page != buddyreq.page) {
				return false;
			}
			if (query == null) {
				if (buddyreq.query != null) {
					return false;
				}
			} else if (!query.equals(buddyreq.query)) {
				return false;
			}
		}
		return true;
	}
}
