/*
 * Runs the video-call screen: it inflates the layout once, hands the local and remote video
 * containers to VideoCallManager, and then redraws its panels each time onEvent receives a
 * CallStatus event. The current status from CallStateManager picks between the outgoing/incoming
 * calling panel and the in-call controls, while onResume and onPause start and stop the camera
 * during an active video call. In a call, the user's own preview can be dragged by touch and snaps
 * to the nearest screen corner when released. Fields such as callActive, countingDuration and
 * rotated carry call progress from one event to the next, and every handler relies on the views
 * that onCreateView looked up.
 */
package jp.quatenex.line.barato.freecall.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.DensityUtils;
import unnamed.VideoCallManager;
import unnamed.CameraUtil;
import unnamed.AppConfig3;
import unnamed.CallStateManager;
import unnamed.CallStatus;
import unnamed.CallUtil;
import unnamed.ColorResources;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.LayoutResources;

/**
 * ビデオ通話画面を表示するFragment。
 */
public class VoipVideoFragment extends AbsVoipEventFragment {

    /**
     * Length in milliseconds (AnimatorSet.setDuration takes milliseconds) of the animation that
     * snaps the own-camera window into a corner after a drag ends.
     */
    private static final int SCALE_ANIMATION_DURATION = 500;

    /**
     * Attaches the given bundle as the fragment's arguments before returning, so the framework can
     * restore them when it recreates the fragment.
     */
    public static VoipVideoFragment newInstance(Bundle arg) {
        VoipVideoFragment dialog = new VoipVideoFragment();
        dialog.setArguments(arg);
        return dialog;
    }

    private View btnArea;
    private View cameraControlArea;
    /**
     * Package-private, unlike most views here, so other classes in the same package can reach it
     * through a reference to this fragment.
     */
    View cameraChangeBtn;
    View cameraRotationBtn;
    private View hideBtn;
    View videoBtn;

    private View muteBtn;

    /**
     * An overlay panel inside this layout, not a system dialog; it is filled and shown only for
     * the camera-on prompt in STATUS_VIDEO_ONCALLING.
     */
    View dialog;
    private TextView dialogContent;
    private Button dialogOkBtn;
    private Button dialogCancelBtn;

    // receive
    private View receiveArea;
    // /receive

    private TextView targetName;
    /**
     * Panel shown while the call is being placed or received; setCallingAnimation hides it once
     * the status reaches an in-call state.
     */
    private View callingView;
    private ImageView callingAnimation;

    /**
     * Holds the user's own camera picture and is passed to VideoCallManager; its layout params
     * switch between MATCH_PARENT (full screen) and a small corner window.
     */
    FrameLayout myView;
    /**
     * Mask drawn in place of the own preview when the own camera is off in small-window mode; its
     * margins are always changed together with myView's, so both sit at the same corner.
     */
    View myViewOff;

    /**
     * Container for the other party's video, also registered with VideoCallManager.
     */
    private FrameLayout friendView;

    /**
     * In-layout banner used for camera-off messages; it is shown or hidden only while callActive
     * is true.
     */
    private View toastLayout;
    private TextView toastMessage;

    private View bottomArea;

    /**
     * Toggled between VISIBLE and INVISIBLE, so its space in the layout is kept even when it is
     * hidden.
     */
    private View networkState;

    /**
     * Shared overlay: setChangingToVoice uses it with only text, and STATUS_CALL_END uses it with
     * the end image and the formatted call length.
     */
    private View callEndBlind;
    private ImageView callEndImage;
    private TextView callEndText;

    /**
     * Most recent corner-snap animation, stored so updateLayout can cancel it before making the
     * own preview full screen.
     */
    private AnimatorSet animatorSet;

    View tabletGuide;

    /**
     * Raw screen coordinates of the last touch. They are updated on every move, so each
     * ACTION_MOVE applies only the distance travelled since the previous event.
     */
    private int downX = 0;
    private int downY = 0;
    private View outgoingCancel;

    /**
     * Cached view tree; onCreateView returns it unchanged when the fragment's view is recreated.
     */
    private View rootView;
    Handler handler;

    /**
     * Set to true when controls are shown at STATUS_VIDEO_READY and false when they are hidden
     * automatically after the duration tick count runs out.
     */
    boolean friendShown = true;
    /**
     * Number of EVENT_DURATION_CHANGED ticks seen since counting was last reset; it drives the
     * automatic hiding of the controls.
     */
    private int countDuration = 0;
    /** 通話開始後の経過カウント中の場合 TRUE */
    private boolean countingDuration = true;
    /**
     * True only from STATUS_VIDEO_ONCALLING until STATUS_VIDEO_DISCONNECT or STATUS_INIT; toast
     * updates and hideToast do nothing while it is false.
     */
    private boolean callActive = false;

    /**
     * Last value received with EVENT_DURATION_CHANGED; the call-end text treats it as seconds.
     */
    private int callDuration = 0;

    /**
     * -1 means not yet captured. STATUS_VIDEO_ONCALLING sets it once to the display rotation in
     * degrees, and until then rotation angles are not forwarded to VideoCallManager.
     */
    private int initialRotation = -1;
    /**
     * True while the small window uses its landscape shape (115.5 by 90 dp); updateLayout and
     * EVENT_VIDEO_ROTATION read it to pick sizes.
     */
    private boolean rotated = false;

    /**
     * Prevents resumeCamera from running twice in a row; only a stop clears it.
     */
    private boolean resumed = false;

    /**
     * Set after stopCamera, so the next resume registers the video views with VideoCallManager
     * again before resuming.
     */
    private boolean wasStopped = false;

