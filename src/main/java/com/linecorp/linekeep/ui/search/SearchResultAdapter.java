package com.linecorp.linekeep.ui.search;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.linecorp.linekeep.model.KeepContentModel;
import com.linecorp.linekeep.ui.KeepManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import unnamed.ServiceLocator;

/**
 * The found contents: each row shows the text or title and the kind, marked while picked in share
 * mode. A tap opens the item (share mode: picks it); a long press picks it.
 */
final class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    static final class Holder extends RecyclerView.ViewHolder {

        final TextView title;

        final TextView type;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.text1);
            type = (TextView) view.findViewById(android.R.id.text2);
        }
    }

    final KeepSearchActivity activity;

    final List<KeepContentModel> items = new ArrayList<KeepContentModel>();

    private final KeepManager manager = (KeepManager) ServiceLocator.getInstance().get(KeepManager.class);

    SearchResultAdapter(KeepSearchActivity activity) {
        this.activity = activity;
    }

    final void setItems(List<KeepContentModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    final void removeItems(Collection<String> ids) {
        for (Iterator<KeepContentModel> it = items.iterator(); it.hasNext();) {
            if (ids.contains(it.next().getId())) {
                it.remove();
            }
        }
        notifyDataSetChanged();
    }

    final void release() {
        items.clear();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        final KeepContentModel item = items.get(position);
        holder.title.setText(item.getText());
        holder.type.setText(item.getType().name());
        holder.itemView.setActivated(manager.isSelected(item.getId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.shareMode && !item.isExpired()) {
                    manager.toggleSelection(item.getId());
                    notifyDataSetChanged();
                }
                activity.onItemClick(view, item.getId());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!item.isExpired()) {
                    manager.toggleSelection(item.getId());
                    notifyDataSetChanged();
                }
                activity.onItemSelected(item.getId());
                return true;
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
