/*
 * A TextureView that holds the MediaPlayer drawn into it and works with its PlaybackCallback
 * listener. When the surface appears, it asks the listener to pause and for player state, then
 * either stays paused or attaches a reused or new muted player and calls restorePlayback. When the
 * surface is destroyed, it notifies the listener and releases the player and surface unless
 * paused.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;

public class RichVideoView extends TextureView
		implements TextureView.SurfaceTextureListener
{
	private String tag = RichVideoView.class.getSimpleName();
	private Surface surface;

	private MediaPlayer mediaPlayer;
	/**
	 * While true, a destroyed surface does not release the player; detachSurface sets it, and so
	 * does getPlayerState asking for a pause.
	 */
	private boolean paused = false;
	PlaybackCallback listener;

	public RichVideoView(Context context)
	{
		super(context, null);
		setSurfaceTextureListener(this);
	}

	public RichVideoView(Context context, AttributeSet attr)
	{
		super(context, attr);
		setSurfaceTextureListener(this);
	}

	public RichVideoView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		setSurfaceTextureListener(this);
	}

	public void setListener(PlaybackCallback listener)
	{
		this.listener = listener;
	}

	public final MediaPlayer getMediaPlayer()
	{
		return this.mediaPlayer;
	}

	public final void detachSurface()
	{
		if (mediaPlayer != null) {
			mediaPlayer.setSurface(null);
		}

		this.paused = true;
	}

	public final void attachSurface()
	{
		if ((mediaPlayer != null) && (surface != null)) {
			mediaPlayer.setSurface(surface);
			paused = false;
		}
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		this.surface = new Surface(surface);
		if (listener != null) {
			this.listener.pausePlayback();

			Pair state = this.listener.getPlayerState();
			mediaPlayer = ((MediaPlayer)state.first);
			// When the listener asks for a pause, the player is kept but not attached to the new
			// surface.
			if (((boolean)((Boolean)state.second))) {
				paused = true;
				return;
			}

			paused = false;
		}		

		// A player is created only when the listener gave none; needStart then tells
		// restorePlayback to start it. Stream type 3 is AudioManager.STREAM_MUSIC.
		boolean needStart = false;
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			needStart = true;
			mediaPlayer.setAudioStreamType(3);
		}
	
		mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
		mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));

		mediaPlayer.setSurface(null);
		mediaPlayer.setSurface(this.surface);
		// Inline playback is always muted.
		mediaPlayer.setVolume(0.0F, 0.0F);
		if (listener != null)
			listener.restorePlayback(needStart);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height)
	{
	}

	/**
	 * Returning true tells TextureView to release the SurfaceTexture itself; this view releases
	 * only its own Surface wrapper.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		if (listener != null)
			listener.onPlaybackCompleted(this.mediaPlayer);

		if ((!paused) && (mediaPlayer != null)) {
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnErrorListener(null);
			mediaPlayer.setSurface(null);
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (this.surface != null) {
			this.surface.release();
			this.surface = null;
		}

		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
}
