package jp.quatenex.linecafe.android.helper;

import java.util.Comparator;

import unnamed.LinkSpan;

// Sorts links ascending by start, then descending by end, so a link comes before those inside it.
final class OrderedItemComparator implements Comparator
{
	@Override
	public final int compare(Object obj, Object obj1)
	{
		LinkSpan item = (LinkSpan)obj;
		LinkSpan item1 = (LinkSpan)obj1;
		if(item.start < item1.start)
			return -1;
		if(item.start > item1.start)
			return 1;
		// Ties on start put the larger end first, e.g. (1,5), then (1,2), then (2,9).
		if(item.end < item1.end)
			return 1;
		return item.end <= item1.end ? 0 : -1;
	}
}
