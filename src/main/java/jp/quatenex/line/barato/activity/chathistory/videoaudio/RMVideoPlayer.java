/*
 * Full-screen player activity that plays a chat message's video on a TextureView, sized to fit the
 * screen and laid over a preview image, both taken from the launching Intent. onCreate reads the
 * extras, sizes the views, and calls preparePlayer, which either adopts a MediaPlayer that
 * VideoPlaybackManager holds for the message or creates and asynchronously prepares its own. The
 * activity listens to the TextureView's surface, so the player's output Surface is attached and
 * released as the texture comes and goes. onPause stores the playback position and a frame
 * snapshot in the manager and drops the player listeners that onResume re-attaches. onDestroy
 * releases the player only when this activity created it.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonBaseActivity;

import unnamed.DensityUtils;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ImageManager;

public class RMVideoPlayer extends CommonBaseActivity implements TextureView.SurfaceTextureListener {
	private static final String TAG = RMVideoPlayer.class.getSimpleName();
    String videoUrl;
    private String previewUrl;
    private Rect videoPosition;
    String linkUrl;
    private String linkText;
    MediaPlayer mediaPlayer;
    long messageId;
    String trackingServerId;
    String trackingFromMid;
    
    private ImageView controlButton;
    private RelativeLayout linkContainer;
    private TextView linkTextView;
    private RelativeLayout progressContainer;
    private TextureView textureView;
    private ImageView previewImage;
    private MediaController mediaController;
    private RelativeLayout anchorView;
    
    /** 自前で MediaPlayer を生成した場合に true */
    private boolean ownsPlayer = false;
    /** アクティビティから離れる前に再生中だった場合に true */
    private boolean wasPlaying = false;
    /**
     * Shared per-message playback state (player, position, playing flag, frame bitmap, active
     * message), keyed by messageId.
     */
    final VideoPlaybackManager playbackManager = VideoPlaybackManager.getInstance(this);
    private final ImageManager imageLoader = new ImageManager(this);
    /**
     * Wraps the TextureView's SurfaceTexture; it is created at most once while the texture lives,
     * and cleared when the texture is destroyed.
     */
    private Surface surface = null;
    
    /**
     * -1 when the Intent carries no start offset.
     */
    int startPosition = -1;

    /**
     * Shows an error dialog for the given string resource that cannot be cancelled, so the user
     * must go through ErrorDialogListener to leave it.
     */
    static void access$1900(RMVideoPlayer player, int errorResId) {
        DialogUtil.showErrorDialog(player, errorResId, new ErrorDialogListener(player)).setCancelable(false);
    }

    static void access$2000(RMVideoPlayer player, boolean prepared) {
        player.updateControls(prepared);
    }

    static void access$2200(RMVideoPlayer player) {
        player.updateProgress(false);
    }

    /**
     * Resets the start offset to 0 and returns that new value.
     */
    static int access$2700(RMVideoPlayer player) {
        player.startPosition = 0;
        return 0;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        videoUrl = it.getStringExtra("KEY_VIDEO_URL");
        previewUrl = it.getStringExtra("KEY_PREVIEW_URL");
        videoPosition = it.getParcelableExtra("KEY_VIDEO_POSITION");
        linkUrl = it.getStringExtra("KEY_LINK_URL");
        linkText = it.getStringExtra("KEY_LINK_TEXT");
        // -1 stands for "no message" and is still used as the manager key for this player.
        messageId = it.getLongExtra("KEY_MESSAGE_ID", -1);
        startPosition = it.getIntExtra("KEY_VIDEO_CURRENT_POSITON", -1);
        trackingServerId = it.getStringExtra("KEY_TRACKING_SERVER_ID");
        trackingFromMid = it.getStringExtra("KEY_TRACKING_FROM_MID");
        
        setContentView(R.layout.chathistory_video_player);
        anchorView = (RelativeLayout) findViewById(R.id.videoplayer_control_anchor);
        textureView = (TextureView) findViewById(R.id.videoplayer_surface_view);
        // Surface callbacks from here on attach the player's output, so the player must exist by
        // the time the texture becomes available.
        textureView.setSurfaceTextureListener(this);
        previewImage = (ImageView) findViewById(R.id.videoplayer_preview);
        // An OutOfMemoryError while decoding the preview is absorbed after a forced GC; the screen
        // then simply runs without a preview.
        try {
            imageLoader.loadImage(previewImage, previewUrl, null);
        } catch (OutOfMemoryError e) {
            /*
             * メモリーが逼迫している場合ガベコレを強制実行する
             */
            System.gc();
        }
        
        // プレビュー画像＝動画のサイズを合わせる。
        updatePreviewSize();
        controlButton = (ImageView) findViewById(R.id.videoplayer_play_button);
        controlButton.setOnClickListener(new PlayButtonClickListener(this));
        controlButton.setVisibility(View.GONE);
        
        linkContainer = (RelativeLayout) findViewById(R.id.videoplayer_link_container);
        linkContainer.setOnClickListener(new LinkClickListener(this));
        linkContainer.setVisibility(View.GONE);
        linkTextView = (TextView) findViewById(R.id.videoplayer_link);
        linkTextView.setText(linkText);
        
        progressContainer = (RelativeLayout) findViewById(R.id.videoplayer_progress_container);

        // Must come after every view lookup above, because preparePlayer immediately calls
        // updateControls and may call updateProgress.
        preparePlayer();
        
        // Created after the player so that onTouchEvent can always show it; PlayerControl routes
        // the controller's buttons to this activity.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(new PlayerControl(this));
        mediaController.setAnchorView(anchorView);
    }
    
    /**
     * プレビューサイズ更新、画面のサイズと動画(=プレビュー)のサイズに合わせて。
     */
    private void updatePreviewSize() {

        // Without a position rect the views keep their layout sizes. The rect's width and height
        // give the aspect ratio, and the video is scaled by whichever screen axis limits it first.
        if (videoPosition != null) {
            int w = DensityUtils.getScreenWidth();
            int h = DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight();

            // 画面とのW,H比較結果に展開する比率。
            float ratio;
            float ratioW, ratioH;

            float mw = (float) videoPosition.width();
            float mh = (float) videoPosition.height();

            // video のW,H比率を保持。
            float videoRatio = mw / mh;

            // 画面のWに対し、ビデオ横幅の比率を取る
            ratioW = (float) w / mw;
            ratioH = (float) h / mh;

            // Example with a 1080 x 1848 usable area and a 360 x 640 video: ratioW = 3 and ratioH
            // = 2.8875, so height fits. That gives resizeH = 1848 and resizeW = (int)(1848 *
            // 0.5625) = 1039.
            if (ratioW > ratioH) {
                // 縦合わせ
                ratio = ratioH;

                // 画像サイズ取得
                int resizeH = (int) (ratio * mh);
                int resizeW = (int) (resizeH * videoRatio);

                RelativeLayout.LayoutParams lpT = new RelativeLayout.LayoutParams(resizeW, resizeH);
                lpT.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                textureView.setLayoutParams(lpT);

                RelativeLayout.LayoutParams lpP = new RelativeLayout.LayoutParams(resizeW, resizeH);
                lpP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                previewImage.setLayoutParams(lpP);
            } else {
                //横合わせ

                ratio = ratioW;

                // 画像サイズ取得
                int resizeW = (int) (ratio * mw);
                int resizeH = (int) (resizeW / videoRatio);

                RelativeLayout.LayoutParams lpT = new RelativeLayout.LayoutParams(resizeW, resizeH);
                lpT.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                textureView.setLayoutParams(lpT);

                RelativeLayout.LayoutParams lpP = new RelativeLayout.LayoutParams(resizeW, resizeH);
                lpP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                previewImage.setLayoutParams(lpP);
            }
        }
    }
    
    /**
     * MediaPlayer を設定する
     */
    final void preparePlayer() {
        // Hides the play button, link and preview while the player is being set up.
        updateControls(false);

        // MediaPlayer の準備（prepare）が必要か
        boolean needsPrepare = true;
        // A player already held is reused as is. Repeated calls then skip the manager lookup and
        // always take the prepare path.
        if (mediaPlayer == null) {
            // 管理側から受け取る。なければ自分で作る
            Pair<MediaPlayer, Boolean> p = playbackManager.getPlayer(messageId);
            // The manager has no player for this message, so a new one is created and marked for
            // prepare. ownsPlayer makes onDestroy and onSurfaceTextureDestroyed treat it as this
            // activity's own.
            if (p == null || p.first == null) {
                p = new Pair<MediaPlayer, Boolean>(new MediaPlayer(), true);
                ownsPlayer = true;
            }
            mediaPlayer = p.first;
            needsPrepare = p.second;
        }

        if (needsPrepare) {
            updateProgress(true);
            // reset returns the player to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(this, Uri.parse(videoUrl));
            } catch (IOException e) {
                // A bad source is sent to the same error path as playback errors. The return skips
                // both prepare and setActiveMessage.
                new PlayerErrorListener(this).onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                return;
            }
            mediaPlayer.setLooping(false);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setVolume(1.0f, 1.0f);
            // prepareAsync returns at once; the prepared callback installed next continues the
            // setup.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            // Only on devices where autoplay is available is the message flagged as preparing in
            // the manager.
            if (jp.quatenex.line.barato.util.DeviceInfo.isAutoPlayAvailable()) {
                playbackManager.markPreparing(messageId);
            }
        } else {
            // The manager's player is already prepared, so playback starts at full volume without
            // the progress indicator.
            mediaPlayer.setVolume(1.0f, 1.0f);
            startPlayer();
        }

        playbackManager.setActiveMessage(messageId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePreviewSize();
    }
    
    private void updateControls(boolean prepared) {
        // The play button, link and preview are visible only once the player is prepared. The link
        // also needs non-empty link text.
        controlButton.setVisibility(prepared ? View.VISIBLE : View.GONE);
        linkContainer.setVisibility(TextUtils.isEmpty(linkText) ? View.GONE : (prepared ? View.VISIBLE : View.GONE));
        previewImage.setVisibility(prepared ? View.VISIBLE : View.GONE);
    }
    
    private void updateProgress(boolean visible) {
        progressContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * タッチしたらコントローラーを表示する
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed; the controller is still shown on every
        // touch.
        mediaController.show();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // 離れる前に再生中だった場合は再開する
        if (wasPlaying) {
            startPlayer();
            wasPlaying = false;
        }
        
        // Re-attached on every resume because onPause clears both listeners.
        mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
        mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
    }
    
    @Override
    protected void onPause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                // 一時停止したことを記録
                wasPlaying = true;
            }
            // 再生位置を記録する
            if (jp.quatenex.line.barato.util.DeviceInfo.isAutoPlayAvailable()) {
                playbackManager.setPosition(messageId, mediaPlayer.getCurrentPosition());
            } else {
                playbackManager.setResumePosition(messageId, mediaPlayer.getCurrentPosition());
            }
            // リスナ解除
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            // Copies the frame currently shown into the manager's bitmap for this message.
            textureView.getBitmap(playbackManager.getFrameBitmap(messageId));
        }
        super.onPause();
    }
    
    @Override
    protected void onDestroy() {
        // A player obtained from the manager is left alive, since it remains registered there.
        if (ownsPlayer && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    
    /**
     * 再生する
     */
    final void startPlayer() {
        // Records where playback starts. A position of 0 or less is stored as -1, so a fresh start
        // at 0 ms records -1, and resuming at 1500 ms records 1500.
        if (jp.quatenex.line.barato.util.DeviceInfo.isAutoPlayAvailable()) {
            int time = mediaPlayer.getCurrentPosition();
            playbackManager.setPosition(messageId, time <= 0 ? -1 : time);
        }
        playbackManager.setPlaying(messageId, true);
        mediaPlayer.start();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.surface == null) {
            this.surface = new Surface(surface);
        }
        // Detaching first clears any surface that an earlier texture left attached.
        mediaPlayer.setSurface(null);   // 前回の状態をリセット
        mediaPlayer.setSurface(this.surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Only a player this activity owns is detached; the manager's player is left as it is.
        if (ownsPlayer && mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (this.surface != null) {
            this.surface.release();
        }
        this.surface = null;
        // Returning true tells TextureView to release the SurfaceTexture itself now that nothing
        // renders to it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
