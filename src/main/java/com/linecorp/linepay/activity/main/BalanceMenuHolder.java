package com.linecorp.linepay.activity.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.toybox.drawablefactory.ImageLoader;

/**
 * The menu grid under the balance: one cell a shortcut; a tap goes to the listener.
 */
final class BalanceMenuHolder implements AdapterView.OnItemClickListener
{
    /** The menu's shortcuts. */
    static final class MenuAdapter extends BaseAdapter
    {
        private final List<Object> items = new ArrayList<Object>();

        void setItems(List<?> menuItems)
        {
            items.clear();
            items.addAll(menuItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return items.size();
        }

        @Override
        public Object getItem(int position)
        {
            return items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setText(String.valueOf(items.get(position)));
            return cell;
        }
    }

    final GridView grid;
    final MenuAdapter adapter = new MenuAdapter();
    MoveEndListener listener;

    BalanceMenuHolder(View root, ImageLoader drawableSource)
    {
        this.grid = (GridView) root;
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (listener != null)
        {
            listener.onMoveEnd((unnamed.PayUserInfo.MenuItem) adapter.getItem(position));
        }
    }
}
