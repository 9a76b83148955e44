/*
 * Two item kinds, EMOTICON and STICKER, with no extra state.
 */
package jp.quatenex.line.barato.activity.chathistory;

public enum ChatItemType
{

    EMOTICON, STICKER;

    private ChatItemType()
    {
    }
}
