/*
 * Handles the positive button of the app-not-installed dialog by starting a VIEW intent on the
 * tag's install URL, using the context captured when the dialog was built. Neither the dialog nor
 * the button index is consulted.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class LinkOpenDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    LinkOpenDialogListener(LinkClickListener parentListener, AppLinkTag tag, Context context)
    {
        this.parentListener = parentListener;
        this.tag = tag;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(tag.installUrl));
        context.startActivity(intent);
    }

    final Context context;
    final AppLinkTag tag;
    final LinkClickListener parentListener;
}