    /**
     * One listener instance is shared by every button and by the tablet guide, so it has to tell
     * them apart by the clicked view.
     */
    private View.OnClickListener clickListener = new ButtonClickListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handler tied to the main thread's looper, so any work posted through it runs on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Outside an active video call the camera is left alone; the resumed flag inside
        // setCameraRunning stops a repeated resume.
        if (CallStateManager.isVideoCallActive()) {
            setCameraRunning(true);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops the camera whenever the fragment pauses during a video call; the next onResume
        // resumes it and, because wasStopped is then set, hands over the views again.
        if (CallStateManager.isVideoCallActive()) {
            setCameraRunning(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the existing tree; onDestroyView has already detached it from its old parent,
        // because Android rejects adding a view that still has a parent.
        if (rootView != null) {
            return rootView;
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutResources.voip_video, container, false);

        targetName = (TextView) rootView.findViewById(ViewIds.videocall_target_name);
        callingAnimation = (ImageView) rootView.findViewById(ViewIds.videocall_calling_animation);
        callEndBlind = rootView.findViewById(ViewIds.videocall_callend_blind);
        callEndImage = (ImageView) rootView.findViewById(ViewIds.videocall_callend_image);
        callEndText = (TextView) rootView.findViewById(ViewIds.videocall_callend_text);

        friendView = (FrameLayout) rootView.findViewById(ViewIds.videocall_friend_view);
        myView = (FrameLayout) rootView.findViewById(ViewIds.videocall_my_view);
        myViewOff = rootView.findViewById(ViewIds.videocall_my_view_off);
        toastLayout = rootView.findViewById(ViewIds.videocall_toast_layout);
        toastMessage = (TextView) rootView.findViewById(ViewIds.videocall_toast_message);
        dialog = rootView.findViewById(ViewIds.videocall_dialog);
        dialogOkBtn = (Button) rootView.findViewById(ViewIds.videocall_dialog_ok_btn);
        dialogCancelBtn = (Button) rootView.findViewById(ViewIds.videocall_dialog_cancel_btn);
        dialogContent = (TextView) rootView.findViewById(ViewIds.videocall_dialog_content_text);

        tabletGuide = rootView.findViewById(ViewIds.videocall_tablet_guide);
        // The tablet guide is clickable so it can be dismissed through the shared click listener.
        tabletGuide.setOnClickListener(clickListener);

        // 発信時の画面
        callingView = rootView.findViewById(ViewIds.videocall_calling_view);
        // 通話中の画面
        bottomArea = rootView.findViewById(ViewIds.videocall_bottom_area);
        btnArea = rootView.findViewById(ViewIds.videocall_btn_area);
        networkState = rootView.findViewById(ViewIds.videocall_network_state);
        outgoingCancel = rootView.findViewById(ViewIds.videocall_outgoing_cancel);
        outgoingCancel.setOnClickListener(clickListener);

        // receive
        receiveArea = rootView.findViewById(ViewIds.videocall_receive_area);
        // The incoming-call button group reports through its own listener rather than through
        // clickListener.
        VoipCallButtonGroup vcbGroup = (VoipCallButtonGroup) rootView
                .findViewById(ViewIds.videocall_receive_view);
        vcbGroup.setEventListener(new ReceiveEventListener(this));
        // Voice-only accept is a plain view that goes through the shared click listener.
        rootView.findViewById(ViewIds.videocall_receive_voice_only_accept).setOnClickListener(clickListener);
        // /receive

        View btn;

        // 通話開始前後
        btn = rootView.findViewById(ViewIds.videocall_calling_hide_btn);
        // The same setting controls both hide buttons: each is either wired up or removed from the
        // layout with GONE.
        if (CallUtil.isHideButtonEnabled()) {
            btn.setOnClickListener(clickListener);
        } else {
            btn.setVisibility(View.GONE);
        }

        // The end-call button is always wired, with no setting check.
        btn = rootView.findViewById(ViewIds.videocall_end_btn);
        btn.setOnClickListener(clickListener);
        // 一番下のコントローラー
        muteBtn = rootView.findViewById(ViewIds.videocall_mute_btn);
        muteBtn.setOnClickListener(clickListener);
        videoBtn = rootView.findViewById(ViewIds.videocall_video_btn);
        videoBtn.setOnClickListener(clickListener);

        cameraControlArea = rootView.findViewById(ViewIds.videocall_camera_control_area);
        // カメラコントローラー
        cameraRotationBtn = rootView.findViewById(ViewIds.videocall_camera_rotaion_btn);
        cameraRotationBtn.setOnClickListener(clickListener);
        cameraChangeBtn = rootView.findViewById(ViewIds.videocall_camera_change_btn);
        cameraChangeBtn.setOnClickListener(clickListener);
        hideBtn = rootView.findViewById(ViewIds.videocall_hide_btn);
        if (CallUtil.isHideButtonEnabled()) {
            hideBtn.setOnClickListener(clickListener);
        } else {
            hideBtn.setVisibility(View.GONE);
        }

        // Only tablets get the rotation button. setControlsVisible later changes its visibility
        // only on tablets, so on phones it stays GONE.
        if (CameraUtil.isTablet(getActivity())) {
            cameraRotationBtn.setVisibility(View.VISIBLE);
        } else {
            cameraRotationBtn.setVisibility(View.GONE);
        }
        // カメラのオンオフ状態に合わせてビデオボタンステータスを変更
        setVideoButtonState(!VideoCallManager.getInstance().isMyCameraPaused());

        // Makes a recreated view match the current call status right away, without waiting for the
        // next event.
        updateCallViews();

        // 映像を描画するViewを渡す
        VideoCallManager.getInstance().setVideoViews(myView, friendView);
        // The views were just handed to VideoCallManager, so the next resume does not have to hand
        // them over again.
        wasStopped = false;

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        // Detaches the cached root from its parent so onCreateView can return it again; the views
        // and their listeners are kept.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        super.onDestroyView();
    }

    /**
     * Statuses READY, ONCALLING, VIDEO_ONCALLING and VIDEO_DISCONNECT count as in a call and show
     * the bottom controls; any other status shows the calling panel with its cancel or receive
     * buttons and the callee's name.
     */
    private void updateCallViews() {
        CallStatus videoStatus = CallStateManager.getStatus();

        // 通話中
        if (videoStatus == CallStatus.STATUS_VIDEO_READY
                || videoStatus == CallStatus.STATUS_ONCALLING
                || videoStatus == CallStatus.STATUS_VIDEO_ONCALLING
                || videoStatus == CallStatus.STATUS_VIDEO_DISCONNECT) {
            setCallingAnimation(true);
        }
        // 発信中
        else {
            // message
            setCallingAnimation(false);

            // Cancel button
            int callState = CallStateManager.getCallState();
            // The cancel button appears only when the call state equals 8, and the receive buttons
            // only when it equals 4, so for any other value both are hidden.
            outgoingCancel.setVisibility(callState == 8 ?
                    View.VISIBLE : View.GONE);

            // Call buttons
            receiveArea.setVisibility(callState == 4 ?
                    View.VISIBLE : View.GONE);

            // The name comes from CallStateManager's current target each time, so it follows the
            // target after each status change.
            String name = CallUtil.getDisplayName(CallStateManager.getTarget());
            targetName.setText(name);
        }
    }

    /**
     * Copies the left padding onto top and bottom and leaves left and right as they are. For
     * example, after the small-window padding of 1 this gives 1,1,1,1, and after a full-size reset
     * it gives 0,0,0,0.
     */
    private void resetMyViewPadding() {
        int padding = myView.getPaddingLeft();
        myView.setPadding(myView.getPaddingLeft(), padding, myView.getPaddingRight(), padding);
    }

    /** 自分のカメラ映像のドラッグ処理 */
    final boolean handleTouch(MotionEvent event) {
        // 全画面表示中はドラッグさせない
        FrameLayout.LayoutParams myViewLP = (FrameLayout.LayoutParams) this.myView.getLayoutParams();
        // A MATCH_PARENT width means the own preview is full screen. The event is then consumed
        // with no movement, and the method still returns true.
        boolean canBeScaled = (myViewLP.width != FrameLayout.LayoutParams.MATCH_PARENT);
        if (!canBeScaled) {
            return true;
        }

        // Raw screen coordinates are used because they do not shift as the dragged view moves,
        // which view-relative coordinates would.
        int eventX = (int) event.getRawX();
        int eventY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        // Only the anchor is recorded here; nothing moves until the first ACTION_MOVE.
        case MotionEvent.ACTION_DOWN:
            downX = eventX;
            downY = eventY;
            break;

        case MotionEvent.ACTION_MOVE:
            // 画面サイズ
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            // The whole display size is used as the drag bounds.
            int screenWidth = display.getWidth();
            int screenHeight = display.getHeight();

            // スケールされている可能性があるので、表示されている方を使う
            FrameLayout.LayoutParams myViewOffLP = (FrameLayout.LayoutParams) this.myViewOff.getLayoutParams();

            int x, y;
            int width, height;
            int newX, newY;
            FrameLayout.LayoutParams targetLP;

            // Distance from the previous event, not from where the gesture started.
            x = eventX - downX;
            y = eventY - downY;

            // Width, height and margins are taken from whichever of the preview or the mask is on
            // screen, since the mask stands in for the preview when the camera is off.
            boolean isOffVisible = (this.myViewOff.getVisibility() == View.VISIBLE);
            View target = (isOffVisible ? this.myViewOff : this.myView);

            targetLP = (isOffVisible ? myViewOffLP : myViewLP);
            width = target.getWidth();
            height = target.getHeight();

            if (AppConfig3.debug) {
                StringBuilder builder = new StringBuilder();
                builder.append("ACTION_MOVE");
                builder.append(" eventX[").append(eventX).append("]");
                builder.append(" eventY[").append(eventY).append("]");
                builder.append(" xDelta[").append(x).append("]");
                builder.append(" yDelta[").append(y).append("]");
            }

            // The anchor moves before the bounds check. A rejected step is therefore dropped
            // rather than saved up, and the next move starts from the new finger position.
            downX = eventX;
            downY = eventY;

            // Margins are measured from the anchored edges, so a rightward drag raises leftMargin
            // but lowers rightMargin. For example, with RIGHT|BOTTOM, rightMargin 30 and x +10,
            // newX is 20. Any gravity other than these four corners changes no margins.
            int gravity = myViewLP.gravity;
            if (gravity == (Gravity.LEFT | Gravity.TOP)) {
                newX = targetLP.leftMargin + x;
                newY = targetLP.topMargin + y;
                // The move is skipped unless 0 <= newX <= screenWidth - width and the same holds
                // vertically. For example, with screenWidth 1080 and width 270, newX must be at
                // most 810.
                if (screenWidth - width < newX || screenHeight - height < newY || newX < 0 || newY < 0) {
                    break;
                }
                // Both layout params move by the same amount, so the mask stays exactly on top of
                // the preview.
                myViewLP.leftMargin += x;
                myViewLP.topMargin += y;
                myViewOffLP.leftMargin += x;
                myViewOffLP.topMargin += y;
            } else if (gravity == (Gravity.LEFT | Gravity.BOTTOM)) {
                newX = targetLP.leftMargin + x;
                newY = targetLP.bottomMargin - y;
                if (screenWidth - width < newX || screenHeight - height < newY || newX < 0 || newY < 0) {
                    break;
                }
                myViewLP.leftMargin += x;
                myViewLP.bottomMargin -= y;
                myViewOffLP.leftMargin += x;
                myViewOffLP.bottomMargin -= y;
            } else if (gravity == (Gravity.RIGHT | Gravity.BOTTOM)) {
                newX = targetLP.rightMargin - x;
                newY = targetLP.bottomMargin - y;
                if (screenWidth - width < newX || screenHeight - height < newY || newX < 0 || newY < 0) {
                    break;
                }
                myViewLP.rightMargin -= x;
                myViewLP.bottomMargin -= y;
                myViewOffLP.rightMargin -= x;
                myViewOffLP.bottomMargin -= y;
            } else if (gravity == (Gravity.RIGHT | Gravity.TOP)) {
                newX = targetLP.rightMargin - x;
                newY = targetLP.topMargin + y;
                if (screenWidth - width < newX || screenHeight - height < newY || newX < 0 || newY < 0) {
                    break;
                }
                myViewLP.rightMargin -= x;
                myViewLP.topMargin += y;
                myViewOffLP.rightMargin -= x;
                myViewOffLP.topMargin += y;
            }
            // Setting the params again triggers a new layout pass with the changed margins.
            this.myView.setLayoutParams(myViewLP);
            this.myViewOff.setLayoutParams(myViewOffLP);
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // 画面サイズ
            display = getActivity().getWindowManager().getDefaultDisplay();
            // On release or cancel, the display size is read again and the window is sent to
            // whichever corner its center is nearest.
            screenWidth = display.getWidth();
            screenHeight = display.getHeight();

            // スケールされている可能性があるので、表示されている方を使う
            myViewOffLP = (FrameLayout.LayoutParams) this.myViewOff.getLayoutParams();

            // Movement since the last ACTION_MOVE. It is normally zero or small, and it is added
            // so the release position is taken into account.
            int deltaX = eventX - downX;
            int deltaY = eventY - downY;

            isOffVisible = (this.myViewOff.getVisibility() == View.VISIBLE);
            target = (isOffVisible ? this.myViewOff : this.myView);

            targetLP = (isOffVisible ? myViewOffLP : myViewLP);
            gravity = targetLP.gravity;
            width = target.getWidth();
            height = target.getHeight();

            int finalGravity = 0;
            x = 0;
            y = 0;
            // X
            gravity = targetLP.gravity;
            // Turns the anchored margin into the distance from the anchored side. If gravity has
            // neither LEFT nor RIGHT, x stays 0.
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                x = targetLP.leftMargin + deltaX;
            } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                x = targetLP.rightMargin - deltaX;
            }
            // When the window's center is past the middle, x is measured from the opposite edge
            // instead and the horizontal anchor flips. For example, with screenWidth 1080, width
            // 270 and a left anchor at x 700, the center is 835, which is more than 540, so x
            // becomes 1080-700-270 = 110 from the right.
            if (screenWidth / 2 < x + (width / 2)) {
                x = screenWidth - x - width;
                // 向きを反転
                finalGravity |= ((gravity & Gravity.LEFT) == Gravity.LEFT ?
                        Gravity.RIGHT : Gravity.LEFT);
            } else {
                // 向きはそのまま
                finalGravity |= ((gravity & Gravity.LEFT) == Gravity.LEFT ?
                        Gravity.LEFT : Gravity.RIGHT);
            }

            // Y
            gravity = targetLP.gravity;
            // Same conversion for the vertical axis, using the top or bottom margin.
            if ((gravity & Gravity.TOP) == Gravity.TOP) {
                y = targetLP.topMargin + deltaY;
            } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                y = targetLP.bottomMargin - deltaY;
            }
            // Vertical version of the flip. For example, with screenHeight 1920, height 345 and a
            // top anchor at y 1200, the center is 1372, which is more than 960, so y becomes 375
            // from the bottom and gravity becomes BOTTOM.
            if (screenHeight / 2 < y + (height / 2)) {
                y = screenHeight - y - height;
                // 向きを反転
                finalGravity |= ((gravity & Gravity.TOP) == Gravity.TOP ?
                        Gravity.BOTTOM : Gravity.TOP);
            } else {
                // 向きはそのまま
                finalGravity |= ((gravity & Gravity.TOP) == Gravity.TOP ?
                        Gravity.TOP : Gravity.BOTTOM);
            }

