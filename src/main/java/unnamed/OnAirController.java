/*
 * Controls the on-air video screen by binding the buttons and overlays of an OnAirActivity,
 * running a start countdown, and reacting to numbered events that update the overlays and drive
 * OnAirCallController. The countdown state lives in remainingSeconds, which CountdownHandler
 * decrements once a second while sending event 400. onEvent shows each number, and at 0 it
 * unpauses the call and dispatches event 302 with false. Event 302 sets the recording lamp, pause
 * icon and pause popup. togglePause acts on the countdown while remainingSeconds is above 0 and on
 * the video pause after that.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.quatenex.line.barato.common.access.BitmapReceiver;
import jp.quatenex.line.barato.onair.OnAirActivity;

public final class OnAirController implements EventListener, BitmapReceiver
{
	private final OnAirActivity activity;
	/**
	 * Counts down from 5, and values above 0 mean the countdown is still running, which
	 * togglePause and the event 302 handling check.
	 */
	int remainingSeconds = 5;
	private boolean paused = false;
	Handler mainHandler = new Handler();
	private Handler countdownHandler = new CountdownHandler(this);

	private FrameLayout cameraView;
	private FrameLayout cameraFrame;
	private FrameLayout renderView;
	private TextView countdownText;
	private View recordingTimeView;
	private ImageView recordingLamp;
	private TextView recordingTimeText;
	private View pausePopup;
	private View rotatePopup;
	private TextView rotateMsgText;
	private ImageView rotateIcon;
	private View guideMsg;

	/**
	 * pause button icon / ON 상태일때 enable
	 */
	private ImageView pauseButtonIcon;
	View switchCameraButton;
	View endButton;
	private View pauseButton;

	/**
	 * While the countdown is running, pauses or resumes it; afterwards toggles the video pause.
	 */
	final void togglePause()
	{
		if (this.remainingSeconds > 0)
		{
			this.paused = !this.paused;
			if (this.paused)
			{
				this.countdownHandler.removeMessages(7000);
			}
			else
			{
				// Resuming sends message 7000 at once, so the next number comes without a
				// one-second wait.
				this.countdownHandler.sendEmptyMessage(7000);
			}
			this.pauseButtonIcon.setEnabled(this.paused);
		}
		else
		{
			OnAirCallController.getInstance().toggleVideoPause();
		}
	}
	
	public OnAirController(Context context)
	{
		// The context must be an OnAirActivity, or this cast throws ClassCastException.
		this.activity = (OnAirActivity) context;
		this.cameraView = (FrameLayout) this.activity.findViewById(ViewIds.onair_camera);
		this.cameraFrame = (FrameLayout) this.activity.findViewById(ViewIds.onair_camera_frame);
		this.renderView = (FrameLayout) this.activity.findViewById(ViewIds.onairl_render_view);

		this.countdownText = (TextView) this.activity.findViewById(ViewIds.onair_countdown);
		this.recordingTimeView = this.activity.findViewById(ViewIds.onair_recording_time_view);
		this.recordingLamp = (ImageView) this.activity.findViewById(ViewIds.onair_recording_lamp);
		this.recordingTimeText = (TextView) this.activity.findViewById(ViewIds.onair_recording_time);
		this.pausePopup = this.activity.findViewById(ViewIds.onair_popup_pause);

		this.rotatePopup = this.activity.findViewById(ViewIds.onair_popup_rotate);
		this.rotateMsgText = (TextView) this.activity.findViewById(ViewIds.onair_popup_rotate_msg);
		this.rotateIcon = (ImageView) this.activity.findViewById(ViewIds.onair_popup_rotate_icon);

		this.guideMsg = this.activity.findViewById(ViewIds.onair_guide_msg);

		this.pauseButtonIcon = (ImageView) this.activity.findViewById(ViewIds.onair_pause_btn_icon);
		this.switchCameraButton = this.activity.findViewById(ViewIds.onair_switch_camera_btn);
		this.switchCameraButton.setOnClickListener(new SwitchCameraClickListener(this));

		this.endButton = this.activity.findViewById(ViewIds.onair_end_btn);
		this.endButton.setOnClickListener(new EndClickListener(this));
		// The end button starts disabled, and EndButtonEnableRunnable is posted on mainHandler to
		// run 500 ms later.
		this.endButton.setEnabled(false);

		mainHandler.postDelayed(new EndButtonEnableRunnable(this), 500l);

		this.pauseButton = this.activity.findViewById(ViewIds.onair_pause_btn);
		this.pauseButton.setOnClickListener(new PauseClickListener(this));
	}
	
	private void shiftRecordingTimeView()
	{
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)this.recordingTimeView.getLayoutParams();
		// Layout margins are in pixels, so this is a fixed 20 px whatever the screen density.
		lp.leftMargin = 20;
		this.recordingTimeView.setLayoutParams(lp);
	}

	@Override
	public final void onEvent(int type, Object param)
	{
		switch (type)
		{
		case 0: 
			this.pauseButtonIcon.setEnabled(this.paused);
			break;
		case 100: 
			int time = 0;
			try
			{
				if (param != null)
					time = ((Integer) param).intValue();
			}
			catch (Exception e) {
					time = 0;
			}
			catch (Error e) {
				time = 0;
			}
			// Splits seconds for display: 3725 gives 1:02:05 and 125 gives 02:05, while a null or
			// non-Integer param shows 00:00.
			int hour = time / 3600;
			int min = time % 3600 / 60;
			int sec = time % 60;

			String timeStr = time < 3600 ? String.format("%02d:%02d", new Object[] { Integer.valueOf(min), Integer.valueOf(sec) }) : String.format("%d:%02d:%02d", new Object[] { Integer.valueOf(hour), Integer.valueOf(min), Integer.valueOf(sec) });

			this.recordingTimeText.setText(timeStr);

			break;
		case 400: 
			int count = 0;
			try
			{
				if (param != null)
					count = ((Integer) param).intValue();
			}
			catch (Exception e) {
					count = 0;
			}
			catch (Error e) {
				count = 0;
			}
			// A count of 0 or less, including a null or non-Integer param, hides the countdown,
			// unpauses the call and dispatches 302 with false.
			if (count > 0)
			{
				this.countdownText.setVisibility(View.VISIBLE);
				this.guideMsg.setVisibility(View.VISIBLE);
				this.countdownText.setText(String.valueOf(count));
			}
			else
			{
				this.countdownText.setVisibility(View.GONE);
				this.guideMsg.setVisibility(View.GONE);
				OnAirCallController.getInstance().setPaused(false);
				EventDispatcher.getInstance().dispatch(302, Boolean.valueOf(false));
			}
			break;
		case 401: 
			shiftRecordingTimeView();
			// Event 401 starts the countdown loop in CountdownHandler.
			this.countdownHandler.sendEmptyMessage(7000);
			break;
		case 306: 
			try
			{
				if (param != null)
				{
					int rotation = ((Point)param).y;
					// The Point's y is the rotation in degrees. 90 and 270 give an odd quotient
					// (270 / 90 = 3) and show the rotate prompt, 180 shows its own message, and 0
					// hides the popup.
					if (rotation / 90 % 2 == 1)
					{
						this.rotateMsgText.setText(StringResourceIds.voip_on_air_msg_rotate_screen);
						this.rotateIcon.setImageResource(DrawableIds.voiponair_popup_rotate_icon);
						this.rotatePopup.setVisibility(View.VISIBLE);
					}
					else if (rotation == 180)
					{
						this.rotateIcon.setImageResource(DrawableIds.voiponair_popup_rotate_icon);
						this.rotateMsgText.setText(StringResourceIds.voip_on_air_msg_rotate_screen_180);
						this.rotatePopup.setVisibility(View.VISIBLE);
					}
					else
						this.rotatePopup.setVisibility(View.GONE);
				}
			}
			catch (Exception e) {}
			break;
		case 202: 
			OnAirCallController.getInstance().setVideoView(this.cameraView);
			break;
		case 302: 
			if (param != null)
			{
				try
				{
					boolean isOnPause = ((Boolean)param).booleanValue();
					this.recordingLamp.setEnabled(!isOnPause);
					// During the countdown the icon follows the countdown pause flag, and
					// afterwards it follows the video pause; the pause popup appears only after
					// the countdown.
					this.pauseButtonIcon.setEnabled(this.remainingSeconds > 0 ? this.paused : isOnPause);
					this.pausePopup.setVisibility((isOnPause) && (this.remainingSeconds <= 0) ? 0 : 8);
					if (!isOnPause)
					{
						// While recording, the lamp fades from opaque to clear over one second and
						// restarts indefinitely.
						AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
						anim.setDuration(1000L);
						anim.setRepeatCount(-1);
						anim.setRepeatMode(1);
						this.recordingLamp.startAnimation(anim);
					}
				}
				catch (Exception e) {}
				catch (Error e) {}
			}
			break;
		case 203: 
			// The call is paused and event 302 with true is dispatched before the video opens.
			OnAirCallController.getInstance().setPaused(true);
			EventDispatcher.getInstance().dispatch(302, Boolean.valueOf(true));
			OnAirCallController.getInstance().openVideo();
			// getRotation returns 0 to 3, so multiplying by 90 gives degrees; ROTATION_270 (3)
			// gives 270.
			int rotation = this.activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
			OnAirCallController.getInstance().setCaptureRotation(rotation);
			shiftRecordingTimeView();
			break;
		case 204: 
			OnAirCallController.getInstance().closeVideo();
			break;
		case 307: 
			// Video is closed before the call is disconnected.
			OnAirCallController.getInstance().closeVideo();
			OnAirCallController.getInstance().disconnect();
		}
	}

	@Override
	public final void onBitmapReceived(Bitmap bitmap)
	{
	}
}
