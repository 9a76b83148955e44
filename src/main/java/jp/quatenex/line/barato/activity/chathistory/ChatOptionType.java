/*
 * Kinds of chat option a menu cell can show; NONE marks blank padding cells.
 */
package jp.quatenex.line.barato.activity.chathistory;

public enum ChatOptionType {
    INVITE, LEAVE, VOIP, NOTI_ON, NOTI_OFF, 
    BLOCK, UNBLOCK, PRESENT, CHAT_SETTING, GROUP_BOARD, 
    GROUP_EDIT, GROUP_INVITE, GROUP_LEAVE, CREATE_GROUP, CHAT_PHOTOS, 
    ALBUM, RECOMMEND, CHAT_EDIT, LINE_CALL, TIMER_SET, 
    PRIVATE_CHAT, NONE;
}
