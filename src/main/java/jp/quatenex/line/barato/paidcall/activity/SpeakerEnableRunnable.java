/*
 * Re-enables the speaker control 300 ms after a speaker toggle; the null check skips this when the
 * view field holds no value.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SpeakerEnableRunnable implements Runnable {

    final CallControlClickListener controlListener;

    SpeakerEnableRunnable(CallControlClickListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public final void run() {
        if (controlListener.activity.speakerLayout != null) {
            controlListener.activity.speakerLayout.setEnabled(true);
        }
    }
}
