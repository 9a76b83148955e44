package jp.quatenex.line.barato.activity.main;

import android.view.View;

/**
 * The chat tab's menu button opens the menu stored in the header, or closes it.
 */
final class RightMenuClickListener implements View.OnClickListener
{

    final MainHeaderManager manager;

    RightMenuClickListener(MainHeaderManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        manager.showPopupList();
    }
}
