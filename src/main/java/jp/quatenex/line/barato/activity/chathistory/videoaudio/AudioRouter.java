/*
 * Switches audio output between the earpiece and the loudspeaker based on proximity sensor events,
 * but only while started. start() begins proximity listening, with this object as the callback,
 * and registers a headset broadcast receiver. onNear routes audio to the earpiece in in-call mode.
 * onFar turns the speaker on and returns to normal mode. When Bluetooth A2DP, SCO or a wired
 * headset is active, routing falls back to normal mode instead. The started flag gates both
 * callbacks, and stop() ends listening, resets the mode and unregisters the receiver.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ProximitySensorManager;
import unnamed.ProximityCallback;

public final class AudioRouter implements ProximityCallback
{
    private Context context;
    private AudioManager audioManager;
    private volatile ProximitySensorManager audioRouteHelper = null;
    private BroadcastReceiver headsetReceiver;
    /**
     * Records whether the receiver is registered, so stop() calls unregisterReceiver only when
     * registration actually happened.
     */
    private boolean receiverRegistered = false;
    AtomicBoolean started;
    
    public AudioRouter(final Context context) {
        super();
        this.started = new AtomicBoolean(false);
        this.headsetReceiver = new HeadsetReceiver(this);
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService("audio");
    }

    /**
     * Routing is allowed above FROYO, except on model SH-12C running GINGERBREAD_MR1; start()
     * checks this, so unsupported devices never set started and never route.
     */
    private static boolean isRoutingSupported() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && (!Build.MODEL.equals("SH-12C") || Build.VERSION.SDK_INT != Build.VERSION_CODES.GINGERBREAD_MR1);
    }
    
    @Override
    public final void onNear() {
        if (this.started.get()) {
            this.routeAudio(false);
        }
    }
    
    /**
     * Mode 0 is AudioManager.MODE_NORMAL; VoicePlayer is paused around the mode change and resumed
     * afterwards, and the context must be an Activity or the cast throws.
     */
    final void resetAudioRoute() {
        if (this.audioManager.getMode() != 0) {
            VoicePlayer.getInstance().pause();
            this.audioManager.setMode(0);
            ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
            VoicePlayer.getInstance().resume(3);
        }
    }
    
    /**
     * b is true for the far case (speaker) and false for the near case (earpiece); n stays 1 only
     * if the switch to mode 2 (MODE_IN_CALL) actually took effect.
     */
    final void routeAudio(final boolean b) {
        int n = 1;
        // With any headset path active, neither speaker nor earpiece routing applies, so the else
        // branch resets to normal mode whatever b is.
        if (!this.audioManager.isBluetoothA2dpOn() && !this.audioManager.isBluetoothScoOn() && !this.audioManager.isWiredHeadsetOn()) {
            if (b) {
                this.audioManager.setSpeakerphoneOn(true);
                this.resetAudioRoute();
            }
            else if (isRoutingSupported()) {
                // Skips the pause/resume cycle when already in call mode, so a repeated onNear
                // does not interrupt playback.
                if (this.audioManager.getMode() != 2) {
                    VoicePlayer.getInstance().pause();
                    this.audioManager.setMode(2);
                    VoicePlayer.getInstance().resume(0);
                }
                // Reads the mode back because the device may refuse it; on refusal the mode is
                // reset to normal and the speakerphone is left unchanged.
                if (this.audioManager.getMode() == 2) {
                    ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
                }
                else {
                    this.audioManager.setMode(0);
                    n = 0;
                }
                if (n != 0) {
                    this.audioManager.setSpeakerphoneOn(false);
                }
            }
        }
        else {
            this.resetAudioRoute();
        }
    }
    
    @Override
    public final void onFar() {
        if (this.started.get()) {
            this.routeAudio(true);
        }
    }
    
    public final void start() {
        // compareAndSet makes a second start() a no-op until stop() runs.
        if (isRoutingSupported() && this.started.compareAndSet(false, true)) {
            // stop() nulls the helper, so a later start() builds a fresh one.
            if (this.audioRouteHelper == null) {
                this.audioRouteHelper = new ProximitySensorManager(this.context, this);
            }
            this.audioRouteHelper.startListening();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.HEADSET_PLUG");
            // HONEYCOMB and later listen for the headset-profile audio and connection actions;
            // older releases use the single older state action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intentFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
            }
            else {
                intentFilter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
            }
            this.context.registerReceiver(this.headsetReceiver, intentFilter);
            this.receiverRegistered = true;
        }
    }
    
    public final void stop() {
        // Only the call that flips started from true to false cleans up, so stop() without start()
        // does nothing.
        if (this.started.compareAndSet(true, false)) {
            if (this.audioRouteHelper != null) {
                this.audioRouteHelper.stopListening();
                this.audioRouteHelper = null;
                // Normal mode is restored only when a sensor helper existed, which is the case
                // after any successful start().
                this.audioManager.setMode(0);
            }
            if (this.receiverRegistered) {
                this.context.unregisterReceiver(this.headsetReceiver);
                this.receiverRegistered = false;
            }
        }
    }
}
