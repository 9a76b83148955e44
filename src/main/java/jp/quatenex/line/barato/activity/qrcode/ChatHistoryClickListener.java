/*
 * Click handler for the chat button that FindFriendTask shows only for LINE_AT results; it opens
 * the chat for sourceText, the mid stored by setupFriendContact.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;

import unnamed.StringUtils;

/**
 * チャット履歴ボタン
 */
final class ChatHistoryClickListener implements View.OnClickListener
{
    final AddFriendByQRCodeActivity activity;

    ChatHistoryClickListener(final AddFriendByQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        // An empty sourceText makes the click do nothing.
        if (StringUtils.isNotEmpty(activity.sourceText))
        {
            final Intent intent = ChatHistoryActivity.createIntent(activity.context, ChatHistoryRequest
                    .forChat(activity.sourceText));
            activity.startActivity(intent);
        }
    }
}
