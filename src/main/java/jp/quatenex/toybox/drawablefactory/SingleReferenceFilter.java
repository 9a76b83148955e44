/*
 * Accepts a cached entry only while its CachedDrawable reference count is one or less.
 */
package jp.quatenex.toybox.drawablefactory;

import unnamed.ItemFilter;

public final class SingleReferenceFilter implements ItemFilter {

	@Override
	public boolean accept(Object key, Object cachedDrawable) {
		return ((CachedDrawable) cachedDrawable).getReferenceCount() <= 1;
	}
}
