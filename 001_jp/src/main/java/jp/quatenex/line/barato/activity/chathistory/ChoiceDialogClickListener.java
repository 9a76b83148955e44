package jp.quatenex.line.barato.activity.chathistory;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.activity.schemeservice.SchemeParseException;
import jp.quatenex.line.barato.activity.schemeservice.UrlRouter;

/**
 * The chosen action of a message's long-press menu, by its code: 0 to 2 select messages for the
 * action, 3 copies the text, 4 and 5 open the sticker's package in the shop.
 */
final class ChoiceDialogClickListener implements DialogInterface.OnClickListener {

    final ChatHistoryActionHandler handler;
    final Integer[] options;
    final ChatHistoryActivity activity;
    final CharSequence text;
    final long packageId;
    final long messageId;
    final boolean isSelf;
    final MessageType messageType;
    final String filePath;
    final String cachedPluginId;

    ChoiceDialogClickListener(ChatHistoryActionHandler handler, Integer[] options, ChatHistoryActivity activity,
            CharSequence text, long packageId, long messageId, boolean isSelf, MessageType messageType,
            String filePath, String cachedPluginId) {
        this.handler = handler;
        this.options = options;
        this.activity = activity;
        this.text = text;
        this.packageId = packageId;
        this.messageId = messageId;
        this.isSelf = isSelf;
        this.messageType = messageType;
        this.filePath = filePath;
        this.cachedPluginId = cachedPluginId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which < 0 || which >= options.length) {
            return;
        }
        int option = options[which].intValue();
        switch (option) {
            case 0:
            case 1:
            case 2:
                handler.enterSelectionMode(isSelf, messageType, messageId, option, cachedPluginId);
                break;
            case 3:
                if (text != null) {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
                }
                break;
            case 4:
            case 5:
                if (packageId > 0) {
                    try {
                        UrlRouter.getInstance().open(activity, "line://shop/detail/" + packageId, false);
                    } catch (SchemeParseException e) {
                    }
                }
                break;
            default:
                break;
        }
    }
}