            // 近い隅に寄せる
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                // 3.0未満はセットで動作
                myViewLP.leftMargin = 0;
                // Before Honeycomb ValueAnimator is not available, so every margin is cleared and
                // the new corner gravity is applied directly.
                myViewLP.rightMargin = 0;
                myViewLP.topMargin = 0;
                myViewLP.bottomMargin = 0;
                myViewLP.gravity = finalGravity;

                myViewOffLP.leftMargin = 0;
                myViewOffLP.rightMargin = 0;
                myViewOffLP.topMargin = 0;
                myViewOffLP.bottomMargin = 0;
                myViewOffLP.gravity = finalGravity;

                // The window jumps straight to a 10 dp inset from both edges of the chosen corner.
                int mX = DensityUtils.dpToPx(10.0f);
                int mY = DensityUtils.dpToPx(10.0f);

                // Xセット
                if ((finalGravity & Gravity.LEFT) == Gravity.LEFT) {
                    myViewLP.leftMargin = mX;
                    myViewOffLP.leftMargin = DensityUtils.dpToPx(10.0f);
                } else {
                    myViewLP.rightMargin = mX;
                    myViewOffLP.rightMargin = DensityUtils.dpToPx(10.0f);
                }

                // Yセット
                if ((finalGravity & Gravity.TOP) == Gravity.TOP) {
                    myViewLP.topMargin = mY;
                    myViewOffLP.topMargin = DensityUtils.dpToPx(10.0f);
                } else {
                    myViewLP.bottomMargin = mY;
                    myViewOffLP.bottomMargin = DensityUtils.dpToPx(10.0f);
                }

