/*
 * Handles a tap on an app-link message by reading the AppLinkTag stored on the tapped view and
 * asking AppLauncher to open its link or launch URI. When no activity can handle that, a
 * confirmation dialog is shown, and its positive button passes the same tag and context to
 * LinkOpenDialogListener, which opens the install URL.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.util.Log;
import android.view.View;

import jp.quatenex.line.barato.util.AppLauncher;

import unnamed.AlertDialogBuilder;

final class LinkClickListener
    implements android.view.View.OnClickListener
{

    LinkClickListener(LinkMessageViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            Context context = view.getContext();
            // LinkMessageViewHolder.bind sets this tag on the content view each time it binds, so
            // it describes the row currently shown.
            AppLinkTag tag = (AppLinkTag) view.getTag();
            try
            {
                AppLauncher.launchAppOrView(view.getContext(), tag.linkUri, tag.launchUri);
            }
            catch (ActivityNotFoundException exception)
            {
                // The app is not installed: offer to open its install page
                new AlertDialogBuilder(context).setMessage(context.getString(2131166177, tag.appName))
                    .setPositiveButton(context.getString(2131166176), new LinkOpenDialogListener(this, tag, context))
                    .setNegativeButton(context.getString(2131166003), null).show();
            }
        }
        catch (Exception e)
        {
            // Any other failure, such as a missing or wrong-typed tag, is only logged, so the tap
            // has no visible effect.
            Log.w("SuggestAppMessageViewHolder", "", e);
        }
    }

    final LinkMessageViewHolder viewHolder;
}
