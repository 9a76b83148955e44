/*
 * Runs the screen for a video call. It inflates the layout once, sends button clicks to one shared
 * listener, and reacts to the numbered events given to onEvent by changing the calling panel,
 * status text, toasts, dialog, network badge and the overlay shown at the end of a call. The local
 * preview (myView, or myViewOff in its place) is either full-screen or a small picture-in-picture.
 * While small, it can be dragged and snaps to the nearest corner, and both views' layout params
 * are moved together. Video is started and stopped only through setVideoActive, which onPause,
 * onResume and several events call. Counters and flags are reset at events 203 and 204, and event
 * 100 advances a tick count that hides the controls and toasts after a while.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Camera state and media actions come from host, which is inherited from CallFragment. This class
 * only lays out views around what host reports.
 */
public final class VideoCallFragment extends CallFragment {

    /**
     * Inflated only once. Later onCreateView calls return this same view, so every view field
     * below stays valid for the life of the fragment.
     */
    private View rootView;

    private TextView targetName;
    private TextView statusMessage;
    private View callEndBlind;
    private ImageView callEndImage;
    private TextView callEndText;
    private FrameLayout friendView;
    /**
     * The layout params width of this view tells the two preview modes apart: MATCH_PARENT means
     * full-screen, any other width means picture-in-picture. onMyViewTouch and event 306 both test
     * it.
     */
    FrameLayout myView;
    /**
     * Made visible in place of myView when showMyView(false) runs. Its size, margins and gravity
     * are changed together with myView's, so the two share a corner.
     */
    View myViewOff;
	private View toastLayout;
	private TextView toastMessage;
	private ImageView toastIcon;
	View dialogView;
	private Button dialogOkButton;
	private Button dialogCancelButton;
	private TextView dialogContentText;
	/**
	 * A tooltip for tablets, shown only while a stored preference flag is true. It is hidden again
	 * at event 204.
	 */
	View tabletGuide;
	
	private View callingView;
    private View bottomArea;
    private View cameraControlArea;
    private View buttonArea;
    private View networkStateView;

    private View outgoingCancelButton;
    private View receiveAcceptButton;
    private View receiveVoiceOnlyAcceptButton;
    private View receiveRejectButton;
    private View callingHideButton;
    private View endButton;
    private View muteButton;
    View videoButton;
    View cameraRotationButton;
    View cameraChangeButton;
    private View hideButton;
    /**
     * Raw screen coordinates from the last DOWN or MOVE. Each MOVE measures its delta from them
     * and then overwrites them, so deltas are per step rather than totals since the finger went
     * down.
     */
    private int touchStartX = 0;
    private int touchStartY = 0;
    /**
     * Mirrors the visibility last passed to setControlsVisible. Event 202 sets it true, and the
     * tick check in event 100 sets it false.
     */
    boolean controlsVisible = true;
    /**
     * The snap animation started when a drag ends. It is kept here so updateMyViewLayout can
     * cancel it before the preview goes full-screen.
     */
    private AnimatorSet animatorSet;
    /**
     * Counts event-100 ticks. It is reset to zero by events 203 and 204 and each time a toast is
     * shown, so it measures ticks since the latest of those.
     */
    private int tickCount = 0;
    /**
     * True until the controls have been hidden automatically once. Events 203 and 204 set it true
     * again, so the controls hide once per connection.
     */
    private boolean checkPending = true;
    /**
     * When true, the next event 303 that carries a value skips its toast and clears this flag.
     * Events 203 and 204 set it, and event 301 clears it.
     */
    private boolean cameraOffNotified = true;
    private boolean toastShown = false;
    /**
     * Set by event 203 and cleared by events 0 and 204. Both camera toasts and the camera-on
     * dialog check it.
     */
    private boolean callConnected = false;
    /**
     * Last value carried by event 100. Event 10 formats it as minutes and seconds, adding hours
     * from 3600 up.
     */
    private int elapsedSeconds = 0;

    /**
     * Stays -1 until the first event 203 reads the display. After that it is used only as a gate:
     * event 306 forwards rotation to host once it is set.
     */
    private int displayRotation = -1;
    /**
     * The orientation the preview sizes were last laid out for. Event 203 resets it to false, and
     * event 306 changes it only when the reported rotation differs.
     */
    private boolean landscape = false;
    /**
     * True between host.openVideo and host.closeVideo. It makes repeated start requests do
     * nothing.
     */
    private boolean mediaStarted = false;
    /**
     * True after a stop. It tells the next start to hand the video views to host again before
     * opening video.
     */
    private boolean layoutSaved = false;
    /**
     * Set the first time onPause runs, so onResume restarts video only after a pause.
     */
    private boolean wasHidden = false;

    Handler handler;

    /**
     * A single listener instance is registered on every button and on the tablet guide.
     */
    View.OnClickListener clickListener = new CallButtonListener(this);

