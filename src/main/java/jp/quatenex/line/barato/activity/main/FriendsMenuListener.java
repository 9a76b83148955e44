package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.setting.SettingsGroupHomeListActivity;

/**
 * The friends menu without friends has one item, position 0, which opens the groups.
 */
final class FriendsMenuListener implements AdapterView.OnItemClickListener
{

    final MainHeaderManager manager;

    FriendsMenuListener(MainHeaderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 0)
        {
            manager.context.startActivity(new Intent(manager.context, SettingsGroupHomeListActivity.class));
        }
    }
}
