package unnamed;

/**
 * Told how far a long sync step has got, as a fraction from 0 to 1.
 */
public interface SyncProgressListener {
    void onProgressFraction(float fraction);
}