    /**
     * Builds the fragment with its arguments bundle attached before the framework adds it.
     */
    public static VideoCallFragment newInstance(Bundle args) {
        VideoCallFragment fragment = new VideoCallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that already has a parent cannot be added to another one. For that reason
        // onDestroyView detaches this cached view before it is returned again here.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(LayoutResources.voip_video, container, false);
        targetName = (TextView) rootView.findViewById(ViewIds.videocall_target_name);
        statusMessage = (TextView) rootView.findViewById(ViewIds.videocall_status_msg);

        callEndBlind = rootView.findViewById(ViewIds.videocall_callend_blind);
        callEndImage = (ImageView) rootView.findViewById(ViewIds.videocall_callend_image);
        callEndText = (TextView) rootView.findViewById(ViewIds.videocall_callend_text);
        friendView = (FrameLayout) rootView.findViewById(ViewIds.videocall_friend_view);
        myView = (FrameLayout) rootView.findViewById(ViewIds.videocall_my_view);
        myViewOff = rootView.findViewById(ViewIds.videocall_my_view_off);
		toastLayout = rootView.findViewById(ViewIds.videocall_toast_layout);
		toastMessage = (TextView) rootView.findViewById(ViewIds.videocall_toast_message);
        toastIcon = (ImageView) rootView.findViewById(ViewIds.videocall_toast_icon);
		dialogView = rootView.findViewById(ViewIds.videocall_dialog);
        dialogOkButton = (Button) rootView.findViewById(ViewIds.videocall_dialog_ok_btn);
        dialogCancelButton = (Button) rootView.findViewById(ViewIds.videocall_dialog_cancel_btn);
        dialogContentText = (TextView) rootView.findViewById(ViewIds.videocall_dialog_content_text);
        tabletGuide = rootView.findViewById(ViewIds.videocall_tablet_guide);
        tabletGuide.setOnClickListener(clickListener);

        callingView = rootView.findViewById(ViewIds.videocall_calling_view);
        // The calling panel starts visible. updateCallingView hides it later once the status
        // reaches 202, 9 or 203.
        callingView.setVisibility(View.VISIBLE);

        bottomArea = rootView.findViewById(ViewIds.videocall_bottom_area);
        buttonArea = rootView.findViewById(ViewIds.videocall_btn_area);

        networkStateView = rootView.findViewById(ViewIds.videocall_network_state);

        outgoingCancelButton = rootView.findViewById(ViewIds.videocall_outgoing_cancel);
        outgoingCancelButton.setOnClickListener(clickListener);

        receiveAcceptButton = rootView.findViewById(ViewIds.videocall_receive_accept);
        receiveAcceptButton.setOnClickListener(clickListener);

        receiveVoiceOnlyAcceptButton = rootView.findViewById(ViewIds.videocall_receive_voice_only_accept);
        receiveVoiceOnlyAcceptButton.setOnClickListener(clickListener);

        receiveRejectButton = rootView.findViewById(ViewIds.videocall_receive_reject);
        receiveRejectButton.setOnClickListener(clickListener);

        callingHideButton = rootView.findViewById(ViewIds.videocall_calling_hide_btn);
        // When VoipManager.isSupported() is false, this hide button and the one below are removed
        // from the layout and get no listener.
        if (VoipManager.isSupported()) {
            callingHideButton.setOnClickListener(clickListener);
        } else {
            callingHideButton.setVisibility(View.GONE);
        }

        endButton = rootView.findViewById(ViewIds.videocall_end_btn);
        endButton.setOnClickListener(clickListener);
        muteButton = rootView.findViewById(ViewIds.videocall_mute_btn);
        muteButton.setOnClickListener(clickListener);
        videoButton = rootView.findViewById(ViewIds.videocall_video_btn);
        videoButton.setOnClickListener(clickListener);

        cameraControlArea = rootView.findViewById(ViewIds.videocall_camera_control_area);

        cameraRotationButton = rootView.findViewById(ViewIds.videocall_camera_rotaion_btn);
        cameraRotationButton.setOnClickListener(clickListener);

        cameraChangeButton = rootView.findViewById(ViewIds.videocall_camera_change_btn);
        cameraChangeButton.setOnClickListener(clickListener);

        hideButton = rootView.findViewById(ViewIds.videocall_hide_btn);
        if (VoipManager.isSupported()) {
            hideButton.setOnClickListener(clickListener);
        } else {
            hideButton.setVisibility(View.GONE);
        }

        // The rotation button exists only on tablets. setControlsVisible also checks for a tablet
        // so it never shows this button on a phone.
        if (CameraUtil.isTablet(this.getActivity())) {
            cameraRotationButton.setVisibility(View.VISIBLE);
        } else {
            cameraRotationButton.setVisibility(View.GONE);
        }

        // Binds the preview frames to host straight after inflation. Clearing layoutSaved records
        // that this binding is current, so the first setVideoActive(true) does not bind them a
        // second time.
        host.setVideoViews(myView, friendView);
        layoutSaved = false;

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The view is detached from the container the framework gave it. onCreateView can then
        // attach the same cached view again without the add failing.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Video restarts only after onPause() has stopped it. The first pass through onResume() leaves video
        // alone.
        if (wasHidden) {
            setVideoActive(true);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Video is stopped every time the fragment pauses. wasHidden lets onResume start it again.
        setVideoActive(false);
        wasHidden = true;
        super.onPause();
    }

    private void updateCallingView() {
        // For any status other than 202, 9 or 203, the calling panel is shown and the bottom
        // controls are hidden. For those three statuses the panel goes away and the controls
        // return.
        if (VoipInfo.getStatus() != 202 && VoipInfo.getStatus() != 9
                && VoipInfo.getStatus() != 203) {
            callingView.setVisibility(View.VISIBLE);
            showBottomControls(false);

            int videoType = VoipInfo.getVideoType();
            // Only video type 8 shows the cancel button. Only type 4 shows the accept, voice-only
            // accept and reject buttons. Any other type hides all four.
            outgoingCancelButton.setVisibility((videoType == 8 ? View.VISIBLE : View.GONE));
            receiveAcceptButton.setVisibility((videoType == 4 ? View.VISIBLE : View.GONE));
            receiveVoiceOnlyAcceptButton.setVisibility((videoType == 4 ? View.VISIBLE : View.GONE));
            receiveRejectButton.setVisibility((videoType == 4 ? View.VISIBLE : View.GONE));

            // The name shown is looked up from the target id through VoipManager each time the
            // panel is refreshed.
            targetName.setText(VoipManager.getDisplayName(VoipInfo.getTargetMid()));
        } else {
            callingView.setVisibility(View.GONE);
            showBottomControls(true);
        }
    }

    /**
     * Switches all three incoming-call buttons together. Event 8 enables them once host reports
     * the incoming call ready, and events 0 and 6 disable them.
     */
    private void setReceiveButtonsEnabled(boolean enabled) {
        receiveAcceptButton.setEnabled(enabled);
        receiveVoiceOnlyAcceptButton.setEnabled(enabled);
        receiveRejectButton.setEnabled(enabled);
    }

    /**
     * Sets the text, then starts a fade from fully opaque to transparent that lasts one second and
     * restarts forever. This makes the text blink until clearAnimation is called by event 202 or
     * event 153.
     */
    private void showStatusMessage(int resId) {
        statusMessage.setText(resId);
        // A new animation starts when none is attached or the attached one has not ended. Text
        // changes through here therefore keep the text blinking.
        if (statusMessage.getAnimation() == null || !statusMessage.getAnimation().hasEnded()) {
            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
            animation.setDuration(1000L);
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.RESTART);
            statusMessage.startAnimation(animation);
        }
    }

    // uses the left padding as the top and bottom padding too
    private void syncVerticalPadding() {
        int paddingLeft = myView.getPaddingLeft();
        myView.setPadding(myView.getPaddingLeft(), paddingLeft, myView.getPaddingRight(), paddingLeft);
    }

