package jp.quatenex.myhome.android.activity;

/** How the full-screen video stood when it was left, so that the next start can continue it. */
public enum PlaybackState {
    PLAYING,
    /** Paused by the user or by leaving; the video continues from the position when shown again. */
    FORCE_PAUSE,
    /** Played to the end. */
    COMPLETE
}
