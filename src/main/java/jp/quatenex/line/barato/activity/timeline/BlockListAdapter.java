/*
 * List adapter over a contact cursor that reads row fields through the RowDataProvider returned by
 * ContactDao.getFriendListener. Each row view keeps a BlockListItemHolder that shares the
 * activity's pendingChanges map and friendIds list. Toggles made in any row therefore land in the
 * single map that SaveBlockListTask later reads.
 */
package jp.quatenex.line.barato.activity.timeline;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import jp.quatenex.line.barato.customview.friend.RowDataProvider;

import unnamed.ContactDao;

final class BlockListAdapter extends BaseAdapter {

    public BlockListAdapter(final TimeLineSettingsActivity activity,
            final Context context, final Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        // A null cursor gives an empty list.
        return (cursor != null) ? cursor.getCount() : 0;
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the shared cursor moved to the position, not a copy of the row. The next move
        // changes what it points at, so callers must read from it right away.
        if (cursor != null) {
            cursor.moveToPosition(position);
            return cursor;
        }
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        if (cursor != null) {
            final RowDataProvider provider = ContactDao.getFriendListener();
            cursor.moveToPosition(position);
            // The row id is the hash of the contact's mid string, so two mids with equal hashes
            // get the same id.
            return provider.getMid(cursor).hashCode();
        }
        return 0;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup parent) {
        // Unlike getCount, this path expects a non-null cursor.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        if (view == null) {
            view = inflater.inflate(2130903728, parent, false);
            // The holder is created once per inflated view and then reused. It captures the
            // pendingChanges and friendIds references the activity holds at inflation time.
            view.setTag(new BlockListItemHolder(view, activity.pendingChanges, activity.friendIds));
        }
        BlockListItemHolder holder = (BlockListItemHolder) view.getTag();
        holder.bind(cursor);
        return view;
    }

    private final Cursor cursor;
    private final LayoutInflater inflater;

    final TimeLineSettingsActivity activity;
}
