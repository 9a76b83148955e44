/*
 * Completes the chat shortcut flow started from a single chat row. On success the shortcut intent
 * is returned through finishWithResult. On failure a failure dialog is shown with no click
 * listener, and the picker stays open.
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.activity.shortcut.ShortcutCallback;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class ChatShortcutCallback
    implements ShortcutCallback
{
    final ChatSelectionHandler handler;

    ChatShortcutCallback(ChatSelectionHandler selectionHandler)
    {
        handler = selectionHandler;
    }

    @Override
    public final void onSuccess(Intent intent)
    {
        handler.chatActivity.finishWithResult(intent);
    }

    @Override
    public final void onFailure()
    {
        Context context = handler.activity;
        DialogUtil.showFailureDialog(context, (DialogInterface.OnClickListener) null);
    }
}
