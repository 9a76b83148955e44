package unnamed;

/**
 * Signs the user in to, or out of, one SNS platform.
 */
public interface LoginHandler {
    void login();

    void logout();
}
