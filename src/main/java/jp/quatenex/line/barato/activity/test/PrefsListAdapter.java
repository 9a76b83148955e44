/*
 * Lists every entry of a chosen shared-preferences file as one "key : value" text row for the
 * shared-preferences editor screen. load() fills the entries; before it runs, or when the file
 * cannot be opened, getCount is 0. When the activity's longToTime flag is set, Long values get a
 * second line showing them as a date. A long press on any row copies its text.
 */
package jp.quatenex.line.barato.activity.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.PrefFile;
import unnamed.PrefsRegistry;

final class PrefsListAdapter extends BaseAdapter
{
    /**
     * Key/value Pairs in the order the preferences map iterates; null means no file is loaded.
     */
    private List entries;
    private final TestSharedPrefsEditorActivity activity;

    PrefsListAdapter(final TestSharedPrefsEditorActivity activity) {
        super();
        this.activity = activity;
    }

    public final void load(final PrefFile file) {
        final SharedPreferences sharedPreferences = PrefsRegistry.openSharedPreferences(file);
        if (sharedPreferences == null) {
            // Null rather than an empty list marks an unopened file; getCount and getEntry both
            // treat it as empty.
            this.entries = null;
            return;
        }
        this.entries = new ArrayList();
        final Map<String, ?> all = sharedPreferences.getAll();
        // With a null map the list stays empty but non-null.
        if (all == null) {
            return;
        }
        final Iterator<? extends Map.Entry<String, ?>> iterator = all.entrySet().iterator();
        while (iterator.hasNext()) {
            List entries = this.entries;
            Map.Entry<String, ?> entry = iterator.next();
            entries.add(new Pair((Object)entry.getKey(), entry.getValue()));
        }
    }

    @Override
    public final int getCount() {
        int n;
        if (this.entries == null) {
            n = 0;
        }
        else {
            n = this.entries.size();
        }
        return n;
    }

    @Override
    public final Object getItem(final int n) {
        return this.getEntry(n);
    }

    private Pair getEntry(int n) {
        if (this.entries == null) {
            return null;
        }
        // Callers must pass 0 to getCount() - 1; any other index makes the list throw
        // IndexOutOfBoundsException.
        return (Pair)this.entries.get(n);
    }

    @Override
    public final long getItemId(final int n) {
        return n;
    }

    @Override
    public final View getView(int n, View view, final ViewGroup viewGroup) {
        View layoutParams;
        // A new full-width, wrap-height TextView is made only when no recycled view is passed in.
        if (view == null) {
            layoutParams = new TextView((Context)this.activity);
            ((TextView)layoutParams).setLayoutParams(new AbsListView.LayoutParams(-1, -2));
        }
        else {
            layoutParams = view;
        }
        final Pair pair = this.getEntry(n);
        if (pair == null) {
            ((TextView)layoutParams).setText((CharSequence)"null");
        }
        else {
            final StringBuilder sb = new StringBuilder();
            sb.append((String)pair.first + " : " + pair.second);
            if (this.activity.longToTime) {
                // For example, key "syncTime" holding a Long gets a second line with the value
                // read as milliseconds since the epoch in local format. A key containing
                // "Revision", or a value that is an Integer or String, shows only the first line.
                if (!((String)pair.first).contains("Revision") && pair.second != null) {
                    if (pair.second instanceof Long) {
                        sb.append("\n" + new Date((long)pair.second).toLocaleString());
                    }
                }
            }
            ((TextView)layoutParams).setText((CharSequence)sb.toString());
        }
        ((TextView)layoutParams).setOnLongClickListener(new CopyToClipboardListener(this));
        return layoutParams;
    }
}
