/*
 * Row of two image buttons, play/stop and mute, both sending clicks to one
 * VideoControlClickListener built around this view. setIsPlaying and setIsMute keep the state
 * flags and swap icons only when the value changes, so repeated calls with the same value do
 * nothing. The stored stateListener is package-visible alongside the buttons and flags.
 */
package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.quatenex.line.barato.R;

import unnamed.DisplayUtils;

public class VideoControlView extends LinearLayout {

   public VideoControlView(final Context context, final AttributeSet attrs) {
      super(context, attrs);
      initViews(context);
   }

   public VideoControlView(final Context context) {
      super(context);
      initViews(context);
   }

   public void setOnStateChangeListener(final EmptyMarker stateListener) {
      this.stateListener = stateListener;
   }

   public void setIsPlaying(final boolean isPlaying) {
      // Playing shows the stop icon; stopped shows the play icon.
      if (this.playing != isPlaying) {
         this.playing = isPlaying;
         if (this.playing) {
            playButton.setImageResource(R.drawable.img_feed_button_stop_normal);
         } else {
            playButton.setImageResource(R.drawable.img_feed_button_play_normal);
         }
      }
   }

   public void setIsMute(final boolean isMute) {
      if (this.muted != isMute) {
         this.muted = isMute;
         // Muted uses the same icon initViews sets, matching the initial muted state.
         if (this.muted) {
            muteButton.setImageResource(R.drawable.img_feed_button_voice_normal);
         } else {
            muteButton.setImageResource(R.drawable.img_feed_button_voice_normal_02);
         }
      }
   }

   private void initViews(final Context context) {
      playButton = new ImageView(context);
      muteButton = new ImageView(context);
      playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      muteButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
      playButton.setImageResource(R.drawable.img_feed_button_play_normal);
      muteButton.setImageResource(R.drawable.img_feed_button_voice_normal);

      // Each button is 60dp wide and 54dp tall.
      final int key = DisplayUtils.dpToPx(54.0f);
      final int px = DisplayUtils.dpToPx(60.0f);
      addView(playButton, new LayoutParams(px, key));
      addView(muteButton, new LayoutParams(px, key));
      final VideoControlClickListener listener = new VideoControlClickListener(this);
      playButton.setOnClickListener(listener);
      muteButton.setOnClickListener(listener);
   }

   ImageView playButton;

   ImageView muteButton;

   /**
    * Initial flags match the icons set in initViews: not playing, muted.
    */
   boolean playing = false;
   boolean muted = true;

   EmptyMarker stateListener;
}
