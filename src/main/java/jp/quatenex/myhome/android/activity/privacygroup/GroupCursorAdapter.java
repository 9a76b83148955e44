/*
 * Shows privacy groups from a cursor as rows with an icon, a name and a member count. Groups whose
 * id is in the panel's selectedGroupIds also get a check mark. Each new row gets a
 * GroupRowClickListener, which passes a clicked row's group id to the panel's selectGroup. When
 * the cursor is swapped, any selected id that is absent from the new cursor is dropped from
 * selectedGroupIds.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.PrivacyGroupDao;

final class GroupCursorAdapter extends android.support.v4.widget.CursorAdapter
{

    final PrivacyGroupPanel panel;

    public GroupCursorAdapter(PrivacyGroupPanel privacygrouppanel)
    {
        // The adapter starts with no cursor, and rows appear once changeCursor supplies one.
        super(privacygrouppanel.getContext(), null, 0);
        panel = privacygrouppanel;
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor1)
    {
        PrivacyGroup privacygroup = PrivacyGroupDao.toGroup(cursor1);
        // flag sets both the check mark's visibility and the icon's selected state.
        boolean flag = panel.selectedGroupIds.contains(Long.valueOf(privacygroup.id));
        PrivacyGroupPanelRowView privacygrouppanelrowview = (PrivacyGroupPanelRowView)view;
        String s = privacygroup.name;
        String s1 = String.valueOf(privacygroup.memberCount);
        long l = privacygroup.id;
        privacygrouppanelrowview.iconView.setImageResource(2130839383);
        privacygrouppanelrowview.nameView.setText(s);
        privacygrouppanelrowview.countView.setVisibility(View.VISIBLE);
        privacygrouppanelrowview.countView.setText(s1);
        // The container's tag holds the group id, so click code can tell which group the row
        // shows.
        privacygrouppanelrowview.containerView.setTag(Long.valueOf(l));
        int i;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden check mark still keeps its space
        // in the row.
        if(flag)
            i = 0;
        else
            i = 4;
        privacygrouppanelrowview.checkView.setVisibility(i);
        privacygrouppanelrowview.iconView.setSelected(flag);
    }

    @Override
    public final View newView(Context context, Cursor cursor1, ViewGroup viewgroup)
    {
        PrivacyGroupPanelRowView privacygrouppanelrowview = new PrivacyGroupPanelRowView(panel.getContext());
        privacygrouppanelrowview.setOnClickListener(new GroupRowClickListener(this));
        return privacygrouppanelrowview;
    }

    @Override
    public final void changeCursor(Cursor cursor1)
    {
        // The super call swaps the cursor first. The new cursor is then walked from its first row
        // to collect every group id it holds.
        super.changeCursor(cursor1);
        List list = new ArrayList();
        // A null or empty cursor gives an empty id list, so every selection is dropped below.
        if (cursor1 != null && cursor1.moveToFirst()) {
            do {
                PrivacyGroup privacygroup = PrivacyGroupDao.toGroup(cursor1);
                list.add(Long.valueOf(privacygroup.id));
            } while (cursor1.moveToNext());
        }

        // drop selections of groups that are no longer in the cursor
        for(Iterator iterator = (new ArrayList(panel.selectedGroupIds)).iterator(); iterator.hasNext();)
        {
            // The loop runs over a copy, so removing ids from selectedGroupIds does not disturb
            // it.
            Long long1 = (Long)iterator.next();
            if(!list.contains(long1))
                panel.selectedGroupIds.remove(long1);
        }
    }
}
