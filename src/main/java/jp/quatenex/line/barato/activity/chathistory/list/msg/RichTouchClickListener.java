package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.graphics.Bitmap;
import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryRowListener;
import jp.quatenex.line.barato.model.Action;
import jp.quatenex.line.barato.model.SendMessageParam;
import jp.quatenex.line.barato.model.TransitionParam;
import jp.quatenex.line.barato.model.WebParam;

/**
 * A tap on an area of a rich message runs the area's action: a web link goes to the chat's link
 * handling, an app link opens the app (or its install page), a transition shows another scene
 * of the message, and a sendMessage action sends its text into the chat.
 */
final class RichTouchClickListener implements View.OnClickListener {
    final RichMessageHolder holder;
    final Action action;
    final Bitmap bitmap;
    final ChatHistoryRowListener listener;

    RichTouchClickListener(RichMessageHolder holder, Action action, Bitmap bitmap, ChatHistoryRowListener listener) {
        this.holder = holder;
        this.action = action;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (action == null || action.type == null || action.params == null) {
            return;
        }
        switch (action.type) {
            case WEB:
                String url = action.params.get(WebParam.LINKURI);
                if (listener != null) {
                    listener.onLinkClick(url);
                } else {
                    RichMessageHolder.openUrl(view.getContext(), url);
                }
                break;
            case APP:
                RichMessageHolder.openMessageLink(view.getContext(), action.params);
                break;
            case TRANSITION:
                holder.showSection(action.params.get(TransitionParam.NEXTSCENE), bitmap);
                break;
            case SEND_MESSAGE:
                if (holder.callback != null) {
                    holder.callback.onSendMessage(holder.chatRoom, action.params.get(SendMessageParam.TEXT));
                }
                break;
            default:
                break;
        }
    }
}
