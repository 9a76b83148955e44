/*
 * Describes one group of list rows, backed by a cursor, an item list, or both, plus a fixed number
 * of slots that getCount folds into the group's size. The item list is created on the first
 * addItem call. Every slot starts as the same shared sentinel object.
 */
package unnamed;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class ItemGroup
{
	private static final Object PLACEHOLDER = new Object();

	final int groupId;

	final Cursor cursor;

	private boolean placeholderEnabled = false;

	private Object[] slots;

	List items;

	boolean sorted;

	/**
	 * When true, slots are added to the data count; when false, a non-empty group counts exactly
	 * as many rows as it has slots.
	 */
	private boolean prepend = true;

	public ItemGroup(final int id, final Cursor cursor, final int slotSize)
	{
		super();

		this.groupId = id;
		this.cursor = cursor;

		// slots：挿入するアイテムの数
		final Object[] newSlots = new Object[slotSize];
		for (int i = 0; i < newSlots.length; i++)
		{
			newSlots[i] = PLACEHOLDER;
		}

		this.slots = newSlots;
	}

	public ItemGroup(final int id, final Cursor cursor, final int slotSize, final boolean before)
	{
		super();
		
		// slots：挿入するアイテムの数
		final Object[] _slot = new Object[slotSize];
		for (int i = 0; i < _slot.length; i++)
		{
			_slot[i] = PLACEHOLDER;
		}
		this.groupId = id;
		this.cursor = cursor;
		this.slots = _slot;
		this.prepend = before;
}

	public ItemGroup(final int id, final List items)
	{
		super();

		this.groupId = id;
		this.cursor = null;
		this.items = items;

		// slots：挿入するアイテムの数
		final Object[] _slot = new Object[1];
		for (int i = 0; i < _slot.length; i++)
		{
			_slot[i] = PLACEHOLDER;
		}

		// A list-backed group starts with placeholders enabled, so with a null list its data count
		// is 0 instead of 1.
		placeholderEnabled = true;

		this.slots = _slot;
	}

	public Object[] getSlots()
	{
		return this.slots;
	}

	public final void setItems(final List items)
	{
		this.items = items;
	}

	public final List getItems()
	{
		return items;
	}

	public final void addItem(Object item, boolean sorted)
	{
		this.sorted = sorted;

		if (items == null)
		{
			items = new ArrayList();
		}
		items.add(item);
	}

	public final boolean containsItem(final Object obj)
	{
		if (items != null)
		{
			return items.contains(obj);
		}

		return false;
	}

	public final void removeItem(final Object obj)
	{
		if (items != null)
		{
			items.remove(obj);
		}
	}

	public final void setPlaceholderEnabled(final boolean enabled)
	{
		this.placeholderEnabled = enabled;
	}

	public final int getGroupId()
	{
		return groupId;
	}

	/**
	 * Example: a cursor of 5 rows plus 2 added items and 1 slot gives 8 when prepend is true, but
	 * 1 when it is false. A data count of 0 stays 0 whatever the slots.
	 */
	public int getCount()
	{
		int count = 0;

		if (cursor != null)
		{
			count += cursor.getCount();

			if (items != null)
			{
				count += items.size();
			}
		}
		else
			if (items != null)
			{
				count += items.size();
			}
			else
			{
				// With no cursor, no list and placeholders disabled, the group still counts one
				// row before slots.
				if (!placeholderEnabled)
				{
					count += 1;
				}
			}

		if (count > 0
				&& slots != null)
		{
			if (prepend)
			{
				count += slots.length;
			}
			else
			{
				count = slots.length;
			}
		}

		return count;
	}

}
