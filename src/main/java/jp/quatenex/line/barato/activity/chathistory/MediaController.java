/*
 * Provides a playback bar for a PlaybackControl, with play/pause, rewind, fast-forward, optional
 * previous/next buttons, a 0 to 1000 progress bar and time labels. It can come from XML, where the
 * children are bound in onFinishInflate, or from code, where setAnchorView inflates
 * video_player_controller. show attaches it to the anchor's RelativeLayout parent, refreshes
 * progress and queues handler messages (2 on every call, and 1 after the timeout); hide removes it
 * again. Listener objects and MediaProgressHandler receive this instance and act through its
 * package-private fields and methods.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Formatter;
import java.util.Locale;

import jp.quatenex.line.barato.R;

public class MediaController extends FrameLayout {

    PlaybackControl mediaPlayer;
    /**
     * While true, updateProgress leaves the bar and labels alone and returns 0, so a drag in
     * progress is not overwritten.
     */
    boolean dragging;
    /**
     * True from the moment show adds this view to the anchor's parent until hide removes it; it
     * stops the view from being added twice.
     */
    boolean showing;
    TextView currentTimeLabel;
    /**
     * formatter writes into formatBuilder, so formatTime has to empty the builder before each
     * call.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    private boolean hasPrevNext;
    private ProgressBar progressBar;
    private boolean controlsVisible;
    /**
     * True only for the XML-built controller; it then leaves the visibility of ffwd, rew, next and
     * prev to the layout instead of setting it in bindViews.
     */
    private boolean inflatedFlag;
    private Context context;
    private ImageButton playPauseButton;
    private ImageButton forwardButton;
    private ImageButton rewindButton;
    private ImageButton nextButton;
    private ImageButton prevButton;
    private TextView endTimeLabel;
    private View anchorView;
    private View rootView;

    private OnTouchListener touchListener = new MediaControllerTouchListener(this);
    private OnClickListener prevListener;
    private OnClickListener nextListener;
    private OnClickListener playPauseListener = new MediaControllerClickListener(this);
    private SeekBar.OnSeekBarChangeListener seekListener = new MediaSeekBarListener(this);
    private OnClickListener rewindListener = new MediaControlClickListener(this);
    private OnClickListener forwardListener = new MediaControlTapListener(this);

    /**
     * Message 2 is queued on every show and removed by hide; message 1 is the delayed one that
     * show schedules using its timeout.
     */
    Handler handler = new MediaProgressHandler(this);

    @Override
    public void onFinishInflate() {
        // Only the XML constructor sets rootView before inflation ends, so the code-built
        // controller binds nothing here.
        if (rootView != null) {
            bindViews(rootView);
        }
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        this.context = context;
        controlsVisible = true;
        inflatedFlag = true;
    }

    /**
     * The code-built controller has no children until setAnchorView runs; here it only takes touch
     * input and focus so that it can respond to key events.
     */
    public MediaController(Context context) {
        super(context);
        this.context = context;
        controlsVisible = true;

        setOnTouchListener(touchListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    public void setMediaPlayer(PlaybackControl player) {
        mediaPlayer = player;
        updatePausePlay();
    }

    /**
     * Must be called before show, which does nothing without an anchor. Any earlier children are
     * removed before the inflated controller layout is added.
     */
    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;

        LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.video_player_controller, null);
        rootView = v;

        bindViews(v);

        addView(v, params);
    }

    private void bindViews(View v) {
        playPauseButton = (ImageButton) v.findViewById(R.id.media_controller_play_pause);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseListener);
        }

        forwardButton = (ImageButton) v.findViewById(R.id.media_controller_ffwd);
        if (forwardButton != null) {
            forwardButton.setOnClickListener(forwardListener);
            // In code-built controllers the seek buttons follow controlsVisible, which both
            // constructors set to true.
            if (!inflatedFlag) {
                forwardButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        rewindButton = (ImageButton) v.findViewById(R.id.media_controller_rew);
        if (rewindButton != null) {
            rewindButton.setOnClickListener(rewindListener);
            if (!inflatedFlag) {
                rewindButton.setVisibility(controlsVisible ? View.VISIBLE : View.GONE);
            }
        }

        nextButton = (ImageButton) v.findViewById(R.id.media_controller_next);
        // Next and prev stay hidden unless setPrevNextListeners has already run; if it runs later,
        // it makes them visible itself.
        if (nextButton != null && !inflatedFlag && !hasPrevNext) {
            nextButton.setVisibility(View.GONE);
        }

        prevButton = (ImageButton) v.findViewById(R.id.media_controller_prev);
        if (prevButton != null && !inflatedFlag && !hasPrevNext) {
            prevButton.setVisibility(View.GONE);
        }

        progressBar = (ProgressBar) v.findViewById(R.id.media_controller_bar);
        if (progressBar != null) {
            if (progressBar instanceof SeekBar) {
                SeekBar bar = (SeekBar) progressBar;
                bar.setOnSeekBarChangeListener(seekListener);
            }
            // Progress is kept on a fixed 0 to 1000 scale; updateProgress maps the position and
            // the buffer percentage onto it.
            progressBar.setMax(1000);
        }

        endTimeLabel = (TextView) v.findViewById(R.id.media_controller_end_time);
        currentTimeLabel = (TextView) v.findViewById(R.id.media_controller_current_time);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());

        updatePrevNext();
    }

    /**
     * This only turns buttons off, never back on. It needs mediaPlayer to be set whenever those
     * buttons exist, and an IncompatibleClassChangeError from the player calls is swallowed,
     * leaving the remaining buttons as they were.
     */
    private void disableUnavailable() {
        try {
            if (playPauseButton != null && !mediaPlayer.canPause()) {
                playPauseButton.setEnabled(false);
            }
            if (rewindButton != null && !mediaPlayer.canSeekBackward()) {
                rewindButton.setEnabled(false);
            }
            if (forwardButton != null && !mediaPlayer.canSeekForward()) {
                forwardButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * The timeout is in milliseconds; with 0, no new hide message is scheduled.
     */
    public final void show(int timeout) {
        if (!showing && anchorView != null) {
            updateProgress();
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            disableUnavailable();
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // RelativeLayout rule verbs 2 and 8 (ABOVE and ALIGN_BOTTOM) place the bar above
            // R.id.list and align its bottom with R.id.previewLayout, so the anchor's parent must
            // be a RelativeLayout holding those ids.
            params.addRule(2, R.id.list);
            params.addRule(8, R.id.previewLayout);

            ((RelativeLayout) anchorView.getParent()).addView(this, params);
            showing = true;
        }
        updatePausePlay();
        handler.sendEmptyMessage(2);
        // Any pending message 1 is removed before the new one is queued, so each call restarts the
        // countdown; with timeout 0, an earlier countdown is left in place.
        Message msg = handler.obtainMessage(1);
        if (timeout != 0) {
            handler.removeMessages(1);
            handler.sendMessageDelayed(msg, timeout);
        }
    }

    public final void hide() {
        if (anchorView == null) {
            return;
        }
        // removeView can throw IllegalArgumentException if the view is already gone; this is
        // caught and logged so that showing is still reset.
        if (showing) {
            try {
                handler.removeMessages(2);
                ((ViewGroup) anchorView.getParent()).removeView(this);
            } catch (IllegalArgumentException e) {
                Log.w("MediaController", "already removed");
            }
            showing = false;
        }
    }

    /**
     * Example: 3,725,000 ms gives 3725 s, so hours 1, minutes 62 % 60 = 2, seconds 5, and the
     * result is "1:02:05"; 65,000 ms gives "01:05". bindViews must have created the formatter
     * first.
     */
    final String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    final int updateProgress() {
        if (mediaPlayer == null || dragging) {
            return 0;
        }
        final int position = mediaPlayer.getCurrentPosition();
        final int duration = mediaPlayer.getDuration();
        if (progressBar != null) {
            // With an unknown or zero duration, the main progress keeps its last value instead of
            // dividing by zero.
            if (duration > 0) {
                // The 1000L keeps the product in long: 1000 * position would overflow an int once
                // the position passes about 2,147,483 ms. Example: position 30,000 and duration
                // 120,000 give 250.
                long pos = 1000L * position / duration;
                progressBar.setProgress((int) pos);
            }
            int percent = mediaPlayer.getBufferPercentage();
            // The buffer percentage of 0 to 100 is scaled to the 0 to 1000 bar, so 40% becomes
            // 400.
            progressBar.setSecondaryProgress(percent * 10);
        }
        if (endTimeLabel != null) {
            endTimeLabel.setText(formatTime(duration));
        }
        if (currentTimeLabel != null) {
            currentTimeLabel.setText(formatTime(position));
        }
        return position;
    }

    /**
     * Any touch shows the bar for 3 seconds and consumes the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        show(3000);

        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        show(3000);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;

        int keyCode = event.getKeyCode();
        // Only the first down event counts, so a held key does not repeat the action.
        final boolean uniqueDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
        if (uniqueDown && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE)) {
            // Here the play/pause keys only refresh the icon and keep the bar up; changing
            // playback is left to other code.
            updatePausePlay();
            show(3000);
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            // A player must already be set, because isPlaying is called without a null check.
            if (mediaPlayer.isPlaying()) {
                updatePausePlay();
            }
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            handled = super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            // Back and menu hide the bar and are consumed, since handled stays true.
            hide();
        } else {
            show(3000);
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    final void updatePausePlay() {
        // Without bound views there is nothing to update; once the button exists, mediaPlayer must
        // be set.
        if (rootView == null || playPauseButton == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            playPauseButton.setImageResource(android.R.drawable.ic_media_pause);
        } else {
            playPauseButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    final void refreshPlayState() {
        updatePausePlay();
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (forwardButton != null) {
            forwardButton.setEnabled(enabled);
        }
        if (rewindButton != null) {
            rewindButton.setEnabled(enabled);
        }
        if (nextButton != null) {
            // Next and prev can only be enabled when a listener exists; disableUnavailable then
            // disables whatever the player cannot do, even when enabled is true.
            nextButton.setEnabled(enabled && nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setEnabled(enabled && prevListener != null);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }
        disableUnavailable();
        super.setEnabled(enabled);
    }

    private void updatePrevNext() {
        if (nextButton != null) {
            nextButton.setOnClickListener(nextListener);
            nextButton.setEnabled(nextListener != null);
        }
        if (prevButton != null) {
            prevButton.setOnClickListener(prevListener);
            prevButton.setEnabled(prevListener != null);
        }
    }

    /**
     * If the views already exist, they are rebound and shown now; otherwise bindViews picks up
     * these listeners, and hasPrevNext keeps the buttons visible.
     */
    public void setPrevNextListeners(OnClickListener next, OnClickListener prev) {
        nextListener = next;
        prevListener = prev;
        hasPrevNext = true;
        if (rootView != null) {
            updatePrevNext();
            if (nextButton != null && !inflatedFlag) {
                nextButton.setVisibility(View.VISIBLE);
            }
            if (prevButton != null && !inflatedFlag) {
                prevButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
