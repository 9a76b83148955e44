/*
 * Shows two-item list dialogs on a given context. One is an action menu whose clicks go to
 * MenuClickListener with the given MenuActions; the other is a menu for a piece of text, handled
 * by ShareClickListener. Each dialog closes on an outside touch and is kept in the dialog field.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.app.Dialog;
import android.content.Context;

import unnamed.AlertDialogBuilder;
import unnamed.StringUtils;

public final class ChatActionDialogs
{
    /**
     * Holds only the most recently shown dialog; each show call replaces it.
     */
    private Dialog dialog;

    protected ChatActionDialogs()
    {
    }

    protected final void showActionMenu(Context context, MenuActions actions)
    {
        this.dialog = new AlertDialogBuilder(context)
        .setItems(new CharSequence[] { context.getString(2131166067), context.getString(2131166066) },new MenuClickListener(this, actions))
        .show();

        this.dialog.setCanceledOnTouchOutside(true);
    }


    protected final void showCopyMenu(Context c, CharSequence text)
    {
        try
        {
            String copyString = text.toString();

            // Text that is empty after toString shows no dialog. Any exception while building or
            // showing the dialog is swallowed, so the call then has no effect.
            if (StringUtils.isNotEmpty(copyString))
            {
                this.dialog = new AlertDialogBuilder(c)
                .setItems(new CharSequence[] { c.getString(2131166298), c.getString(2131167832) }, new ShareClickListener(this, c, text, copyString))
                .show();

                this.dialog.setCanceledOnTouchOutside(true);
            }
        }
        catch (Exception ex)
        {
        }
    }
}
