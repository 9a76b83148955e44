package unnamed;

/** An operation on a message that the server refused. */
public class MessageOperationException extends Exception {

    public MessageOperationException(String message) {
        super(message);
    }
}
