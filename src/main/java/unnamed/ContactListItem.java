/*
 * Immutable row holder for a contact list. A row carries either a plain item (a Contact2 or
 * LocalContact) or a cursor with an optional extra, never both. The typed getters return null when
 * the item is of another type or the row is cursor-based.
 */
package unnamed;

import android.database.Cursor;

import jp.quatenex.line.barato.activity.localcontactlist.LocalContact;

public final class ContactListItem
{
	private final int type;

	private final Cursor cursor;

	private final Object item;

	private final boolean hasExtra;

	private final Object extra;

	ContactListItem(final int type, final Object item)
	{
		this.type = type;
		this.cursor = null;
		this.item = item;
		this.hasExtra = false;
		this.extra = null;
	}

	ContactListItem(final int type, final Cursor cursor, final Object extra)
	{
		this.type = type;
		this.cursor = cursor;
		this.item = null;
		// hasExtra is derived here, so a null extra reads as absent.
		this.hasExtra = (extra != null);
		this.extra = extra;
	}

	public final int getType()
	{
		return type;
	}

	public final Cursor getCursor()
	{
		return cursor;
	}

	public final boolean isExtraPresent()
	{
		return hasExtra;
	}

	public final Object getItem()
	{
		return item;
	}

	public final Contact2 getContact()
	{
		if (item instanceof Contact2)
		{
			return (Contact2) item;
		}

		return null;
	}

	public final LocalContact getLocalContact()
	{
		if (item instanceof LocalContact)
		{
			return (LocalContact) item;
		}

		return null;
	}
}
