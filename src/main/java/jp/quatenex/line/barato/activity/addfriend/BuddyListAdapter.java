/*
 * Backs a list view whose rows are either flat or grouped into BuddySection blocks, each block
 * drawn as a title row followed by its items. getCount and getRow walk the same list so that
 * positions agree. A non-empty section takes items+1 positions, an empty section takes none, and
 * each other non-null entry takes one. getView binds each row into a BuddyListRowView. For a
 * OneShotItem row it asks BuddyService for more rows using the current query and section key, and
 * the results are reported to FriendListPresenter.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.service.LocalServiceConnectionManager;
import jp.quatenex.line.barato.service.buddy.BuddyService;
import unnamed.BuddySection;
import unnamed.CollectionUtils;
import unnamed.Contact2;
import unnamed.ContactData;
import unnamed.RequestSource;
import unnamed.StringUtils;

public final class BuddyListAdapter extends BaseAdapter
{
	/**
	 * Sent with BuddyService requests and used as the lookup key into rowsByKey.
	 */
	private String sectionKey;
	private final int rowTypeCount = 1;
	private List rows = null;
	/**
	 * Holds only the latest list given to setKeyedRows, under its key; an empty setQuery restores
	 * rows from here.
	 */
	private Map rowsByKey = null;

	/**
	 * Mids from setExcludedIds; getView passes a mid's membership in this list to bindBuddy.
	 */
	private List excludedIds = null;

	/**
	 * Expanded flag per section key, filled lazily by getRow and replaced by every accepted
	 * setRows.
	 */
	private HashMap expandedStates;
	/**
	 * When true, a position indexes rows directly and no title rows exist.
	 */
	private boolean flatMode = false;
	private Context context;
	RowClickCallback listener;
	/**
	 * Set after an empty query restores cached rows, so that later setRows calls are ignored until
	 * setKeyedRows or a non-empty setQuery clears it.
	 */
	private boolean loading = false;
	/**
	 * Starts empty, so the first non-empty setQuery always counts as a change.
	 */
	private String query = "";

	/**
	 * Created on the first setQuery; getView and RowTagClickListener reach the presenter through
	 * this field.
	 */
	FriendListPresenter refresher;

	public BuddyListAdapter(final Context context, final RowClickCallback listener)
	{
		this.context = context;
		this.listener = listener;
	}

	/**
	 * While loading is set this does nothing; otherwise it replaces the rows, forgets every
	 * expanded state and redraws.
	 */
	public final void setRows(final List rows, final boolean flatMode)
	{
		if (loading)
			return;

		this.expandedStates = new HashMap();
		this.rows = rows;
		this.flatMode = flatMode;
		notifyDataSetChanged();
	}

	/**
	 * loading is cleared before setRows, because otherwise the new rows would be dropped.
	 */
	public final void setKeyedRows(final String sectionKey, final List newRows)
	{
		this.sectionKey = sectionKey;
		this.rowsByKey = new HashMap();
		this.rowsByKey.put(sectionKey, newRows);
		this.loading = false;
		setRows(newRows, false);
	}

	public final List getRows()
	{
		return this.rows;
	}

	/**
	 * Empties the lists in place before dropping them, so a list a caller still holds, such as one
	 * from getRows or setKeyedRows, is emptied too.
	 */
	public final void clear()
	{
		if (rows != null)
		{
			rows.clear();
			rows = null;
		}
		if (rowsByKey != null)
		{
			rowsByKey.clear();
			rowsByKey = null;
		}
		if (excludedIds != null)
		{
			excludedIds = null;
		}

		if (expandedStates != null)
		{
			expandedStates.clear();
			expandedStates = null;
		}
		this.context = null;

	}

	/**
	 * A non-empty query that differs from the current one stores the query and key and shows the
	 * loading footer, while a repeated query only clears loading. An empty query switches to the
	 * cached rows for key.
	 */
	public final void setQuery(final String query, final String key)
	{
		if (refresher == null)
			refresher = new FriendListPresenter(this);

		if (StringUtils.isNotEmpty(query))
		{
			this.loading = false;
			if (!this.query.equals(query))
			{
				this.query = query;
				this.sectionKey = key;
				refresher.showLoadingFooter();
			}
		}
		else
		{
			this.query = query;
			this.sectionKey = key;
			if (rowsByKey != null)
			{
				// setRows runs before loading is set, since it would return early once loading is
				// true.
				this.setRows((List) rowsByKey.get(this.sectionKey), false);
				this.loading = true;
			}
		}

	}

	/**
	 * Example: a section of 3 items, a section of 0 items and one LoadingItem give (3+1) + 0 + 1 =
	 * 5 positions; null entries add nothing.
	 */
	@Override
	public final int getCount()
	{
		int n = 0;
		if (rows != null)
		{
			for (final Object row : rows)
			{
				if (row != null)
				{
					if (row instanceof BuddySection)
					{
						final int rowCount = ((BuddySection) row).items.size();
						n += ((rowCount > 0) ? rowCount + 1 : 0);
					}
					else
					{
						n++;
					}
				}
			}
		}
		return n;
	}

	/**
	 * In flat mode each ContactData is copied into a new Contact2. Otherwise i holds the first
	 * position of the current block while the list is walked as in getCount.
	 */
	private BuddyRow getRow(final int position)
	{
		if (rows == null)
			return null;
		else if (CollectionUtils.isNotEmpty(this.rows))
		{
			// flat mode
			if (flatMode)
			{
				if (rows.get(position) instanceof OneShotItem)
					return new BuddyRow((OneShotItem) rows.get(position));
				else if (rows.get(position) instanceof LoadingItem)
					return new BuddyRow((LoadingItem) rows.get(position));
				else if (rows.get(position) instanceof ContactData)
				{
					final ContactData c = (ContactData) rows.get(position);
					final Contact2 bud = new Contact2();
					bud.mid = c.mid;
					bud.displayName = c.displayName;
					bud.pictureStatus = c.pictureStatus;
					bud.statusMessage = c.statusMessage;
					bud.category = c.category;
					return new BuddyRow(bud);
				}
				else
					return null;
			}

			// sectioning mode
			int i = 0;
			for (final Object obj : rows)
			{
				if (obj != null && obj instanceof BuddySection)
				{
					final BuddySection section = (BuddySection) obj;
					final int rowCount = section.items.size();
					if (rowCount > 0)
					{
						// Example: with i = 4 and a 3-item section, positions 4 to 7 fall in it,
						// where 4 is the title and 5 to 7 are items 0 to 2.
						if (i + section.items.size() + 1 > position)
						{
							final int row = position - i;
							if (row == 0)
							{
								final String key = section.key;
								if (!expandedStates.containsKey(key))
								{
									// The flag starts true when section.count exceeds the items
									// held, for example count 10 with 3 items, and keeps that
									// value for the key until setRows resets the map.
									final boolean o = section.count > section.items.size() ? true : false;
									expandedStates.put(key, o);
								}
								return new BuddyRow(section.title, section.count, ((Boolean) expandedStates.get(key)).booleanValue(), section.key);
							}
							else
							{
								final int localRow = row - 1;
								if (localRow >= 0 && localRow < (section.items == null ? 0 : section.items.size()))
								{
									return new BuddyRow(section.items.get(localRow));
								}
							}
						}
						i += rowCount + 1;
					}
				}
				else if (obj != null)
				{
					if (i == position)
					{
						if (obj instanceof OneShotItem)
							return new BuddyRow((OneShotItem) obj);
						else if (obj instanceof LoadingItem)
							return new BuddyRow((LoadingItem) obj);
						// A single-position entry of any other type resolves to no row.
						return null;
					}
					i++;
				}
			}
		}
		return null;
	}

	@Override
	public final Object getItem(final int position)
	{
		return this.getRow(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	@Override
	public final boolean isEnabled(final int position)
	{
		final BuddyRow row = this.getRow(position);
		// Title rows and positions that resolve to nothing cannot be selected.
		return (row != null && !row.isTitle());
	}

	private View.OnClickListener createRowClickListener(final BuddyRow row)
	{
		return new RowClickListener(this, row);
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup paramViewGroup)
	{
		// A reused convertView is cast to BuddyListRowView, which holds because every view this
		// adapter creates is one.
		View view = null;
		if (convertView != null)
			view = convertView;
		else
		{
			view = new BuddyListRowView(context);
		}

		final BuddyListRowView rowView = (BuddyListRowView) view;
		final BuddyRow row = this.getRow(position);
		if (row != null)
		{
			if (row.isTitle())
			{
				rowView.bindTitle(row.getTitle(), row.getCount(), row.isExpanded(), createRowClickListener(row), position);
			}
			else if (row.getItem() instanceof Contact2)
			{
				final Contact2 bud = (Contact2) row.getItem();
				final String mid = bud.mid;
				// enable is true exactly when the buddy's mid is in excludedIds.
				final boolean enable = (excludedIds != null && excludedIds.contains(mid));
				rowView.bindBuddy(bud, enable);
				rowView.setOnFriendRowClickListener(createRowClickListener(row));
			}
			else if (row.getItem() instanceof OneShotItem)
			{
				rowView.showLoading();
				final OneShotItem oneshot = (OneShotItem) row.getItem();
				// The request is sent only when tryConsume succeeds for this marker, not on every
				// redraw.
				if (oneshot.tryConsume())
				{
					final int loadType = oneshot.getPosition();
					final BuddyService service = LocalServiceConnectionManager.getBuddyService(2);
					if (service != null)
					{
						// Load type 1 calls requestBuddyList with BuddyResultListener; any other
						// type is passed to queryBuddyList with BuddyListResultListener, and both
						// listeners report to refresher.
						if (loadType == 1)
						{
							service.requestBuddyList(2, query, 1200L, sectionKey, RequestSource.OFFICIAL_ACCOUNT_VIEW, new BuddyResultListener(refresher));
						}
						else
						{
							service.queryBuddyList(query, loadType, sectionKey, RequestSource.OFFICIAL_ACCOUNT_VIEW, new BuddyListResultListener(refresher));
						}
					}
				}
			}
			else if (row.getItem() instanceof LoadingItem)
			{
				// The row passes its item to showRetry and gets a RowTagClickListener, which acts
				// only on a LoadingItem tag.
				rowView.showRetry(row.getItem(), new RowTagClickListener(this));
			}
		}
		return view;
	}

	public final void setExcludedIds(final String[] miDs)
	{
		// Arrays.asList is backed by the given array, so later writes to that array show up here.
		this.excludedIds = miDs == null ? null : Arrays.asList(miDs);
		this.notifyDataSetChanged();
	}

	public final boolean isFlatMode()
	{
		return this.flatMode;
	}
}
