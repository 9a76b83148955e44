package jp.quatenex.line.barato.paidcall.activity;

/**
 * Gives the speaker button back after a toggle: enabled again, and taps are taken again.
 */
final class SpeakerToggleRunnable implements Runnable {
    final ControlClickListener listener;

    SpeakerToggleRunnable(ControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.activity.speakerLayout.setEnabled(true);
        listener.activity.isCallInitiated = true;
    }
}
