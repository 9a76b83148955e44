package unnamed;

/**
 * Hears, on the UI thread, the invitation ticket of a group that was asked for, or why it could
 * not be had.
 */
public interface InvitationCallback {

    void onSuccess(String ticket);

    void onError(Exception error);
}
