/*
 * Runs the screen for a voice or video call. onCreate finds or adds the voice fragment (tag "0")
 * and the video fragment (tag "1"), shows the one that matches VoipInfo, and registers the
 * activity as the EventDispatcher listener; onPostCreate then binds it to FreeCallController
 * through initCall. Call events come into onEvent, which changes window flags, orientation and the
 * visible fragment, then passes the event on to the fragment being shown. Most CallHost methods
 * that the fragments call pass straight through to the FreeCallController singleton, and call
 * state is kept in the static VoipInfo. The lifecycle callbacks send a video call to the
 * background when the user leaves or the activity stops, and they remove the listeners on destroy.
 */
package jp.quatenex.line.barato.freecall;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.WindowManager;
import android.widget.FrameLayout;

import jp.quatenex.line.barato.common.CallBaseFragmentActivity;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexErrT;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexSupportMediaType;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationVideoT;

import unnamed.StringResourceIds;
import unnamed.ViewUtil;
import unnamed.FreeCallController;
import unnamed.CameraUtil;
import unnamed.CallFragment;
import unnamed.CallHost;
import unnamed.VideoCallFragment;
import unnamed.VoiceCallFragment;
import unnamed.NetworkStateMonitor;
import unnamed.NetworkListener2;
import unnamed.AppConfig3;
import unnamed.BackgroundState;
import unnamed.VoipInfo;
import unnamed.VoipManager;
import unnamed.VoipManager2;
import unnamed.EventDispatcher;
import unnamed.EventListener;
import unnamed.CallStateUtil;
import unnamed.ViewIds;
import unnamed.LayoutResources;

