package unnamed;

/**
 * Told when a batch of in-app purchases has been consumed.
 */
public interface OnQueryFinishedListener {
}
