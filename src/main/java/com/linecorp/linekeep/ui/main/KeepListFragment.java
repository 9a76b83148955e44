package com.linecorp.linekeep.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.linecorp.linekeep.model.KeepContentViewModel;
import com.linecorp.linekeep.model.KeepItemStatus;
import com.linecorp.linekeep.ui.KeepManager;

import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.KeepTab;
import unnamed.KeepViewType;
import unnamed.ServiceLocator;

/**
 * One tab of the Keep screen: the rows that KeepManager lists for the tab. Taps and long presses
 * go to the activity as a KeepContentItemListener; in select mode a tap also picks the row. An
 * empty tab shows an entry that opens the add menu.
 */
public class KeepListFragment extends Fragment implements KeepManager.Observer {

    private static final String ARG_TAB = "tab";

    private KeepManager manager;

    private KeepTab tab;

    private ListView listView;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows().size();
        }

        @Override
        public Object getItem(int position) {
            return rows().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows().get(position).getViewType() == KeepViewType.HEADER ? 0 : 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            KeepContentViewModel row = rows().get(position);
            if (row.getViewType() == KeepViewType.HEADER) {
                TextView header = view instanceof TextView ? (TextView) view : new TextView(parent.getContext());
                header.setTypeface(Typeface.DEFAULT_BOLD);
                header.setPadding(24, 12, 24, 12);
                header.setText(row.getText());
                return header;
            }
            CheckedTextView item = view instanceof CheckedTextView ? (CheckedTextView) view
                    : (CheckedTextView) LayoutInflater.from(parent.getContext())
                            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            StringBuilder text = new StringBuilder(row.getText());
            if (row.getStatus() == KeepItemStatus.UPLOADING) {
                text.append("  ").append(getString(R.string.keep_list_uploading)).append(' ').append(row.getProgressPercent()).append('%');
            } else if (row.getStatus() == KeepItemStatus.FAILED) {
                text.append("  ").append(getString(R.string.keep_list_failed));
            } else if (row.isExpired()) {
                text.append("  ").append(getString(R.string.keep_list_expired));
            }
            item.setText(text);
            item.setTextColor(getResources().getColor(row.getContentModel().getType().colorRes));
            if (manager.isSelecting()) {
                item.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
                if (manager.isSelected(row.getClientId())) {
                    item.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
                }
            } else {
                item.setCheckMarkDrawable(null);
            }
            return item;
        }
    };

    public static KeepListFragment newInstance(KeepTab tab) {
        KeepListFragment fragment = new KeepListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TAB, tab);
        fragment.setArguments(args);
        return fragment;
    }

    private List<KeepContentViewModel> rows() {
        return manager.getViewModels(tab);
    }

    private KeepContentItemListener listener() {
        return (KeepContentItemListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tab = (KeepTab) getArguments().getSerializable(ARG_TAB);
        manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);
        listView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText(R.string.access_keep_addfiles);
        empty.setPadding(24, 24, 24, 24);
        empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener().onContentClicked(2, null);
            }
        });
        listView.setEmptyView(empty);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClicked(rows().get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                KeepContentViewModel row = rows().get(position);
                if (row.getViewType() == KeepViewType.HEADER) {
                    return false;
                }
                listener().onContentLongClicked(row.getClientId());
                return true;
            }
        });
        manager.addObserver(this);
        ViewGroup root = new android.widget.FrameLayout(inflater.getContext());
        root.addView(listView);
        root.addView(empty);
        return root;
    }

    final void onRowClicked(KeepContentViewModel row) {
        if (row.getViewType() == KeepViewType.HEADER) {
            return;
        }
        String clientId = row.getClientId();
        if (manager.isSelecting()) {
            manager.toggleSelection(clientId);
            adapter.notifyDataSetChanged();
            listener().onContentClicked(0, clientId);
        } else if (row.getStatus() == KeepItemStatus.FAILED) {
            listener().onContentClicked(1, clientId);
        } else if (row.getStatus() == KeepItemStatus.UPLOADING && row.getViewType() == KeepViewType.VIDEO) {
            listener().onContentClicked(3, clientId);
        } else {
            listener().onContentClicked(0, clientId);
        }
    }

    @Override
    public void onDestroyView() {
        manager.removeObserver(this);
        super.onDestroyView();
    }

    /** Shows the tab's rows as KeepManager lists them now. */
    public final void reload() {
        adapter.notifyDataSetChanged();
    }

    public final void scrollToTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    @Override
    public void onDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(String clientId) {
        adapter.notifyDataSetChanged();
    }
}
