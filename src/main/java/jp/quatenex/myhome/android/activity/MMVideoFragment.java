/*
 * Plays a video full screen after it opens from a rectangle on another screen, and reports the
 * final playback state back as the activity result. Settings come from the activity's intent on
 * first creation and from the saved bundle afterwards. onCreateView binds views and listeners and
 * sizes the container to the rectangle's aspect ratio; onActivityCreated hands the views to
 * VideoTransitionHelper; onResume sets the data source, picks a layout state, seeks and starts;
 * onPause stores the position. videoState is the shared record of state and position: it is saved
 * with the instance, copied into the result by finishWithResult, and read by getCurrentPosition
 * whenever the player is not prepared.
 */
package jp.quatenex.myhome.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linecorp.multimedia.ui.LineVideoView;
import com.linecorp.multimedia.ui.VideoTransitionHelper;

import java.io.Serializable;

import jp.quatenex.line.barato.customview.PlayerControlView;
import jp.quatenex.myhome.android.view.ADVideoOverlayView;
import android.app.Activity;

public class MMVideoFragment extends Fragment {

  private String uri;
  protected Serializable info;
  private String key;
  private Rect viewRect;
  private String functionBtnLabel;
  private int functionBtnIcon;
  private boolean autoRatio;
  private boolean isReplay;
  /**
   * Null until onResume creates it or a saved bundle restores it; methods that write its position
   * need it non-null.
   */
  VideoState videoState;
  /**
   * Set once by showControls and never cleared here; when true, onResume does not post the
   * auto-hide task.
   */
  private boolean shownControls;
  int savedPosition;
  protected View contentView;
  protected View topBar;
  protected View videoContainer;
  protected ADVideoOverlayView overlayView;
  protected TextView labelView;
  protected LineVideoView videoView;
  protected ImageView playIcon;
  protected ImageView pauseIcon;
  private ProgressBar progressBar;
  PlayerControlView playerControl;
  HideControlsTask hideControlsTask = new HideControlsTask(this, (byte) 0);
  /**
   * Handler() binds to the Looper of the thread that constructs the fragment; hideControlsTask is
   * posted and removed on it.
   */
  Handler handler = new Handler();
  private OrientationEventListener orientationListener;
  private VideoTransitionHelper videoHelper = new VideoTransitionHelper();
  /**
   * One object serves as the click, size-change, play-position and buffering listener of the video
   * view and as the transition helper's listener.
   */
  private DialogCancelListener videoListener = new DialogCancelListener(this, (byte) 0);
  private ReceiveEventListener playerControlListener = new ReceiveEventListener(this, (byte) 0);

