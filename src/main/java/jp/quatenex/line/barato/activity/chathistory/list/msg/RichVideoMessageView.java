/*
 * A chat message view for inline video that inflates a RichVideoView with preview and thumbnail
 * images, a loading overlay, a play button and a link bar, and switches their visibility as
 * playback changes. Playback state for each message lives in the VideoPlaybackManager singleton,
 * keyed by localMessageId, so setLocalMessageId must come before the setters and playback calls
 * that query it. RichVideoView calls back through PlaybackCallback when its surface appears or is
 * destroyed. A click hands the player to the manager and opens RMVideoPlayer full screen with the
 * video details.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.PlayerCallback;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.RMVideoPlayer;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VideoPlaybackManager;
import jp.quatenex.line.barato.util.DeviceInfo;
import jp.quatenex.line.barato.util.MediaTypeInfo;
import jp.quatenex.line.barato.util.NetworkInfo;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.ConnectionStateManager;
import unnamed.DeviceCapability;
import unnamed.DialogUtils;
import unnamed.ImageManager;
import unnamed.ImageRequest2;
import unnamed.VideoAnalytics;
import unnamed.VideoDisplayMode;

public class RichVideoMessageView extends RelativeLayout
		implements View.OnClickListener, PlaybackCallback, LoadCallback {

	private final String logTag = RichVideoMessageView.class.getSimpleName();
	private String previewUrl;
	private String videoUrl;
	private Rect videoPosition;

	/**
	 * -1 means no id has been set; restorePlayback does nothing while the id is still -1.
	 */
	long localMessageId = -1;

	private RichVideoView videoView;
	ImageView previewImage;
	private ImageView thumbnailImage;
	ImageView playButton;
	RelativeLayout loadingLayout;

	RelativeLayout linkLayout;
	private TextView linkText;

	private boolean playing = false;
	/**
	 * Holds the manager's last frame from restorePlayback, or the blank bitmap handed over in
	 * onClick; releasePlayerView drops it.
	 */
	private Bitmap previewBitmap = null;

	/**
	 * The preview width and height set the size of the bitmap created in onClick; previewSize is
	 * reused when showPlayback reloads the preview.
	 */
	private int previewWidth;
	private int previewHeight;
	private int previewSize;
	private PlayerCallback playerCallback = new PlayerCallbackAdapter(this);

	private String trackingServerId;
	private String trackingFromMid;

	/**
	 * May be null. When set, it supplies the image loader used by showPlayback and is told when a
	 * preview load fails.
	 */
	private PlaybackStateListener stateListener;

	public RichVideoMessageView(Context context)
	{
		super(context);
		initView(context);
	}

	public RichVideoMessageView(Context context, AttributeSet attr)
	{
		super(context, attr);
		initView(context);
	}

	public RichVideoMessageView(Context context, AttributeSet attr, int defStyle)
	{
		super(context, attr, defStyle);
		initView(context);
	}

	/**
	 * Puts the view back in its idle state with the preview and play button. With showLink true,
	 * the link bar appears only if setLinkButton stored text. The preview reloads only when a
	 * listener returns a loader. An OutOfMemoryError during the load is caught after requesting
	 * GC, so the visibility changes below still run.
	 */
	final void showPlayback(boolean showLink) {
		videoView.setVisibility(View.VISIBLE);

		if (stateListener != null) {
			try {
				ImageManager imageLoader = stateListener.getImageLoader();
				if (imageLoader != null) {
					ImageRequest2 request = new ImageRequest2(previewUrl, previewSize);
					imageLoader.loadSticker(previewImage, request, this);
				}
			} catch (OutOfMemoryError e) {
				System.gc();
			}
		}

		previewImage.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		playButton.setVisibility(View.VISIBLE);
		if (showLink && !TextUtils.isEmpty(linkText.getText())) {
			linkLayout.setVisibility(View.VISIBLE);
		} else {
			linkLayout.setVisibility(View.GONE);
		}
	}

	public void setStateListener(PlaybackStateListener listener) {
		stateListener = listener;
	}

	/**
	 * Every overlay starts hidden until setPreviewImageView or showPlayback shows it. The loading
	 * layout is clickable, so taps on it are consumed there and do not reach this view's onClick.
	 */
	private void initView(Context context) {
		inflate(context, R.layout.rm_message_video_item_view, this);

		videoView = (RichVideoView) findViewById(R.id.rm_message_video_view);
		videoView.setListener(this);

		thumbnailImage = (ImageView) findViewById(R.id.rm_message_video_preview_image_for_thumbnail);
		thumbnailImage.setVisibility(View.GONE);

		previewImage = (ImageView) findViewById(R.id.rm_message_video_preview_image);
		previewImage.setVisibility(View.GONE);

		loadingLayout = (RelativeLayout) findViewById(R.id.rm_message_video_loading_layout);
		loadingLayout.setClickable(true);
		loadingLayout.setVisibility(View.GONE);

		playButton = (ImageView) findViewById(R.id.rm_message_video_play_button);
		playButton.setVisibility(View.GONE);

		linkLayout = (RelativeLayout) findViewById(R.id.rm_message_video_link_layout);
		linkLayout.setVisibility(View.GONE);

		linkText = (TextView) findViewById(R.id.rm_message_video_link_text);

		setOnClickListener(this);
	}

	public void setLocalMessageId(long localMessageId)
	{
		this.localMessageId = localMessageId;
	}

	public final boolean isPlaying()
	{
		return this.playing;
	}

	/**
	 * Both text and url must be non-empty, or the bar stays hidden. The url is kept as the
	 * layout's tag because onClick reads it back for the full-screen intent. If the manager
	 * already marks this message completed, the idle state with the link is shown at once.
	 */
	public void setLinkButton(String text, String url) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(url)) {
			linkLayout.setVisibility(View.GONE);
			return;
		}

		linkText.setText(text);
		linkLayout.setTag(url);
		linkLayout.setOnClickListener(new LinkClickListener(this, url));
		if (VideoPlaybackManager.getInstance(getContext()).isCompleted(localMessageId)) {
			showPlayback(true);
		}
	}

	/**
	 * One request loads into both the preview and the thumbnail image. The sizes are stored for
	 * reloading and for onClick's bitmap.
	 */
	public void setPreviewImageView(int width, int height, String previewUrl, ImageManager imageLoader2, int previewSize) {
		this.previewWidth = width;
		this.previewHeight = height;
		this.previewUrl = previewUrl;
		this.previewSize = previewSize;
		ImageRequest2 request = new ImageRequest2(previewUrl, previewSize);

		try {
			imageLoader2.loadSticker(previewImage, request, this);
			imageLoader2.loadSticker(thumbnailImage, request, this);

		} catch (OutOfMemoryError e) {
			System.gc();
		}
		previewImage.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.VISIBLE);
		thumbnailImage.setVisibility(View.VISIBLE);
	}

	/**
	 * When isPlaybackRestricted returns false, the view goes straight to its idle state. A message
	 * with a recorded error gets no link bar; otherwise the message is marked completed and the
	 * link bar is allowed.
	 */
	public void setVideoView (String videoUrl, Rect videoPosition) {
		this.videoUrl = videoUrl;
		this.videoPosition = videoPosition;

		if (!isPlaybackRestricted()) {
			if (VideoPlaybackManager.getInstance(getContext()).hasPlaybackError(localMessageId)) {
				showPlayback(false);
			} else {
				VideoPlaybackManager.getInstance(getContext()).markCompleted(localMessageId);
				showPlayback(true);
			}
		}
	}

	public void setTrackingEventLogData(String serverId, String fromMid) {
		trackingServerId = serverId;
		trackingFromMid = fromMid;
	}

	/**
	 * RichVideoView calls this first when its surface appears, before it asks getPlayerState.
	 */
	@Override
	public final void pausePlayback() {
		VideoPlaybackManager.getInstance(getContext()).pause(localMessageId);
	}

	/**
	 * Called by RichVideoView once its surface is attached; startPlayback is true when that view
	 * has just created a new MediaPlayer. Any last frame saved by the manager is shown over the
	 * video before the player is prepared and, if asked, started.
	 */
	@Override
	public final void restorePlayback(boolean startPlayback) {
		if (localMessageId != -1) {
			VideoPlaybackManager manager = VideoPlaybackManager.getInstance(getContext());
			playing = true;

			Bitmap currentPreviewBitmap = manager.getLastFrame(localMessageId);
			if (currentPreviewBitmap != null)
			{
				previewBitmap = currentPreviewBitmap;
				previewImage.setImageBitmap(previewBitmap);
			}
			previewImage.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);

			manager.prepare(localMessageId);
			if (startPlayback) {
				manager.start(localMessageId);
			}
		}
	}

	/**
	 * Without surface sharing, the view's surface is reattached first. play is called only when
	 * isPlaybackRestricted returns true or the manager already has active playback; otherwise the
	 * method returns true without playing. After play, the manager's status picks the overlay:
	 * completed shows the link bar, failed hides it, and stopped shows the play button alone.
	 */
	public final boolean startPlayback() {
		VideoPlaybackManager manager = VideoPlaybackManager.getInstance(getContext());

		if (!DeviceInfo.isSurfaceSharingSupported()) {
			videoView.attachSurface();
		}

		MediaPlayer mediaPlayer = videoView.getMediaPlayer();
		boolean needToRecreateSurface = false;

		if (!(isPlaybackRestricted() || manager.hasActivePlayback())) {
			needToRecreateSurface = true;

		} else {
			if (DeviceInfo.isSurfaceSharingSupported()) {
				needToRecreateSurface = manager.play(mediaPlayer, localMessageId, videoUrl, playerCallback, null);
			} else {
				needToRecreateSurface = manager.play(mediaPlayer, localMessageId, videoUrl, playerCallback, this);
			}

			if (manager.isCompleted(localMessageId)) {
				showPlayback(true);
			} else if (manager.isFailed(localMessageId)) {
				showPlayback(false);
			} else if (manager.isStopped(localMessageId)) {
				playButton.setVisibility(View.VISIBLE);
				linkLayout.setVisibility(View.GONE);
			}
		}

		return needToRecreateSurface;
	}

	/**
	 * Stops this message's player and restores the idle overlay. The preview is made visible again
	 * only when a bitmap was held, and that bitmap reference is then dropped.
	 */
	public final void releasePlayerView()
	{
		VideoPlaybackManager.getInstance(getContext()).stop(videoView.getMediaPlayer(), localMessageId);
		if (previewBitmap != null)
		{
			previewImage.setVisibility(View.VISIBLE);
			previewBitmap = null;
		}
		playButton.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * RichVideoView passes its player here when its surface is destroyed. isPlaying can throw
	 * IllegalStateException on a released player; that exception is ignored, so the flag still
	 * resets and the manager still releases the message.
	 */
	@Override
	public final void onPlaybackCompleted(MediaPlayer mp) {
		try
		{
			if ((mp != null) && (mp.isPlaying()))
				releasePlayerView();
		}
		catch (IllegalStateException e) {}
		playing = false;
		VideoPlaybackManager.getInstance(getContext()).release(localMessageId);
	}

	/**
	 * Acts only while the playing flag set by restorePlayback is still true.
	 */
	@Override
	public final void onFullscreenRequested() {
		if (playing) {
			showPlayback(true);
			VideoPlaybackManager.getInstance(getContext()).markCompleted(localMessageId);

			VideoAnalytics.logPlay(videoUrl, trackingFromMid, trackingServerId, VideoDisplayMode.FULLSCREEN);
		}
	}

	/**
	 * A negative what, and every code except MEDIA_ERROR_UNKNOWN with extra MEDIA_ERROR_IO, shows
	 * the idle state with the link. Only that IO case hides the link and records the failure,
	 * which setVideoView, startPlayback and getPlayerState later read.
	 */
	@Override
	public final void onPlaybackError(int what, int extra) {
		if (what < 0) {
			showPlayback(true);

		} else {
			if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
				switch (extra) {
					case MediaPlayer.MEDIA_ERROR_IO:
						showPlayback(false);
						VideoPlaybackManager.getInstance(getContext()).markFailed(localMessageId);
						return;
				}
			}
			showPlayback(true);
		}
	}

	/**
	 * Returns the manager's player for this message and whether RichVideoView should keep it
	 * paused. That flag is true when the message failed, or when it completed and either surface
	 * sharing is supported or isPlaybackRestricted returns true; in every other state it is false.
	 */
	@Override
	public final Pair getPlayerState()
	{
		boolean needToPausePlayer = false;

		VideoPlaybackManager manager = VideoPlaybackManager.getInstance(getContext());
		if (manager.isCompleted(localMessageId)) {
			needToPausePlayer = DeviceInfo.isSurfaceSharingSupported() || isPlaybackRestricted();

		} else if (manager.isFailed(localMessageId)) {
			needToPausePlayer = true;
		}

		return new Pair(manager.getMediaPlayer(localMessageId), needToPausePlayer);
	}

	/**
	 * A connection state of 2 shows an alert and the idle state without opening the player.
	 * Otherwise, with surface sharing, the live player and a blank bitmap of the preview size go
	 * to handOver. Without surface sharing, the position is saved and the local player stopped
	 * before handOver gets nulls. The surface is detached before launch, and the intent carries
	 * the position the manager reports.
	 */
	@Override
	public void onClick(View viewCaller)
	{
		if (ConnectionStateManager.getInstance().getState() == 2) {
			DialogUtils.showAlert(getContext(), R.string.video_qinghua_tips, null);
			showPlayback(false);

		} else {
			videoView.setVisibility(View.VISIBLE);

			VideoPlaybackManager manager = VideoPlaybackManager.getInstance(getContext());
			if (DeviceInfo.isSurfaceSharingSupported()) {
				previewBitmap = Bitmap.createBitmap(previewWidth, previewHeight, Bitmap.Config.ARGB_8888);
				manager.handOver(videoView.getMediaPlayer(), localMessageId, previewBitmap);
			} else {
				manager.savePosition(localMessageId);
				releasePlayerView();
				manager.handOver(null, localMessageId, null);
			}

			videoView.detachSurface();

			Intent intent = new Intent(getContext(), RMVideoPlayer.class);
			intent.putExtra("KEY_PREVIEW_URL", previewUrl);
			intent.putExtra("KEY_VIDEO_URL", videoUrl);
			intent.putExtra("KEY_VIDEO_POSITION", videoPosition);
			intent.putExtra("KEY_LINK_URL", (String)linkLayout.getTag());
			intent.putExtra("KEY_LINK_TEXT", linkText.getText());
			intent.putExtra("KEY_MESSAGE_ID", localMessageId);
			intent.putExtra("KEY_TRACKING_SERVER_ID", trackingServerId);
			intent.putExtra("KEY_TRACKING_FROM_MID", trackingFromMid);
			intent.putExtra("KEY_VIDEO_CURRENT_POSITON", manager.getCurrentPosition(localMessageId));
			getContext().startActivity(intent);
		}
	}

	/**
	 * Always false on wifi. Off wifi, setting 0 gives true, setting 1 gives
	 * DeviceCapability.isSupported(), and any other setting gives false.
	 */
	private static boolean isPlaybackRestricted()
	{
		if (!NetworkInfo.isWifiConnected()) {
			switch (MediaTypeInfo.getVideoSetting()) {
				case 0:
					return true;
				case 1:
					return DeviceCapability.isSupported();
			}
		}
		return false;
	}

	@Override
	public final void onLoadPrepared(ImageLoader drawableSource, ManagedDrawable request) {
	}

	@Override
	public final void onLoadSuccess(ImageLoader drawableSource, ManagedDrawable request, boolean toBeReused) {
	}

	@Override
	public final void onLoadCancelled(ImageLoader drawableSource, ManagedDrawable request) {
	}

	/**
	 * The only load callback with behaviour; it forwards preview failures to the listener when one
	 * is set.
	 */
	@Override
	public final void onLoadFailed(ImageLoader drawableSource, ManagedDrawable request, Exception exception) {
		if (stateListener != null) {
			stateListener.onPreviewLoadFailed();
		}
	}
}
