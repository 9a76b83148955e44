/*
 * Handles the balloon menu's selection. Index 0, the only item offered, forwards to the row
 * listener's onScrollEnd; any other index does nothing.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.DialogInterface;

final class StickerMenuItemListener
    implements android.content.DialogInterface.OnClickListener
{

    StickerMenuItemListener(StickerMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        case 0:
            parent.owner.chatListener.onScrollEnd();
            return;
        }
    }

    final StickerMenuClickListener parent;
}
