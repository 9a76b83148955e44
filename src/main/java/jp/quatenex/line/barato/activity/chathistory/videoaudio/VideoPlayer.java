/*
 * A full-screen activity that plays a chat video from a local file or from the server, through a
 * player loaded from a dex module. onCreate reads the source either from an OBSCopyInfo extra or
 * from separate extras, chooses LOCAL or STREAMING, and wires the views. Playback begins in
 * surfaceCreated: streaming first resolves a URL through PlaybackInfoTask or UrlFetchTask, while
 * local playback calls startPlayback, which creates the player and prepares it asynchronously. The
 * current PlayerState lives in an AtomicReference, and setState keeps the keep-screen-on flag and
 * the overlay views in step with it. A download runs on a serial executor and reports progress to
 * updateProgress, and the player is released on pause, close and destroy.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.CommonBaseActivity;
import jp.quatenex.line.barato.common.access.OBSCopyInfo;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.dexinterface.mangoplayer.MangoPlayerDexInterface;
import jp.quatenex.line.barato.model.ChatMessage;
import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

import unnamed.ChatBo;
import unnamed.WindowUtils;
import unnamed.DisplayUtils;
import unnamed.DexLoadException;
import unnamed.DexLoader;
import unnamed.DexModule;
import unnamed.ContentType;
import unnamed.StringUtils;

public class VideoPlayer extends CommonBaseActivity implements SurfaceHolder.Callback
{
    private String   additionalCookie;
    String           chatId;
    private String   cookie         = null;
    private VideoDownloadTask downloadTask = null;
    MediaController  mediaController;
    MangoPlayerDexInterface mangoPlayer = null;
    OfficialAccountMediaLogger      mediaLogger;
    String           serverId;
    long             startTime;
    private String   objectStorageName;
    private String   serviceName;
    private boolean  officialAccount;
    private ImageView playButton;
    private View pauseView;
    private View progressFill;
    private View progressTrack;
    private TextView downloadText;
    String   playUrl;
    boolean uploadCompleted;
    /**
     * True between a successful initPlayer and the next releasePlayer.
     */
    AtomicBoolean playerReady;

    OBSCopyInfo obsCopyInfo;
    String   localPath;
    String   downloadUrl;
    String   obsPopInfo;
    String streamingUrl;
    private View topBar;
    private View exitButton;
    private View fullscreenButton;
    long localMessageId;
    private int contentType;
    OfficialAccountMediaLogger.LogInfo logInfo;
    ChatBo       mediaManager;
    
    ServiceType viewMode;
    
    SourceType       sourceType;
    
    private ProgressBar progressBar;
    
    private MangoPlayerDexInterface.OnMangoPlayerServerDisconnectListenerDexInterface serverMangoPlayerDisconnectListener;
    private MediaPlayer.OnErrorListener          errorListener;
    private MediaPlayer.OnCompletionListener     completionListener;
    private MediaPlayer.OnPreparedListener       preparedListener;
    private MediaController.MediaPlayerControl mediaPlayerControl;
    private MediaPlayer.OnVideoSizeChangedListener sizeChangedListener;
    
    int              bufferingPercent;
    PlaybackCallback downloadListener;
    private View.OnClickListener clickListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private View loadingView;
    RtsUrlTask       rtsUrlTask = null;
    int              videoHeight;
    int              videoWidth;
    ExecutorService  executor;
    Handler      handler;
    private MediaPlayer.OnInfoListener infoListener;
    Runnable progressUpdater;
    AsyncTask urlTask;
    /**
     * Holds no value until onCreate calls setState(BUFFERFING), so the state readers below depend
     * on onCreate having run.
     */
    AtomicReference<PlayerState> state;
    /**
     * Once startDownload sets this, setState keeps updating the screen flag but skips overlay
     * changes for any state except DOWNLOADING.
     */
    AtomicBoolean   downloadStarted;
    
    public VideoPlayer() {
        this.cookie = null;
        this.downloadTask = null;
        this.rtsUrlTask = null;
        this.videoHeight = 0;
        this.videoWidth = 0;
        this.urlTask = null;
        this.handler = new Handler();
        this.viewMode = ServiceType.LINE;
        this.executor = null;
        
        this.playerReady = new AtomicBoolean(false);
        this.downloadStarted = new AtomicBoolean(false);
        
        this.progressUpdater = new ProgressUpdater(this);
        this.bufferingPercent = 0;
        this.state = new AtomicReference<PlayerState>();
        this.mediaManager = new ChatBo();
        this.downloadListener = new PlayerDownloadCallback(this);
        this.clickListener = new ControllerToggleListener(this);
        this.infoListener = new InfoListener(this);
        this.serverMangoPlayerDisconnectListener = new ServerDisconnectListener(this);
        this.errorListener = new ErrorListener(this);
        this.completionListener = new CompletionListener(this);
        this.preparedListener = new PreparedListener(this);
        this.bufferingListener = new BufferingListener(this);
        this.sizeChangedListener = new VideoSizeListener(this);
        this.mediaPlayerControl = new VideoPlayerControls(this);
    }
    
    /**
     * CLOSE is set first so that retryPlayback stops posting replays. Then the download callback
     * is cancelled, the executor is shut down, the URL task is cancelled and the player is
     * released before finishing.
     */
    final void closeActivity() {
        boolean b = true;
        this.setState(PlayerState.CLOSE);
        if (this.downloadListener != null) {
            this.downloadListener.cancel();
        }
        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
        if (this.rtsUrlTask != null) {
            this.rtsUrlTask.cancel(b);
            this.rtsUrlTask = null;
        }
        this.releasePlayer();
        this.finish();
    }
    
    final String getCookie() {
        return this.cookie;
    }
    
    final void setCookie(final String cookie) {
        this.cookie = cookie;
    }
    
    /**
     * Creates and wires the player only when none exists, but rebuilds the cookie header on every
     * call. An IllegalArgumentException yields false, while DexLoadException propagates to
     * startPlayback, which closes the activity.
     */
    private boolean initPlayer() throws DexLoadException {
        final boolean b = true;
        boolean b2;
        try {
            if (this.mangoPlayer == null) {
                this.mangoPlayer = (MangoPlayerDexInterface)DexLoader.getInstance().getDexInstance(DexModule.MANGO_PLAYER);
                mangoPlayer.createMangoPlayer();
                mangoPlayer.setDisplay(this.surfaceHolder);
                mangoPlayer.setOnErrorListener(this.errorListener);
                mangoPlayer.setOnBufferingUpdateListener(this.bufferingListener);
                mangoPlayer.setOnPreparedListener(this.preparedListener);
                mangoPlayer.setOnCompletionListener(this.completionListener);
                mangoPlayer.setOnInfoListener(this.infoListener);
                mangoPlayer.setOnMangoRelayServerDisconnectListener(this.serverMangoPlayerDisconnectListener);
                mangoPlayer.setOnVideoSizeChangedListener(this.sizeChangedListener);
                mangoPlayer.setTCPStreaming(true);
                mangoPlayer.cLogInit(7);
            }
            final StringBuilder sb = new StringBuilder();
            // For LINE with cookie "abc", the header becomes "Cookie: la=abc;", followed directly
            // by any additionalCookie text.
            sb.append("Cookie: ").append(buildCookieHeader(this.viewMode, this.cookie, b));
            if (!TextUtils.isEmpty((CharSequence)this.additionalCookie)) {
                sb.append(this.additionalCookie);
            }
            mangoPlayer.setCookieHeader(sb.toString());
            this.playerReady.set(b);
            b2 = b;
            return b2;
        }
        catch (IllegalArgumentException ex) {
            b2 = false;
            return b2;
        }
    }
    
    /**
     * Chooses the cookie name by mode and adds a trailing ";" when b is set: CAFE with "x" and b
     * false gives "tat=x". A null value is appended as the text "null".
     */
    public static String buildCookieHeader(final ServiceType viewMode, final String s, final boolean b) {
        final StringBuilder sb = new StringBuilder();
        if (viewMode == ServiceType.LINE) {
            sb.append("la").append("=").append(s);
        }
        else {
            sb.append("tat").append("=").append(s);
        }
        if (b) {
            sb.append(";");
        }
        return sb.toString();
    }
    
    /**
     * Returns true only when the player was playing and was paused. Exceptions and Errors from the
     * player yield false, and the controller is hidden in every case.
     */
    final boolean pausePlayback() {
        this.mediaController.hide();
        try {
            if (this.mangoPlayer != null && this.mangoPlayer.isPlaying()) {
                this.setState(PlayerState.PAUSE);
                this.mangoPlayer.pause();
                return true;
            }
        }
        catch (Exception ex) {
            return false;
        }
        catch (Error error) {
            return false;
        }
        return false;
    }
    
    /**
     * The player stop runs through StopPlayerRunnable on the shared executor rather than inline on
     * this thread.
     */
    final void clearKeepScreenOn() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (this.mangoPlayer != null) {
            final ExecutorType executorType = ExecutorType.BASEACTIVITY;
            ThreadPoolManager.getSharedExecutorLegacy().execute(new StopPlayerRunnable(this));
        }
    }
    
    /**
     * Any existing player is released first because initPlayer only builds a player when none
     * exists; if setup fails, the activity closes.
     */
    final void startPlayback() {
        this.setExitEnabled(true);
        if (this.mangoPlayer != null) {
            this.releasePlayer();
        }
        try {
            if (!this.initPlayer()) {
                this.closeActivity();
                return;
            }
            this.prepareDataSource();
        }
        catch (DexLoadException ex) {
            this.closeActivity();
        }
    }
    
    /**
     * With neither URL supplied, any earlier lookup is cancelled and PlaybackInfoTask asks the
     * server for one; otherwise UrlFetchTask starts from the download URL or the streaming URL.
     */
    private void startStreaming() {
        final boolean b = true;
        if (this.streamingUrl == null && this.downloadUrl == null) {
            if (this.rtsUrlTask != null) {
                this.rtsUrlTask.cancel(b);
                this.rtsUrlTask = null;
            }
            this.rtsUrlTask = new PlaybackInfoTask(this, this.viewMode);
            final RtsRequest rtsRequest = new RtsRequest(Objects.requireNonNull(this.rtsUrlTask), this.serverId, this.serviceName, this.objectStorageName, this.contentType, this.obsPopInfo);
            this.startTime = System.currentTimeMillis();
            this.rtsUrlTask.execute(new RtsRequest[] { rtsRequest });
        }
        else {
            // The download URL wins when both are present, and only that path enables the
            // fullscreen toggle.
            if (this.downloadUrl != null) {
                this.playUrl = this.downloadUrl;
                this.setFullscreenEnabled(b);
            }
            else {
                this.playUrl = this.streamingUrl;
            }
            this.urlTask = new UrlFetchTask(this);
            this.urlTask.execute(new Void[0]);
        }
    }
    
    /**
     * An IllegalStateException schedules a retry in 100 ms, an IOException releases the player,
     * and a missing player returns false without trying.
     */
    private boolean prepareDataSource() {
        boolean b = true;
        boolean b2;
        if (this.mangoPlayer != null) {
            try {
                this.mangoPlayer.setDataSource(this, Uri.parse(this.playUrl));
                mangoPlayer.prepareAsync();
            }
            catch (IllegalStateException ex) {
                this.retryPlayback();
                b2 = false;
                return b2;
            }
            catch (IOException ex2) {
                this.releasePlayer();
                b2 = false;
                return b2;
            }
        }
        else {
            b2 = false;
            return b2;
        }
        b2 = b;
        return b2;
    }
    
    /**
     * The replay is delayed by 100 ms and is skipped once the state is CLOSE, which ends the retry
     * loop started by replay and prepareDataSource.
     */
    final void retryPlayback() {
        if (!((PlayerState)this.state.get()).equals(PlayerState.CLOSE)) {
            this.handler.postDelayed(new ReplayRunnable(this), 100L);
        }
    }
    
    /**
     * Streaming resumes a paused or completed player in place, and otherwise re-prepares the
     * player or resolves the URL again. CHANGED_LOCAL always restarts. Local playback ignores
     * PLAYING and BUFFERFING, resumes from PAUSE and restarts otherwise.
     */
    void replay() {
        final PlayerState playerState = (PlayerState)this.state.get();
        this.mediaController.hide();
        try {
            if (this.sourceType == SourceType.STREAMING) {
                if (this.mangoPlayer != null && (playerState.equals(PlayerState.COMPLETE) || playerState.equals(PlayerState.PAUSE))) {
                    this.mangoPlayer.start();
                    this.setState(PlayerState.PLAYING);
                }
                else if (!playerState.equals(PlayerState.PLAYING)) {
                    if (this.mangoPlayer != null) {
                        mangoPlayer.prepareAsync();
                    }
                    else {
                        this.startStreaming();
                    }
                    this.setState(PlayerState.BUFFERFING);
                }
            }
            else if (this.sourceType == SourceType.CHANGED_LOCAL) {
                this.startPlayback();
                this.setState(PlayerState.PLAYING);
            }
            else {
                // A local file in PAUSE whose resume throws, or any state not listed below, falls
                // through to a full restart.
                switch (playerState) {
                    case PLAYING:
                    case BUFFERFING: {
                        return;
                    }
                    case PAUSE: {
                        try {
                            if (this.mangoPlayer != null) {
                                this.mangoPlayer.start();
                                this.setState(PlayerState.PLAYING);
                                return;
                            }
                        }
                        catch (Exception ex2) {
                            // falls back to restarting playback below
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                this.startPlayback();
                this.setState(PlayerState.PLAYING);
            }
        }
        catch (IllegalStateException ex) {
            this.retryPlayback();
        }
    }
    
    /**
     * compareAndSet lets only the first call start a download. Any earlier task and executor are
     * dropped, a new serial executor runs the task, the player is stopped, and the fullscreen
     * toggle is disabled.
     */
    final void startDownload() {
        if (this.downloadStarted.compareAndSet(false, true)) {
            this.setState(PlayerState.DOWNLOADING);
            if (this.downloadTask != null) {
                this.downloadTask = null;
                if (this.executor != null) {
                    this.executor.shutdown();
                    this.executor = null;
                }
            }
            this.downloadTask = new VideoDownloadTask(this.viewMode, this.serverId, this.serviceName, this.objectStorageName, this.downloadUrl, this.additionalCookie, this.downloadListener, this.obsPopInfo);
            if (this.executor == null) {
                this.executor = ThreadPoolManager.newSerialExecutor();
            }
            this.clearKeepScreenOn();
            this.executor.execute(this.downloadTask);
            this.setFullscreenEnabled(false);
        }
    }

    
    /**
     * Null is ignored. BUFFERFING and PLAYING keep the screen on, PAUSE, STOP and COMPLETE clear
     * that flag, and other states leave it as it is.
     */
    final void setState(final PlayerState playerState) {
        if (playerState == null) {
            return;
        }

        this.state.set(playerState);
        switch (playerState) {
            case BUFFERFING:
            case PLAYING:
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case PAUSE:
            case STOP:
            case COMPLETE:
                this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            default:
                break;
        }
        // while a download runs, only the download state changes the overlay
        if (this.downloadStarted.get() && !playerState.equals(PlayerState.DOWNLOADING)) {
            return;
        }
        // The PAUSE, STOP and COMPLETE branch calls mediaController.hide, so those states need the
        // controller created at the end of onCreate.
        switch (playerState) {
            case BUFFERFING:
                this.playButton.setVisibility(View.GONE);
                this.pauseView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.VISIBLE);
                break;
            case PLAYING:
                this.loadingView.setVisibility(View.GONE);
                break;
            case PAUSE:
            case STOP:
            case COMPLETE:
                this.playButton.setVisibility(View.VISIBLE);
                this.pauseView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                this.mediaController.hide();
                break;
            case DOWNLOADING:
                this.playButton.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.pauseView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.VISIBLE);
                // Entering DOWNLOADING resets the text to "0.00MB / 0.00MB" and the fill to its
                // minimum width.
                this.updateDownloadText(0, 0);
                this.updateProgressBar(0, 0);
                break;
            default:
                break;
        }
    }
    
    /**
     * Converts bytes to units of 1048576 with two decimals: 5242880 of 10485760 shows "5.00MB /
     * 10.00MB".
     */
    private void updateDownloadText(final long lng, final long lng2) {
        final DecimalFormat formatter = new DecimalFormat("0.00");
        final StringBuilder sb = new StringBuilder();
        sb.append(formatter.format(lng / 1048576.0f)).append("MB").append(" / ").append(formatter.format(lng2 / 1048576.0f)).append("MB");
        this.downloadText.setText((CharSequence)sb.toString());
    }
    
    /**
     * Scales the fill to the share of bytes received, in dp, with a minimum of 7 dp. For a 200 dp
     * track and 30 of 100 bytes, the fill is 60 dp; when the total is 0 or the count is negative,
     * the fill is 7 dp.
     */
    private void updateProgressBar(final long n, final long n2) {
        long n3 = 0L;
        final int trackWidth = (int)DisplayUtils.pxToDp(this.progressTrack.getWidth());
        if (n2 > 0L && n >= 0L) {
            // Multiplies before dividing, in long arithmetic, so integer division does not drop
            // the share to 0.
            n3 = trackWidth * n / n2;
        }
        int n4;
        if (n3 > 7L) {
            n4 = DisplayUtils.dpToPx(n3);
        }
        else {
            n4 = DisplayUtils.dpToPx(7.0f);
        }
        // Only the width changes; the fill keeps its current height.
        this.progressFill.setLayoutParams(new LinearLayout.LayoutParams(n4, this.progressFill.getLayoutParams().height));
    }
    
    final void updateProgress(final long n, final long n2) {
        this.updateDownloadText(n, n2);
        this.updateProgressBar(n, n2);
    }
    
    private void removeProgressCallbacks() {
        this.handler.removeCallbacks(this.progressUpdater);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.lav_full_player);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        final Intent intent = this.getIntent();
        // getExtras() must be non-null. The OBSCopyInfo branch fixes the LINE mode, the "talk"
        // service, the "m" storage and the video type, and fetches the message id and key from the
        // local chat message.
        this.obsCopyInfo = (OBSCopyInfo)intent.getExtras().getParcelable("obsCopyInfo");
        if (this.obsCopyInfo != null) {
            this.localPath = this.obsCopyInfo.localPath;
            this.viewMode = ServiceType.LINE;
            this.serverId = this.obsCopyInfo.oid;
            this.serviceName = "talk";
            this.objectStorageName = "m";
            this.contentType = ContentType.VIDEO.getValue();
            this.uploadCompleted = true;
            final ChatMessage localChatMessage = ChatBo.findMessageByServerId(this.serverId);
            if (localChatMessage != null) {
                this.localMessageId = localChatMessage.getId();
                this.obsPopInfo = localChatMessage.getMessageKey();
            }
        }
        else {
            this.localPath = intent.getExtras().getString("localPath");
            this.streamingUrl = intent.getExtras().getString("streamingUrl");
            this.downloadUrl = intent.getExtras().getString("downloadUrl");
            this.obsPopInfo = intent.getExtras().getString("obsPopInfo");
            this.localMessageId = intent.getExtras().getLong("localMessageId", -1L);
            this.serverId = intent.getExtras().getString("severId");
            this.serviceName = intent.getExtras().getString("serviceName");
            this.objectStorageName = intent.getExtras().getString("objectStorageName");
            this.contentType = intent.getExtras().getInt("contentType", -1);
            this.additionalCookie = intent.getExtras().getString("additionalCookie");
            // Enum.valueOf throws when the extra is missing or does not match a ServiceType name.
            this.viewMode = ServiceType.valueOf(intent.getExtras().getString("viewMode"));
            this.uploadCompleted = intent.getBooleanExtra("uploadCompleted", false);
            this.officialAccount = intent.getBooleanExtra("officialAccount", false);
            this.chatId = intent.getStringExtra("chatId");
        }
        // This is read in both branches, so either launch path can enable the official-account
        // logger.
        this.logInfo = (OfficialAccountMediaLogger.LogInfo)intent.getParcelableExtra("oaLogInfo");
        
        // A non-empty local path is played directly as the play URL; otherwise the URL must be
        // streamed or resolved.
        if (StringUtils.isNotEmpty(this.localPath)) {
            this.playUrl = this.localPath;
            this.sourceType = SourceType.LOCAL;
        }
        else {
            this.sourceType = SourceType.STREAMING;
        }
            
        this.topBar = this.findViewById(R.id.lav_full_player_top_bar);
        this.fullscreenButton = this.findViewById(R.id.lav_full_player_fullscreen_toggle_button);
        this.fullscreenButton.setOnClickListener(new ToggleClickListener(this));
        this.exitButton = this.findViewById(R.id.lav_full_player_exit_button);
        this.exitButton.setOnClickListener(new ShareClickListener(this));
        // Rotations 0 and 2 (0° and 180°) show the top bar, the same test that updateVideoLayout
        // uses.
        switch (this.getWindowManager().getDefaultDisplay().getOrientation()) {
            case 0:
            case 2: {
                this.setBackVisible(true);
                break;
            }
            default: {
                this.setBackVisible(false);
                break;
            }
        }
        // Fullscreen and exit stay disabled until playback starts or a download URL is chosen.
        this.setFullscreenEnabled(false);
        this.setExitEnabled(false);
        if (this.officialAccount || this.viewMode == ServiceType.CAFE) {
            this.exitButton.setVisibility(View.GONE);
        }
        this.surfaceView = (SurfaceView)this.findViewById(R.id.full_video_surface);
        this.surfaceView.setOnClickListener(this.clickListener);
        this.loadingView = this.findViewById(R.id.lav_full_player_loading_layout);
        this.progressBar = (ProgressBar)this.findViewById(R.id.lav_full_player_download_progress);
        this.playButton = (ImageView)this.findViewById(R.id.lav_full_player_play_button);
        this.playButton.setOnClickListener(new ReplayClickListener(this));
        this.pauseView = this.findViewById(R.id.lav_full_player_pause_button);
        this.progressFill = this.findViewById(R.id.lav_full_player_progress_fill);
        this.progressTrack = this.findViewById(R.id.lav_full_player_progress_track);
        this.downloadText = (TextView)this.findViewById(R.id.lav_full_player_download_text);
        // Called once the overlay views are found, because setState touches them; the BUFFERFING
        // branch does not use mediaController, which is created below.
        this.setState(PlayerState.BUFFERFING);
        this.surfaceHolder = this.surfaceView.getHolder();
        this.surfaceHolder.addCallback(this);
        // 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS.
        this.surfaceHolder.setType(3);
        this.surfaceHolder.setKeepScreenOn(true);
        this.mediaController = new MediaController(this);
        this.mediaController.setMediaPlayer(this.mediaPlayerControl);
    }

    
    /**
     * Releases the player before sending the final position log, then stops the progress updater.
     */
    @Override
    protected void onDestroy() {
        if (this.urlTask != null) {
            this.urlTask.cancel(true);
        }
        this.releasePlayer();
        if (this.mediaLogger != null) {
            this.mediaLogger.sendLog();
        }
        this.removeProgressCallbacks();
        this.mediaLogger = null;
        super.onDestroy();
    }
    
    /**
     * When playing, the player is stopped and the state set to STOP so the play button shows. The
     * player is then released in every case; playback starts again from surfaceCreated.
     */
    @Override
    protected void onPause() {
        if (this.state.get().equals(PlayerState.PLAYING) && this.mangoPlayer != null) {
            this.clearKeepScreenOn();
            this.setState(PlayerState.STOP);
        }
        if (this.rtsUrlTask != null) {
            this.rtsUrlTask.cancel(true);
            this.rtsUrlTask = null;
        }
        this.releasePlayer();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.removeProgressCallbacks();
        super.onPause();
    }
    
    /**
     * The logger is created once per activity when logInfo exists. The updater is removed before
     * being posted, so repeated resumes do not queue it twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.mediaLogger == null && this.logInfo != null) {
            this.mediaLogger = new OfficialAccountMediaLogger(this.logInfo);
        }
        if (this.mediaLogger != null) {
            this.handler.removeCallbacks(this.progressUpdater);
            this.handler.postDelayed(this.progressUpdater, 200L);
        }
    }
    
    /**
     * Only LINE mode honours the flag; every other mode keeps exit disabled.
     */
    private void setExitEnabled(final boolean enabled) {
        if (this.viewMode == ServiceType.LINE) {
            this.exitButton.setEnabled(enabled);
        }
        else {
            this.exitButton.setEnabled(false);
        }
    }
    
    /**
     * Official accounts and modes other than LINE and CAFE keep fullscreen disabled whatever is
     * requested.
     */
    final void setFullscreenEnabled(final boolean enabled) {
        if (this.officialAccount || (this.viewMode != ServiceType.LINE && this.viewMode != ServiceType.CAFE)) {
            this.fullscreenButton.setEnabled(false);
        }
        else {
            this.fullscreenButton.setEnabled(enabled);
        }
    }
    
    /**
     * Layout waits until the player has reported a nonzero video size.
     */
    @Override
    public void surfaceChanged(final SurfaceHolder surfaceHolder, final int n, final int n2, final int n3) {
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            this.updateVideoLayout();
        }
    }
    
    /**
     * During a download, only the download overlay is redrawn and nothing is played; otherwise
     * playback begins for the chosen source type.
     */
    @Override
    public void surfaceCreated(final SurfaceHolder surfaceHolder) {
        if (this.state.get().equals(PlayerState.DOWNLOADING)) {
            this.setState(PlayerState.DOWNLOADING);
        }
        else {
            this.setState(PlayerState.BUFFERFING);
            if (this.sourceType == SourceType.STREAMING) {
                this.startStreaming();
            }
            else {
                this.startPlayback();
            }
        }
    }
    
    @Override
    public void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
    }
    
    /**
     * Back during a download asks for confirmation, and ReleaseOnClickListener handles the answer;
     * otherwise back closes the activity. Only back returns true, and other keys are not passed to
     * the base class.
     */
    @Override
    public boolean onKeyUp(final int n, final KeyEvent keyEvent) {
        boolean b = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                if (this.state.get().equals(PlayerState.DOWNLOADING)) {
                    DialogUtil.createSingleButtonDialog(this, null, this.getResources().getString(R.string.chathistory_file_download_cancel), new ReleaseOnClickListener(this));
                    break;
                }
                this.closeActivity();
                break;
            }
        }
        return b;
    }
    
    
    private void setBackVisible(final boolean b) {
        if (b && !this.officialAccount && (this.viewMode == ServiceType.LINE || this.viewMode == ServiceType.CAFE)) {
            this.topBar.setVisibility(View.VISIBLE);
        }
        else {
            this.topBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * Listeners are detached before release, so no callback reaches the activity afterwards. On
     * model F-05D release is skipped, but the reference is still dropped, and errors are ignored.
     */
    private void releasePlayer() {
        this.playerReady.set(false);
        this.mediaController.hide();
        if (this.mangoPlayer != null) {
            try {
                this.mangoPlayer.setOnErrorListener(null);
                this.mangoPlayer.setOnBufferingUpdateListener(null);
                this.mangoPlayer.setOnPreparedListener(null);
                this.mangoPlayer.setOnCompletionListener(null);
                this.mangoPlayer.setOnInfoListener(null);
                this.mangoPlayer.setOnMangoRelayServerDisconnectListener(null);
                this.mangoPlayer.setOnVideoSizeChangedListener(null);
                if (!Build.MODEL.equals("F-05D")) {
                    this.mangoPlayer.release();
                }
            }
            catch (Exception ex) {}
            finally {
                this.mangoPlayer = null;
            }
        }
    }
    
    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        // The layout is redone for the new display before the base class handles the change,
        // once the video size is known.
        if (this.videoWidth > 0 && this.videoHeight > 0) {
            this.updateVideoLayout();
        }
        super.onConfigurationChanged(configuration);
    }
    
    /**
     * Fits the surface to the display while keeping the aspect ratio. For a 1080×1920 portrait
     * display at 3× density, the height becomes 1845 after the 25 dp, and a 1280×720 video gives
     * 1080×607. In landscape 1920×1080, the same video gives 1920×1080.
     */
    final void updateVideoLayout() {
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final int orientation = defaultDisplay.getOrientation();
        final int dpToPx = DisplayUtils.dpToPx(25.0f);
        int width = defaultDisplay.getWidth();
        int n = defaultDisplay.getHeight();
        switch (orientation) {
            case 2:
            case 0: {
                this.setBackVisible(true);
                WindowUtils.setFullScreen(this, false);
                // Rotations 0 and 2 leave full screen and lose 25 dp of height; other rotations go
                // full screen and use the whole display.
                n -= dpToPx;
                break;
            }
            default: {
                this.setBackVisible(false);
                WindowUtils.setFullScreen(this, true);
                break;
            }
        }
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.surfaceView.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        
        final float n2 = (float)n / width;
        final float n3 = (float)this.videoHeight / this.videoWidth;

        // fit the video into the display while keeping its aspect ratio
        if (width > n) {
            if (this.videoWidth > this.videoHeight) {
                if (n2 < n3) {
                    width = (int)((float)n / this.videoHeight * this.videoWidth);
                }
                else {
                    n = (int)((float)width / this.videoWidth * this.videoHeight);
                }
            }
            else {
                width = (int)((float)n / this.videoHeight * this.videoWidth);
            }
        }
        else if (this.videoWidth < this.videoHeight) {
            if (n2 > n3) {
                // The width-fitted height is clamped to 25 dp less than the already reduced
                // height.
                n = Math.min((int)((float)width / this.videoWidth * this.videoHeight), n - DisplayUtils.dpToPx(25.0f));
            }
            else {
                width = (int)((float)n / this.videoHeight * this.videoWidth);
            }
        }
        else {
            n = (int)((float)width / this.videoWidth * this.videoHeight);
        }
        layoutParams.width = width;
        layoutParams.height = n;
        
        this.surfaceView.setLayoutParams(layoutParams);
        // The controller is anchored to the resized surface so it lines up with the video.
        this.mediaController.setAnchorView(this.surfaceView);
    }
}
