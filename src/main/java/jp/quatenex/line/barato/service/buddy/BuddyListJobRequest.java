/*
 * Deadline that carries one buddy list job's query, locale, sort source and done listener.
 * Equality and hashing use only locale and query, so two requests for the same query and locale
 * are equal even with different deadlines, sort sources or listeners.
 */
package jp.quatenex.line.barato.service.buddy;

import unnamed.RequestSource;
import unnamed.Deadline;

public final class BuddyListJobRequest extends Deadline
{
	protected final String query;
	protected final String locale;
	protected final RequestSource sortOrder;
	final BuddyListDoneListener listener;

	BuddyListJobRequest(String query, long deadline, String locale, RequestSource barato_method, BuddyListDoneListener buddylistdonelistener)
	{
		super(deadline);
		this.query = query;
		this.locale = locale;
		sortOrder = barato_method;
		listener = buddylistdonelistener;
	}

	@Override
	public final int hashCode()
	{
		final int i = 31;
		int j = 1;
		// Unlike BuddyListRequest, the page is not part of this hash, because a job always targets
		// the first page.
		j = j * i + (locale != null ? locale.hashCode() : 0);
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
			BuddyListJobRequest buddjobreq = (BuddyListJobRequest)obj;
			if (locale == null) {
				if (buddjobreq.locale != null) {
					return false;
				}
			} else if (!locale.equals(buddjobreq.locale)) {
				return false;
			}
			if (query == null) {
				if (buddjobreq.query != null) {
					return false;
				}
			} else if (!query.equals(buddjobreq.query)) {
				return false;
			}
		}
		return true;
	}
}
