/*
 * Drives an ExpandableListView from the LinkedHashMap given to setData, whose key order fixes the
 * group order. dateKeys is a copy of those keys taken at that call, so later key changes in the
 * map appear only after setData is called again. Group rows show a relative date label and expand
 * their own group while being drawn. Child rows show the call time and then a duration or a result
 * message. Before setData, both counts are 0.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import jp.quatenex.line.barato.paidcall.model.CallHistoryItem;
import jp.quatenex.line.barato.paidcall.model.CallResult;

/**
 * Expandable list of calls grouped by day. Each group key is a Long time value, and each child is
 * a CallHistoryItem taken from the list stored under that key.
 */
public final class HistoryDetailAdapter extends BaseExpandableListAdapter {
    /**
     * Each value must be an ArrayList of CallHistoryItem, because the child methods cast to both.
     */
    private LinkedHashMap callsByDate;
    private ArrayList dateKeys;
    private Context context;
    private LayoutInflater inflater;

    public HistoryDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public final void setData(LinkedHashMap items) {
        callsByDate = items;
        dateKeys = new ArrayList(items.keySet());
    }

    @Override
    public final int getGroupCount() {
        return dateKeys == null ? 0 : dateKeys.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Looks up the list through the key at groupPosition, so groupPosition must be below
        // getGroupCount.
        return dateKeys == null || callsByDate == null ? 0 : ((ArrayList) callsByDate.get(dateKeys.get(groupPosition))).size();
    }

    @Override
    public final Object getGroup(int position) {
        return getGroupKey(position);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    private Long getGroupKey(int position) {
        return (Long) dateKeys.get(position);
    }

    private CallHistoryItem getChildItem(int groupPosition, int childPosition) {
        return (CallHistoryItem) ((ArrayList) callsByDate.get(getGroupKey(groupPosition))).get(childPosition);
    }

    /**
     * Ids are positional and every child id is 0, and hasStableIds reports false to match.
     */
    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HistoryDetailGroupHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.history_detail_listview_group, parent, false);
            holder = new HistoryDetailGroupHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryDetailGroupHolder) convertView.getTag();
        }
        // Only the first group shows firstLayout; all later groups show otherLayout. Both views
        // are set on every bind because the holder may come from a recycled view at another
        // position.
        if (groupPosition == 0) {
            holder.firstLayout.setVisibility(View.VISIBLE);
            holder.otherLayout.setVisibility(View.GONE);
        } else {
            holder.firstLayout.setVisibility(View.GONE);
            holder.otherLayout.setVisibility(View.VISIBLE);
        }
        // The Long key is unboxed and handed to DateFormatter.formatRelativeDate as a time value.
        holder.titleText.setText(DateFormatter.formatRelativeDate(context, getGroupKey(groupPosition).longValue()));

        ((ExpandableListView) parent).expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HistoryDetailItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutResources.history_detail_listview_item, parent, false);
            holder = new HistoryDetailItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HistoryDetailItemHolder) convertView.getTag();
        }
        CallHistoryItem call = getChildItem(groupPosition, childPosition);
        holder.timeText.setText(DateFormatter.formatTime(call.date));
        // Three result codes are handled. ANSWER shows the duration image and the formatted
        // duration. CANCEL and NO_ANSWER make the image INVISIBLE, so it keeps its space, and show
        // that result's message. For any other result neither view is updated.
        if (CallResult.ANSWER.getCode().equals(call.result)) {
            holder.durationImage.setVisibility(View.VISIBLE);
            holder.durationText.setText(ChargeTextUtil.formatDuration(call.duration));
        } else {
            if (CallResult.CANCEL.getCode().equals(call.result)) {
                holder.durationImage.setVisibility(View.INVISIBLE);
                holder.durationText.setText(context.getResources().getString(CallResult.CANCEL.getMessageResId()));
            } else {
                if (CallResult.NO_ANSWER.getCode().equals(call.result)) {
                    holder.durationImage.setVisibility(View.INVISIBLE);
                    holder.durationText.setText(context.getResources().getString(CallResult.NO_ANSWER.getMessageResId()));
                }
            }
        }
        return convertView;
    }

    /**
     * No call row can be selected, so the list treats taps on children as non-selectable.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
