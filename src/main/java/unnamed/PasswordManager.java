package unnamed;

/**
 * Checks and sets the user's pay password with the pay server. The digits travel as one string.
 */
public final class PasswordManager {
    private static String toText(int[] password) {
        StringBuilder text = new StringBuilder(password.length);
        for (int digit : password) {
            text.append(digit);
        }
        return text.toString();
    }

    /** Throws when the server does not accept the password. */
    public void verify(int[] password) throws Exception {
        TransferApi.checkPassword(toText(password));
    }

    /** Sets the password; authToken is the reset's token, or null for a first password. */
    public void update(String authToken, int[] password) throws Exception {
        TransferApi.updatePassword(authToken, toText(password));
    }
}
