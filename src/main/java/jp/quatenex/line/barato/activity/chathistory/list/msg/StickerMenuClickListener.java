/*
 * Shows a one-item list dialog when the placeholder balloon is tapped. The choice is handled by
 * StickerMenuItemListener, which reaches the holder through this listener's owner field.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.view.View;

import unnamed.AlertDialogBuilder;

final class StickerMenuClickListener
    implements android.view.View.OnClickListener
{

    StickerMenuClickListener(StickerMessageViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        Context context = view.getContext();
        (new AlertDialogBuilder(context)).setItems(new CharSequence[] {
            context.getString(2131167491)
        }, new StickerMenuItemListener(this)).show();
    }

    final StickerMessageViewHolder owner;
}
