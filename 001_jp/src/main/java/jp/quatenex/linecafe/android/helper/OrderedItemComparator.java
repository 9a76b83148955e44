package jp.quatenex.linecafe.android.helper;

import java.util.Comparator;

import unnamed.OrderedItem;

// Sorts ascending by order, then descending by subOrder.
final class OrderedItemComparator implements Comparator
{
	@Override
	public final int compare(Object obj, Object obj1)
	{
		OrderedItem item = (OrderedItem)obj;
		OrderedItem item1 = (OrderedItem)obj1;
		if(item.order < item1.order)
			return -1;
		if(item.order > item1.order)
			return 1;
		// Ties on order put the larger subOrder first, e.g. (1,5), then (1,2), then (2,9).
		if(item.subOrder < item1.subOrder)
			return 1;
		return item.subOrder <= item1.subOrder ? 0 : -1;
	}
}
