/*
 * Three states for whether a chat, and also its contact, exist.
 */
package jp.quatenex.line.barato.activity.chatlist;

public enum ChatExistence {
    EXISTS_CHAT,
    NOT_EXISTS_CHAT,
    NOT_EXISTS_CHAT_AND_CONTACT
}
