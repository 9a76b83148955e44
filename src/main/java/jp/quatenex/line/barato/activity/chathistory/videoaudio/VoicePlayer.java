/*
 * Plays voice messages through a player loaded by DexLoader, as a single process-wide instance.
 * play and playVoice first cancel pending work and release any player. They then use a local file
 * if one exists; otherwise they fall back to a token request and download, or to an RTS URL
 * lookup, whose callbacks come back into this instance. startMangoPlayer builds the player,
 * attaches the shared listeners and prepares it asynchronously. AudioFocusController also calls
 * pause and resume when routing changes, and the static helpers split milliseconds into minute and
 * second parts for display.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import unnamed.AccessTokenRequest;
import unnamed.AccountManager;
import unnamed.DexLoadException;
import unnamed.VoiceFileManager;
import unnamed.DexLoader;
import unnamed.DexModule;
import unnamed.StringUtils;




public class VoicePlayer {
   /**
    * Volatile so that double-checked locking in getInstance publishes a fully built instance.
    */
   private static volatile VoicePlayer instance = null;
   /**
    * Position in milliseconds, saved by pause when the player is released on API 14 and later.
    */
   int playPosition;
   Runnable progressRunnable;
   PlayerState state;
   PlaybackListener playbackListener;
   long mediaId;
   String mediaKey;
   boolean isVoiceMessage;
   private String currentUrl;
   private Activity activity;
   OfficialAccountMediaLogger mediaLogger;
   MangoPlayerDexInterface mangoPlayer = null;
   Handler handler = null;
   /**
    * Set by cancelPending only when it interrupted a running task, a download or an active player.
    * play reads it to treat a repeat request for the same media as a stop.
    */
   private boolean cancelled = false;
   private RtsUrlTask loadTask = null;
   AudioDownloadTask downloadTask = null;
   PlaybackCallback currentCallback = null;
   ExecutorService executor = BackgroundExecutor.getExecutor();
   AudioFocusController audioFocus = null;
   Runnable stopRunnable = new StopRunnable(this);
   /**
    * The listeners are built once and reused for every new player; releasePlayer detaches them
    * first.
    */
   private MediaPlayer.OnPreparedListener preparedListener = new VoicePreparedListener(this);
   private MediaPlayer.OnErrorListener errorListener = new VoiceErrorListener(this);
   private MediaPlayer.OnCompletionListener completionListener = new VoiceCompletionListener(this);
   private MediaPlayer.OnBufferingUpdateListener bufferingListener = new VoiceBufferingListener(this);
   private MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface disconnectListener = new DisconnectListener(this);

   private VoicePlayer() {
      // The Handler binds to the looper of the thread that first calls getInstance, so that thread
      // must have one; progress logging runs there.
      this.handler = new Handler();
   }

   public static VoicePlayer getInstance() {
      if(instance == null) {
         synchronized(VoicePlayer.class) {
            if(instance == null) {
               instance = new VoicePlayer();
            }
         }
      }

      return instance;
   }

   public static String formatMinutes(int millis) {
      DecimalFormat format = new DecimalFormat("0");
      if(millis > 0) {
         int minutes = (millis + 500) % 3600000 / '\uea60';
         if(minutes >= 0) {
            return format.format((long)minutes);
         }
      }

      return format.format(0L);
   }

   public static String formatSeconds(int millis) {
      DecimalFormat format = new DecimalFormat("00");
      if(millis > 0) {
         // Example: 125400 ms plus 500 is 125900, and modulo 60000 that is 5900, so 5 seconds,
         // formatted as 05. Zero and negative input give 00.
         int seconds = (millis + 500) % '\uea60' / 1000;
         if(seconds > 0) {
            return format.format((long)seconds);
         }
      }

      return format.format(0L);
   }

   /**
    * Same arithmetic as formatMinutes but returned as an int, with 0 for non-positive input.
    */
   public static int minutesPart(int millis) {
      return millis > 0?(millis + 500) % 3600000 / '\uea60':0;
   }

   public static int secondsPart(int millis) {
      return millis > 0?(millis + 500) % '\uea60' / 1000:0;
   }

   public final synchronized void play(Activity activity, ChatMessage message, PlaybackListener listener, long mediaId, boolean isVoiceMessage, String logParam) {
      this.cancelled = false;
      this.activity = activity;
      // Clearing the flag first means it is true afterwards only if cancelPending stopped
      // something. onStopped then goes to the previous listener with the previous media ID.
      this.cancelPending();
      this.releasePlayer();
      // Example: tapping the item that is buffering or playing stops it and starts nothing. A
      // different media ID, or nothing in progress, starts playback.
      if(!this.cancelled || this.mediaId != mediaId) {
         this.playbackListener = listener;
         this.mediaId = mediaId;
         this.isVoiceMessage = isVoiceMessage;
         this.currentUrl = "";
         this.playPosition = 0;
         this.state = PlayerState.BUFFERFING;
         if(this.playbackListener != null) {
            this.playbackListener.onBuffering(this.mediaId, this.isVoiceMessage);
         }

         LoadCallback loadCallback = new LoadCallback(this);

         String localPath = VoiceFileManager.getVoicePath(message.getChatId(), message.getLocalId().longValue());

         // A local file plays directly. If the player library cannot load, playback is stopped
         // and the listener is told.
         if(!StringUtils.isEmpty(localPath) && (new File(localPath)).exists()) {
            try {
               this.playLocalFile(localPath, "");
            } catch (DexLoadException e) {
               this.releasePlayer();
               this.cancelPending();
            }
         } else if(StringUtils.isNotEmpty(message.getMessage().getDownloadUrl()) && !message.getMessage().getDownloadUrl().equals("null")) {
            // The literal string null counts as no URL. An earlier download callback is cancelled
            // before this one replaces it in currentCallback, where cancelPending can reach it.
            if(this.currentCallback != null) {
               this.currentCallback.cancel();
               this.currentCallback = null;
            }

            this.currentCallback = loadCallback;
            AccountManager.getInstance().requestToken(AccessTokenRequest.OBS_VIDEO, new DownloadCallback(this, message, loadCallback));
         } else {
            this.requestMediaUrl(message, loadCallback);
         }

         // Media logging is set up only when a log parameter is given. The logged path is the
         // download URL's path, or else the server ID. Any failure here, such as a malformed URL,
         // skips logging without affecting playback.
         if(logParam != null) {
            try {
               String logPath;
               if(message.getMessage().getDownloadUrl() != null) {
                  logPath = (new URL(message.getMessage().getDownloadUrl())).getPath();
               } else {
                  logPath = message.getServerId();
               }

               OfficialAccountMediaLogger.LogInfo logInfo = new OfficialAccountMediaLogger.LogInfo(logPath, 0, logParam, null);
               this.mediaLogger = new OfficialAccountMediaLogger(logInfo);
               if(this.progressRunnable != null) {
                  this.handler.removeCallbacks(this.progressRunnable);
               }

               this.progressRunnable = new VoiceProgressRunnable(this);
               // The progress runnable first fires 200 ms later on the handler's thread; any
               // earlier one is removed, so only one is queued.
               this.handler.postDelayed(this.progressRunnable, 200L);
               return;
            } catch (Exception e) {
               return;
            }
         }
      }

   }

   public final synchronized void playVoice(ChatMessage message, PlaybackListener listener, long mediaId, String mediaKey, boolean isVoiceMessage) {
      this.cancelled = false;
      this.cancelPending();
      this.releasePlayer();
      this.playbackListener = listener;
      this.mediaId = mediaId;
      this.mediaKey = mediaKey;
      this.isVoiceMessage = isVoiceMessage;
      this.state = PlayerState.BUFFERFING;
      if(this.playbackListener != null) {
         this.playbackListener.onBuffering(this.mediaId, this.isVoiceMessage);
      }

      String localPath = VoiceFileManager.getVoicePath(message.getChatId(), message.getLocalId().longValue());

      // A local file is not played here: the listener gets onReady with its path and audio length,
      // and the state becomes IDLE. Without a file, the URL is looked up and VoiceCallback
      // continues.
      if(!StringUtils.isEmpty(localPath) && (new File(localPath)).exists()) {
         if(this.playbackListener != null) {
            this.state = PlayerState.IDLE;
            this.playbackListener.onReady(this.mediaId, this.mediaKey, this.isVoiceMessage, localPath, message.getMessage().getAudioLength());
            return;
         }
      } else {
         this.requestMediaUrl(message, new VoiceCallback(this, message));
      }

   }

   private void requestMediaUrl(ChatMessage message, PlaybackCallback callback) {
      // Kept in loadTask so cancelPending can cancel it while it is RUNNING.
      this.loadTask = null;
      this.loadTask = new VoiceLoadTask(this, ServiceType.LINE, callback, message);
      String obsParam = message.getMessageKey();
      RtsRequest request = new RtsRequest(Objects.requireNonNull(this.loadTask), message.getServerId(), "talk", "m", message.getContentType().getValue(), obsParam);
      this.loadTask.execute(new RtsRequest[]{request});
   }

   /**
    * Starts audio routing, then builds a new player and attaches the listeners before prepareAsync
    * so no callback is missed. Example cookie header: value "abc" gives "Cookie: la=abc;". An IO
    * or state error releases the player and reports a stop.
    */
   private void startMangoPlayer(String url, String cookieValue, int streamType) throws DexLoadException {
      if(this.audioFocus == null && this.activity != null) {
         this.audioFocus = new AudioFocusController(this.activity);
      }

      this.audioFocus.start();
      this.mangoPlayer = (MangoPlayerDexInterface)DexLoader.getInstance().getDexInstance(DexModule.MANGO_PLAYER);
      this.mangoPlayer.createMangoPlayer();
      this.mangoPlayer.setDisplay(null);
      this.mangoPlayer.setAudioStreamType(streamType);
      this.mangoPlayer.setOnErrorListener(this.errorListener);
      this.mangoPlayer.setOnBufferingUpdateListener(this.bufferingListener);
      this.mangoPlayer.setOnPreparedListener(this.preparedListener);
      this.mangoPlayer.setOnCompletionListener(this.completionListener);
      this.mangoPlayer.setTCPStreaming(true);
      this.currentUrl = url;
      this.mangoPlayer.cLogInit(7);
      StringBuilder cookieHeader = new StringBuilder();
      StringBuilder prefixed = cookieHeader.append("Cookie: ");
      String cookie = "la=" + cookieValue;
      prefixed.append(cookie).append(";");
      this.mangoPlayer.setCookieHeader(cookieHeader.toString());

      try {
         this.mangoPlayer.setDataSource(url);
         this.mangoPlayer.prepareAsync();
      } catch (IllegalStateException e) {
         this.releasePlayer();
         this.cancelPending();
      } catch (IOException e) {
         this.releasePlayer();
         this.cancelPending();
         return;
      }

   }

   /**
    * Plays on stream type 3, AudioManager.STREAM_MUSIC. play passes an empty cookie value, which
    * gives Cookie: la=;.
    */
   final void playLocalFile(String path, String cookieValue) throws DexLoadException {
      if(this.audioFocus == null) {
         this.audioFocus = new AudioFocusController(this.activity);
      }

      this.startMangoPlayer(path, cookieValue, 3);
   }

   public final void stop() {
      this.cancelPending();
      this.releasePlayer();
   }

   public final void cancelPending() {
      // Teardown runs in a fixed order: logger, audio routing, URL lookup, download, then player.
      // The listener hears onStopped every time, even if nothing was running, and the state ends
      // as STOP.
      this.stopLogger();
      if(this.audioFocus != null) {
         this.audioFocus.stop();
         this.audioFocus = null;
      }

      if(this.loadTask != null) {
         // Only a RUNNING task is cancelled and counts as interrupted; a task in any other status
         // is just dropped from the field.
         if(this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
            this.cancelled = true;
         }

         this.loadTask = null;
      }

      if(this.currentCallback != null) {
         this.currentCallback.cancel();
         this.cancelled = true;
         this.currentCallback = null;
      }

      // The player is stopped here, not released; stop and play call releasePlayer afterwards.
      if(this.mangoPlayer != null && (this.isPlaying() || this.state == PlayerState.BUFFERFING)) {
         this.mangoPlayer.stop();
         this.cancelled = true;
      }

      if(this.playbackListener != null) {
         this.playbackListener.onStopped(this.mediaId, this.isVoiceMessage);
      }

      this.state = PlayerState.STOP;
   }

   protected final void stopLogger() {
      if(this.mediaLogger != null) {
         this.handler.removeCallbacks(this.progressRunnable);
         this.mediaLogger.stop();
         this.progressRunnable = null;
         this.mediaLogger = null;
      }

   }

   public final void releasePlayer() {
      // Listeners are cleared first in both branches. In both branches the field is nulled and the
      // state set to IDLE; with no player, the state is left as it is.
      if(this.mangoPlayer != null) {
         this.mangoPlayer.setOnErrorListener((MediaPlayer.OnErrorListener)null);
         this.mangoPlayer.setOnBufferingUpdateListener((MediaPlayer.OnBufferingUpdateListener)null);
         this.mangoPlayer.setOnPreparedListener((MediaPlayer.OnPreparedListener)null);
         this.mangoPlayer.setOnCompletionListener((MediaPlayer.OnCompletionListener)null);
         // the player is deliberately not released on this device model
         if(Build.MODEL.equals("F-05D")) {
            new StringBuilder("NOT release mangoplayer : ");
            StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append(Build.MODEL);
            deviceInfo.append("-");
            deviceInfo.append(Build.MANUFACTURER);
         } else {
            StringBuilder message = new StringBuilder();
            message.append("release mangoplayer : ");
            StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append(Build.MODEL);
            deviceInfo.append("-");
            deviceInfo.append(Build.MANUFACTURER);
            this.mangoPlayer.release();
         }

         this.mangoPlayer = null;
         this.state = PlayerState.IDLE;
      }

   }

   public final boolean isPlaying() {
      boolean playing;
      try {
         // An IllegalStateException from the player counts as not playing.
         if(this.mangoPlayer == null || !this.mangoPlayer.isPlaying()) {
            return false;
         }

         playing = true;
      } catch (IllegalStateException e) {
         return false;
      }

      return playing;
   }

   public final boolean pause() {
      boolean paused;
      try {
         if(this.mangoPlayer == null || !this.mangoPlayer.isPlaying()) {
            return false;
         }

         // From API 14 on, pause saves the position and releases the player entirely, so resume
         // must rebuild it; earlier versions keep the paused player.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.mangoPlayer.pause();
            this.playPosition = this.mangoPlayer.getCurrentPosition();
            this.releasePlayer();
         } else {
            this.mangoPlayer.pause();
         }

         paused = true;
      } catch (IllegalStateException e) {
         return false;
      }

      return paused;
   }

   public final boolean resume(int streamType) {
      boolean resumed = false;
      try {
         // On API 14 and later a new player is built from currentUrl with an empty cookie, and the
         // result stays false; only a pre-14 restart returns true. Any exception, including a
         // failed library load, is swallowed.
         if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if(this.mangoPlayer != null) {
               this.releasePlayer();
            }

            this.startMangoPlayer(this.currentUrl, "", streamType);
         } else if(this.mangoPlayer != null) {
            this.mangoPlayer.start();
            resumed = true;
         }
      } catch (Exception e) {
         ;
      }

      return resumed;
   }

   public final boolean isPlayingMedia(long mediaId) {
      return this.isPlaying() && mediaId == this.mediaId;
   }

   /**
    * Compares state only, so it can be true before any player exists, while play is still waiting
    * for a URL or download.
    */
   public final boolean isBufferingMedia(long mediaId) {
      return mediaId == this.mediaId && this.state == PlayerState.BUFFERFING;
   }

   public final boolean isBuffering() {
      return this.state == PlayerState.BUFFERFING;
   }

   public final long getRemainingDuration(long mediaId) {
      // Example: a duration of 30000 ms at position 12500 gives 17500. When nothing is playing, or
      // for another media ID, the result is 0.
      return this.isPlaying() && mediaId == this.mediaId?(long)(this.mangoPlayer.getDuration() - this.mangoPlayer.getCurrentPosition()):0L;
   }

   /**
    * Milliseconds played of the given media. Returns 0 when it is not the current media or
    * nothing is playing.
    */
   public final long getPlaybackPosition(long mediaId) {
      return this.isPlaying() && mediaId == this.mediaId?(long)this.mangoPlayer.getCurrentPosition():0L;
   }
}
