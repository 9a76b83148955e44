package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A wired or Bluetooth headset came or went while a voice message plays: the sound goes back to
 * the normal route, which the headset then takes over.
 */
public final class HeadsetReceiver extends BroadcastReceiver {

    private final AudioFocusController focusController;
    private final AudioRouter router;

    HeadsetReceiver(AudioFocusController focusController) {
        this.focusController = focusController;
        this.router = null;
    }

    HeadsetReceiver(AudioRouter router) {
        this.focusController = null;
        this.router = router;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (focusController != null && focusController.started.get()) {
            focusController.restoreDefaultRouting();
        } else if (router != null && router.started.get()) {
            router.resetAudioRoute();
        }
    }
}
