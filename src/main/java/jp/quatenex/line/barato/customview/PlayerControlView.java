package jp.quatenex.line.barato.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * The bar under a playing video: a play/pause button, the position as a seek bar and the played and
 * total time. It follows the player it is given, once a second while it is shown.
 */
public class PlayerControlView extends LinearLayout implements View.OnClickListener {

    private static final long UPDATE_INTERVAL = 1000L;

    private final ImageButton playButton;
    private final SeekBar seekBar;
    private final TextView positionText;
    private final TextView durationText;
    private MediaController.MediaPlayerControl player;
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            refresh();
            if (getVisibility() == VISIBLE && player != null && player.isPlaying()) {
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        playButton = new ImageButton(context);
        playButton.setOnClickListener(this);
        addView(playButton);
        positionText = new TextView(context);
        addView(positionText);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        durationText = new TextView(context);
        addView(durationText);
    }

    public void setPlayerControl(MediaController.MediaPlayerControl player) {
        this.player = player;
        refresh();
    }

    /** The listener hears the user moving the seek bar; it seeks the player. */
    public void setSeekBarListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /** Shows the player's state now, and keeps following it while it plays. */
    public void refresh() {
        removeCallbacks(updater);
        if (player == null) {
            return;
        }
        int duration = player.getDuration();
        int position = player.getCurrentPosition();
        seekBar.setMax(Math.max(duration, 0));
        seekBar.setProgress(position);
        seekBar.setSecondaryProgress(duration * player.getBufferPercentage() / 100);
        positionText.setText(format(position));
        durationText.setText(format(duration));
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (getVisibility() == VISIBLE && player.isPlaying()) {
            postDelayed(updater, UPDATE_INTERVAL);
        }
    }

    public void hideControls() {
        setVisibility(GONE);
        removeCallbacks(updater);
    }

    @Override
    public void onClick(View v) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(updater);
    }

    private static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
