package jp.quatenex.myhome.android.activity;

/** Hides the player controls a while after the video started or was last touched. */
final class HideControlsTask implements Runnable {
    final MMVideoFragment fragment;

    HideControlsTask(MMVideoFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.playerControl != null) {
            fragment.playerControl.hideControls();
        }
    }
}
