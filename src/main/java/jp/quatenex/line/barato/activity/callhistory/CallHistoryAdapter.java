package jp.quatenex.line.barato.activity.callhistory;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.activity.PaidCallActivity;
import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;

import unnamed.CallDateFormatter;

/**
 * The call history rows, newest first: whom was called and when. A tap calls the same number
 * again.
 */
final class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.RowHolder> {
    private final Context context;
    private List<CallHistoryItem> items = new ArrayList<CallHistoryItem>();

    CallHistoryAdapter(Context context) {
        this.context = context;
    }

    final void setItems(List<CallHistoryItem> calls) {
        items = calls == null ? new ArrayList<CallHistoryItem>() : calls;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final CallHistoryItem call = items.get(position);
        holder.title.setText(TextUtils.isEmpty(call.name) ? call.phoneNumber : call.name);
        String when = call.date;
        try {
            when = CallDateFormatter.formatDate(Long.parseLong(call.date));
        } catch (NumberFormatException e) {
            // stored in another form: shown as stored
        }
        holder.subtitle.setText(when);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = PaidCallActivity.createCallIntent(context, call.countryCode, call.phoneNumber,
                        call.name, call.image);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
        });
    }

    static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        RowHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(android.R.id.text1);
            subtitle = (TextView) view.findViewById(android.R.id.text2);
        }
    }
}
