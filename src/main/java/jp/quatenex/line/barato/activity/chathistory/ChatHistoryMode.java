/*
 * Two modes the chat input controller can run in: the full chat history or the simple profile.
 */
package jp.quatenex.line.barato.activity.chathistory;

public enum ChatHistoryMode 
{
    CHATHISTORY,
    
    SIMPLEPROFILE;
}
