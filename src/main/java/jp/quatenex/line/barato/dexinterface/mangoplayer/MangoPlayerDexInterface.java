/*
 * Describes a player whose methods mirror android.media.MediaPlayer's: it is created, configured
 * with a cookie header, a TCP streaming switch, a log level and an audio stream type, given a data
 * source and display, prepared, then started, paused, sought, stopped and released. Its listener
 * setters take MediaPlayer's own listener types, so existing MediaPlayer callbacks can be
 * registered unchanged.
 */
package jp.quatenex.line.barato.dexinterface.mangoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

public abstract interface MangoPlayerDexInterface
{
  public abstract void createMangoPlayer();

  public abstract void setCookieHeader(String paramString);

  public abstract void setTCPStreaming(boolean paramBoolean);

  public abstract void cLogInit(int paramInt);

  public abstract void setAudioStreamType(int paramInt);

  public abstract void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener paramOnVideoSizeChangedListener);

  public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener paramOnBufferingUpdateListener);

  public abstract void setOnInfoListener(MediaPlayer.OnInfoListener paramOnInfoListener);

  public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener paramOnPreparedListener);

  public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener paramOnCompletionListener);

  public abstract void setOnErrorListener(MediaPlayer.OnErrorListener paramOnErrorListener);

  public abstract boolean isPlaying();

  /**
   * The data source is given either as a path string or as a Context plus Uri, and both forms may
   * throw IOException.
   */
  public abstract void setDataSource(String paramString) throws IOException;

  public abstract void setDataSource(Context paramContext, Uri paramUri) throws IOException;

  public abstract void setDisplay(SurfaceHolder paramSurfaceHolder);

  public abstract void prepareAsync();

  public abstract void seekTo(int paramInt);

  public abstract void start();

  public abstract int getDuration();

  public abstract int getCurrentPosition();

  public abstract void pause();

  public abstract void stop();

  public abstract void release();

  public abstract int getAudioSessionId();

  /**
   * This is the only listener that is not a MediaPlayer type; its single method receives an int
   * when the server disconnects.
   */
  public abstract void setOnMangoRelayServerDisconnectListener(OnMangoPlayerServerDisconnectListenerDexInterface paramOnMangoPlayerServerDisconnectListenerDexInterface);

  public static abstract interface OnMangoPlayerServerDisconnectListenerDexInterface
  {
    public abstract void OnMangoPlayerServerDisconnect(int paramInt);
  }
}
