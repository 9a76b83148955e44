package unnamed;

/**
 * Follows a contact sync's progress as a fraction from 0 to 1.
 */
public interface SyncProgressListener {
    void onProgressFraction(float fraction);
}
