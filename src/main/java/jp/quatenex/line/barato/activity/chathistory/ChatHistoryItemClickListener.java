/*
 * Handles a choice from a chat-history item dialog. The constructor captures the message's details
 * and an array that maps dialog positions to action codes, and onClick looks up the code for the
 * tapped position. Code 3 opens the captured text as an external link. Code 4 reports an analytics
 * event and opens the sticker shop detail for the captured package. Code 5 loads the sticker
 * package asynchronously through ItemInfoCallback, or calls onVoiceStopped at once when the id is
 * invalid. Any other code goes to the handler, which may start an attachment task before selection
 * mode is entered.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.chathistory.list.MessageType;
import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;

import unnamed.AnalyticsEvent;
import unnamed.CompletionListener;
import unnamed.EventParam;
import unnamed.EventReporter;
import unnamed.ExternalLinkOpener;
import unnamed.StickerManager;

final class ChatHistoryItemClickListener implements DialogInterface.OnClickListener {

    /**
     * Maps each dialog position to an action code, and onClick indexes it with which, so it needs
     * an entry for every item shown; for example, items = {3, 4} makes position 1 mean code 4.
     */
    final Integer items[];
    final ChatHistoryActivity activity;
    final CharSequence text;
    final long stickerPackageId;
    final long messageId;
    final boolean sentByMe;
    final MessageType messageType;
    final String messageText;
    final String messageExtra;
    final ChatHistoryActionHandler handler;

    ChatHistoryItemClickListener(ChatHistoryActionHandler handler, Integer items[], ChatHistoryActivity activity, CharSequence text, long stickerPackageId, long messageId, boolean sentByMe, MessageType messageType, String messageText, 
            String messageExtra) {
        this.handler = handler;
        this.items = items;
        this.activity = activity;
        this.text = text;
        this.stickerPackageId = stickerPackageId;
        this.messageId = messageId;
        this.sentByMe = sentByMe;
        this.messageType = messageType;
        this.messageText = messageText;
        this.messageExtra = messageExtra;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cleared before any branch runs, so every choice, including ones that later start async
        // work, begins with the activity's progressDialog field empty.
        handler.activity.progressDialog = null;
        // Codes 3, 4 and 5 are handled here. Any other code first tries a download and calls
        // enterSelectionMode only when no download was started.
        if (items[which].intValue() == 3) {
            ExternalLinkOpener.getInstance().open(activity, text);
        } else
    if (items[which].intValue() == 4) {
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CLICK_STICKER_IN_CHATROOM).putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(stickerPackageId)).send();
            ShopStickerDetailActivity.start(activity, stickerPackageId, true);
        } else
    if (items[which].intValue() == 5) {
            StickerManager.getInstance();
            // For a valid id the result arrives later in ItemInfoCallback, which continues only
            // when the loaded package has stickers; an invalid id calls onVoiceStopped(true, ...)
            // immediately without loading anything.
            if (StickerManager.isValidPackageId(stickerPackageId)) {
                CompletionListener completionListener = new ItemInfoCallback(this);
                StickerManager.getInstance().loadPackageByPkgId(stickerPackageId).addCompletionListener(completionListener);
            } else {
                handler.onVoiceStopped(true, stickerPackageId);
            }
        } else
        if (!handler.startAttachmentTask(true, items[which].intValue(), messageId, sentByMe, messageType, messageText, messageExtra))
            handler.enterSelectionMode(sentByMe, messageType, messageId, items[which].intValue(), messageExtra);
    }
}
