/*
 * Turns a click on a group row into panel.selectGroup with the Long id from the view's tag,
 * passing false. Clicks on views whose tag is not a Long are ignored.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class GroupRowClickListener
    implements android.view.View.OnClickListener
{

    final GroupCursorAdapter adapter;

    GroupRowClickListener(GroupCursorAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view)
    {
        if(view.getTag() == null || !(view.getTag() instanceof Long))
            return;
        Long groupId = (Long)view.getTag();
        adapter.panel.selectGroup(groupId, false);
    }
}