    /**
     * Touch handling for the local preview. It always returns true, so the whole gesture is
     * consumed here. A MOVE shifts both previews by the finger's step, and UP or CANCEL snaps them
     * to the nearest corner.
     */
    boolean onMyViewTouch(MotionEvent event) {

        final FrameLayout.LayoutParams myViewParams = (FrameLayout.LayoutParams) myView
                .getLayoutParams();

        // A full-screen preview cannot be dragged. The event is still consumed so nothing
        // underneath reacts to it.
        if (myViewParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            return true;
        }

        // Raw coordinates are relative to the screen. Moving the preview therefore does not change
        // the frame of reference used for the next delta.
        final int eventX = (int) event.getRawX();
        final int eventY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = eventX;
                touchStartY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:
                final Display display = getActivity().getWindowManager()
                        .getDefaultDisplay();
                final int screenWidth = display.getWidth();
                final int screenHeight = display.getHeight();

                final FrameLayout.LayoutParams myViewOffParams = (FrameLayout.LayoutParams) myViewOff
                        .getLayoutParams();

                final int xDelta = eventX - touchStartX;
                final int yDelta = eventY - touchStartY;

                if (AppConfig3.debug) {
                    new StringBuilder()
                            .append("ACTION_MOVE eventX[")
                            .append(eventX).append("] eventY[").append(eventY)
                            .append("] xDelta[").append(xDelta)
                            .append("] yDelta[").append(yDelta).append("]");
                }

                // Whichever preview is visible is the one checked against the screen bounds. Both
                // previews are still moved by the same amount.
                boolean offShowing = myViewOff.getVisibility() == View.VISIBLE;
                View animTarget;
                FrameLayout.LayoutParams animParams;
                if (offShowing) {
                    animTarget = myViewOff;
                    animParams = myViewOffParams;
                } else {
                    animTarget = myView;
                    animParams = myViewParams;
                }

                // The start point moves on before the bounds check. A step rejected at the edge is
                // dropped instead of carried into the next MOVE.
                touchStartX = eventX;
                touchStartY = eventY;

                // The gravity of myView alone decides which margins change. Event 203 and the drop
                // handler always give both previews the same gravity.
                int gravity;
                gravity = myViewParams.gravity;

                // moves stop at the screen edges
                if (gravity == (Gravity.TOP | Gravity.LEFT)) {
                    // The whole step is rejected if either axis would leave the screen. Example:
                    // screen 1080 wide, preview 270 wide, leftMargin 800, xDelta 20. Then 1080 −
                    // 270 = 810 is less than 820, so even a valid vertical step is dropped.
                    if (screenWidth - animTarget.getWidth() < animParams.leftMargin
                            + xDelta
                            || screenHeight - animTarget.getHeight() < animParams.topMargin
                            + yDelta
                            || animParams.leftMargin + xDelta < 0
                            || animParams.topMargin + yDelta < 0) {
                        break;
                    }
                    myViewParams.leftMargin += xDelta;
                    myViewParams.topMargin += yDelta;
                    myViewOffParams.leftMargin += xDelta;
                    myViewOffParams.topMargin += yDelta;
                } else if (gravity == (Gravity.BOTTOM | Gravity.LEFT)) {
                    if (screenWidth - animTarget.getWidth() < animParams.leftMargin
                            + xDelta
                            || screenHeight - animTarget.getHeight() < animParams.bottomMargin
                            - yDelta
                            || animParams.leftMargin + xDelta < 0
                            || animParams.bottomMargin - yDelta < 0) {
                        break;
                    }
                    myViewParams.leftMargin += xDelta;
                    myViewParams.bottomMargin -= yDelta;
                    myViewOffParams.leftMargin += xDelta;
                    myViewOffParams.bottomMargin -= yDelta;
                } else if (gravity == (Gravity.BOTTOM | Gravity.RIGHT)) {
                    // With right gravity, the margin is measured in from the right edge. A
                    // rightward drag (xDelta above zero) shrinks rightMargin.
                    if (screenWidth - animTarget.getWidth() < animParams.rightMargin
                            - xDelta
                            || screenHeight - animTarget.getHeight() < animParams.bottomMargin
                            - yDelta
                            || animParams.rightMargin - xDelta < 0
                            || animParams.bottomMargin - yDelta < 0) {
                        break;
                    }
                    myViewParams.rightMargin -= xDelta;
                    myViewParams.bottomMargin -= yDelta;
                    myViewOffParams.rightMargin -= xDelta;
                    myViewOffParams.bottomMargin -= yDelta;
                } else if (gravity == (Gravity.TOP | Gravity.RIGHT)) {
                    if (screenWidth - animTarget.getWidth() < animParams.rightMargin
                            - xDelta
                            || screenHeight - animTarget.getHeight() < animParams.topMargin
                            + yDelta
                            || animParams.rightMargin - xDelta < 0
                            || animParams.topMargin + yDelta < 0) {
                        break;
                    }
                    myViewParams.rightMargin -= xDelta;
                    myViewParams.topMargin += yDelta;
                    myViewOffParams.rightMargin -= xDelta;
                    myViewOffParams.topMargin += yDelta;
                }
                // Setting the params again is what makes the new margins take effect in the
                // layout.
                myView.setLayoutParams(myViewParams);
                myViewOff.setLayoutParams(myViewOffParams);
                break;
            case MotionEvent.ACTION_UP:
            // On release or cancel, the movement since the last MOVE is added in. The preview is
            // then snapped to the nearest of the four corners.
            case MotionEvent.ACTION_CANCEL: {
                final Display display1 = getActivity().getWindowManager().getDefaultDisplay();
                final int screenWidth1 = display1.getWidth();
                final int screenHeight1 = display1.getHeight();

                final FrameLayout.LayoutParams myViewOffParams1 = (FrameLayout.LayoutParams) myViewOff
                        .getLayoutParams();

                final int xDelta1 = eventX - touchStartX;
                final int yDelta1 = eventY - touchStartY;

                boolean offShowing1 = myViewOff.getVisibility() == View.VISIBLE;
                View targetView;
                FrameLayout.LayoutParams targetParams;
                int targetGravity;
                targetView = offShowing1 ? myViewOff : myView;
                targetParams = offShowing1 ? myViewOffParams1 : myViewParams;
                targetGravity = targetParams.gravity;
                int targetWidth = targetView.getWidth();
                int targetHeight = targetView.getHeight();

                // the preview snaps to the corner nearest to where it was dropped
                int marginX = 0;
                // marginX becomes the preview's distance from the edge it is anchored to,
                // including the final step. If the gravity has neither LEFT nor RIGHT, it stays 0.
                if ((targetGravity & Gravity.LEFT) == Gravity.LEFT) {
                    marginX = targetParams.leftMargin + xDelta1;
                } else if ((targetGravity & Gravity.RIGHT) == Gravity.RIGHT) {
                    marginX = targetParams.rightMargin - xDelta1;
                }

                int newGravity;
                // If the preview's centre is past the middle of the screen, the margin is measured
                // from the opposite edge and the anchor flips. Example: screen 1080, preview 270,
                // left margin 600. Then 540 is less than 135 + 600, so marginX = 1080 − 600 − 270
                // = 210 and the preview anchors RIGHT.
                if (screenWidth1 / 2 < targetWidth / 2 + marginX) {
                    marginX = screenWidth1 - marginX - targetWidth;
                    newGravity = ((targetGravity & Gravity.LEFT) == Gravity.LEFT ? Gravity.RIGHT
                            : Gravity.LEFT);
                } else {
                    newGravity = ((targetGravity & Gravity.LEFT) == Gravity.LEFT ? Gravity.LEFT
                            : Gravity.RIGHT);
                }

                int marginY;
                if ((targetGravity & Gravity.TOP) == Gravity.TOP) {
                    marginY = targetParams.topMargin + yDelta1;
                } else if ((targetGravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    // With bottom gravity, marginY is the distance up from the bottom after the
                    // final step. The check below then picks the nearer of top and bottom in the
                    // same way as for the horizontal axis.
                    marginY = targetParams.bottomMargin - yDelta1;
                } else {
                    marginY = 0;
                }

                // Example for the vertical axis: screen 1920, preview 345, top margin 1200. Then
                // 960 is less than 172 + 1200, so marginY = 1920 − 1200 − 345 = 375 and the
                // preview anchors BOTTOM.
                if (screenHeight1 / 2 < targetHeight / 2 + marginY) {
                    newGravity |= ((targetGravity & Gravity.TOP) == Gravity.TOP ? Gravity.BOTTOM
                            : Gravity.TOP);
                    marginY = screenHeight1 - marginY - targetHeight;
                } else {
                    newGravity |= ((targetGravity & Gravity.TOP) == Gravity.TOP ? Gravity.TOP
                            : Gravity.BOTTOM);
                }

                // ValueAnimator needs API 11 (Honeycomb). Older devices set the new gravity with
                // 10dp margins on both previews at once, and skip the animation below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    myViewParams.leftMargin = 0;
                    myViewParams.rightMargin = 0;
                    myViewParams.topMargin = 0;
                    myViewParams.bottomMargin = 0;
                    myViewParams.gravity = newGravity;
                    myViewOffParams1.leftMargin = 0;
                    myViewOffParams1.rightMargin = 0;
                    myViewOffParams1.topMargin = 0;
                    myViewOffParams1.bottomMargin = 0;
                    myViewOffParams1.gravity = newGravity;

                    int leftMargin = DisplayUtils.dpToPx(10.0f);
                    int topMargin = DisplayUtils.dpToPx(10.0f);

                    if ((newGravity & Gravity.LEFT) == Gravity.LEFT) {
                        myViewParams.leftMargin = leftMargin;
                        myViewOffParams1.leftMargin = DisplayUtils.dpToPx(10.0f);
                    } else {
                        myViewParams.rightMargin = leftMargin;
                        myViewOffParams1.rightMargin = DisplayUtils.dpToPx(10.0f);
                    }
                    if ((newGravity & Gravity.TOP) == Gravity.TOP) {
                        myViewParams.topMargin = topMargin;
                        myViewOffParams1.topMargin = DisplayUtils.dpToPx(10.0f);
                    } else {
                        myViewParams.bottomMargin = topMargin;
                        myViewOffParams1.bottomMargin = DisplayUtils.dpToPx(10.0f);
                    }

                    myView.setLayoutParams(myViewParams);
                    myViewOff.setLayoutParams(myViewOffParams1);
                    break;
                }

                // Every destination here is the same 10dp value. That means diffX and diffY work
                // out to zero whichever preview is showing.
                int targetDestX;
                int targetDestY;
                int otherDestX;
                int otherDestY;
                int diffX;
                int diffY;
                if (offShowing1) {
                    targetDestX = DisplayUtils.dpToPx(10.0f);
                    targetDestY = DisplayUtils.dpToPx(10.0f);
                    otherDestX = DisplayUtils.dpToPx(10.0f);
                    otherDestY = DisplayUtils.dpToPx(10.0f);
                    diffX = otherDestX - targetDestX;
                    diffY = otherDestY - targetDestY;
                } else {
                    targetDestX = DisplayUtils.dpToPx(10.0f);
                    targetDestY = DisplayUtils.dpToPx(10.0f);
                    otherDestX = DisplayUtils.dpToPx(10.0f);
                    otherDestY = DisplayUtils.dpToPx(10.0f);
                    diffX = 0;
                    diffY = 0;
                }

                // The preview that is not the drag target, and its params, are passed to the
                // listeners together with the target.
                final View shownView = offShowing1 ? myView : myViewOff;
                final FrameLayout.LayoutParams activeParams = offShowing1 ? myViewParams
                        : myViewOffParams1;

                // The horizontal margin runs from the distance where the preview was dropped (210
                // in the example above) down to 10dp. The vertical animator below does the same
                // for marginY.
                final ValueAnimator xAnim = ValueAnimator.ofInt(marginX, targetDestX);
                xAnim.addListener(new DragEndAnimatorListener(this,
                        xAnim, targetParams, activeParams, newGravity,
                        offShowing1, diffX, targetView, shownView,
                        targetDestX, otherDestX));
                xAnim.addUpdateListener(new DragUpdateListener(this,
                        newGravity, targetParams, offShowing1, activeParams,
                        diffX, targetView, shownView));

                final ValueAnimator yAnim = ValueAnimator.ofInt(marginY, targetDestY);
                yAnim.addListener(new DragEndListenerY(this,
                        yAnim, targetParams, newGravity,
                        offShowing1, activeParams, diffY,
                        targetView, shownView, targetDestY, otherDestY));
                yAnim.addUpdateListener(new DragUpdateListenerY(this,
                        newGravity, targetParams, offShowing1, activeParams,
                        diffY, targetView, shownView));

                // Both axes play together over 500 ms. The set is kept in the field so
                // updateMyViewLayout(true, …) can cancel it.
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(500L);
                animatorSet.playTogether(xAnim, yAnim);
                animatorSet.start();
                break;
            }
        }
        return true;
    }

    /**
     * Shows or removes the button row and the camera controls. The rotation button is changed only
     * on tablets, which keeps it hidden on phones.
     */
    void setControlsVisible(boolean visible) {
        int v1 = visible ? View.VISIBLE : View.GONE;
        buttonArea.setVisibility(v1);
        if (CameraUtil.isTablet(this.getActivity())) {
            cameraRotationButton.setVisibility(v1);
        }
        cameraControlArea.setVisibility(v1);
    }

    /**
     * Buttons are enabled only when host reports more than one camera and the local camera is not
     * paused. In any other case an enable request leaves them as they were. Disabling always
     * applies.
     */
    private void setCameraButtonsEnabled(boolean on) {
        if (on) {
            if (host.getCameraCount() > 1) {
                if (!host.isMyCameraPaused()) {
                    cameraChangeButton.setEnabled(true);
                    cameraRotationButton.setEnabled(true);
                }
            }
        } else {
            cameraChangeButton.setEnabled(false);
            cameraRotationButton.setEnabled(false);
        }
    }

    /**
     * Shows the shared end overlay with its image hidden and a changing-to-voice message, raised
     * above everything else. Event 10 later uses the same overlay with its image and the call
     * time.
     */
    void showChangingToVoice(boolean show) {
        if (show) {
            callEndImage.setVisibility(View.INVISIBLE);
            callEndBlind.setVisibility(View.VISIBLE);
            callEndText.setText(StringResourceIds.voip_video_msg_changing_to_voice);
            callEndBlind.bringToFront();
        } else {
            callEndBlind.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the bottom area and camera controls together. updateCallingView uses it so the
     * controls and the calling panel are never shown at once.
     */
    private void showBottomControls(boolean show) {
        if (show) {
            bottomArea.setVisibility(View.VISIBLE);
            cameraControlArea.setVisibility(View.VISIBLE);
        } else {
            bottomArea.setVisibility(View.GONE);
            cameraControlArea.setVisibility(View.GONE);
        }
    }

    /**
     * When the fragment is hidden, the toast, dialog and changing-to-voice overlay are cleared, so
     * they are not still up when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideToast();
            hideDialog();
            showChangingToVoice(false);
        }
    }

    /**
     * The selected state is the reverse of the argument. A selected video button therefore marks
     * the local video as off.
     */
    void setVideoButtonState(boolean enabled) {
        videoButton.setSelected(!enabled);
    }

    /**
     * The first argument makes the preview full-screen. Otherwise it becomes a picture-in-picture
     * sized for the current orientation. The second argument decides whether myView or myViewOff
     * is shown, the video button state, and (together with the first) whether the camera buttons
     * may be enabled.
     */
    private void updateMyViewLayout(boolean showLargeFrontView, boolean skipAnimation) {
        if (showLargeFrontView) {
            // A running snap animation is cancelled so its listeners get no more updates after the
            // preview has been given full-screen params.
            if (animatorSet != null) {
                if (animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
            }

            FrameLayout.LayoutParams myViewParams = (FrameLayout.LayoutParams) myView
                    .getLayoutParams();
            myViewParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            myViewParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            myViewParams.leftMargin = 0;
            myViewParams.rightMargin = 0;
            myViewParams.topMargin = 0;
            myViewParams.bottomMargin = 0;
            myView.setLayoutParams(myViewParams);
            // The full-screen preview has no padding. The picture-in-picture branch uses 1 pixel
            // padding instead.
            myView.setPadding(0, 0, 0, 0);
            myView.bringToFront();
            syncVerticalPadding();
        } else {
            FrameLayout.LayoutParams myViewParams = (FrameLayout.LayoutParams) myView
                    .getLayoutParams();
            FrameLayout.LayoutParams myViewParams1 = (FrameLayout.LayoutParams) myViewOff
                    .getLayoutParams();

            int pipWidth;
            int pipHeight;
            int myPipWidth;
            int myPipHeight;
            int marginLeft;
            int marginTop;
            int myMarginLeft;
            int myMarginTop;

            // Landscape uses a 115.5 × 90 dp box and portrait uses 90 × 115.5 dp. Both use 10dp
            // margins, and event 306 uses the same sizes when the orientation changes.
            if (landscape) {
                pipWidth = DisplayUtils.dpToPx(115.5f);
                pipHeight = DisplayUtils.dpToPx(90f);
                myPipWidth = DisplayUtils.dpToPx(115.5f);
                myPipHeight = DisplayUtils.dpToPx(90f);
                marginLeft = DisplayUtils.dpToPx(10.0f);
                marginTop = DisplayUtils.dpToPx(10.0f);
                myMarginLeft = DisplayUtils.dpToPx(10.0f);
                myMarginTop = DisplayUtils.dpToPx(10.0f);
            } else {
                pipWidth = DisplayUtils.dpToPx(90f);
                pipHeight = DisplayUtils.dpToPx(115.5f);
                myPipWidth = DisplayUtils.dpToPx(90f);
                myPipHeight = DisplayUtils.dpToPx(115.5f);
                marginLeft = DisplayUtils.dpToPx(10.0f);
                marginTop = DisplayUtils.dpToPx(10.0f);
                myMarginLeft = DisplayUtils.dpToPx(10.0f);
                myMarginTop = DisplayUtils.dpToPx(10.0f);
            }

            myViewParams.width = pipWidth;
            myViewParams.height = pipHeight;
            myViewParams1.width = myPipWidth;
            myViewParams1.height = myPipHeight;

            // All margins are cleared first, so only the sides matching the current gravity keep a
            // value. A leftover margin from the opposite corner would push the preview off its
            // anchor.
            myViewParams.leftMargin = 0;
            myViewParams.rightMargin = 0;
            myViewParams.topMargin = 0;
            myViewParams.bottomMargin = 0;
            myViewParams1.leftMargin = 0;
            myViewParams1.rightMargin = 0;
            myViewParams1.topMargin = 0;
            myViewParams1.bottomMargin = 0;

            // Both previews take their sides from myView's gravity. This keeps them stacked in one
            // corner.
            if ((myViewParams.gravity & Gravity.LEFT) == Gravity.LEFT) {
                myViewParams.leftMargin = marginLeft;
                myViewParams1.leftMargin = myMarginLeft;
            } else {
                myViewParams.rightMargin = marginLeft;
                myViewParams1.rightMargin = myMarginLeft;
            }

            if ((myViewParams.gravity & Gravity.TOP) == Gravity.TOP) {
                myViewParams.topMargin = marginTop;
                myViewParams1.topMargin = myMarginTop;
            } else {
                myViewParams.bottomMargin = marginTop;
                myViewParams1.bottomMargin = myMarginTop;
            }

            myView.setLayoutParams(myViewParams);
            myView.setPadding(1, 1, 1, 1);
            myViewOff.setLayoutParams(myViewParams1);
            // When the second argument is true, myViewOff is removed. When it is false, it stays
            // visible over the small preview.
            if (skipAnimation) {
                syncVerticalPadding();
                myViewOff.setVisibility(View.GONE);
            } else {
                myViewOff.setVisibility(View.VISIBLE);
            }
        }

        // showMyView(false) only makes myViewOff visible. It leaves myView's visibility as it was.
        showMyView(skipAnimation);
        setVideoButtonState(skipAnimation);
        // Camera buttons may be enabled only when the preview is full-screen or the second
        // argument is true. setCameraButtonsEnabled then applies its own camera-count and pause
        // checks.
        setCameraButtonsEnabled(showLargeFrontView || skipAnimation);

        if (AppConfig3.debug) {
            new StringBuilder()
                    .append("MyView : width[").append(myView.getWidth())
                    .append("] height[").append(myView.getHeight())
                    .append("] ")
                    .append(myView.getVisibility() == View.VISIBLE ? "VISIBLE"
                            : "GONE");

            new StringBuilder()
                    .append("friendView : width[").append(friendView.getWidth())
                    .append("] height[").append(friendView.getHeight())
                    .append("] ")
                    .append(friendView.getVisibility() == View.VISIBLE ? "VISIBLE"
                            : "GONE");
        }
    }

    /**
     * Showing myView also raises it and removes myViewOff. Hiding it only brings myViewOff back.
     */
    private void showMyView(boolean isMyViewVisible) {
        if (isMyViewVisible) {
            myView.setVisibility(View.VISIBLE);
            myView.bringToFront();
            myViewOff.setVisibility(View.GONE);
        } else {
            myViewOff.setVisibility(View.VISIBLE);
        }
    }

    private void showFriendView(boolean show) {
        if (show) {
            friendView.setVisibility(View.VISIBLE);
        } else {
            friendView.setVisibility(View.GONE);
        }
    }

    private void hideToast() {
        toastLayout.setVisibility(View.GONE);
        toastShown = false;
    }

    void hideDialog() {
        dialogView.setVisibility(View.GONE);
    }

    /**
     * Picks the layout from both cameras' pause states. Local off with remote on gives a small
     * myViewOff. Local on with remote off gives a full-screen myView and no remote view. Both on
     * gives a small myView over the remote view. Both off hands the call to host as voice.
     */
    void updateVideoLayout() {
        boolean myCameraOff = host.isMyCameraPaused();
        boolean friendCameraOff = host.isFriendCameraPaused();

        if (AppConfig3.debug) {
            new StringBuilder().append("MyCamera pause: ").append(myCameraOff)
                    .append(" FriendCamera pause: ").append(friendCameraOff);
        }

        if (myCameraOff) {
            // When both cameras are off, the overlay is shown and host switches to a voice call.
            // The early return skips the z-ordering at the end.
            if (friendCameraOff) {
                showChangingToVoice(true);
                host.switchToVoiceCall();
                return;
            } else {
                updateMyViewLayout(false, false);
                showFriendView(true);
            }
        } else {
            if (friendCameraOff) {
                updateMyViewLayout(true, true);
                showFriendView(false);
            } else {
                updateMyViewLayout(false, true);
                showFriendView(true);
                Context context = this.getActivity();
                // The guide is shown once only. The stored flag defaults to true and is written
                // false the first time the guide is shown, so later calls hide it. If the guide is
                // already visible, this whole block is skipped.
                if (CameraUtil.isTablet(context) && tabletGuide.getVisibility() != View.VISIBLE) {
                    boolean isFirstTooltip = context.getSharedPreferences("jp.quatenex.voip", Context.MODE_PRIVATE).getBoolean("isFirstTooltipForTablet", true);
                    if (isFirstTooltip) {
                        tabletGuide.setVisibility(View.VISIBLE);
                        SharedPreferences.Editor editor = context.getSharedPreferences("jp.quatenex.voip", Context.MODE_PRIVATE).edit();
                        editor.putBoolean("isFirstTooltipForTablet", false);
                        // commit writes the preference to disk synchronously before returning.
                        editor.commit();
                    } else {
                        tabletGuide.setVisibility(View.GONE);
                    }
                }
            }
        }
        bringViewsToFront(friendCameraOff);
    }

    /**
     * Each bringToFront call puts that view on top, so the last call wins. With the remote camera
     * off, the full-screen myView goes lowest under the controls. Otherwise the small preview sits
     * above the camera controls. The dialog and tablet guide always end up on top.
     */
    private void bringViewsToFront(boolean friendCameraOff) {
        if (friendCameraOff) {
            myView.bringToFront();
            myViewOff.bringToFront();
            cameraControlArea.bringToFront();
            bottomArea.bringToFront();
        } else {
            cameraControlArea.bringToFront();
            myView.bringToFront();
            myViewOff.bringToFront();
            bottomArea.bringToFront();
        }

        dialogView.bringToFront();
        tabletGuide.bringToFront();
    }

    /**
     * The network warning view is shown only for a poor state and removed otherwise.
     */
    private void setNetworkStateVisible(boolean isPoor) {
        networkStateView.setVisibility(isPoor ? View.VISIBLE : View.GONE);
    }

    /**
     * Handles the numbered events sent to this fragment. Codes not listed below are ignored.
     * Several cases cast obj inside a try block, so an event with a value of the wrong type leaves
     * the state unchanged.
     */
    @Override
    public void onEvent(int msgwhat, Object obj) {
        if (AppConfig3.debug) {
            new StringBuilder().append("VIDEO VIEW: ").append(msgwhat)
                    .append(" (").append(this).append(")");
        }
        switch (msgwhat) {
            case 1: {
                showStatusMessage(StringResourceIds.voip_msg_ready);
                break;
            }
            // For event 2, video starts with the preview full-screen, the remote view hidden and
            // the calling panel above the preview.
            case 2: {
                updateCallingView();
                showStatusMessage(StringResourceIds.voip_msg_outgoing);
                setVideoActive(true);
                showFriendView(false);
                updateMyViewLayout(true, true);
                myView.bringToFront();
                callingView.bringToFront();
                break;
            }
            case 3: {
                updateCallingView();
                break;
            }
            // Event 8 does nothing beyond refreshing the panel until host reports the incoming
            // call ready. The preview is laid out only if video is not running yet, so repeated
            // events do not reset it.
            case 8: {
                updateCallingView();
                if (host.isIncomingReady()) {
                    setReceiveButtonsEnabled(true);
                    showStatusMessage(StringResourceIds.voip_video_incoming);
                    if (!mediaStarted) {
                        setVideoActive(true);
                        updateMyViewLayout(true, true);
                        myView.bringToFront();
                        callingView.bringToFront();
                    }
                }
                break;
            }
            // Event 0 clears callConnected and disables the incoming-call buttons, so a late tap
            // cannot act on them.
            case 0: {
                callConnected = false;
                updateCallingView();
                setReceiveButtonsEnabled(false);
                break;
            }
            // Event 6 behaves like the outgoing case, except that the incoming-call buttons are
            // disabled first.
            case 6: {
                updateCallingView();
                setReceiveButtonsEnabled(false);
                setVideoActive(true);
                updateMyViewLayout(true, true);
                myView.bringToFront();
                callingView.bringToFront();
                break;
            }
            case 202: {
                // For video type 8 the microphone is unmuted. Any other type is set to 4, and the
                // preview layout is left for later events.
                if (VoipInfo.getVideoType() == 8) {
                    host.setMicMuted(false);
                }
                setVideoActive(true);
                statusMessage.clearAnimation();
                updateCallingView();
                if (VoipInfo.getVideoType() != 8) {
                    VoipInfo.setVideoType(4);
                } else {
                    updateMyViewLayout(true, true);
                }
                // The controls come back and the camera buttons are disabled. The end overlay is
                // removed.
                hideButton.setEnabled(true);
                controlsVisible = true;
                setControlsVisible(controlsVisible);
                setCameraButtonsEnabled(false);
                showMyView(true);
                showChangingToVoice(false);
                break;
            }
            case 203: {
                // The remote camera state is read once here and used for the z-ordering in the
                // voice-only branch below.
                boolean friendCameraOff = host.isFriendCameraPaused();
                if (AppConfig3.debug) {
                    boolean myCameraOff = host.isMyCameraPaused();
                    new StringBuilder()
                            .append("!! STATUS_VIDEO_ONCALLING !!  MyCamera pause: ")
                            .append(myCameraOff)
                            .append(" FriendCamera pause: ")
                            .append(friendCameraOff);
                }
                setVideoActive(true);
                callConnected = true;
                updateCallingView();
                // Both previews share one touch listener built around a GestureDetector with
                // SingleTapListener. The remote view gets its own listener with DoubleTapListener.
                // Event 204 removes all three.
                View.OnTouchListener listener = new DetectorTouchListener(this).setDetector(
                        new GestureDetector(this.getActivity(), new SingleTapListener(this)));
                myViewOff.setOnTouchListener(listener);
                myView.setOnTouchListener(listener);
                friendView.setOnTouchListener(new ConsumingTouchListener(this).setDetector(new GestureDetector(this.getActivity(), new DoubleTapListener(this))));

                // Resets the counters for the new connection, so controls auto-hide and the first
                // camera toast is skipped again.
                checkPending = true;
                cameraOffNotified = true;
                tickCount = 0;
                toastShown = false;
                landscape = false;
                // The display rotation is read only once. Surface rotation constants 0 to 3,
                // multiplied by 90, give degrees.
                if (displayRotation == -1) {
                    WindowManager windowManager = this.getActivity().getWindowManager();
                    Display display = windowManager.getDefaultDisplay();
                    displayRotation = display.getRotation() * 90;
                }
                FrameLayout.LayoutParams myViewParams = (FrameLayout.LayoutParams) myView
                        .getLayoutParams();
                FrameLayout.LayoutParams myViewParams1 = (FrameLayout.LayoutParams) myViewOff
                        .getLayoutParams();
                // Both previews start each connection in the top-left corner. onMyViewTouch and
                // updateMyViewLayout read this gravity to choose margins.
                myViewParams.gravity = Gravity.TOP | Gravity.LEFT;
                myViewParams1.gravity = Gravity.TOP | Gravity.LEFT;
                myView.setLayoutParams(myViewParams);
                myViewOff.setLayoutParams(myViewParams1);

                hideToast();
                hideDialog();
                showChangingToVoice(false);

                // When video is not pending and the call is audio-only, the preview is full-screen
                // and the remote view is hidden. Otherwise the layout follows the two camera
                // states.
                if (!VoipInfo.isVideoPending() && VoipInfo.isAudioOnly()) {
                    showFriendView(false);
                    updateMyViewLayout(true, true);
                    bringViewsToFront(friendCameraOff);
                } else {
                    updateVideoLayout();
                }

                boolean muted = host.isMuted();
                muteButton.setSelected(muted);
                host.setProximityEnabled(VoipInfo.isProximityEnabled());

                // The prompt appears when video is not pending, the call is video-only and the
                // local camera is paused. The dialog's buttons get new listeners each time it is
                // shown.
                boolean shouldShowVideoPrompt = !VoipInfo.isVideoPending() && VoipInfo.isVideoOnly()
                        && host.isMyCameraPaused();
                if (shouldShowVideoPrompt) {
                    if (callConnected) {
                        dialogContentText.setText(this.getActivity().getString(StringResourceIds.voip_video_msg_camera_on_accept));
                        dialogOkButton.setOnClickListener(new AcceptClickListener(this));
                        dialogCancelButton.setOnClickListener(new CancelClickListener(this));
                        dialogView.setVisibility(View.VISIBLE);
                        dialogView.bringToFront();
                    }
                } else if (!host.isFriendCameraPaused() && !host.isMyCameraPaused()) {
                    hideToast();
                }
                break;
            }
            case 307: {
                host.handleCameraEvent();
                break;
            }
            case 303: {
                updateVideoLayout();
                if (obj != null) {
                    try {
                        // The first camera event after a connection, or any while the dialog is
                        // up, shows no toast. The flag is cleared here, so only that one event is
                        // skipped.
                        if (cameraOffNotified || dialogView.getVisibility() == View.VISIBLE) {
                            cameraOffNotified = false;
                            break;
                        }
                        // The toast appears only when the remote camera turned off during a
                        // connected call. Resetting tickCount starts the count that event 100 uses
                        // to hide it after more than 5 ticks.
                        boolean friendCameraOn = (Boolean) obj;
                        if (!friendCameraOn && callConnected) {
                            toastIcon.setImageResource(DrawableIds.video_call_camera_off_toast_icon);
                            toastMessage.setText(this.getActivity().getString(StringResourceIds.voip_video_msg_friend_camera_off));
                            toastLayout.setVisibility(View.VISIBLE);
                            toastLayout.bringToFront();
                            toastShown = true;
                            tickCount = 0;
                        }
                    } catch (Exception | Error e) {
                    }
                }
                break;
            }
            case 306: {
                if (obj != null) {
                    try {
                        Point point = (Point) obj;
                        // the rotation in degrees arrives in y
                        int rotation = point.y;
                        // Rotation in degrees divided by 90, taken modulo 2, is 1 for 90 and 270
                        // (landscape) and 0 for 0 and 180 (portrait).
                        boolean currentLandscape = rotation / 90 % 2 == 1;
                        if (landscape != currentLandscape) {
                            FrameLayout.LayoutParams myViewParams = (FrameLayout.LayoutParams) myView
                                    .getLayoutParams();
                            FrameLayout.LayoutParams myViewParams1 = (FrameLayout.LayoutParams) myViewOff
                                    .getLayoutParams();
                            // The full-screen preview keeps its size. Only a picture-in-picture
                            // myView is resized to the new orientation's box.
                            boolean pipMode = myViewParams.width != ViewGroup.LayoutParams.MATCH_PARENT;
                            int width = myViewParams1.width;
                            int height = myViewParams1.height;
                            int pipWidth;
                            int pipHeight;

                            if (currentLandscape) {
                                if (pipMode) {
                                    myViewParams.width = DisplayUtils.dpToPx(115.5f);
                                    myViewParams.height = DisplayUtils.dpToPx(90f);
                                }
                                // myViewOff swaps its own sides instead of being given fixed
                                // sizes. In landscape the longer side becomes the width, and in
                                // portrait the longer side becomes the height.
                                pipWidth = Math.max(width, height);
                                pipHeight = Math.min(myViewParams1.width, myViewParams1.height);
                            } else {
                                if (pipMode) {
                                    myViewParams.width = DisplayUtils.dpToPx(90f);
                                    myViewParams.height = DisplayUtils.dpToPx(115.5f);
                                }
                                pipWidth = Math.min(width, height);
                                pipHeight = Math.max(myViewParams1.width, myViewParams1.height);
                            }

                            myViewParams1.width = pipWidth;
                            myViewParams1.height = pipHeight;

                            myViewParams.leftMargin = 0;
                            myViewParams.rightMargin = 0;
                            myViewParams.topMargin = 0;
                            myViewParams.bottomMargin = 0;
                            myViewParams1.leftMargin = 0;
                            myViewParams1.rightMargin = 0;
                            myViewParams1.topMargin = 0;
                            myViewParams1.bottomMargin = 0;
                            // Here margins follow myViewOff's gravity, with 10dp on the anchored
                            // sides. myView gets margins only in picture-in-picture mode, and a
                            // full-screen myView keeps zero margins.
                            if ((myViewParams1.gravity & Gravity.LEFT) == Gravity.LEFT) {
                                if (pipMode) {
                                    myViewParams.leftMargin = DisplayUtils.dpToPx(10.0f);
                                }
                                myViewParams1.leftMargin = DisplayUtils.dpToPx(10.0f);
                            } else {
                                if (pipMode) {
                                    myViewParams.rightMargin = DisplayUtils.dpToPx(10.0f);
                                }
                                myViewParams1.rightMargin = DisplayUtils.dpToPx(10.0f);
                            }
                            if ((myViewParams1.gravity & Gravity.TOP) == Gravity.TOP) {
                                if (pipMode) {
                                    myViewParams.topMargin = DisplayUtils.dpToPx(10.0f);
                                }
                                myViewParams1.topMargin = DisplayUtils.dpToPx(10.0f);
                            } else {
                                if (pipMode) {
                                    myViewParams.bottomMargin = DisplayUtils.dpToPx(10.0f);
                                }
                                myViewParams1.bottomMargin = DisplayUtils.dpToPx(10.0f);
                            }
                            myView.setLayoutParams(myViewParams);
                            myViewOff.setLayoutParams(myViewParams1);
                            // Recorded only after the new sizes are applied, so the same
                            // orientation reported again changes nothing.
                            landscape = currentLandscape;
                            if (!pipMode) {
                                syncVerticalPadding();
                            }
                        }
                        // The rotation is passed to host on every event 306 once event 203 has set
                        // displayRotation, even if the orientation did not change.
                        if (displayRotation != -1) {
                            host.setDeviceRotation(rotation);
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 101: {
                if (obj != null) {
                    try {
                        int netType = (Integer) obj;
                        // Only a value of exactly 2 shows the network warning. Any other integer
                        // hides it.
                        if (netType == 2) {
                            setNetworkStateVisible(true);
                        } else {
                            setNetworkStateVisible(false);
                        }
                    } catch (Exception e) {
                    } catch (Error e) {
                    }
                }
                break;
            }
            case 301: {
                // Event 301 lays out the views again and clears the skip flag. The next event 303
                // will then show its toast.
                updateVideoLayout();
                cameraOffNotified = false;
                break;
            }
            case 304: {
                try {
                    if (obj != null) {
                        boolean friendLocked = (Boolean) obj;
                        // Same toast and tick reset as in event 303, but the toast is not raised
                        // and no skip flag applies.
                        if (friendLocked && callConnected) {
                            toastIcon.setImageResource(DrawableIds.video_call_camera_off_toast_icon);
                            toastMessage.setText(getActivity().getString(StringResourceIds.voip_video_msg_pause_camera_friend));
                            toastLayout.setVisibility(View.VISIBLE);
                            toastShown = true;
                            tickCount = 0;
                        }
                    }
                } catch (Exception | Error e) {
                }
                break;
            }
            case 104: {
                if (obj != null) {
                    try {
                        boolean selected = (Boolean) obj;
                        // The mute button is made clickable again and shows the state the event
                        // carries.
                        muteButton.setClickable(true);
                        muteButton.setSelected(selected);
                    } catch (Exception | Error e) {
                    }
                }
                break;
            }
            case 204: {
                // Event 204 stops video and resets every per-connection flag, clears overlays and
                // touch listeners, and then shows the changing-to-voice overlay.
                setVideoActive(false);
                callConnected = false;
                cameraOffNotified = true;
                checkPending = true;
                tickCount = 0;
                toastShown = false;
                tabletGuide.setVisibility(View.GONE);
                hideToast();
                hideDialog();
                myViewOff.setOnTouchListener(null);
                myView.setOnTouchListener(null);
                friendView.setOnTouchListener(null);
                showChangingToVoice(true);
                break;
            }
            case 100: {
                if (obj != null) {
                    try {
                        elapsedSeconds = (Integer) obj;
                    } catch (Exception | Error e) {
                    }
                }
                // Ticks are counted even when obj is missing. Example: after event 203 resets the
                // count, the ninth tick hides the controls once, and a toast shown at tick 0 is
                // removed on the sixth tick.
                tickCount++;
                // Controls hide automatically only while the status is 203 or 9. checkPending
                // stops this from happening more than once per connection.
                if (checkPending && tickCount > 8 && (VoipInfo.getStatus() == 203 || VoipInfo.getStatus() == 9)) {
                    controlsVisible = false;
                    setControlsVisible(controlsVisible);
                    checkPending = false;
                }
                if (toastShown && tickCount > 5) {
                    hideToast();
                }
                break;
            }
            case 10: {
                // elapsedSeconds is split into hours, minutes and seconds. Example: 125 gives
                // "2:05", and 3725 gives 1 h, 2 min, 5 s, shown as "1:02:05".
                int hours = elapsedSeconds / 3600;
                int minutes = (elapsedSeconds % 3600) / 60;
                int seconds = elapsedSeconds % 60;
                String text;
                if (elapsedSeconds < 3600) {
                    text = String.format("%d:%02d", minutes, seconds);
                } else {
                    text = String.format("%d:%02d:%02d", hours, minutes, seconds);
                }
                // The end overlay now shows its image and the call time, and both previews are
                // removed from view.
                callEndText.setText(text);
                callEndImage.setVisibility(View.VISIBLE);
                callEndBlind.setVisibility(View.VISIBLE);
                myView.setVisibility(View.GONE);
                myViewOff.setVisibility(View.GONE);
                break;
            }
            case 153: {
                // Stops the blinking started by showStatusMessage and leaves the text as it is.
                statusMessage.clearAnimation();
                break;
            }
        }
    }

    /**
     * Starting does nothing while media is running. Stopping always calls host.closeVideo, even if
     * nothing was started.
     */
    private void setVideoActive(boolean start) {
        if (start) {
            if (!mediaStarted) {
                // The views were handed to the host when the layout was inflated. They are handed
                // over again only after a stop, so a restart after onPause() or call end binds them
                // again.
                if (layoutSaved) {
                    host.setVideoViews(myView, friendView);
                }
                host.openVideo();
                mediaStarted = true;
            }
        } else {
            // Marks the views for binding again, so the next start hands them back to host before
            // opening video.
            host.closeVideo();
            mediaStarted = false;
            layoutSaved = true;
        }
    }
}