                this.myView.setLayoutParams(myViewLP);
                this.myViewOff.setLayoutParams(myViewOffLP);
            } else {
                // 3.0以上はアニメーション
                int startL = 0, startR = 0, startT = 0, startB = 0;
                // Start and end margins are either all 10 dp (mask visible) or all 0. In both
                // cases marginDeltaH and marginDeltaV work out to (10-10)-(10-10) = 0 or 0, so the
                // listeners get a zero offset.
                int endL = 0, endR = 0, endT = 0, endB = 0;
                if (isOffVisible) {
                    startL = DensityUtils.dpToPx(10.0f);
                    startR = DensityUtils.dpToPx(10.0f);
                    startT = DensityUtils.dpToPx(10.0f);
                    startB = DensityUtils.dpToPx(10.0f);

                    endL = DensityUtils.dpToPx(10.0f);
                    endR = DensityUtils.dpToPx(10.0f);
                    endT = DensityUtils.dpToPx(10.0f);
                    endB = DensityUtils.dpToPx(10.0f);
                }
                // Final inset from the corner, the end value for both animators.
                int mX = DensityUtils.dpToPx(10.0f);
                int mY = DensityUtils.dpToPx(10.0f);
                int marginDeltaH = endL - endR - (startL - startR);
                int marginDeltaV = endT - endB - (startT - startB);

                // The view that is not on screen, passed to the listeners with its layout params
                // so the hidden view can be kept with the visible one.
                View childView = (isOffVisible ? this.myView : this.myViewOff);
                FrameLayout.LayoutParams childLP = (isOffVisible ? myViewLP : myViewOffLP);

                ValueAnimator val;
                // Animates the horizontal distance from its current value x down to the 10 dp
                // inset; the listeners also get the final gravity and both views' params.
                val = ValueAnimator.ofInt(x, mX);
                val.addListener(new ScaleEndListener(this, val, targetLP, childLP, finalGravity,
                        isOffVisible, marginDeltaH,
                        target, childView, mX, mY));
                val.addUpdateListener(new ScaleUpdateListener(this, finalGravity,
                        targetLP, isOffVisible, childLP, marginDeltaH, target, childView));

                ValueAnimator val2;
                // Vertical counterpart, animating y to the 10 dp inset.
                val2 = ValueAnimator.ofInt(y, mY);
                val2.addListener(new MoveEndListener(this, val2,
                        targetLP, finalGravity, isOffVisible, childLP, marginDeltaV, target,
                        childView, mX, mY));
                val2.addUpdateListener(new MoveUpdateListener(this, finalGravity, targetLP,
                        isOffVisible, childLP, marginDeltaV, target, childView));

                // Kept in the field so updateLayout can cancel it; the two animators run together
                // for SCALE_ANIMATION_DURATION.
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(SCALE_ANIMATION_DURATION);
                animatorSet.playTogether(val, val2);
                animatorSet.start();
            }
            break;
        default:
            break;
        }
        return true;
    }

    /** 操作ボタン群の表示を切り替える */
    final void setControlsVisible(boolean visible) {
        // GONE removes the controls from layout rather than just hiding them.
        int set = visible ? View.VISIBLE : View.GONE;
        btnArea.setVisibility(set);
        // Only tablets touch the rotation button, so on phones it stays GONE as set in
        // onCreateView.
        if (CameraUtil
                .isTablet(getContext())) {
            cameraRotationBtn.setVisibility(set);
        }
        cameraControlArea.setVisibility(set);
        // Bringing the controls to the front when they are shown keeps them above the video views.
        if (visible) {
            btnArea.bringToFront();
            cameraControlArea.bringToFront();
        }
    }

    /**
     * With showBtn true, the buttons are enabled only when there is more than one camera and the
     * own camera is not paused; in other cases with showBtn true they keep whatever state they
     * had. With false, both are disabled.
     */
    private void updateCameraButtons(boolean showBtn) {
        // カメラボタン
        if (showBtn) {
            if (VideoCallManager.getInstance().getCameraCount() <= 1
                    || VideoCallManager.getInstance().isMyCameraPaused()) {
            } else {
                cameraChangeBtn.setEnabled(true);
                // The accessibility text follows the current facing: a value of 1 chooses the
                // switch-out text, and anything else chooses the switch-self text.
                int id = VideoCallManager.getInstance().getCameraFacing() == 1
                        ? StringResourceIds.access_videocall_switchcamera_out
                        : StringResourceIds.access_videocall_switchcamera_self;
                cameraChangeBtn.setContentDescription(getString(id));
                cameraRotationBtn.setEnabled(true);
            }
        } else {
            cameraChangeBtn.setEnabled(false);
            cameraRotationBtn.setEnabled(false);
        }
    }

    /**
     * Reuses the call-end overlay with just the changing-to-voice text and the end image hidden;
     * false hides the whole overlay.
     */
    private void setChangingToVoice(boolean visible) {
        if (visible) {
            callEndImage.setVisibility(View.GONE);
            callEndBlind.setVisibility(View.VISIBLE);
            callEndText.setText(StringResourceIds.voip_video_msg_changing_to_voice);
            callEndBlind.bringToFront();
        } else {
            callEndBlind.setVisibility(View.GONE);
        }
    }

    /**
     * An argument of true stops and hides the calling animation, shows the bottom and camera
     * controls and hides the calling panel; false does the reverse. The drawable must be an
     * AnimationDrawable, or the cast fails.
     */
    private void setCallingAnimation(boolean early) {
        boolean notEarly = !early;
        AnimationDrawable callingAnimationDrawable = (AnimationDrawable) callingAnimation.getDrawable();
        if (notEarly) {
            callingAnimation.setVisibility(View.VISIBLE);
            callingAnimationDrawable.start();
        } else {
            callingAnimation.setVisibility(View.GONE);
            callingAnimationDrawable.stop();
        }

        if (early) {
            bottomArea.setVisibility(View.VISIBLE);
            cameraControlArea.setVisibility(View.VISIBLE);
            bottomArea.bringToFront();
            cameraControlArea.bringToFront();
            callingView.setVisibility(View.GONE);
        } else {
            bottomArea.setVisibility(View.GONE);
            cameraControlArea.setVisibility(View.GONE);
            callingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each time the fragment becomes visible to the user, leftover toast, dialog and
     * changing-to-voice overlays are cleared.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // 表示されたらオーバーレイを戻す
            resetOverlays();
        }
    }

    /** オーバーレイされている要素を戻す */
    private void resetOverlays() {
        // hideToast does nothing outside an active call, so a toast shown then would stay.
        hideToast();
        hideDialog();
        setChangingToVoice(false);
    }

    /**
     * Selected means the own camera is on, and the accessibility text follows the same flag.
     */
    final void setVideoButtonState(boolean active) {
        videoBtn.setSelected(active);
        int content = active ? StringResourceIds.access_call_video_on
                : StringResourceIds.access_call_video_off;
        videoBtn.setContentDescription(getString(content));
    }

    /**
     * Selected means muted. The description names the action the button now performs, so an active
     * state gets the mute-off text.
     */
    private void setMuteButtonState(boolean active) {
        muteBtn.setSelected(active);
        int content = active ? StringResourceIds.access_call_mute_off
                : StringResourceIds.access_call_mute_on;
        muteBtn.setContentDescription(getString(content));
    }

    /**
     * With setFullSize true the own preview fills the screen. Otherwise it becomes a small window
     * whose shape follows rotated and whose margins follow myView's gravity. In both cases the
     * own-view visibility and the video and camera buttons then follow enableMyCamera.
     */
    private void updateLayout(boolean setFullSize, boolean enableMyCamera) {
        if (setFullSize) {
            // 画面いっぱい表示
            // まずアニメーションをキャンセル
            if (animatorSet != null) {
                // A running snap animation is cancelled first so that it does not go on after the
                // window has been enlarged.
                if (animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
            }

            FrameLayout.LayoutParams myViewLP = (FrameLayout.LayoutParams) this.myView.getLayoutParams();
            myViewLP.width = FrameLayout.LayoutParams.MATCH_PARENT;
            myViewLP.height = FrameLayout.LayoutParams.MATCH_PARENT;
            // Marginとpaddingをまず消す
            myViewLP.leftMargin = 0;
            // Margins and padding are cleared so the full-size preview covers the whole parent.
            myViewLP.rightMargin = 0;
            myViewLP.topMargin = 0;
            myViewLP.bottomMargin = 0;
            this.myView.setLayoutParams(myViewLP);
            this.myView.setPadding(0, 0, 0, 0);
            this.myView.bringToFront();

            // Padding is zero at this point, so this keeps all four sides at 0.
            resetMyViewPadding();
        } else {
            // 小さいwindow表示時
            // myFullViewのサイズ再指定

            FrameLayout.LayoutParams myViewLP;
            myViewLP = (FrameLayout.LayoutParams) this.myView.getLayoutParams();
            FrameLayout.LayoutParams myViewOffLP;
            myViewOffLP = (FrameLayout.LayoutParams) this.myViewOff.getLayoutParams();

            int myViewWidth = 0, myViewHeight = 0;
            int myViewOffWidth = 0, myViewOffHeight = 0;
            int mX1 = 0, mX2 = 0, mY1 = 0, mY2 = 0;

            // Landscape uses 115.5 by 90 dp and portrait 90 by 115.5 dp. The mask gets the same
            // size, and both views get a 10 dp inset.
            if (rotated) {
                myViewWidth = DensityUtils.dpToPx(115.5f);
                myViewHeight = DensityUtils.dpToPx(90);

                myViewOffWidth = DensityUtils.dpToPx(115.5f);
                myViewOffHeight = DensityUtils.dpToPx(90);

                mX1 = DensityUtils.dpToPx(10.0f);
                mY1 = DensityUtils.dpToPx(10.0f);

                mX2 = DensityUtils.dpToPx(10.0f);
                mY2 = DensityUtils.dpToPx(10.0f);
            } else {
                myViewWidth = DensityUtils.dpToPx(90);
                myViewHeight = DensityUtils.dpToPx(115.5f);

                myViewOffWidth = DensityUtils.dpToPx(90);
                myViewOffHeight = DensityUtils.dpToPx(115.5f);

                mX1 = DensityUtils.dpToPx(10.0f);
                mY1 = DensityUtils.dpToPx(10.0f);

                mX2 = DensityUtils.dpToPx(10.0f);
                mY2 = DensityUtils.dpToPx(10.0f);
            }

            myViewLP.width = myViewWidth;
            myViewLP.height = myViewHeight;

            myViewOffLP.width = myViewOffWidth;
            myViewOffLP.height = myViewOffHeight;

            // Marginとpaddingをまず消す
            myViewLP.leftMargin = 0;
            // All margins are cleared first, because only the edges matching myView's gravity get
            // the inset and any old values on the other edges would push the window out of place.
            myViewLP.rightMargin = 0;
            myViewLP.topMargin = 0;
            myViewLP.bottomMargin = 0;

            myViewOffLP.leftMargin = 0;
            myViewOffLP.rightMargin = 0;
            myViewOffLP.topMargin = 0;
            myViewOffLP.bottomMargin = 0;

            // MyViewのgravityを元にマージンを設定
            // Xセット
            if ((myViewLP.gravity & Gravity.LEFT) == Gravity.LEFT) {
                // The mask follows myView's gravity rather than its own, which puts it in the same
                // corner.
                myViewLP.leftMargin = mX1;
                myViewOffLP.leftMargin = mX2;
            } else {
                myViewLP.rightMargin = mX1;
                myViewOffLP.rightMargin = mX2;
            }

            // Yセット
            if ((myViewLP.gravity & Gravity.TOP) == Gravity.TOP) {
                myViewLP.topMargin = mY1;
                myViewOffLP.topMargin = mY2;
            } else {
                myViewLP.bottomMargin = mY1;
                myViewOffLP.bottomMargin = mY2;
            }

            this.myView.setLayoutParams(myViewLP);
            // A one-pixel padding on each side; with the camera on, resetMyViewPadding below keeps
            // it at 1 on all sides.
            this.myView.setPadding(1, 1, 1, 1);
            this.myViewOff.setLayoutParams(myViewOffLP);

            if (enableMyCamera) {
                resetMyViewPadding();
            }
        }

        // Visibility and button states are derived from the same flag, so they stay consistent
        // with the layout just applied.
        setMyViewVisible(enableMyCamera, setFullSize);
        setVideoButtonState(enableMyCamera);
        updateCameraButtons(enableMyCamera);

        if (AppConfig3.debug) {
            StringBuilder builder = new StringBuilder();

            builder.append("MyView : width[").append(this.myView.getWidth()).append("] ");
            builder.append("height[").append(this.myView.getHeight()).append("] ");
            builder.append(this.myView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");

            builder = new StringBuilder();
            builder.append("friendView : width[").append(friendView.getWidth()).append("] ");
            builder.append("height[").append(friendView.getHeight()).append("] ");
            builder.append(friendView.getVisibility() == View.VISIBLE ? "VISIBLE" : "GONE");
        }
    }

    /** 状態からカメラを表示 */
    private void setMyViewVisible(boolean enableMyCamera, boolean setFullSize) {
        // The preview is only made INVISIBLE when the camera is off, so its size and position are
        // kept. The mask covers it only in small-window mode, and a full-size preview with the
        // camera off shows neither.
        if (enableMyCamera) {
            // カメラOFFのマスクを消す
            myView.setVisibility(View.VISIBLE);
            myView.bringToFront();
            myViewOff.setVisibility(View.GONE);
        } else {
            // ただカメラ映像を消しただけ
            myView.setVisibility(View.INVISIBLE);
            // カメラOFFのマスクを描画
            myViewOff.setVisibility(setFullSize ? View.GONE : View.VISIBLE);
        }
    }

    /** 状態から相手のカメラの表示 */
    private void setFriendViewVisible(boolean visible) {
        // GONE removes the remote view from layout entirely rather than just hiding it.
        if (visible) {
            friendView.setVisibility(View.VISIBLE);
        } else {
            friendView.setVisibility(View.GONE);
        }
    }

    /** カメラの状態に合わせてトーストを表示する */
    private void updateToastForCamera() {
        // When remote video is enabled, the toast reflects only the friend's camera state;
        // otherwise it shows or hides the own-camera-off message. Nothing happens outside an
        // active call.
        if (callActive) {
            if (CallStateManager.isRemoteVideoEnabled()) {
                // フレンドの状態だけ考慮
                showFriendCameraOff(!CallStateManager.isRemoteCameraOn());
            } else {
                // 自分の状態
                boolean myCameraPause = VideoCallManager.getInstance().isMyCameraPaused();
                // Repeats the outer callActive check, so the own-camera toast logic runs only in
                // an active call.
                if (callActive) {
                    if (myCameraPause) {
                        toastMessage.setText(getString(StringResourceIds.call_cameraoff_me));
                        toastLayout.setBackgroundResource(
                                ColorResources.video_call_toast_my_camera_off_background_color);
                        toastLayout.setVisibility(View.VISIBLE);
                    } else {
                        toastLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Records the friend's camera state in VideoCallManager as well as switching the toast, but
     * only while the call is active.
     */
    private void showFriendCameraOff(boolean cameraOff) {
        if (callActive) {
            VideoCallManager.getInstance().setFriendCameraOff(cameraOff);
            if (cameraOff) {
                toastMessage.setText(getString(StringResourceIds.voip_video_msg_friend_camera_off));
                toastLayout.setBackgroundResource(
                        ColorResources.video_call_toast_remote_camera_off_background_color);
                toastLayout.setVisibility(View.VISIBLE);
            } else {
                toastLayout.setVisibility(View.GONE);
            }
        }
    }

    /** 通話中ならToastを隠す */
    void hideToast() {
        // Outside an active call the toast is left as it is.
        if (callActive) {
            toastLayout.setVisibility(View.GONE);
        }
    }

    final void hideDialog() {
        // Only hides the panel; the click listeners set on its buttons stay attached.
        dialog.setVisibility(View.GONE);
    }

    /**
     * Re-derives the whole layout from the paused flags and the remote-video setting, then fixes
     * the stacking order of every layer.
     */
    final void refreshLayout() {
        boolean myCamera = VideoCallManager.getInstance().isMyCameraPaused();
        boolean friendCamera = VideoCallManager.getInstance().isFriendCameraPaused();

        if (AppConfig3.debug) {
            StringBuilder b = new StringBuilder();
            b.append("MyCamera pause: ").append(myCamera);
            b.append(" FriendCamera pause: ").append(friendCamera);
        }

        // Despite its name, this holds isRemoteVideoEnabled. When it is true the own view becomes
        // the small window and the friend view is shown; when false the own view fills the screen
        // and the friend view is GONE.
        boolean friendCameraOff = CallStateManager.isRemoteVideoEnabled();
        updateLayout(!friendCameraOff, !myCamera);
        setFriendViewVisible(friendCameraOff);
        // Camera buttons are turned on only when the own camera is running. The tablet guide is
        // considered only when the friend's camera is also running.
        if (!myCamera) {
            updateCameraButtons(true);

            if (!friendCamera) {
                // タブレット向けガイドを表示(初回のみ)
                Context context = getActivity();
                if (CameraUtil
                        .isTablet(
                                context)) {
                    // The preference is read only when the guide is not already visible.
                    if (tabletGuide.getVisibility() != View.VISIBLE) {
                        SharedPreferences sp = context.getSharedPreferences("jp.quatenex.voip",
                                Context.MODE_PRIVATE);
                        // The flag defaults to true, so the guide appears the first time on each
                        // install. It is then stored as false with commit, which writes
                        // synchronously, so it never shows again.
                        boolean isFirstTooltipForTablet = sp.getBoolean("isFirstTooltipForTablet", true);
                        if (isFirstTooltipForTablet) {
                            tabletGuide.setVisibility(View.VISIBLE);
                            SharedPreferences.Editor e = sp.edit();
                            e.putBoolean("isFirstTooltipForTablet", false);
                            e.commit();
                        } else {
                            tabletGuide.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        updateToastForCamera();

        if (!friendCamera) {
            friendView.bringToFront();
        }
        // Each bringToFront puts its view above the earlier ones, so the final order from bottom
        // to top is friend video, toast, own preview, mask, camera controls, bottom bar, dialog
        // and tablet guide.
        toastLayout.bringToFront();
        myView.bringToFront();
        myViewOff.bringToFront();
        cameraControlArea.bringToFront();
        bottomArea.bringToFront();
        dialog.bringToFront();
        tabletGuide.bringToFront();
    }

    /**
     * INVISIBLE rather than GONE, so the surrounding layout does not shift when the indicator
     * appears.
     */
    private void setNetworkStateVisible(boolean visible) {
        networkState.setVisibility(visible ? View.VISIBLE
                : View.INVISIBLE);
    }

    /*
     * 通知受け取り
     */

    @Override
    public final void onEvent(CallStatus event, Object arg) {
        // Duration ticks are left out of the debug message, since they arrive repeatedly during a
        // call.
        if (AppConfig3.debug && event != CallStatus.EVENT_DURATION_CHANGED) {
            StringBuilder buffer = new StringBuilder()
                    .append("VIDEO VIEW: ").append(event)
                    .append(" , arg : ").append(arg).append(" (").append(
                            this).append(")");
        }

        switch (event) {
        case STATUS_INIT:
            // 発信時
            callActive = false;
            // Leaving the active state first means toast updates stop until the next
            // STATUS_VIDEO_ONCALLING.
            updateCallViews();
            break;
        // While the call is placed, the own camera fills the screen with the friend view hidden,
        // and the calling panel is raised above it.
        case STATUS_REQUEST_TOKEN:
            updateCallViews();
            setFriendViewVisible(false);
            updateLayout(true, true);
            myView.bringToFront();
            callingView.bringToFront();
            break;
        // Incoming calls get the same full-screen own preview with the calling panel on top, but
        // the friend view is left as it is.
        case STATUS_INCOMING_RECEIVED:
            // 着信時
            updateCallViews();
            updateLayout(true, true);
            myView.bringToFront();
            callingView.bringToFront();
            break;
        case STATUS_INCOMING_ENABLED:
            updateCallViews();
            break;
        // A call state of 8 un-pauses the own camera and forces a full-screen layout. Any other
        // state sets the call state to 4 instead.
        case STATUS_VIDEO_READY:
            if (CallStateManager.getCallState() == 8) {
                VideoCallManager.getInstance().setMyCameraPaused(false);
            }
            updateCallViews();

            if (CallStateManager.getCallState() != 8) {
                CallStateManager.setCallState(4);
            } else {
                updateLayout(true, true);
            }
            // Enables the hide button and shows the controls again. The camera buttons stay
            // disabled until STATUS_VIDEO_ONCALLING or refreshLayout enables them.
            hideBtn.setEnabled(true);
            friendShown = true;
            // カメラコントローラーを有効に
            setControlsVisible(true);
            updateCameraButtons(false);
            // The own view is shown and the full-size flag is passed as the inverse of the
            // remote-video setting, so the mask cannot appear while the view is full screen.
            setMyViewVisible(true, !CallStateManager.isRemoteVideoEnabled());
            setChangingToVoice(false);
            // カメラから描画
            setCameraRunning(true);

            break;
        // Setting up the active call: touch handling for both video views, the duration counter,
        // the preview corner, button states and finally the camera-on prompt.
        case STATUS_VIDEO_ONCALLING: {
            boolean friendCamera = VideoCallManager.getInstance().isFriendCameraPaused();
            if (AppConfig3.debug) {
                StringBuilder buffer = new StringBuilder();
                buffer.append("!! STATUS_VIDEO_ONCALLING !! ");
                boolean myCamera = VideoCallManager.getInstance().isMyCameraPaused();
                buffer.append(" MyCamera pause: ").append(myCamera);
                buffer.append(" FriendCamera pause: ").append(friendCamera);
            }

            updateCallViews();

            View.OnTouchListener touchListener;
            // The own preview and its mask share one touch listener built around a gesture
            // detector, so dragging works on whichever of the two is on screen.
            GestureDetector scaleGestureDetector = new GestureDetector(getActivity(), new MyViewGestureListener(this));
            MyViewTouchWrapper myViewTouchWrapper = new MyViewTouchWrapper(this);
            touchListener = myViewTouchWrapper.createTouchListener(scaleGestureDetector);
            myViewOff.setOnTouchListener(touchListener);
            myView.setOnTouchListener(touchListener);

            // The friend view gets a separate detector and wrapper.
            GestureDetector moveGestureDetector = new GestureDetector(getActivity(), new FriendViewGestureListener(this));
            FriendViewTouchWrapper friendViewTouchWrapper = new FriendViewTouchWrapper(this);
            touchListener = friendViewTouchWrapper.createFriendTouchListener(moveGestureDetector);
            friendView.setOnTouchListener(touchListener);

            // The toast becomes clickable only during an active call; STATUS_VIDEO_DISCONNECT
            // removes the listener.
            toastLayout.setOnClickListener(new ToastClickListener(this));

            // duration計測の開始
            countingDuration = true;
            // Restarts the auto-hide countdown so the controls stay visible for the first ticks of
            // this call.
            countDuration = 0;

            // orientationをリセット
            rotated = false;
            // Display.getRotation returns a Surface.ROTATION_* constant from 0 to 3, so
            // multiplying by 90 gives degrees. For example, 1 gives 90. It is captured only once
            // per fragment instance.
            if (initialRotation == -1) {
                initialRotation = getActivity().getWindowManager().getDefaultDisplay().getRotation() * 90;
            }

            FrameLayout.LayoutParams myViewLP = (FrameLayout.LayoutParams) this.myView.getLayoutParams();
            FrameLayout.LayoutParams myViewOffLP = (FrameLayout.LayoutParams) this.myViewOff.getLayoutParams();
            // The preview and mask are both reset to the top-left corner; handleTouch's drag cases
            // depend on gravity being one of the four corners.
            myViewLP.gravity = (Gravity.LEFT | Gravity.TOP);
            myViewOffLP.gravity = (Gravity.LEFT | Gravity.TOP);
            this.myView.setLayoutParams(myViewLP);
            this.myViewOff.setLayoutParams(myViewOffLP);

            // Clears any changing-to-voice overlay and dialog left over from a previous
            // disconnect.
            setChangingToVoice(false);
            hideDialog();

            // ミュートボタンの状態
            setMuteButtonState(VideoCallManager.getInstance().isMuted());
            // カメラボタンの状態
            updateCameraButtons(!VideoCallManager.getInstance().isMyCameraPaused());

            // The stored camera setting is applied before the layout refresh.
            VideoCallManager.getInstance().applyCameraSetting(CallStateManager.getCameraSetting());

            // callActive must be true before refreshLayout, because the toast calls inside it do
            // nothing otherwise.
            callActive = true;
            refreshLayout();

            // 自分のカメラが止まっている場合にカメラONの確認ダイアログを見せる
            if (!CallStateManager.isCameraDialogDismissed()) {
                // The camera-on prompt needs all of these: an incoming call, a paused own camera,
                // an active call, and the dialog and accept not yet handled.
                if (CallStateManager.isIncomingCall()) {
                    if (VideoCallManager.getInstance().isMyCameraPaused()) {
                        if (callActive) {
                            if (!CallStateManager.isCameraAcceptHandled()) {
                                String addDialogMessage = getString(
                                        StringResourceIds.voip_video_msg_camera_on_accept);
                                dialogContent.setText(addDialogMessage);
                                dialogOkBtn.setOnClickListener(new DialogOkListener(this));
                                dialogCancelBtn.setOnClickListener(new DialogCancelListener(this));
                                dialog.setVisibility(View.VISIBLE);
                                dialog.bringToFront();
                            }
                        }
                    }
                }
            }

            // Runs the toast update again after the dialog decision so the camera toast matches
            // the final state.
            updateToastForCamera();
            break;
        }
        // The camera stops, the call leaves the active state, and the countdown is reset for a
        // possible later video session.
        case STATUS_VIDEO_DISCONNECT:
            setCameraRunning(false);
            callActive = false;
            countingDuration = true;
            countDuration = 0;

            // Hides every overlay tied to the active call; hideToast still works because it runs
            // before callActive would matter here.
            tabletGuide.setVisibility(View.GONE);
            hideToast();
            hideDialog();

            // Removing the touch and click listeners stops drags and toast taps while video is
            // switched off.
            myViewOff.setOnTouchListener(null);
            myView.setOnTouchListener(null);
            friendView.setOnTouchListener(null);
            toastLayout.setOnClickListener(null);
            setChangingToVoice(true);
            break;
        // Hides the own views and controls and shows the call length on the end overlay.
        case STATUS_CALL_END:
            myView.setVisibility(View.GONE);
            myViewOff.setVisibility(View.GONE);

            resetOverlays();
            setControlsVisible(false);

            // The duration is split into hours, minutes and seconds. For example, 125 gives 2:05
            // and 3725 gives 1:02:05, since the hour part is used only from 3600 upward.
            int duration = callDuration;
            int hr = duration / 3600;
            int min = duration % 3600 / 60;
            int sec = duration % 60;
            String text;
            if (duration < 3600) {
                // 1時間未満なら分:秒
                text = String.format("%d:%02d", min, sec);
            } else {
                text = String.format("%d:%02d:%02d", hr, min, sec);
            }
            callEndText.setText(text);

            // The end image is shown here, unlike the changing-to-voice use of the same overlay.
            callEndImage.setVisibility(View.VISIBLE);
            callEndBlind.setVisibility(View.VISIBLE);
            callEndBlind.bringToFront();

            break;
        case EVENT_MUTE_CHANGED:
            if (arg instanceof Boolean) {
                boolean mute = ((Boolean) arg).booleanValue();
                // The mute button is made clickable again whenever a mute state arrives.
                muteBtn.setClickable(true);
                setMuteButtonState(mute);
            }
            break;
        case EVENT_NETWORK_STATE_CHANGED:
            if (arg instanceof Integer) {
                int state = ((Integer) arg).intValue();
                // An integer state of 2 shows the network indicator, and every other value hides
                // it; a non-Integer argument changes nothing.
                if (state == 2) {
                    setNetworkStateVisible(true);
                } else {
                    setNetworkStateVisible(false);
                }
            }
            break;
        case EVENT_DURATION_CHANGED:
            if (arg instanceof Integer) {
                // The duration is stored even when counting has stopped, so the end screen always
                // shows the latest value.
                callDuration = ((Integer) arg).intValue();
            }

            if (countingDuration) {
                countDuration ++;
                // countDuration is incremented before the check, so the controls hide on the ninth
                // counted tick. This happens only in an ongoing call status; otherwise counting
                // goes on.
                if (countDuration > 8) {
                    CallStatus videoStatus = CallStateManager.getStatus();
                    if (videoStatus == CallStatus.STATUS_VIDEO_ONCALLING
                            || videoStatus == CallStatus.STATUS_ONCALLING) {
                        // 通話中に8カウント経過したら操作ボタンを隠す
                        friendShown = false;
                        // Hides the controls once and stops counting, so later ticks do not hide
                        // them again.
                        setControlsVisible(false);
                        countingDuration = false;
                    }
                }
            }
            break;
        // When the first frame arrives the layout is rebuilt, since paused flags may have changed
        // by then.
        case EVENT_VIDEO_FIRST_FRAME:
            refreshLayout();
            break;

        case EVENT_VIDEO_ROTATION:
            if (arg instanceof Point) {
                // The angle comes from the Point's y field. Odd multiples of 90 mean landscape,
                // for example 270/90 = 3 and 3%2 = 1, while 0 and 180 give portrait.
                int angle = ((Point) arg).y;
                // 横向きの場合true
                boolean rotate = ((angle / 90) % 2 == 1);
                // The windows are reshaped only when the orientation changes. Otherwise just the
                // angle is forwarded below.
                if (rotated != rotate) {
                    FrameLayout.LayoutParams myViewOffLP
                        = (FrameLayout.LayoutParams) myViewOff.getLayoutParams();
                    FrameLayout.LayoutParams myViewLP
                        = (FrameLayout.LayoutParams) myView.getLayoutParams();

                    // myViewが画面いっぱい表示かどうか
                    boolean isScreenMax = (myViewLP.width == ViewGroup.LayoutParams.MATCH_PARENT);

                    // The mask's current size is swapped with max/min, which gives the right shape
                    // whichever orientation it had before.
                    int smallScreenWidth = myViewOffLP.width;
                    int smallScreenHeight = myViewOffLP.height;

                    // A full-screen preview keeps MATCH_PARENT, and only the small window gets new
                    // fixed dp sizes.
                    if (rotate) {
                        if (!isScreenMax) {
                            // 小窓表示時はmyViewのサイズもセット
                            myViewLP.height = DensityUtils.dpToPx(90);
                            myViewLP.width = DensityUtils.dpToPx(115.5f);
                        }

                        // 縦横を逆に
                        myViewOffLP.width = Math.max(smallScreenWidth, smallScreenHeight);
                        myViewOffLP.height = Math.min(smallScreenWidth, smallScreenHeight);
                    } else {
                        if (!isScreenMax) {
                            // 小窓表示時はmyViewのサイズもセット
                            myViewLP.width = DensityUtils.dpToPx(90);
                            myViewLP.height = DensityUtils.dpToPx(115.5f);
                        }

                        // 縦横を逆に
                        myViewOffLP.height = Math.max(smallScreenWidth, smallScreenHeight);
                        myViewOffLP.width = Math.min(smallScreenWidth, smallScreenHeight);
                    }

                    // ひとまずリセット
                    myViewLP.leftMargin = 0;
                    // Margins are cleared before the corner inset is applied again, so none from
                    // the old shape remain.
                    myViewLP.rightMargin = 0;
                    myViewLP.topMargin = 0;
                    myViewLP.bottomMargin = 0;

                    myViewOffLP.leftMargin = 0;
                    myViewOffLP.rightMargin = 0;
                    myViewOffLP.topMargin = 0;
                    myViewOffLP.bottomMargin = 0;

                    // MyViewOffのgravityを元にマージンを設定
                    // Xセット
                    if ((myViewOffLP.gravity & Gravity.LEFT) == Gravity.LEFT) {
                        // The mask's gravity picks the corner here. A full-screen preview gets no
                        // margins, so it keeps covering the whole screen.
                        if (!isScreenMax) {
                            myViewLP.leftMargin = DensityUtils.dpToPx(10.0f);
                        }
                        myViewOffLP.leftMargin = DensityUtils.dpToPx(10.0f);
                    } else {
                        if (!isScreenMax) {
                            myViewLP.rightMargin = DensityUtils.dpToPx(10.0f);
                        }
                        myViewOffLP.rightMargin = DensityUtils.dpToPx(10.0f);
                    }

                    // Yセット
                    if ((myViewOffLP.gravity & Gravity.TOP) == Gravity.TOP) {
                        if (!isScreenMax) {
                            myViewLP.topMargin = DensityUtils.dpToPx(10.0f);
                        }
                        myViewOffLP.topMargin = DensityUtils.dpToPx(10.0f);
                    } else {
                        if (!isScreenMax) {
                            myViewLP.bottomMargin = DensityUtils.dpToPx(10.0f);
                        }
                        myViewOffLP.bottomMargin = DensityUtils.dpToPx(10.0f);
                    }
                    // rotated is updated only after both views have their new params, so
                    // updateLayout later uses the matching shape.
                    myView.setLayoutParams(myViewLP);
                    myViewOff.setLayoutParams(myViewOffLP);
                    // 画面いっぱい表示時はmyViewにpadding必要
                    rotated = rotate;
                    // A full-screen preview has its top and bottom padding reset to match its left
                    // padding.
                    if (isScreenMax) {
                        resetMyViewPadding();
                    }
                }
                // The angle is passed on only after initialRotation has been captured in
                // STATUS_VIDEO_ONCALLING.
                if (initialRotation != -1) {
                    VideoCallManager.getInstance().setRotation(angle);
                }
            }
            break;
        case EVENT_VIDEO_OPPONENT_CAMERA_ON_OFF:
            if (arg instanceof Boolean) {
                boolean cameraOn = ((Boolean) arg).booleanValue();
                // The camera-on/off toast is switched only when remote video is enabled, and
                // showFriendCameraOff itself does nothing outside an active call.
                if (CallStateManager.isRemoteVideoEnabled()) {
                    // 相手のカメラ状態に合わせてトーストを切り替える
                    showFriendCameraOff(!cameraOn);
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * カメラを開始/再開、または停止する
     */
    private void setCameraRunning(boolean resume) {
        // Resuming hands over the views again if the camera was stopped before, then resumes.
        // Stopping always calls stopCamera and marks the camera as stopped.
        if (resume) {
            if (!resumed) {
                // After a stop, the own and friend views are handed to VideoCallManager again
                // before the camera resumes.
                if (wasStopped) {
                    VideoCallManager.getInstance().setVideoViews(myView, friendView);
                }
                VideoCallManager.getInstance().resumeCamera();
                // 自分のカメラが停止状態なら、停止状態を引き継ぐ
                if (VideoCallManager.getInstance().isMyCameraPaused()) {
                    VideoCallManager.getInstance().setMyCameraPaused(true);
                }
                resumed = true;
            }
        } else {
            // Stopping has no guard, so repeated stops each call stopCamera.
            VideoCallManager.getInstance().stopCamera();
            resumed = false;
            wasStopped = true;
        }
    }
}
