package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.choosemember.EditMemberActivity;
import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeListActivity;

/**
 * The friends menu when there are friends: position 0 edits the friend list, position 1 opens
 * the groups.
 */
final class FriendsMenuWithCountListener implements AdapterView.OnItemClickListener
{

    final MainHeaderManager manager;

    FriendsMenuWithCountListener(MainHeaderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 0)
        {
            manager.context.startActivity(new Intent(manager.context, EditMemberActivity.class));
        } else if (position == 1)
        {
            manager.context.startActivity(new Intent(manager.context, SettingsGroupHomeListActivity.class));
        }
    }
}
