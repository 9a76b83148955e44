/*
 * Positive-button handler of the install dialog built by LinkDataClickListener. It opens the
 * LinkData's marketUrl with a VIEW intent from the captured context.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LinkDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final LinkData linkData;
    final Context context;
    final LinkDataClickListener owner;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        try
        {
            // If no activity handles the URL, the dialog click does nothing. The button index is
            // not consulted.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(linkData.marketUrl));
            context.startActivity(intent);
            return;
        }
        catch (ActivityNotFoundException activitynotfoundexception)
        {
            return;
        }
    }

    LinkDialogClickListener(LinkDataClickListener listener, LinkData linkdata, Context context1)
    {
        owner = listener;
        linkData = linkdata;
        context = context1;
    }
}
