/*
 * Snapshot of a gift message taken at bind time. It holds the item kind and the product ids used
 * for stickers and themes. mid holds the row's message content string.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import unnamed.ChatHistoryParameters;
import unnamed.ItemKind;

final class GiftInfo {
    final ItemKind type;
    final String mid;
    final long productId;
    final String productGuid;

    GiftInfo(ChatHistoryParameters chatHistoryParameters, String content) {
        this.type = chatHistoryParameters.getProductType();
        this.mid = content;
        this.productId = chatHistoryParameters.getStickerPackageId();
        this.productGuid = chatHistoryParameters.getProductId();
    }
}
