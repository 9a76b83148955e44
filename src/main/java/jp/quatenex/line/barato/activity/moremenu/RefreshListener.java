/*
 * Forwards data-change notifications to the fragment's handler as message 3, a grid rebuild that
 * keeps the current banner.
 */
package jp.quatenex.line.barato.activity.moremenu;

import unnamed.DataChangeListener;

final class RefreshListener implements DataChangeListener
{
    final MoreMenuFragment parent;

    RefreshListener(MoreMenuFragment paramMoreMenuFragment)
    {
        this.parent = paramMoreMenuFragment;
    }

    @Override
    public final void onChanged()
    {
        parent.handler.sendEmptyMessage(3);
    }
}
