package jp.quatenex.line.barato.obs.net;

/**
 * A transfer that is still waiting or running: it reports progress, says whether it was
 * cancelled, and carries an optional tag.
 */
public interface PendingListener extends ProgressListener {
    boolean isCancelled();

    String getTag();
}
