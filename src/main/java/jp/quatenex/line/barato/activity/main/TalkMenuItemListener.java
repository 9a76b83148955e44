package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.chatlist.ChatListEditActivity;

/**
 * The chat tab's menu has one item, position 0, which opens the chat list editor.
 */
final class TalkMenuItemListener implements AdapterView.OnItemClickListener
{

    final MainHeaderManager manager;

    TalkMenuItemListener(MainHeaderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (position == 0)
        {
            manager.context.startActivity(new Intent(manager.context, ChatListEditActivity.class));
        }
    }
}
