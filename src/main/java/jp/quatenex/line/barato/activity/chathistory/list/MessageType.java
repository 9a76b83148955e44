/*
 * Lists the kinds of chat message. Each ordinal indexes the per-layout holder arrays in
 * ReceiveViewHolder, and isMediaType picks out audio, image, video and file.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

public enum MessageType {
    TEXT(),
    IMAGE(),
    LOCATION(),
    STICKER(),
    VOIP_HISTORY(),
    VIDEO(),
    AUDIO(),
    GIFT(),
    POSTNOTIFICATION(),
    SUGGEST_APP(),
    LINK(),
    CONTACT(),
    FILE(),
    RICH_CONTENT(),
    PAYMENT_TRANSFER(),
    MUSIC(),

    YCON(),
    ;

    public static boolean isMediaType(MessageType type) {
        return type == AUDIO || type == IMAGE || type == VIDEO || type == FILE;
    }
}
