package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.myhome.android.model.NotificationItem;

/**
 * Rows of the notification center. The dialog's requests replace or extend the items; a tap on a
 * row goes to the dialog's NotiCenterListener, which opens the notification's target. Each row
 * keeps a NotiCenterItemHolder as its tag so the dialog can refresh the visible rows on resume.
 */
public final class NotiCenterAdapter extends BaseAdapter implements AbsListView.RecyclerListener
{
	private final Activity activity;
	private final NotiCenterListener listener;
	private final List<NotificationItem> items = new ArrayList<NotificationItem>();

	public NotiCenterAdapter(final Activity activity, final NotiCenterListener listener)
	{
		this.activity = activity;
		this.listener = listener;
	}

	/** Replaces the rows with the given list (null clears them). */
	public final void setItems(final List<NotificationItem> list)
	{
		items.clear();
		if (list != null)
		{
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	/** Appends an older page; items already shown (same notification id) are skipped. */
	public final void addItems(final List<NotificationItem> list)
	{
		if (list == null || list.isEmpty())
		{
			return;
		}
		for (final NotificationItem item : list)
		{
			if (indexOf(item.notificationId) < 0)
			{
				items.add(item);
			}
		}
		notifyDataSetChanged();
	}

	/** The live list; the dialog marks its items read and saves it. */
	public final List<NotificationItem> getItems()
	{
		return items;
	}

	public final int getDataCount()
	{
		return items.size();
	}

	/** Removes the notification with this id; true when one was removed. */
	public final boolean removeItem(final long notificationId)
	{
		final int index = indexOf(notificationId);
		if (index < 0)
		{
			return false;
		}
		items.remove(index);
		notifyDataSetChanged();
		return true;
	}

	private int indexOf(final long notificationId)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (items.get(i).notificationId == notificationId)
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public final int getCount()
	{
		return items.size();
	}

	@Override
	public final NotificationItem getItem(final int position)
	{
		return (position >= 0 && position < items.size()) ? items.get(position) : null;
	}

	@Override
	public final long getItemId(final int position)
	{
		final NotificationItem item = getItem(position);
		return item != null ? item.notificationId : position;
	}

	@Override
	public final boolean hasStableIds()
	{
		return true;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		NotiCenterItemHolder holder;
		View view = convertView;
		if (view == null || !(view.getTag() instanceof NotiCenterItemHolder))
		{
			holder = new NotiCenterItemHolder(activity, this);
			view = holder.getView();
			view.setTag(holder);
		}
		else
		{
			holder = (NotiCenterItemHolder)view.getTag();
		}
		holder.bind(getItem(position));
		return view;
	}

	@Override
	public final void onMovedToScrapHeap(final View view)
	{
		if (view.getTag() instanceof NotiCenterItemHolder)
		{
			((NotiCenterItemHolder)view.getTag()).recycle();
		}
	}

	/** Called by a row when it is tapped: the item turns read and the listener opens it. */
	final void onItemClicked(final NotificationItem item)
	{
		if (item == null)
		{
			return;
		}
		if (!item.read)
		{
			item.read = true;
			notifyDataSetChanged();
		}
		if (listener != null)
		{
			listener.onItemClick(item);
		}
	}
}
