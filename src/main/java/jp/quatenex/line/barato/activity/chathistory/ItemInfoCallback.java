/*
 * Receives the result of the sticker package load that ChatHistoryItemClickListener starts for
 * code 5. Only when the result has a package with a positive totalCount does it hand the package
 * to the UI thread as a UiRefreshRunnable; otherwise nothing happens.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.CompletionListener;
import unnamed.StickerResult;

final class ItemInfoCallback implements CompletionListener {

    final ChatHistoryItemClickListener clickListener;

    ItemInfoCallback(ChatHistoryItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onCompletion(Object request, Object response, Throwable error) {
        StickerResult result = (StickerResult)response;
        if (result != null && result.stickerPackage != null && result.stickerPackage.totalCount > 0)
            clickListener.handler.activity.runOnUiThread(new UiRefreshRunnable(this, result));
    }
}