public class FreeCallActivity extends CallBaseFragmentActivity implements CallHost, EventListener {
    /**
     * Set by buildCallIntent, and getIntent returns it ahead of the intent actually delivered.
     * onCreate reads it through initIntentValue(getIntent()) and only then sets it back to null,
     * so the order of those two steps matters.
     */
    private static Intent pendingIntent;
    /**
     * Main-looper handler that startCall uses to post a delayed launch while a call is still
     * active.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when the back key goes down, so onKeyUp asks to end the call only for a back press that
     * started in this activity.
     */
    private boolean backKeyPressed;
    /**
     * Index 0 holds the voice fragment (tag "0") and index 1 the video fragment (tag "1");
     * showFragment and onEvent pick the index from VoipInfo.isSpecialVideo().
     */
    private CallFragment[] fragments;
    /**
     * Set by onUserLeaveHint and read by the onPause that follows it. onPause and onResume clear
     * it, so only a leave the user started can background a video call from onPause.
     */
    private boolean leftByUser = false;
    private NetworkListener2 networkListener;
    /**
     * Makes sure onBackground is sent once per leave. Both onPause and onStop check it before
     * backgrounding, and onResume clears it.
     */
    private boolean callSuspended = false;
    private OrientationEventListener orientationListener;
    /**
     * Last angle in degrees that OrientationTracker reported, or -1 before its first report; the
     * tracker dispatches event 306 only when the new angle differs from this one.
     */
    int currentOrientation = -1;
    /**
     * Display rotation index (0 to 3) read in onCreate; OrientationTracker measures the current
     * rotation relative to it.
     */
    int initialRotation = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(LayoutResources.voip_main);
        // When a push call is already in progress, the activity closes right away, before it
        // builds fragments or registers any listener.
        if (VoipInfo.isOnCalling() && VoipInfo.isPushCall()) {
            finish();
            return;
        }
        initIntentValue(getIntent());
        fragments = new CallFragment[2];
        CallFragment voiceCallFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        String tag = "0";
        // Fragments are looked up by tag first, so a recreated activity reuses the fragments the
        // FragmentManager restored instead of adding duplicates to main_content.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            voiceCallFragment = VoiceCallFragment.newInstance(new Bundle());
            fragments[0] = voiceCallFragment;
            transaction.add(ViewIds.main_content, voiceCallFragment, tag);
        } else {
            fragments[0] = (CallFragment) fragment;
        }
        tag = "1";
        fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            voiceCallFragment = VideoCallFragment.newInstance(new Bundle());
            fragments[1] = voiceCallFragment;
            transaction.add(ViewIds.main_content, voiceCallFragment, tag);
        } else {
            fragments[1] = (CallFragment) fragment;
        }
        // Both adds go through one transaction; showFragment later hides and shows them in
        // transactions of its own.
        transaction.commit();
        // Registers this activity on the EventDispatcher before initCall runs in onPostCreate, so call
        // events reach it.
        prepareCallScreen();
        // Only a new call is prepared; an ongoing call keeps the setup it already has.
        if (!VoipInfo.isOnCalling()) {
            FreeCallController.getInstance().prepareCall(this);
        }
        if (AppConfig3.debug) {
            boolean booleanExtra = getIntent().getBooleanExtra("is_by_noti", false);
            new StringBuilder("=== VoipActivity.onCreate === ").append(VoipInfo.isOnCalling() ? "OnCall: " : "NewCall: ").append(VoipInfo.isVoiceCall() ? "INCOMING" : "OUTGOING").append(VoipInfo.isSpecialVideo() ? " VIDEO" : " VOICE").append(" byNoti=").append(booleanExtra).append(" : ").append(this);
        }
        // Cleared only after initIntentValue has read it, so later getIntent calls return the
        // delivered intent.
        pendingIntent = null;
        // The screen starts in portrait; onResume and event 203 can unlock it when video is
        // running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.initialRotation = getWindowManager().getDefaultDisplay().getRotation();
        // The tracker is only created here; onResume enables it and onPause and onDestroy disable
        // it.
        this.orientationListener = new OrientationTracker(this, this);
        // Registered only when VoipManager.isSubscribed(); onDestroy removes it under the same
        // check.
        if (VoipManager.isSubscribed()) {
            this.networkListener = new NetworkChangeListener(this);
            NetworkStateMonitor.getInstance().addListener(this.networkListener);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has committed the fragments and registered the activity on the
        // EventDispatcher, and before super.onPostCreate.
        initCall();
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        FreeCallController.getInstance().dismissDialog2();
        // A new intent sets up the call again when onStop has marked it muted, when no call is
        // active, or when the active call isn't video. For example, an active video call that
        // never stopped keeps running untouched.
        if (VoipInfo.isMuted() || !VoipInfo.isOnCalling() || !VoipInfo.isSpecialVideo()) {
            initIntentValue(intent);
            initCall();
        }
        if (AppConfig3.debug) {
            new StringBuilder("=== VoipActivity.onNewIntent === ").append(VoipInfo.isOnCalling() ? "OnCall: " : "NewCall: ").append(VoipInfo.isVoiceCall() ? "INCOMING" : "OUTGOING").append(VoipInfo.isSpecialVideo() ? " VIDEO" : " VOICE").append(" : ").append(this);
        }
        super.onNewIntent(intent);
    }

    @Override
    public Intent getIntent() {
        // Every caller, including initIntentValue in onCreate, sees the intent parked by
        // buildCallIntent until onCreate clears it.
        return pendingIntent != null ? pendingIntent : super.getIntent();
    }

    @Override
    protected void onResume() {
        // When no listener is registered and a call is active, the screen is registered again and
        // the controller is rebound to this activity.
        if (EventDispatcher.getInstance().getListenerCount() == 0 && VoipInfo.isOnCalling()) {
            prepareCallScreen();
            FreeCallController.getInstance().updateActivity(this);
        }
        PassLockManager.getInstance().markResumed();
        // Both flags are reset so that the next leave is judged from a fresh state.
        this.leftByUser = false;
        this.callSuspended = false;
        super.onResume();
        if (this.orientationListener != null) {
            this.orientationListener.enable();
            if (VoipInfo.isOnCalling() && VoipInfo.isSpecialVideo()) {
                int status = VoipInfo.getStatus();
                // When status is 203 and the sensor works, this forces one orientation report and
                // unlocks rotation. OrientationTracker ignores the 0 it is given and reads the
                // display rotation instead.
                if (status == 203 && this.orientationListener.canDetectOrientation()) {
                    this.orientationListener.onOrientationChanged(0);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK.
        if (4 == keyCode) {
            this.backKeyPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any other key, or a back release with no matching press, clears the flag and gets the
        // default handling. A full back press opens the end-call dialog and returns true, so the
        // default back action never closes the activity.
        if (4 != keyCode || !this.backKeyPressed) {
            this.backKeyPressed = false;
            return super.onKeyUp(keyCode, event);
        } else {
            new AlertDialog.Builder(this).setMessage(getResources().getString(StringResourceIds.voip_callend_dialog_msg)).setPositiveButton(StringResourceIds.confirm, new ConfirmEndCallListener(this)).setNegativeButton(StringResourceIds.cancel, null).show();
            return true;
        }
    }

    @Override
    protected void onPause() {
        // Only a leave the user started, and only once per leave: a video call whose status is 203
        // or 9 is sent to the background.
        if (this.leftByUser && !this.callSuspended) {
            if (VoipInfo.isSpecialVideo()) {
                int status = VoipInfo.getStatus();
                if (status == 203 || status == 9) {
                    FreeCallController.getInstance().onBackground();
                    this.callSuspended = true;
                }
            }
            this.leftByUser = false;
        }
        // Resets the angle baseline that OrientationTracker compares against.
        this.currentOrientation = this.initialRotation;
        // The screen stays on only while a call is active.
        if (!VoipInfo.isOnCalling()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        super.onPause();
        // Ends the call when the activity is closing for good and VoipManager.isSupported is
        // false.
        if (!VoipManager.isSupported() && isFinishing()) {
            FreeCallController.getInstance().endCall();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        if (AppConfig3.debug) {
            new StringBuilder("=== onUserLeaveHint === : ").append(this);
        }
        // Read by the onPause that comes next.
        this.leftByUser = true;
        super.onUserLeaveHint();
    }

    @Override
    protected void onStop() {
        if (AppConfig3.debug) {
            new StringBuilder("=== onStop === : ").append(this);
        }
        // Covers a stop that onPause didn't already handle. Event 204 is sent before
        // clearForActivity runs, and callSuspended stops a second backgrounding.
        if (!this.callSuspended && VoipInfo.isSpecialVideo()) {
            int status = VoipInfo.getStatus();
            if (status == 203 || status == 9) {
                FreeCallController.getInstance().onBackground();
                EventDispatcher.sendEvent(204);
                this.callSuspended = true;
            }
        }
        EventDispatcher.getInstance().clearForActivity(this);
        // Marks the call so that the next onNewIntent sets it up again; initCall clears the mark.
        VoipInfo.setMuted(true);
        super.onStop();
        // Ends the call whenever CallStateUtil.isInCall reports true for this activity at stop
        // time.
        if (CallStateUtil.isInCall(this)) {
            FreeCallController.getInstance().endCall();
        }
    }

    @Override
    protected void onDestroy() {
        if (AppConfig3.debug) {
            new StringBuilder("DESTROY ACTIVITY : ").append(this);
        }
        // The controller lets go of this activity first; after that the dispatcher registration,
        // the network listener and the orientation listener are removed.
        FreeCallController.getInstance().onActivityDestroy(this);
        EventDispatcher.getInstance().clearForActivity(this);
        if (this.networkListener != null && VoipManager.isSubscribed()) {
            NetworkStateMonitor.getInstance().removeListener(this.networkListener);
        }
        if (this.orientationListener != null) {
            this.orientationListener.disable();
        }
        super.onDestroy();
        // Runs after super.onDestroy, on the window's decor view.
        ViewUtil.releaseView(getWindow().getDecorView());
    }

    private void initCall() {
        if (AppConfig3.debug) {
            new StringBuilder("*** initialize : ").append(VoipInfo.getStatus());
        }
        // Clears the mute mark that onStop sets.
        VoipInfo.setMuted(false);
        // A fresh call starts only when nothing is active and status is 0; otherwise the existing
        // call is rebound to this activity. onCreate prepared it: its media controllers hold the
        // call screens' video views.
        if (!VoipInfo.isOnCalling() && VoipInfo.getStatus() == 0) {
            FreeCallController.getInstance().attach(this);
        } else {
            FreeCallController.getInstance().updateActivity(this);
        }
        VoipManager.isAvailable();
    }

    /**
     * Loads call details from the intent only when no call is active and status is 12, which is
     * the status startCall sets when it closes the previous call screen.
     */
    private static void initIntentValue(Intent intent) {
        if (AppConfig3.debug) {
            new StringBuilder("*** initIntentValue : ").append(VoipInfo.getStatus());
        }
        if (!VoipInfo.isOnCalling() && VoipInfo.getStatus() == 12) {
            VoipInfo.initFromIntent(intent);
        }
    }

    /**
     * Replaces every dispatcher listener with this activity under key 0, makes key 0 current and
     * sets the dispatcher's activity, then shows the fragment that matches the current video
     * state.
     */
    private void prepareCallScreen() {
        EventDispatcher instance = EventDispatcher.getInstance();
        instance.clearListeners();
        instance.addListener(Integer.valueOf(0), this);
        instance.setCurrentKey(Integer.valueOf(0));
        instance.setActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showFragment(VoipInfo.isSpecialVideo());
    }

    // Hides the other call fragment and shows the voice ("0") or video ("1") one.
    private void showFragment(boolean video) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The other index is (i + 1) % 2; for video, i is 1, so fragment 1 is shown and fragment 0
        // is hidden.
        int intValue = Integer.valueOf(video ? "1" : "0").intValue();
        transaction.hide(this.fragments[(intValue + 1) % 2]);
        transaction.show(this.fragments[intValue]);
        // Uses commitAllowingStateLoss because onEvent and onResume can call this after the state
        // is saved, when a plain commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * If a call is in progress and the controller holds an activity, status is set to 12 and that
     * activity is unregistered from PassLockManager and finished. If VoipInfo still shows a call
     * after that, the new screen launches 500 ms later on the main looper; otherwise it launches
     * at once.
     */
    public static synchronized void startCall(Context context, String mid, String otp, String host, int port, boolean videoCall, String callScenario) {
        if (VoipManager.isInCall()) {
            FreeCallController instance = FreeCallController.getInstance();
            instance.dismissDialog2();
            if (instance.activity != null) {
                VoipInfo.setStatus(12);
                PassLockManager.getInstance().unregisterActivity(instance.activity);
                instance.activity.finish();
            }
        }
        Intent intent = new Intent(context, FreeCallActivity.class);
        // videoCall true requests a video call, false a voice call.
        if (videoCall) {
            intent.putExtra("VoipVideoType", 4);
            intent.putExtra("VoipType", 0);
        } else {
            intent.putExtra("VoipType", 1);
            intent.putExtra("VoipVideoType", 0);
        }
        intent.putExtra("VOIP_MID", mid);
        intent.putExtra("VoipOtp", otp);
        intent.putExtra("VoipHost", host);
        intent.putExtra("VoipPort", port);
        intent.putExtra("VoipCallCsenario", callScenario);
        // FLAG_ACTIVITY_NEW_TASK lets context be something other than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        if (VoipInfo.isOnCalling()) {
            mainHandler.postDelayed(new StartCallRunnable(context, intent), 500);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Compared with startCall, this uses VoipType 2 or VoipVideoType 8 and carries no server
     * details. It also stores the intent in pendingIntent, so getIntent returns it until onCreate
     * clears it.
     */
    public static Intent buildCallIntent(Context context, String mid, boolean videoCall) {
        Intent intent = new Intent(context, FreeCallActivity.class);
        if (videoCall) {
            intent.putExtra("VoipVideoType", 8);
            intent.putExtra("VoipType", 0);
        } else {
            intent.putExtra("VoipType", 2);
            intent.putExtra("VoipVideoType", 0);
        }
        intent.putExtra("VOIP_MID", mid);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        pendingIntent = intent;
        return intent;
    }

    /**
     * Same extras as the voice branch of buildCallIntent, but pendingIntent is left alone.
     */
    public static Intent buildOutgoingIntent(Context context, String mid) {
        Intent intent = new Intent(context, FreeCallActivity.class);
        intent.putExtra("VoipType", 2);
        intent.putExtra("VoipVideoType", 0);
        intent.putExtra("VOIP_MID", mid);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }

    @Override
    public final void onEvent(int eventCode, Object data) {
        // The switch changes screen state first; then every event except a 308 that ends the call
        // goes on to the visible fragment.
        switch (eventCode) {
            case 10:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case 202:
                FreeCallController.getInstance().dismissDialog2();
                showFragment(true);
                break;
            case 203:
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                FreeCallController.getInstance().dismissDialog2();
                break;
            case 204:
                VoipInfo.clearVideoPending();
                FreeCallController.getInstance().setCaptureStreamPaused(true);
                break;
            case 300:
                VoipInfo.markEnded();
                break;
            case 308:
                // Event 308 returns the call to voice when a call is active or when status is
                // neither 10 nor 12. If no call is active and status is 10 or 12, the call is
                // ended and the fragments get nothing.
                if (VoipInfo.isOnCalling() || !(VoipInfo.getStatus() == 10 || VoipInfo.getStatus() == 12)) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    if (data instanceof AmpKitDexTerminationVideoT) {
                        AmpKitDexTerminationVideoT ampKitDexTerminationVideoT = (AmpKitDexTerminationVideoT) data;
                        if (AppConfig3.debug) {
                            new StringBuilder("showToast : ").append(ampKitDexTerminationVideoT);
                        }
                        // Only three termination reasons show an alert; any other reason returns
                        // to voice without a message.
                        if (ampKitDexTerminationVideoT == AmpKitDexTerminationVideoT.AMP_TERM_VIDEO_PEER_USER_START && (ampKitDexTerminationVideoT.getUserDefineCode() == BackgroundState.PEER_ON_BACKGROUND.getValue() || ampKitDexTerminationVideoT.getUserDefineCode() == BackgroundState.PEER_ON_BACKGROUND_MOVE_TO_MAIN.getValue())) {
                            FreeCallController.getInstance().showAlert(this, StringResourceIds.voip_video_msg_move_to_background_friend);
                        } else if (ampKitDexTerminationVideoT == AmpKitDexTerminationVideoT.AMP_TERM_VIDEO_ERROR_TURN_OVERLOAD) {
                            FreeCallController.getInstance().showAlert(this, StringResourceIds.voip_video_error_msg_video_server_overload);
                        } else if (ampKitDexTerminationVideoT == AmpKitDexTerminationVideoT.AMP_TERM_VIDEO_PEER_NOT_SUPPORTED) {
                            FreeCallController.getInstance().showAlert(this, StringResourceIds.voip_video_error_msg_connect_voice_by_not_supported_my);
                        }
                    }
                    VoipInfo.setVideoType(0);
                    this.currentOrientation = this.initialRotation;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    showFragment(false);
                    // Events 104 and 105 send the current mic and speaker state again, so the
                    // screen now being shown stays in step.
                    EventDispatcher.sendEvent(104, Boolean.valueOf(FreeCallController.getInstance().isMicMuted()));
                    FreeCallController.getInstance();
                    EventDispatcher.sendEvent(105, Boolean.valueOf(FreeCallController.isSpeakerOn()));
                    break;
                } else {
                    FreeCallController.getInstance().endCall();
                    return;
                }
            default:
                break;
        }
        // The fragment is chosen after the switch, so any state the switch changed decides which
        // fragment gets the event.
        CallFragment voiceCallFragment = this.fragments[Integer.valueOf(VoipInfo.isSpecialVideo() ? "1" : "0").intValue()];
        if (voiceCallFragment != null) {
            voiceCallFragment.onEvent(eventCode, data);
        }
        // Runs after the fragment has handled event 203; it unlocks rotation and then forces one
        // orientation report.
        if (eventCode == 203) {
            if (this.orientationListener != null && this.orientationListener.canDetectOrientation()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                this.orientationListener.onOrientationChanged(0);
            }
        }
    }

    @Override
    public final void acceptCall(AmpKitDexSupportMediaType ampKitDexSupportMediaType) {
        FreeCallController.getInstance().acceptCall(ampKitDexSupportMediaType);
    }

    @Override
    public final void rejectCall() {
        FreeCallController.getInstance().rejectCall();
    }

    @Override
    public final void toggleMic() {
        FreeCallController instance = FreeCallController.getInstance();
        // Flips the mute state and sends event 104 with the new value; for example, an unmuted mic
        // becomes muted and 104 carries true.
        boolean isMicMuted = instance.isMicMuted();
        instance.setMicMuted(!isMicMuted);
        EventDispatcher.sendEvent(104, Boolean.valueOf(!isMicMuted));
    }

    @Override
    public final void toggleSpeaker() {
        FreeCallController.getInstance().toggleSpeaker();
    }

    @Override
    public final void endCall() {
        FreeCallController.getInstance().endCall();
    }

    @Override
    public final boolean startVideo() {
        boolean started = true;
        // Returns false with a device alert if video is unsupported here, or with a friend-side
        // alert if the engine doesn't return AMP_ERR_SUCCESS. Only on success is this side's
        // capture resumed.
        if (!VoipManager2.getInstance().isVideoSupported()) {
            FreeCallController.getInstance().showAlert(this, StringResourceIds.voip_video_error_msg_device_not_supported_my);
            started = false;
        } else {
            AmpKitDexErrT result = FreeCallController.getInstance().startVideo();
            if (result != AmpKitDexErrT.AMP_ERR_SUCCESS) {
                FreeCallController.getInstance().showAlert(this, StringResourceIds.voip_video_error_msg_not_supported_friend);
                started = false;
            }
            if (started) {
                FreeCallController.getInstance().setCaptureStreamPaused(false);
            }
        }
        return started;
    }

    @Override
    public final boolean isMuted() {
        return FreeCallController.getInstance().isMicMuted();
    }

    @Override
    public final boolean isSpeakerOn() {
        FreeCallController.getInstance();
        return FreeCallController.isSpeakerOn();
    }

    @Override
    public final void openVideo() {
        FreeCallController.getInstance().openVideo();
    }

    @Override
    public final void closeVideo() {
        FreeCallController.getInstance().closeVideo();
    }

    @Override
    public final void setVideoViews(FrameLayout frameLayout, FrameLayout frameLayout2) {
        FreeCallController.getInstance().setVideoViews(frameLayout, frameLayout2);
    }

    @Override
    public final void stopVideo() {
        FreeCallController.getInstance().stopVideo();
    }

    @Override
    public final void onBackground() {
        FreeCallController.getInstance().onBackground();
    }

    @Override
    public final void onBackgroundMoveToMain() {
        FreeCallController.getInstance().onBackgroundMoveToMain();
    }

    @Override
    public final void setFullScreenRender(boolean fullScreen) {
        FreeCallController.getInstance().setFullScreenRender(fullScreen);
    }

    @Override
    public final void setDeviceRotation(int rotation) {
        FreeCallController.getInstance().setRotation(rotation);
    }

    @Override
    public final void rotateCamera() {
        FreeCallController instance = FreeCallController.getInstance();
        String currentCapturerName = instance.getCurrentCapturerName();
        // Adds 90 degrees to the saved rotation for the current capturer and wraps at 360. With no
        // saved value it becomes 90, and a saved 270 becomes 0; the result is applied and then
        // saved again.
        int savedRotation = 0;
        if (CameraUtil.hasSavedRotation(instance.activity, currentCapturerName)) {
            savedRotation = CameraUtil.getSavedRotation(currentCapturerName);
        }
        int rotation = (savedRotation + 90) % 360;
        FreeCallController.getInstance().setCaptureRotation(rotation);
        CameraUtil.saveRotation(instance.appContext, currentCapturerName, rotation);
    }

    @Override
    public final void switchCamera() {
        FreeCallController.getInstance().switchCamera();
    }

    @Override
    public final void setMicMuted(boolean muted) {
        // Pauses or resumes this side's capture stream through setCaptureStreamPaused.
        FreeCallController.getInstance().setCaptureStreamPaused(muted);
    }

    @Override
    public final boolean checkVideoSupported() {
        // When video is unsupported, shows a dialog whose positive button (SwitchToAudioListener)
        // accepts the call as audio only, and returns false so the caller stops.
        if (!VoipManager2.getInstance().isVideoSupported()) {
            FreeCallController.getInstance().showAcceptDialog(this, StringResourceIds.voip_video_error_msg_connect_voice_by_not_supported_friend, new SwitchToAudioListener(this), new CancelAudioListener(this));
            return false;
        }
        return true;
    }

    @Override
    public final boolean isMyCameraPaused() {
        return FreeCallController.getInstance().isCaptureStreamPaused();
    }

    @Override
    public final boolean isFriendCameraPaused() {
        return FreeCallController.getInstance().isVideoRemotePaused();
    }

    @Override
    public final int getCameraCount() {
        return FreeCallController.getInstance().getCapturerSize();
    }

    /** A plugged headset takes the sound; the speaker can't be chosen then. */
    @Override
    public final boolean shouldDisableSpeaker() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager counts as no headset.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    @Override
    public final void setProximityEnabled(boolean enabled) {
        // Both proximity callbacks store the flag in VoipInfo the same way.
        VoipInfo.setProximityEnabled(enabled);
    }

    @Override
    public final void onProximityModeChanged(boolean enabled) {
        VoipInfo.setProximityEnabled(enabled);
    }

    /** Switches the call to video; with the dialog, a device without video is offered voice instead. */
    @Override
    public final void requestVideoCall(boolean withDialog) {
        if (withDialog && !checkVideoSupported()) {
            return;
        }
        startVideo();
    }

    /** The incoming call can be answered once the engine is up. */
    @Override
    public final boolean isIncomingReady() {
        return VoipManager2.getInstance().isInitialized();
    }

    /** Both cameras are off: the video ends and the engine's release event returns to voice. */
    @Override
    public final void switchToVoiceCall() {
        FreeCallController.getInstance().stopVideo();
    }

    /** The screen went off during video: this side's camera pauses. */
    @Override
    public final void handleCameraEvent() {
        FreeCallController.getInstance().setCaptureStreamPaused(true);
    }
}
