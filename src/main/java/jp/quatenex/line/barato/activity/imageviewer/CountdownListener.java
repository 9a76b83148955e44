package jp.quatenex.line.barato.activity.imageviewer;

/**
 * Told when the time that a private image may be seen has run out.
 */
public interface CountdownListener {
    void onCountdownFinished();
}
