package jp.quatenex.line.barato.activity.group;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * The group form's list: the member panel's header and rows, then the form's bottom view.
 */
final class MemberListAdapter extends BaseAdapter {

    /** The first view type of the member panel; the panel's types follow it. */
    private static final int PANEL_TYPE_BASE = 32;

    final GroupFormActivity activity;

    MemberListAdapter(GroupFormActivity activity) {
        this.activity = activity;
    }

    /** The panel's header and first row (with its add cell) show also while no member is chosen. */
    private int panelCount() {
        return activity.memberPanelAdapter == null ? 0 : Math.max(2, activity.memberPanelAdapter.getCount());
    }

    @Override
    public final int getCount() {
        return panelCount() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position >= panelCount()) {
            return 2;
        }
        return activity.memberPanelAdapter.getItemViewType(position) - PANEL_TYPE_BASE;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position >= panelCount()) {
            return activity.bottomView;
        }
        return activity.memberPanelAdapter.getView(false, position, convertView, parent);
    }
}