  @Override
  public final void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);

    // Only the saved bundle carries video_state. It is null on first creation, and onResume() treats that
    // as a fresh start.
    if (savedInstanceState != null) {
      this.uri = savedInstanceState.getString("uri");
      this.info = savedInstanceState.getSerializable("info");
      this.key = savedInstanceState.getString("key");
      this.viewRect = ((Rect)savedInstanceState.getParcelable("view_rect"));
      this.functionBtnLabel = savedInstanceState.getString("function_btn_label");
      // When the key is absent the same default icon is used on both paths.
      this.functionBtnIcon = savedInstanceState.getInt("function_btn_icon", 2130840187);
      this.autoRatio = savedInstanceState.getBoolean("auto_ratio", false);
      this.isReplay = savedInstanceState.getBoolean("is_replay", false);
      this.videoState = ((VideoState)savedInstanceState.getSerializable("video_state"));
    } else {
      Intent intent = getActivity().getIntent();
      this.uri = intent.getStringExtra("uri");
      this.info = intent.getSerializableExtra("info");
      this.key = intent.getStringExtra("key");
      this.viewRect = ((Rect)intent.getParcelableExtra("view_rect"));
      this.functionBtnLabel = intent.getStringExtra("function_btn_label");
      this.functionBtnIcon = intent.getIntExtra("function_btn_icon", 2130840187);
      this.autoRatio = intent.getBooleanExtra("auto_ratio", false);
      this.isReplay = intent.getBooleanExtra("is_replay", false);
    }

    // Created here, enabled in onResume() and disabled in onPause().
    this.orientationListener = new DialogOkListener(this, getActivity());
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView = inflater.inflate(2130903549, null, false);
    this.topBar = this.contentView.findViewById(2131691473);
    this.videoContainer = this.contentView.findViewById(2131691474);
    this.overlayView = ((ADVideoOverlayView)this.contentView.findViewById(2131691479));
    this.labelView = ((TextView)this.contentView.findViewById(2131691480));
    this.videoView = ((LineVideoView)this.contentView.findViewById(2131691475));
    this.playIcon = ((ImageView)this.contentView.findViewById(2131691476));
    this.pauseIcon = ((ImageView)this.contentView.findViewById(2131691478));
    this.progressBar = ((ProgressBar)this.contentView.findViewById(2131689947));
    this.playerControl = ((PlayerControlView)this.contentView.findViewById(2131691477));
    this.playerControl.setPlayerControl(this.playerControlListener);
    this.playerControl.setSeekBarListener(new MoveUpdateListener(this, (byte) 0));

    this.videoView.setOnClickListener(this.videoListener);
    this.videoView.setOnVideoSizeChangedListener(this.videoListener);
    // The 2000 ms mark is the same threshold isPastStartThreshold checks.
    this.videoView.setOnPlayPositionListener(new long[] { 2000L }, 1000L, this.videoListener);
    this.videoView.setOnBufferingUpdateListener(this.videoListener);
    this.videoView.setEnableAutoRatio(this.autoRatio);

    this.overlayView.setFunctionBtnRes(this.functionBtnIcon, this.functionBtnLabel);
    this.overlayView.setFunctionBtnClickListener(new FunctionButtonClickListener(this));
    this.overlayView.setReplayBtnClickListener(new ReplayClickListener(this));

    this.labelView.setOnClickListener(new LabelClickListener(this));
    this.labelView.setText(this.functionBtnLabel);

    this.pauseIcon.setOnClickListener(new PauseClickListener(this));

    // viewRect must be non-null here; it comes from the intent or the saved bundle.
    resizeVideo(this.viewRect.width(), this.viewRect.height());

    return this.contentView;
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    this.videoHelper.init(savedInstanceState, this.videoView, this.videoContainer, this.info);
    this.videoHelper.setViewRect(this.viewRect);
    this.videoHelper.setListener(this.videoListener);
    this.topBar.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.videoHelper.resume();

    if (this.uri != null) {
      // Set on every resume, including after a pause.
      this.videoView.setDataSource(Uri.parse(this.uri), null, this.key);
    }

    if (this.videoState == null) {
      if (this.videoView.isCompleted())
        showPlayingState();
      else if (this.videoView.isPlaying())
        showEndedState();
      else {
        showLoadingState();
      }
      // getDuration() returns the view's current position, so a non-replay start seeks to where
      // the view already is, and a replay seeks to 0.
      this.videoView.seekTo(this.isReplay ? 0 : getDuration());
      this.videoView.start();
      // Created here so onPause and the close paths have a record to write the position into.
      this.videoState = new VideoState();
    } else {
      // Restored state: COMPLETE shows the playing-state layout without seeking; FORCE_PAUSE shows
      // the paused layout and seeks but does not start; any other state shows the ended layout,
      // seeks and starts.
      switch (this.videoState.getState()) {
      case COMPLETE:
        showPlayingState();
        break;
      case FORCE_PAUSE:
        showPausedState();
        this.videoView.seekTo(this.videoState.getPosition());
        break;
      default:
        showEndedState();
        this.videoView.seekTo(this.videoState.getPosition());
        this.videoView.start();
      }

    }

    // Past 2000 ms the controls are revealed without animation, which sets shownControls and so
    // skips the auto-hide below.
    if (isPastStartThreshold()) {
      showControls(false);
    }

    // Auto-hide after 5 s. onPause() removes the pending task if the fragment pauses first.
    if (!this.shownControls) {
      this.handler.postDelayed(this.hideControlsTask, 5000L);
    }

    this.orientationListener.enable();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // videoState is non-null only after onResume() has run or a saved state supplied it.
    this.videoState.setPosition(getCurrentPosition());
    this.videoHelper.pause();
    this.handler.removeCallbacks(this.hideControlsTask);
    this.orientationListener.disable();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.videoHelper.release();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The screen ratio changes on rotation, so the container is fitted again to the same
    // rectangle.
    resizeVideo(this.viewRect.width(), this.viewRect.height());
  }

  @Override
  public final void onSaveInstanceState(Bundle outState)
  {
    // Keys must match those read in onCreate(Bundle).
    outState.putString("uri", this.uri);
    outState.putSerializable("info", this.info);
    outState.putString("key", this.key);
    outState.putParcelable("view_rect", this.viewRect);
    outState.putString("function_btn_label", this.functionBtnLabel);
    outState.putInt("function_btn_icon", this.functionBtnIcon);
    outState.putBoolean("auto_ratio", this.autoRatio);
    outState.putBoolean("is_replay", this.isReplay);
    outState.putSerializable("video_state", this.videoState);
  }

  /**
   * Fades the top bar, label, overlay and controls over 200 ms, starts the helper's exit animation
   * toward viewRect and sets the result; it does not call finish() itself.
   */
  public final void exitWithFade()
  {
    this.topBar.animate().setDuration(200L).alpha(0.0F).setInterpolator(new AccelerateDecelerateInterpolator());
    this.labelView.animate().setDuration(200L).alpha(0.0F).setInterpolator(new AccelerateDecelerateInterpolator());
    this.overlayView.animate().setDuration(200L).alpha(0.0F).setInterpolator(new AccelerateDecelerateInterpolator());
    this.playerControl.animate().setDuration(200L).alpha(0.0F).setInterpolator(new AccelerateDecelerateInterpolator());
    this.videoHelper.startExitAnimation(getActivity(), this.viewRect);
    finishWithResult();
  }

  private void finishWithResult() {
    Intent intent = new Intent();
    // Requires videoState to be non-null; the latest position is copied in before VideoResult is
    // built.
    this.videoState.setPosition(getCurrentPosition());
    VideoResult.putTo(intent, new VideoResult(this.info, this.videoState));
    getActivity().setResult(Activity.RESULT_OK, intent);
  }

  protected void closeByPause() {
    // Marked FORCE_PAUSE so the result carries a paused state, which onResume here also maps to
    // the paused layout.
    this.videoState.setState(PlaybackState.FORCE_PAUSE);
    this.videoState.setPosition(getCurrentPosition());
    finishWithResult();
    getActivity().finish();
  }

  protected void closeByBack() {
    this.videoState.setState(PlaybackState.FORCE_PAUSE);
    this.videoState.setPosition(getCurrentPosition());
    finishWithResult();
    getActivity().finish();
  }

  protected final void resetPlayerControl() {
    this.playerControl.refresh();
  }

  /**
   * Does nothing in this class; subclasses may override it.
   */
  protected void onVideoStarted()
  {
  }

  protected final void showEndedState() {
    this.overlayView.setVisibility(View.GONE);
    this.labelView.setVisibility(View.VISIBLE);
    this.playIcon.setVisibility(View.GONE);
    this.progressBar.setVisibility(View.GONE);
    this.pauseIcon.setVisibility(View.GONE);
  }

  protected final void showPausedState() {
    this.overlayView.setVisibility(View.GONE);
    this.labelView.setVisibility(View.VISIBLE);
    this.playIcon.setVisibility(View.GONE);
    this.progressBar.setVisibility(View.GONE);
    this.pauseIcon.setVisibility(View.VISIBLE);
  }

  protected final void showLoadingState() {
    this.progressBar.setVisibility(View.VISIBLE);
    this.pauseIcon.setVisibility(View.GONE);
  }

  protected final void showPlayingState() {
    this.overlayView.setVisibility(View.VISIBLE);
    // Unlike the other states, this one also hides the player controls and shows the overlay.
    this.playerControl.hideControls();
    this.labelView.setVisibility(View.GONE);
    this.playIcon.setVisibility(View.VISIBLE);
    this.progressBar.setVisibility(View.GONE);
    this.pauseIcon.setVisibility(View.GONE);
  }

  protected boolean isPastStartThreshold() {
    // Measured with getCurrentPosition, so before the player is prepared the stored position
    // decides.
    return getCurrentPosition() >= 2000L;
  }

  protected int getDuration() {
    return this.videoView.getCurrentPosition();
  }

  final void showControls(boolean animate) {
    // Only the first call has an effect; the label is enabled and, if asked, animated in.
    if (!this.shownControls) {
      this.shownControls = true;
      this.labelView.setEnabled(true);

      if (animate) {
        this.labelView.startAnimation(AnimationUtils.loadAnimation(getActivity(), 2130968586));
      }
    }
  }

  final void resizeVideo(int width, int height) {
    // "window" is Context.WINDOW_SERVICE; the full display size is the box the video is fitted
    // into.
    WindowManager windowManager = (WindowManager)getActivity().getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    float screenWidth = metrics.widthPixels;
    float screenHeight = metrics.heightPixels;
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.videoContainer.getLayoutParams();
    float screenRatio = screenWidth / screenHeight;
    float videoRatio = (float) width / height;
    // Fits inside the screen while keeping the ratio. A 1080x1920 screen (0.5625) with a 1920x1080
    // rect (1.778) is wider, so 1080 x 607. A 1080x1920 rect on that screen has an equal ratio and
    // leaves the params unchanged. A height of 0 gives an infinite ratio and a height of 0; both 0
    // give NaN, which matches neither branch.
    if (videoRatio > screenRatio) {
      params.width = ((int)screenWidth);
      params.height = ((int)(screenWidth / videoRatio));
    } else if (videoRatio < screenRatio) {
      params.width = ((int)(screenHeight * videoRatio));
      params.height = ((int)screenHeight);
    }

    this.videoContainer.requestLayout();
  }

  private int getCurrentPosition() {
    // A prepared player gives its live position. Otherwise this returns the last stored position,
    // or 0 when there is no videoState yet.
    return this.videoView.isPrepared() ? this.videoView.getCurrentPosition() : this.videoState != null ? this.videoState.getPosition() : 0;
  }

}
