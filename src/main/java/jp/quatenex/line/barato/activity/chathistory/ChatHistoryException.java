/*
 * Checked exception for chat history failures, with an optional detail message passed to
 * Exception.
 */
package jp.quatenex.line.barato.activity.chathistory;

public final class ChatHistoryException extends Exception {

    private static final long serialVersionUID = 1L;

    public ChatHistoryException() {
    }

    public ChatHistoryException(String message) {
        super(message);
    }
}
