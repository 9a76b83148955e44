package com.linecorp.linekeep.ui.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The recent queries under the empty search bar, newest first. */
final class RecentQueryAdapter extends BaseAdapter {

    final SearchBarHolder searchBar;

    private final List<String> items = new ArrayList<String>();

    RecentQueryAdapter(SearchBarHolder searchBar) {
        this.searchBar = searchBar;
    }

    final void clearItems() {
        items.clear();
    }

    final void addItem(String query) {
        items.add(query);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final String getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(items.get(position));
        return view;
    }
}
