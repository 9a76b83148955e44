package unnamed;

/**
 * A request that the server refused as the client's fault; its message is shown to the user.
 */
public class ClientException extends Exception {
    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }
}
