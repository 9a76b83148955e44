/*
 * Switches voice playback between loudspeaker and earpiece in response to onFar and onNear
 * callbacks from a sensor monitor. start registers that monitor and a receiver for wired and
 * Bluetooth headset changes. routeAudio changes routing only when no headset is on. Earpiece
 * routing pauses the shared VoicePlayer, switches to in-call mode and resumes playback on the
 * voice-call stream; restoring reverses this on the music stream. stop undoes registration and
 * resets the mode, after which callbacks are ignored.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ProximityCallback;
import unnamed.ProximitySensorManager;

public final class AudioFocusController implements ProximityCallback {
   private volatile ProximitySensorManager headsetMonitor = null;
   private boolean receiverRegistered = false;
   /**
    * Start and stop go through compareAndSet, so repeated calls register at most once and
    * unregister only after a start.
    */
   AtomicBoolean started = new AtomicBoolean(false);
   private BroadcastReceiver headsetReceiver = new HeadsetReceiver(this);
   private Context context;
   private AudioManager audioManager;

   public AudioFocusController(Context context) {
      this.context = context;
      // The context must be an Activity, because the routing code casts it to set the volume
      // control stream.
      this.audioManager = (AudioManager)context.getSystemService("audio");
   }

   public final void start() {
      if(isRoutingSupported() && this.started.compareAndSet(false, true)) {
         if(this.headsetMonitor == null) {
            this.headsetMonitor = new ProximitySensorManager(this.context, this);
         }

         this.headsetMonitor.startListening();
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.intent.action.HEADSET_PLUG");
         // Bluetooth headset actions differ before API 11 and from API 11 on, so the filter picks
         // the set for the running version.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
            filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
         } else {
            filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");
         }

         this.context.registerReceiver(this.headsetReceiver, filter);
         this.receiverRegistered = true;
      }

   }

   public final void stop() {
      if(this.started.compareAndSet(true, false)) {
         if(this.headsetMonitor != null) {
            this.headsetMonitor.stopListening();
            this.headsetMonitor = null;
            // Mode 0 is AudioManager.MODE_NORMAL. It is reset only when a monitor exists, and
            // every successful start creates one.
            this.audioManager.setMode(0);
         }

         if(this.receiverRegistered) {
            this.context.unregisterReceiver(this.headsetReceiver);
            this.receiverRegistered = false;
         }
      }

   }

   @Override
   public final void onFar() {
      if(this.started.get()) {
         this.routeAudio(true);
      }

   }

   @Override
   public final void onNear() {
      if(this.started.get()) {
         this.routeAudio(false);
      }

   }

   private static boolean isRoutingSupported() {
      // Requires API 9 or later and excludes one device model on API 10.
      return Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO && (!Build.MODEL.equals("SH-12C") || Build.VERSION.SDK_INT != Build.VERSION_CODES.GINGERBREAD_MR1);
   }

   final void restoreDefaultRouting() {
      if(this.audioManager.getMode() != 0) {
         VoicePlayer.getInstance().pause();
         this.audioManager.setMode(0);
         ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_MUSIC);
         VoicePlayer.getInstance().resume(3);
      }

   }

   final void routeAudio(boolean useSpeaker) {
      // With any Bluetooth or wired headset on, routing is left alone apart from restoring normal
      // mode.
      if(!this.audioManager.isBluetoothA2dpOn() && !this.audioManager.isBluetoothScoOn() && !this.audioManager.isWiredHeadsetOn()) {
         if(useSpeaker) {
            this.audioManager.setSpeakerphoneOn(true);
            this.restoreDefaultRouting();
         } else if(isRoutingSupported()) {
            // Mode 2 is MODE_IN_CALL; resume(0) restarts playback on STREAM_VOICE_CALL.
            if(this.audioManager.getMode() != 2) {
               VoicePlayer.getInstance().pause();
               this.audioManager.setMode(2);
               VoicePlayer.getInstance().resume(0);
            }

            boolean inCallMode;
            // The mode is read back because the switch may not take. If it did not, normal mode is
            // restored and the speaker setting is left alone.
            if(this.audioManager.getMode() != 2) {
               this.audioManager.setMode(0);
               inCallMode = false;
            } else {
               ((Activity)this.context).setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
               inCallMode = true;
            }

            if(inCallMode) {
               this.audioManager.setSpeakerphoneOn(false);
               return;
            }
         }
      } else {
         this.restoreDefaultRouting();
      }

   }
}
