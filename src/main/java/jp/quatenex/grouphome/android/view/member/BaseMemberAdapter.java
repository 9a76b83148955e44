package jp.quatenex.grouphome.android.view.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jp.quatenex.grouphome.android.view.GroupHomeAdapter;

/**
 * The member tab's list: section headers with search and edit buttons and rows of member cells.
 * Subclasses sort the members into sections and build each row; in edit mode the cells offer
 * removal. Header and cell taps go to the listener.
 */
public abstract class BaseMemberAdapter extends GroupHomeAdapter {

    /** The rows use the view types 32 and 33, after those of the post lists. */
    private static final int VIEW_TYPE_COUNT = 34;

    final MemberCategoryListener listener;
    /** The members of the first section, in the order they are shown. */
    protected final ArrayList defaultMembers = new ArrayList();
    private boolean editMode;

    protected BaseMemberAdapter(MemberCategoryListener listener) {
        this.listener = listener;
    }

    /** Puts the members (HomeRecord) into the sections. */
    public abstract void setMembers(ArrayList members);

    /** The row at position, with removable cells in edit mode. */
    public abstract View getView(boolean editMode, int position, View convertView, ViewGroup parent);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return getView(editMode, position, convertView, parent);
    }

    public final boolean isEditMode() {
        return editMode;
    }

    public final void setEditMode(boolean editMode) {
        if (this.editMode != editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A section header, recycled when convertView is one; its search and edit buttons call the listener. */
    protected final MemberCategoryView getCategoryView(Context context, View convertView) {
        if (convertView instanceof MemberCategoryView) {
            return (MemberCategoryView) convertView;
        }
        MemberCategoryView view = new MemberCategoryView(context);
        view.setOnClickSearchBtnListener(new MemberSearchClickListener(this));
        view.setOnClickEdiBtnListener(new MemberEditClickListener(this));
        return view;
    }

    /** A row of member cells, recycled when convertView is one; its cells call the listener. */
    protected final MemberProfileRowView getProfileRowView(Context context, View convertView) {
        if (convertView instanceof MemberProfileRowView) {
            return (MemberProfileRowView) convertView;
        }
        return new MemberProfileRowView(context, listener);
    }
}
