package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

public final class YconLinkLauncher
{

    public static void openSticker(Context context, int i, String s)
    {
        if(context != null)
        {
            StringBuilder stringbuilder = new StringBuilder("ycon://home/line");
            switch(i)
            {
            case 0:
            default:
                stringbuilder.append("send");
                break;

            case 2:
                stringbuilder.append("sticker");
                break;

            case 1:
                stringbuilder.append("mysticker");
                break;
            }
            stringbuilder.append('?');
            String idKey;
            // Group chats pass the id as groupid; single chats and every other chat type pass it
            // as mid.
            switch(ChatHistoryManager.getChatType())
            {
            case GROUP:
                idKey = "groupid";
                break;

            case SINGLE:
            default:
                idKey = "mid";
                break;
            }
            stringbuilder.append(idKey).append('=').append(ChatHistoryManager.getChatId());
            // The sticker id is added only for modes 1 and 2 and only when s is non-empty; in send
            // mode s is ignored.
            if((i == 1 || i == 2) && !TextUtils.isEmpty(s))
                stringbuilder.append('&').append("stickerid=").append(s);
            s = stringbuilder.toString();
            try
            {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
            }
            catch(ActivityNotFoundException e)
            {
                // No activity can handle the URI, so an install dialog for the fixed package is
                // shown.
                DialogUtil.showAppInstallDialog(context, "com.linecorp.lineselfie.android", 2131168155);
            }
            catch(Exception e)
            {
                ErrorDialogs.showErrorDialog(context, e, null);
            }
        }
    }
}
