/*
 * Shows several cursor-backed groups as one flat list, with each group laid out as slot objects
 * followed by cursor rows and/or an item list. Groups arrive through the constructors and the set,
 * update and change methods. Observers registered on each cursor call requery or update mValid.
 * requery re-runs open cursors in place, or loads new groups through queryCursorGroups on a shared
 * executor and applies them on mHandler. While mSuspended is set or mValid is clear, getCount is 0
 * and getItemAt returns null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public abstract class MultiCursorAdapter extends TypedListAdapter {

    private List mCursorGroups;
    protected ContentChangeObserver mContentObserver = new ContentChangeObserver(this);
    protected DataSetObserver mDataSetObserver = new DataChangeObserver(this);
    /**
     * Set only by release. From then on applyCursors and requery do nothing and the observers stop
     * notifying, but open cursors stay open.
     */
    boolean mReleased = false;
    boolean mValid;
    private boolean mAutoRequery;
    /**
     * Set by closeCursors and cleared when groups are set again; requery is skipped meanwhile.
     */
    private boolean mSuspended;
    private boolean mRequeryDisabled = false;
    protected Handler mHandler;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    /**
     * Every constructor assigns mHandler. LoadCursorsTask posts loaded groups through it, so this
     * Handler's looper thread is where they get applied.
     */
    protected MultiCursorAdapter(Context context) {
        super(context);
        mHandler = new Handler();
    }

    public MultiCursorAdapter(Context context, List cursors) {
        super(context);
        mHandler = new Handler();
        setCursorGroups(cursors);
    }

    public MultiCursorAdapter(Context context, List cursors, Handler handler) {
        super(context, handler);
        mHandler = handler;
        setCursorGroups(cursors);
    }

    private void applyCursors(List cursors) {
        // closeCursors clears the current list in place and sets mSuspended. The argument must
        // therefore not be that same list object, and an empty or null list leaves the adapter
        // suspended and invalid.
        if (!mReleased) {
            closeCursors();
            mCursorGroups = cursors;
            if (mCursorGroups == null || mCursorGroups.size() <= 0) {
                mValid = false;
                notifyDataSetInvalidated();
            } else {
                mValid = true;
                mSuspended = false;
                ItemGroup group;
                for (Iterator iterator = cursors.iterator(); iterator.hasNext(); ) {
                    group = (ItemGroup) iterator.next();
                    if (group.cursor != null) {
                        group.cursor.registerContentObserver(mContentObserver);
                        group.cursor.registerDataSetObserver(mDataSetObserver);
                    }
                }
            }
            // Off the main thread the groups change with no change notification, though the empty
            // case above still notifies invalidation.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                notifyDataSetChanged();
            }
        }
    }

    protected abstract int getViewTypeFor(ContactListItem item);

    private ContactListItem findItem(int position) {
        if (mSuspended || !mValid || mCursorGroups == null) {
            return null;
        }
        // Groups are scanned in order while their counts are summed: with counts 3 and 5, position
        // 4 lands in the second group at offset 1.
        int startPosition = 0;
        Iterator iterator = mCursorGroups.iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ItemGroup group = (ItemGroup) iterator.next();
            if (group.getCount() + startPosition > position) {
                int offset = position - startPosition;
                Object slots[] = group.getSlots();
                if (slots == null) {
                    slots = new Object[0];
                }
                if (slots != null && offset < slots.length) {
                    return new ContactListItem(group.groupId, group.cursor, slots[offset]);
                }
                if (group.cursor != null) {
                    // Without items, every offset past the slots is a cursor row, and the returned
                    // item carries the group cursor just moved there.
                    if (group.items == null) {
                        group.cursor.moveToPosition(offset - slots.length);
                    } else if (group.sorted) {
                        if ((offset - slots.length) - group.items.size() < 0) {
                            return new ContactListItem(group.groupId, group.items.get(offset - slots.length));
                        }
                        group.cursor.moveToPosition((offset - slots.length) - (group.items == null ? 0 : group.items.size()));
                    } else if (group.items == null || group.sorted || offset <= group.getCount() - slots.length - group.items.size()) {
                        group.cursor.moveToPosition(offset - slots.length);
                    } else {
                        return new ContactListItem(group.groupId, group.items.get((group.getCount() - offset) - slots.length));
                    }
                } else if (group.items != null) {
                    return new ContactListItem(group.groupId, group.items.get(offset - slots.length));
                }
                // Also reached when a group has neither a cursor nor items, giving an item with
                // only the group id.
                return new ContactListItem(group.groupId, group.cursor, ((Object) (null)));
            }
            startPosition += group.getCount();
        } while (true);
        return null;
    }

    protected final void setCursorGroups(List cursors) {
        // Unlike applyCursors, this neither closes earlier cursors nor notifies. It turns
        // auto-requery back on, and a null list starts a background load through requery.
        mAutoRequery = true;
        mCursorGroups = cursors;
        if (mCursorGroups != null) {
            ItemGroup itemGroup;
            for (Iterator iterator = cursors.iterator(); iterator.hasNext(); ) {
                itemGroup = (ItemGroup) iterator.next();
                if (itemGroup.cursor != null) {
                    itemGroup.cursor.registerContentObserver(mContentObserver);
                    itemGroup.cursor.registerDataSetObserver(mDataSetObserver);
                }
            }

            mValid = true;
        } else {
            requery();
        }
        mSuspended = false;
    }

    public final void updateCursors(List cursors, boolean placeholderEnabled) {
        if (cursors != null) {
            ItemGroup itemGroup;
            for (Iterator iterator = cursors.iterator(); iterator.hasNext(); ) {
                itemGroup = (ItemGroup) iterator.next();
                itemGroup.setPlaceholderEnabled(placeholderEnabled);
            }

        }
        applyCursors(cursors);
    }

    public final void changeCursors(List cursors) {
        applyCursors(cursors);
    }

    public final void updateCursorGroups(List cursors) {
        List oldCursorGroups;
        boolean isCursorGrouplistUpdate;
        oldCursorGroups = mCursorGroups;
        // A null list throws here. If the count and the groupId at every index match, the layout
        // is kept: only changed cursors are swapped, then the change is notified on the calling
        // thread. Anything else goes through applyCursors.
        isCursorGrouplistUpdate = oldCursorGroups == null || cursors.size() != oldCursorGroups.size();
        if (isCursorGrouplistUpdate) {
            applyCursors(cursors);
        } else {
            for (int i = 0; i < cursors.size(); i++) {
                ItemGroup oldItem = (ItemGroup) oldCursorGroups.get(i);
                ItemGroup newItem = (ItemGroup) cursors.get(i);
                if (oldItem.groupId != newItem.groupId) {
                    applyCursors(cursors);
                    return;
                }
            }
            for (int i = 0; i < cursors.size(); i++) {
                ItemGroup oldGroup = (ItemGroup) oldCursorGroups.get(i);
                ItemGroup newGroup = (ItemGroup) cursors.get(i);
                // An identical cursor keeps its observers. A replaced one is unregistered and
                // closed before the new one is observed.
                if (oldGroup.cursor != newGroup.cursor) {
                    closeCursor(oldGroup.cursor);
                    if (newGroup.cursor != null) {
                        newGroup.cursor.registerContentObserver(mContentObserver);
                        newGroup.cursor.registerDataSetObserver(mDataSetObserver);
                    }
                }
            }
            mCursorGroups = cursors;
            mValid = true;
            mSuspended = false;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        if (!mSuspended && mValid && mCursorGroups != null) {
            ItemGroup group;
            for (Iterator iterator = mCursorGroups.iterator(); iterator.hasNext(); count += group.getCount()) {
                group = (ItemGroup) iterator.next();
            }

        }
        return count;
    }

    @Override
    protected final int resolveViewType(Object item) {
        if (item instanceof ContactListItem)
            return getViewTypeFor((ContactListItem) item);
        else
            return 0;
    }

    public final ContactListItem getItemAt(int position) {
        ContactListItem item = null;
        try {
            // An IllegalStateException while finding the item triggers one synchronous reload on
            // this thread, unless the adapter is released, and then one retry whose own exception
            // propagates.
            item = findItem(position);
        } catch (IllegalStateException e) {
            if (!mReleased) {
                applyCursors(queryCursorGroups());
            }
            item = findItem(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted, and every row gets 0 while the
        // adapter is invalid.
        return mValid ? position : 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (!mSuspended) {
            return super.getView(position, convertView, parent);
        } else {
            // already suspended
            return convertView;
        }
    }

    /**
     * Clears the list object itself, which getCursorGroups may have handed out, and leaves the
     * adapter suspended until groups are set again.
     */
    public final void closeCursors() {
        if (mCursorGroups != null) {
            for (Iterator iterator = mCursorGroups.iterator(); iterator.hasNext(); ) {
                ItemGroup group = (ItemGroup) iterator.next();
                closeCursor(group.cursor);
            }
            mCursorGroups.clear();
        }
        mSuspended = true;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor == null || cursor.isClosed()) {
            return;
        }
        // Android's Observable throws IllegalStateException when unregistering an observer that
        // was never registered. That failure is logged, and the finally block closes the cursor in
        // every case, including after the normal return.
        try {
            cursor.unregisterContentObserver(mContentObserver);
            cursor.unregisterDataSetObserver(mDataSetObserver);
            return;
        } catch (Exception e) {
            Log.w("MultiCursorAdapter", "failed Cursor.unregisterContentObjserver or Cursor.unregisterDataSetObserver.", e);
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                Log.w("MultiCursorAdapter", "failed close cursor.", e);
            }
        }
        return;
    }

    public final boolean isSuspended() {
        return mSuspended;
    }

    public final Context getContext() {
        return context;
    }

    public final List getCursorGroups() {
        return mCursorGroups;
    }

    public final void release() {
        mReleased = true;
    }

    public final boolean isReleased() {
        return mReleased;
    }

    public final void setAutoRequery(boolean autoRequery) {
        mAutoRequery = autoRequery;
    }

    public void requery() {
        // An empty applyCursors leaves the adapter suspended, so after one, content changes can no
        // longer trigger a reload from here.
        if (!mAutoRequery || mSuspended || mReleased) {
            return;
        }
        // With groups present, each open cursor is re-queried in place on the calling thread. Any
        // exception falls back to a synchronous queryCursorGroups and applyCursors.
        if (mCursorGroups != null && !mRequeryDisabled) {
            try {
                boolean isRequeried = false;
                for (Iterator iterator = mCursorGroups.iterator(); iterator.hasNext(); ) {
                    ItemGroup group = (ItemGroup) iterator.next();
                    if (group.cursor != null && !group.cursor.isClosed()) {
                        group.cursor.requery();
                        isRequeried = true;
                    }
                }

                if (isRequeried) {
                    notifyDataSetChanged();
                }
            } catch (Exception tr) {
                applyCursors(queryCursorGroups());
            }
        } else {
        	// With no groups, or with requery disabled, new groups are loaded on the shared
        	// executor and applied on mHandler by LoadCursorsTask and ApplyCursorsTask.
        	ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(new LoadCursorsTask(this));
        }
    }

    /**
     * Called on a worker thread by LoadCursorsTask, and on the calling thread by getItemAt and
     * requery recovery. Groups show in list order, and a null or empty result shows nothing.
     */
    protected abstract List queryCursorGroups();

    /**
     * Hook run on mHandler after background-loaded groups are applied and notified; the other
     * update paths do not call it.
     */
    protected void onDataLoaded() {
    }

    /**
     * Disabling makes requery reload through queryCursorGroups instead of re-running the existing
     * cursors.
     */
    public final void setRequeryDisabled(boolean disabled) {
        mRequeryDisabled = disabled;
    }
}
