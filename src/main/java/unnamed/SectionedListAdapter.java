package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.chatlist.ChatListItem;
import jp.quatenex.line.barato.util.BackgroundExecutor;

/**
 * A list of sections (ChatListItem), each with an optional title row and the rows of its cursor
 * or of its items; a collapsed section shows its title only. A subclass makes the sections and
 * the row views; reload makes them again off the UI thread when the data changed.
 */
public abstract class SectionedListAdapter extends BaseAdapter {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List sections;
    private List<SectionRow> rows = new ArrayList<SectionRow>();
    private volatile boolean busy;
    private boolean destroyed;
    private boolean changed = true;

    protected SectionedListAdapter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** The sections; the subclass builds them, possibly off the UI thread. */
    protected abstract List createSections();

    protected abstract Class getRowViewClass(int viewType);

    public abstract int getRowTypeCount();

    protected abstract int getRowType(SectionRow row);

    public abstract void bindView(View view, Context context, int position);

    /** Called once for each row view made. */
    protected void onViewCreated(View view) {
    }

    /** Called on the UI thread after the sections were replaced. */
    protected void onSectionsChanged() {
    }

    /** Sets the first sections without telling observers; null means none yet. */
    protected final void initSections(List sections) {
        this.sections = sections;
        this.rows = buildRows(sections);
    }

    public final void setSections(List sections) {
        List old = this.sections;
        this.sections = sections;
        this.rows = buildRows(sections);
        closeUnused(old, sections);
        notifyDataSetChanged();
        onSectionsChanged();
    }

    public final void setChanged(boolean changed) {
        this.changed = changed;
    }

    /**
     * Makes the sections again in the background when the data changed, and only redraws the
     * rows when it did not.
     */
    public final void reload() {
        if (destroyed) {
            return;
        }
        if (!changed) {
            notifyDataSetChanged();
            return;
        }
        busy = true;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List made;
                try {
                    made = createSections();
                } catch (RuntimeException e) {
                    busy = false;
                    throw e;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        busy = false;
                        if (destroyed) {
                            closeUnused(made, null);
                        } else {
                            setSections(made);
                        }
                    }
                });
            }
        });
    }

    public final boolean isBusy() {
        return busy;
    }

    public final boolean isLoading() {
        return isBusy();
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    /** Closes the cursors of the sections; the adapter loads nothing afterwards. */
    public final void release() {
        destroyed = true;
        closeUnused(sections, null);
    }

    /** Forgets the sections and rows. */
    public final void clearCache() {
        closeUnused(sections, null);
        sections = null;
        rows = new ArrayList<SectionRow>();
        notifyDataSetInvalidated();
    }

    public final SectionRow getRow(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return getRowTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getRowType(getRow(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Class viewClass = getRowViewClass(getItemViewType(position));
        View view = convertView;
        if (view == null || view.getClass() != viewClass) {
            try {
                view = (View) viewClass.getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make a row view " + viewClass.getName(), e);
            }
            onViewCreated(view);
        }
        bindView(view, context, position);
        return view;
    }

    private static List<SectionRow> buildRows(List sections) {
        List<SectionRow> rows = new ArrayList<SectionRow>();
        if (sections == null) {
            return rows;
        }
        for (Object each : sections) {
            ChatListItem section = (ChatListItem) each;
            Cursor cursor = section.cursor;
            List items = section.items;
            if (cursor == null && items == null) {
                continue;
            }
            if (section.showTitle && section.mode != 0) {
                rows.add(new SectionRow(section.type, true, cursor, -1, null));
            }
            if (!section.expanded) {
                continue;
            }
            if (cursor != null && !cursor.isClosed()) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    rows.add(new SectionRow(section.type, false, cursor, i, null));
                }
            } else if (items != null) {
                for (Object item : items) {
                    rows.add(new SectionRow(section.type, false, null, -1, item));
                }
            }
        }
        return rows;
    }

    /** Closes the cursors of old sections that the new sections do not use any more. */
    private static void closeUnused(List old, List kept) {
        if (old == null) {
            return;
        }
        for (Object each : old) {
            Cursor cursor = ((ChatListItem) each).cursor;
            if (cursor == null || cursor.isClosed()) {
                continue;
            }
            boolean inUse = false;
            if (kept != null) {
                for (Object other : kept) {
                    inUse |= ((ChatListItem) other).cursor == cursor;
                }
            }
            if (!inUse) {
                cursor.close();
            }
        }
    }
}
