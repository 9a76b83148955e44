/*
 * Chat activity states; updateState stores MESSAGE_RECEIVING as REST.
 */
package unnamed;

public enum TypingStatus
{
    REST, 
    TYPING, 
    MESSAGE_RECEIVING
}
