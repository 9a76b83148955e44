/*
 * Runs the screen for an outgoing paid voice call. initViews builds the screen from the launch
 * intent's extras and registers this activity as the only EventDispatcher listener under key 2.
 * Numbered call events then arrive in onEvent, which flips the state flags, starts or cancels a
 * one-minute timer kept in the shared CallManager, and shows status toasts. The static callee
 * fields keep the last launch's details so that createNotificationIntent can rebuild an equivalent
 * intent. createCallIntent checks that a call may start before building the launching intent.
 * checkCallerId decides whether the CallController is attached or an error dialog is shown
 * instead.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.Timer;
import java.util.TimerTask;
import jp.quatenex.line.barato.common.CallBaseActivity;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.paidcall.PaidCallMainActivity;
import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.PhotoImageType;
import jp.quatenex.line.barato.paidcall.model.SpotCategory;
import jp.quatenex.voip.android.dexinterface.ampkit.constant.AmpKitDexTerminationCallT;
import unnamed.AnimResources;
import unnamed.StringResourceIds;
import unnamed.AlertDialogBuilder;
import unnamed.AuthRequestChecker;
import unnamed.CallController;
import unnamed.DialogUtils;
import unnamed.CallManager;
import unnamed.CountryCodes;
import unnamed.CallHistoryDatabase;
import unnamed.CallDateFormatter;
import unnamed.BitmapUtils2;
import unnamed.CallerIdPrefs;
import unnamed.PhoneNumberFormatter;
import unnamed.ChargeTextUtil;
import unnamed.VerificationState;
import unnamed.VoipInfo;
import unnamed.PaidCallApi;
import unnamed.VoipManager;
import unnamed.EventDispatcher;
import unnamed.EventListener;
import unnamed.CallStateUtil;
import unnamed.CallTerminationUtil;
import unnamed.StringUtils;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.DrawableIds;




/**
 * Cleanup in onStop and onDestroy depends on two flags, callNotEnded and callConnected. It runs
 * only after an ending event has set both to false. Before any event arrives, and while a call is
 * connected, the activity stays registered with the dispatcher and controller.
 */
public class PaidCallActivity extends CallBaseActivity implements EventListener {

    /**
     * Delay in milliseconds used twice in initViews: for the runnable that follows disabling the
     * end text, and for the delayed check posted when no call is running.
     */
    static final long DISABLE_END_BTN_DELAY = 500L;

    Rect touchRect = new Rect();

    TextView durationText;

    TextView keypadDurationText;
    ImageView circleImage1;

    ImageView circleImage2;
    TextView endText;
    TextView keypadEndText;
    LinearLayout callLayout;
    LinearLayout keypadLayout;
    private LinearLayout muteLayout;
    LinearLayout speakerLayout;

    EditText keypadNumberEdit;
    private EditText nameEditText;
    EditText keypadNameEdit;
    private TextView networkStatusText;
    private LinearLayout networkStatusLayout;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Set true by event 9 and false by ending events 10, 13, 14, 15 and 16; any case that doesn't
     * touch it leaves it unchanged.
     */
    boolean callConnected = false;
    boolean isOutgoing = false;
    private int elapsedSeconds;
    /**
     * Starts true and is cleared only by event 9, at which point both ringing circle animations
     * are stopped.
     */
    boolean isRinging = true;
    /**
     * Starts true and becomes false on event 9 or on any ending event. Together with callConnected
     * it gates the unregister and release steps in onStop and onDestroy.
     */
    private boolean callNotEnded = true;
    /**
     * Set true by a notification launch and by events 4 and 105; reset to false by the ending
     * events.
     */
    boolean isCallInitiated = false;

    /**
     * Holds "+digits-" for an unnamed caller whose country differs from the user's own, and ""
     * otherwise. onWindowFocusChanged puts it in front of the number, so digits "81" give "+81-".
     */
    String phonePrefix = "";

    /**
     * Null means caller ID has not been checked yet, and onResume checks only while it is null.
     * checkCallerId sets it to false first and to true only when the result is AVAILABLE.
     */
    private Boolean callerIdAvailable;

    private ToneGenerator toneGenerator;

    Handler handler = new Handler(Looper.getMainLooper());

    AlphaAnimation fadeOutAnimation;
    String callDate;
    private boolean backKeyPressed;
    /**
     * Shared CallManager singleton holding callActive, callTimer and the charge text views. These
     * outlive this activity instance, so a recreated screen sees a timer that is already running.
     */
    CallManager callSessionState;

    PaidCallApi callStatusChecker;

    CallHistoryDatabase callerProfile;
    View blindView;
    Animation circleAnimation1;
    Animation circleAnimation2;

    /**
     * Static fields filled from the most recent launch intent in initViews. They are static so
     * that the static createNotificationIntent can copy them into a new intent.
     */
    static String callerName;
    static String countryCode;

    static String phoneNumber;
    static String profileImageUrl;
    static String imageType;
    private static String callSpotCategory;

    /**
     * Read from the "test_call" extra; it picks the test-call thumbnail and hides the spent views.
     */
    static boolean isTestCall = false;
    private View.OnClickListener buttonClickListener = new ControlClickListener(this);
    private View.OnTouchListener keypadTouchListener = new KeypadTouchListener(this);

    /**
     * Posted on the UI thread when event 155 arrives, right after the controller is told to end
     * the call.
     */
    private Runnable endCallRunnable = new NoBalanceRunnable(this);

    /**
     * A single TimerTask instance reused for every schedule. java.util.Timer accepts a given
     * TimerTask only once, and event 9 schedules it only while callActive is false.
     */
    private TimerTask callTimerTask = new CallTimerTask(this);

    /**
     * Registered in initViews and unregistered in onDestroy.
     */
    private SensorEventListener sensorListener = new ProximitySensorListener(this);

    /**
     * Either redirects a stale notification launch to the main screen, or builds the call screen,
     * syncs it with the call state and creates the local DTMF tone player.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.call_layout);
        CallController.getInstance().dismissDialog();
        callSessionState = CallManager.getInstance();

        boolean isByNoti = getIntent().getBooleanExtra("is_by_noti", false);
        // Opened from a stale notification while no call is running: go back to the main screen
        if (!VoipInfo.isOnCalling() && !callSessionState.callActive && isByNoti) {
            // Removes the notification, opens the main paid-call screen and closes this one, so no
            // call views are built.
            NotificationManager notiManager = (NotificationManager)getApplicationContext().getSystemService(
                    NOTIFICATION_SERVICE);
            notiManager.cancel(110000);
            startActivity(new Intent(getApplicationContext(), PaidCallMainActivity.class));
            finish();
        } else {
            initViews(isByNoti);
            refreshCallState();
            // If construction throws, toneGenerator stays null. sendDtmf, stopDialTone and
            // onDestroy all check for null, so keypad presses still send DTMF to the controller
            // but play no local tone.
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Re-registers this activity only when the dispatcher has no listeners left while a call is
     * running. The caller-ID check runs once per instance and without dialogs, because isDisplay
     * is false.
     */
    @Override
    protected void onResume() {
        if (EventDispatcher.getInstance().getListenerCount() == 0 && VoipInfo.isOnCalling()) {
            registerListeners();
            CallController.getInstance().updateActivity(this);
        }
        PassLockManager.getInstance().checkPassLock();
        if (callerIdAvailable == null) {
            checkCallerId(false);
            updateUnknownNumber();
        }
        super.onResume();
    }

    /**
     * Shows the unknown-number notice only after a check has returned a definite false; null,
     * meaning not yet checked, shows nothing.
     */
    private void updateUnknownNumber() {
        if (callerIdAvailable != null && !callerIdAvailable.booleanValue()) {
            networkStatusText.setText(StringResourceIds.call_call_cli_unknown_number);
            networkStatusLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * VoipInfo.setMuted(true) runs on every stop, while initViews and onNewIntent set it back to
     * false. The dispatcher entry is cleared only after an ending event.
     */
    @Override
    protected void onStop() {
        if (!callNotEnded && !callConnected) {
            EventDispatcher.getInstance().clearForActivity(this);
        }
        VoipInfo.setMuted(true);
        super.onStop();
    }

    /**
     * The keep-screen-on flag is removed only when no call is running. The controller is told to
     * end the call only if VoipManager is not supported and the activity is finishing.
     */
    @Override
    protected void onPause() {
        if (!VoipInfo.isOnCalling()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onPause();
        if (VoipManager.isSupported() || !isFinishing()) {
            return;
        }
        CallController.getInstance().endCall(false);
    }

    /**
     * The tone player and sensor listener are released on every destroy. Controller detach,
     * dispatcher clearing and releaseResources run only after an ending event, so a destroyed
     * screen during a live call leaves the call running.
     */
    @Override
    protected void onDestroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
        }
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDestroy();
        if (!callNotEnded && !callConnected) {
            CallController.getInstance().onActivityDestroy(this);
            EventDispatcher.getInstance().clearForActivity(this);
            releaseResources();
        }
    }

    /**
     * Call details are re-read from the new intent only when no call is running, so an intent
     * arriving mid-call leaves the live call's info in place. The views are then rebuilt with
     * isByNoti false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        CallController.getInstance().dismissDialog();
        if (!VoipInfo.isOnCalling()) {
            VoipInfo.initFromIntent(intent);
        }
        initViews(false);
        registerListeners();
        refreshCallState();
        VoipInfo.setMuted(false);
        VoipManager.isAvailable();
        super.onNewIntent(intent);
    }

    /**
     * With no call, or status 0, the caller-ID check runs with dialogs and the controller is
     * attached only if it passes. Otherwise the running call's controller is pointed at this
     * activity.
     */
    private void refreshCallState() {
        if (!VoipInfo.isOnCalling() || VoipInfo.getStatus() == 0) {
            if (checkCallerId(true)) {
                releaseCall();
            }
            updateUnknownNumber();
            return;
        } else{
            CallController.getInstance().updateActivity(this);
            return;
        }
    }

    /**
     * Looks up every view, fills the static callee fields from the launch intent, picks the
     * profile image and wires the click and touch listeners. The order matters:
     * callerIdAvailable-independent setup comes first, and registerListeners runs last so events
     * only reach fully built views.
     */
    private void initViews(boolean isByNoti) {
        boolean isRegistedServer = false;
        callStatusChecker = VoipManager.getPaidCallApi();
        endText = (TextView) findViewById(ViewIds.call_end_text);
        // The end text starts disabled; the runnable posted on the main-thread handler runs
        // DISABLE_END_BTN_DELAY, 500 ms, later.
        endText.setEnabled(false);
        handler.postDelayed(new EnableEndTextRunnable(this), DISABLE_END_BTN_DELAY);

        keypadEndText = (TextView) findViewById(ViewIds.call_keypad_end_text);
        durationText = (TextView) findViewById(ViewIds.call_duration_text);
        keypadDurationText = (TextView) findViewById(ViewIds.call_keypad_duration_text);
        String string;
        // A notification launch means a call is already outgoing, so the flags are set directly
        // and the outgoing message is shown unless the call is already connected.
        if (isByNoti) {
            isOutgoing = true;
            isCallInitiated = true;
            if (!callConnected
                && (string = getString(StringResourceIds.voip_msg_outgoing)) != null) {
                runOnUiThread(new ShowMessageRunnable(this, string));
            }
        }
        // The listener is registered on each initViews call, which also runs from onNewIntent, and
        // onDestroy unregisters it.
        sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(8);
        sensorManager.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        networkStatusLayout = (LinearLayout) findViewById(ViewIds.call_network_status_layout);
        networkStatusText = (TextView) findViewById(ViewIds.call_network_status_text);
        // The charge text views are stored in the shared CallManager rather than in this activity,
        // so code holding that singleton can update them.
        callSessionState.chargeText = (TextView) findViewById(ViewIds.call_charge_text);
        callSessionState.keypadChargeText = (TextView) findViewById(ViewIds.call_keypad_charge_text);
        blindView = findViewById(ViewIds.call_blind_view);
        circleImage1 = (ImageView) findViewById(ViewIds.circle_01_image);
        circleImage2 = (ImageView) findViewById(ViewIds.circle_02_image);
        // Only the first circle animation is started here, and only it gets a listener;
        // circleAnimation2 is loaded but not started in this method.
        circleAnimation1 = AnimationUtils.loadAnimation(this, AnimResources.anim_circle_01);
        circleAnimation1.setAnimationListener(new SlideAnimationListener(this));
        circleAnimation2 = AnimationUtils.loadAnimation(this, AnimResources.anim_circle_02);
        circleImage1.startAnimation(circleAnimation1);
        if (!VoipInfo.isOnCalling()) {
            handler.postDelayed(new DelayedCheckRunnable(this), DISABLE_END_BTN_DELAY);
        }
        callLayout = (LinearLayout) findViewById(ViewIds.call_layout);
        keypadLayout = (LinearLayout) findViewById(ViewIds.call_keypad_layout);
        muteLayout = (LinearLayout) findViewById(ViewIds.mute_layout);
        speakerLayout = (LinearLayout) findViewById(ViewIds.speaker_layout);
        muteLayout.setOnClickListener(buttonClickListener);
        speakerLayout.setOnClickListener(buttonClickListener);
        speakerLayout.setEnabled(true);
        findViewById(ViewIds.keypad_layout).setOnClickListener(buttonClickListener);
        endText.setOnClickListener(buttonClickListener);
        findViewById(ViewIds.display_line_layout).setOnClickListener(buttonClickListener);
        callerProfile = CallHistoryDatabase.getInstance(this);
        Intent intent = getIntent();
        callerName = intent.getStringExtra("name");
        countryCode = intent.getStringExtra("country_code");
        // VoipInfo.setExtraB gets the dial digits of the country found for the country_code extra,
        // or "" when the code is unknown or null.
        PhoneEntry countryByCode = CountryCodes.getCountryByCode(countryCode);
        if (countryByCode == null) {
            VoipInfo.setExtraB("");
        } else {
            VoipInfo.setExtraB(countryByCode.getDigits());
        }
        phoneNumber = intent.getStringExtra("phone_number");
        profileImageUrl = intent.getStringExtra("image");
        imageType = intent.getStringExtra("image_type");
        callSpotCategory = intent.getStringExtra("call_spot_category");
        isTestCall = intent.getBooleanExtra("test_call", false);
        // When the number's country is recognized, the number is rewritten to local form before it
        // is displayed.
        PhoneEntry countryByPhoneNumber = CountryCodes.findCountryByPhoneNumber(phoneNumber);
        if (countryByPhoneNumber != null) {
            phoneNumber = PhoneNumberFormatter.toLocalNumber(countryByPhoneNumber, phoneNumber);
        }
        // Unnamed callers from another country are shown with their dial code
        if (TextUtils.isEmpty(callerName)
                && !TextUtils.equals(CallerIdPrefs.getCountryCode(this), countryCode)) {
            isRegistedServer = true;
        }
        // For example, an unnamed caller with code digits "81" gets phonePrefix "+81-". A missing
        // country entry, or an exception while building the prefix, gives "".
        if (isRegistedServer) {
            try {
                if (countryByCode != null) {
                    phonePrefix = new StringBuilder().append("+").append(countryByCode.getDigits()).append("-")
                        .toString();
                } else {
                    phonePrefix = "";
                }
            } catch (Exception e10) {
                phonePrefix = "";
            }
        } else {
            phonePrefix = "";
        }
        nameEditText = (EditText) findViewById(ViewIds.call_name_text);
        keypadNameEdit = (EditText) findViewById(ViewIds.call_keypad_name_text);
        keypadNumberEdit = (EditText) findViewById(ViewIds.call_keypad_input_number_text);
        // The profile image is chosen in this order: test call, then contact photo, then
        // spot-category icon, then the default thumbnail. A contact photo with an empty URL, or
        // one that fails to load, also falls back to the default.
        if (isTestCall) {
            setProfileImage(DrawableIds.linecall_thumb_testcall);
            findViewById(ViewIds.call_spent_line_view).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.call_spent_layout).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.call_keypad_spent_line_view).setVisibility(View.INVISIBLE);
            findViewById(ViewIds.call_keypad_spent_layout).setVisibility(View.INVISIBLE);
        } else if (PhotoImageType.CONTACT.getCode().equals(imageType)) {
            if (profileImageUrl == null || "".equals(profileImageUrl)) {
                setProfileImage(DrawableIds.linecall_thumb_default);
            } else {
                Bitmap bitmap = BitmapUtils2.loadContactPhoto(getApplicationContext(), profileImageUrl);
                if (bitmap != null) {
                    ImageView profileImageView = (ImageView) findViewById(ViewIds.profile_image);
                    profileImageView.setImageBitmap(BitmapUtils2.cropToCircle(bitmap));
                } else {
                    setProfileImage(DrawableIds.linecall_thumb_default);
                }
            }
        } else if (callSpotCategory != null) {
            setProfileImage(SpotCategory.fromName(callSpotCategory).getIconResId());
        } else {
            setProfileImage(DrawableIds.linecall_thumb_default);
        }
        keypadEndText.setOnClickListener(buttonClickListener);
        findViewById(ViewIds.call_keypad_hide_text).setOnClickListener(buttonClickListener);
        // Every child of every row gets the keypad touch listener and has its click sound turned
        // off. Each child of the table must be a TableRow, or the cast throws ClassCastException.
        TableLayout tableLayout = (TableLayout) findViewById(ViewIds.call_keypad_table_layout);
        int count = tableLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            TableRow virtualKeyboard = (TableRow) tableLayout.getChildAt(i);
            int virtualKeyboardCount = virtualKeyboard.getChildCount();
            for (int i2 = 0; i2 < virtualKeyboardCount; i2++) {
                View child = virtualKeyboard.getChildAt(i2);
                child.setOnTouchListener(keypadTouchListener);
                child.setSoundEffectsEnabled(false);
            }
        }
        // A fresh launch hands CallSetupCallback to the controller so the call can be set up. When
        // a call is already active, or this is a notification launch, only the end controls are
        // shown.
        if (!callSessionState.callActive && !isByNoti) {
            CallController.getInstance().setActivity(new CallSetupCallback(this));
        } else {
            setCallEndVisible(true);
        }
        setSpeakerSelected(false);
        setMuteSelected(false);
        // Fades from opaque to transparent over 200 ms, and fillAfter keeps the view transparent
        // once the fade ends.
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(200);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setInterpolator(AnimationUtils
                .loadInterpolator(getApplicationContext(), android.R.anim.decelerate_interpolator));
        // With no call running, the current date is written into the launch intent under "date"
        // before VoipInfo is initialized from that intent.
        if (!VoipInfo.isOnCalling()) {
            callDate = CallDateFormatter.getCurrentDate();
            Intent intent1 = getIntent();
            intent1.putExtra("date", callDate);
            VoipInfo.initFromIntent(intent1);
        }
        registerListeners();
        VoipInfo.setMuted(false);
    }

    /**
     * The controller must be initialized before it is attached; refreshCallState calls this only
     * after checkCallerId returns true.
     */
    final void releaseCall() {
        CallController.getInstance().initialize(this);
        CallController.getInstance().attach(this);
    }

    /**
     * Runs on every focus change. A named caller shows the name; otherwise the prefix and number
     * are joined, so "+81-" and "9012345678" give "+81-9012345678".
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (TextUtils.isEmpty(callerName)) {
            nameEditText.setText(new StringBuilder().append(phonePrefix).append(phoneNumber).toString());
        } else {
            nameEditText.setText(callerName);
        }
    }

    /**
     * Posts the change to the UI thread, so dispatcher callbacks off the main thread can call it.
     */
    final void setCallEndVisible(boolean isVisible) {
        runOnUiThread(new SetCallEndVisibleRunnable(this, isVisible));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The flag records a back press so that only a matching key-up opens the end-call dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isHandled;
        // A back key-up after a back key-down shows the confirm dialog and consumes the event. Any
        // other key-up clears the flag and uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyPressed) {
            new AlertDialog.Builder(this).setMessage(getResources().getString(StringResourceIds.voip_callend_dialog_msg))
                .setPositiveButton(StringResourceIds.confirm, new EndCallConfirmListener(this))
                .setNegativeButton(StringResourceIds.cancel, null).show();
            isHandled = true;
        } else {
            backKeyPressed = false;
            isHandled = super.onKeyUp(keyCode, event);
        }
        return isHandled;
    }

    /**
     * The resource must decode to a BitmapDrawable, or the cast throws; the bitmap is cropped to a
     * circle before it is shown.
     */
    private void setProfileImage(int imageResourceId) {
        ImageView profileImageView = (ImageView) findViewById(ViewIds.profile_image);
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(imageResourceId);
        profileImageView.setImageBitmap(BitmapUtils2.cropToCircle(drawable.getBitmap()));
    }

    /**
     * Clearing first makes this activity the dispatcher's only listener, registered under key 2.
     * onResume relies on this when it checks for a listener count of zero.
     */
    private void registerListeners() {
        EventDispatcher.getInstance().clearListeners();
        EventDispatcher.getInstance().addListener(Integer.valueOf(2), this);
        EventDispatcher.getInstance().setActivity(this);
        EventDispatcher.getInstance().setCurrentKey(Integer.valueOf(2));
    }

    /**
     * isClear starts true and stays true only for cases 10, 13, 14, 15 and 16, so only those
     * cancel the charge timer. The end message is shown for those cases and also for 153 and 154.
     */
    @Override
    public final void onEvent(int eventNo, Object args) {
        // isClear: cancel the charge timer; stringId: status message to show, -1 for none
        boolean isClear = true;
        int stringId = -1;
        switch (eventNo) {
            // A chat call keeps mute and speaker disabled until event 4 enables them.
            case 0:
                if (VoipInfo.isChatCall()) {
                    setButtonsEnabled(false);
                }
                isClear = false;
                stringId = StringResourceIds.voip_msg_ready;
                break;
            // Event 2 resets the displayed duration counter to zero, while event 3 only repeats
            // the outgoing message.
            case 2:
                isOutgoing = true;
                elapsedSeconds = 0;
                isClear = false;
                stringId = StringResourceIds.voip_msg_outgoing;
                break;
            case 3:
                isClear = false;
                stringId = StringResourceIds.voip_msg_outgoing;
                break;
            case 4:
                isClear = false;
                isCallInitiated = true;
                setButtonsEnabled(true);
                break;
            // Starts the timer only if no call is active yet; any earlier timer is cancelled
            // first. The task runs at once and then every 60000 ms, so a repeated event 9 does not
            // start a second timer.
            case 9:
                if (!callSessionState.callActive) {
                    try {
                        if (callSessionState.callTimer != null) {
                            callSessionState.callTimer.cancel();
                        }
                    } catch (Exception e) {
                    }
                    callSessionState.callTimer = new Timer();
                    callSessionState.callActive = true;
                    callSessionState.callTimer.schedule(callTimerTask, 0, 60000);
                }
                isRinging = false;
                circleImage1.clearAnimation();
                circleImage2.clearAnimation();
                isClear = false;
                callConnected = true;
                callNotEnded = false;
                break;
            // Cases 10, 14, 15 and 16 share the same reset. Setting callActive false lets the next
            // event 9 start a new timer.
            case 10:
                callConnected = false;
                isOutgoing = false;
                callNotEnded = false;
                isCallInitiated = false;
                callSessionState.callActive = false;
                setButtonsEnabled(false);
                stringId = StringResourceIds.voip_msg_end;
                break;
            case 11:
                isClear = false;
                break;
            // Also detaches this activity from the controller and dispatcher. If the status API is
            // not ready, the allotted-timeout termination error is shown; otherwise
            // StartLookupRunnable is posted 1 s later.
            case 13:
                callConnected = false;
                isOutgoing = false;
                callNotEnded = false;
                isCallInitiated = false;
                callSessionState.callActive = false;
                CallController.getInstance().onActivityDestroy(this);
                EventDispatcher.getInstance().clearForActivity(this);
                setButtonsEnabled(false);
                stringId = StringResourceIds.voip_msg_end;
                if (!this.callStatusChecker.isReady()) {
                    AmpKitDexTerminationCallT termCode = AmpKitDexTerminationCallT.AMP_TERM_CALL_PSTN_ALLOTTED_TIMEOUT;
                    CallController.getInstance().showErrorWithCount(
                            CallTerminationUtil.getTerminationMessageResId(termCode), termCode.getValue());
                    break;
                } else {
                    handler.postDelayed(new StartLookupRunnable(this), 1000);
                    break;
                }
            case 14:
                callConnected = false;
                isOutgoing = false;
                callNotEnded = false;
                isCallInitiated = false;
                callSessionState.callActive = false;
                setButtonsEnabled(false);
                stringId = StringResourceIds.voip_msg_end;
                break;
            case 15:
                callConnected = false;
                isOutgoing = false;
                callNotEnded = false;
                isCallInitiated = false;
                callSessionState.callActive = false;
                setButtonsEnabled(false);
                stringId = StringResourceIds.voip_msg_end;
                break;
            case 16:
                callConnected = false;
                isOutgoing = false;
                callNotEnded = false;
                isCallInitiated = false;
                callSessionState.callActive = false;
                setButtonsEnabled(false);
                stringId = StringResourceIds.voip_msg_end;
                break;
            // args must be an Integer count of seconds. A null args keeps the previous count and
            // simply redraws both duration texts.
            case 100:
                if (args != null) {
                    elapsedSeconds = ((Integer) args).intValue();
                }
                durationText.setText(ChargeTextUtil.formatDuration(elapsedSeconds));
                keypadDurationText.setText(ChargeTextUtil.formatDuration(elapsedSeconds));
                isClear = false;
                break;
            // A value of 0 hides the notice but re-shows the unknown-number notice when caller ID
            // is unavailable; any other value shows the poor-network text. If either view is null,
            // nothing is shown.
            case 101:
                if (networkStatusLayout != null && networkStatusText != null) {
                    if (((Integer) args).intValue() == 0) {
                        networkStatusLayout.setVisibility(View.INVISIBLE);
                        updateUnknownNumber();
                        isClear = false;
                        break;
                    } else {
                        networkStatusText.setText(StringResourceIds.call_network_poor);
                        networkStatusLayout.setVisibility(View.VISIBLE);
                        isClear = false;
                        break;
                    }
                }
                isClear = false;
                break;
            // Case 103 forwards args unchanged to UpdateStateRunnable on the UI thread.
            case 103:
                runOnUiThread(new UpdateStateRunnable(this, args));
                isClear = false;
                break;
            // Cases 104 and 105 require Boolean args; a different type throws ClassCastException.
            case 104:
                setMuteSelected(((Boolean) args).booleanValue());
                isClear = false;
                break;
            case 105:
                isCallInitiated = true;
                setSpeakerSelected(((Boolean) args).booleanValue());
                isClear = false;
                break;
            case 106:
                setSpeakerSelected(CallController.getInstance().isSpeakerOn());
                isClear = false;
                break;
            // These show the end message but leave the charge timer running, because isClear is
            // false.
            case 153:
            case 154:
                isClear = false;
                stringId = StringResourceIds.voip_msg_end;
                break;
            // Ends the call through the controller, then posts endCallRunnable on the UI thread.
            case 155:
                CallController.getInstance().endCall(true);
                setButtonsEnabled(false);
                runOnUiThread(endCallRunnable);
                isClear = false;
                break;
            default:
                isClear = false;
                break;
        }
        // Cancelling leaves the callTimer reference in place; any exception from cancel is
        // swallowed.
        if (isClear && callSessionState.callTimer != null) {
            try {
                callSessionState.callTimer.cancel();
            } catch (IllegalStateException ex2) {
            } catch (Exception e2) {
            }
        }
        // A resolved message is shown through ShowToastRunnable on the UI thread.
        if (stringId != -1) {
            String messageText = getString(stringId);
            if (messageText != null) {
                runOnUiThread(new ShowToastRunnable(this, messageText));
            }
        }
    }

    /**
     * Only the selected state changes here; whether the control is enabled is set by
     * setButtonsEnabled.
     */
    private boolean setSpeakerSelected(boolean isSelected) {
        speakerLayout.setClickable(true);
        speakerLayout.setSelected(isSelected);
        return true;
    }

    private boolean setMuteSelected(boolean isSelected) {
        muteLayout.setClickable(true);
        muteLayout.setSelected(isSelected);
        return true;
    }

    /**
     * Mute and speaker are always enabled or disabled together.
     */
    private void setButtonsEnabled(boolean isEnabled) {
        muteLayout.setEnabled(isEnabled);
        muteLayout.setClickable(isEnabled);
        speakerLayout.setEnabled(isEnabled);
        speakerLayout.setClickable(isEnabled);
    }

    /**
     * True when Integer.parseInt accepts the value. For example, "81" and "+81" give true, while
     * "JP", "", null and numbers beyond int range give false.
     */
    private static boolean isNumeric(String target) {
        boolean isNumeric = false;
        try {
            Integer.parseInt(target);
            isNumeric = true;
        } catch (Exception e) {
        }
        return isNumeric;
    }

    /**
     * Rebuilds a launch intent from the static fields of the last initViews call, with the given
     * value as VOIP_MID. is_by_noti set to true sends onCreate down the notification path.
     * test_call is added only when true, so it defaults to false otherwise.
     */
    public static Intent createNotificationIntent(Context context, String to) {
        Intent intent = new Intent(context, PaidCallActivity.class);
        intent.putExtra("VoipType", 32);
        intent.putExtra("VoipVideoType", 0);
        intent.putExtra("VOIP_MID", to);
        intent.putExtra("country_code", countryCode);
        intent.putExtra("phone_number", phoneNumber);
        intent.putExtra("image", profileImageUrl);
        intent.putExtra("image_type", imageType);
        intent.putExtra("call_spot_category", callSpotCategory);
        intent.putExtra("is_by_noti", true);
        intent.putExtra("name", callerName);
        if (isTestCall) {
            intent.putExtra("test_call", true);
        }
        intent.addFlags(5242880);
        intent.addFlags(276824064);
        return intent;
    }

    /**
     * Keys '*', '#' and '1' to '9' map to their DTMF tones, and any other character, including
     * '0', maps to DTMF 0. The local tone plays only if a generator exists, but the key is always
     * forwarded to the controller.
     */
    public final void sendDtmf(char key) {
        final int tone;
        ToneGenerator toneGenerator = this.toneGenerator;
        switch (key) {
            case '*':
                tone = ToneGenerator.TONE_DTMF_S;
                break;
            case '#':
                tone = ToneGenerator.TONE_DTMF_P;
                break;
            case '1':
                tone = ToneGenerator.TONE_DTMF_1;
                break;
            case '2':
                tone = ToneGenerator.TONE_DTMF_2;
                break;
            case '3':
                tone = ToneGenerator.TONE_DTMF_3;
                break;
            case '4':
                tone = ToneGenerator.TONE_DTMF_4;
                break;
            case '5':
                tone = ToneGenerator.TONE_DTMF_5;
                break;
            case '6':
                tone = ToneGenerator.TONE_DTMF_6;
                break;
            case '7':
                tone = ToneGenerator.TONE_DTMF_7;
                break;
            case '8':
                tone = ToneGenerator.TONE_DTMF_8;
                break;
            case '9':
                tone = ToneGenerator.TONE_DTMF_9;
                break;
            default:
                tone = ToneGenerator.TONE_DTMF_0;
                break;
        }
        if (toneGenerator != null) {
            toneGenerator.startTone(tone);
        }
        CallController.getInstance().sendDtmf(key);
    }

    /**
     * Stops the tone started by sendDtmf; it does nothing when no generator was created.
     */
    public final void stopDialTone() {
        if (this.toneGenerator != null) {
            this.toneGenerator.stopTone();
        }
    }

    /**
     * Returns null when context is null, or after showing a dialog because a VoIP call is running,
     * the auth check fails, or the phone is already in a call. These are tested in that order.
     */
    public static Intent createCallIntent(Context context, String phoneDialCode,
            String phoneNumber, String name, String image) {
        Intent intent = null;
        if (context != null) {
            if (VoipInfo.isOnCalling()) {
                DialogUtils.showMessageResDialog(context, StringResourceIds.call_keypad_already_in_use, null, null);
            } else if (!AuthRequestChecker.isAvailable(CommonInitializer.getContext())) {
                DialogUtils.showMessageResDialog(context, StringResourceIds.e_network, null, null);
            } else if (CallStateUtil.isInCall(context)) {
                DialogUtils.showMessageResDialog(context, StringResourceIds.call_keypad_already_in_use, null, null);
            } else {
                // The given code may be empty, a numeric dial code or a country code
                if (StringUtils.isEmpty(phoneDialCode)) {
                    // An empty code falls back to the user's own country code stored in
                    // CallerIdPrefs.
                    phoneDialCode = CallerIdPrefs.getCountryCode(context);
                } else if (isNumeric(phoneDialCode)) {
                    // A numeric code such as "81" is replaced by the label of the matching entry
                    // and stays numeric if none is found. A non-numeric code that is not a known
                    // country becomes "".
                    PhoneEntry contactInfo = CountryCodes.getCountryByDialCode(phoneDialCode);
                    if (contactInfo != null) {
                        phoneDialCode = contactInfo.label;
                    }
                } else if (CountryCodes.getCountryByCode(phoneDialCode) == null) {
                    phoneDialCode = "";
                }
                // A normalized number starting with "+" overrides the code with its own country's
                // label, or with "" if that country is unknown.
                String normalizedPhoneNumber = PhoneNumberFormatter.normalize(phoneNumber);
                if (StringUtils.isNotEmpty(normalizedPhoneNumber)) {
                    if (normalizedPhoneNumber.startsWith("+")) {
                        PhoneEntry contactInfo = CountryCodes.findCountryByPhoneNumber(normalizedPhoneNumber);
                        if (contactInfo != null) {
                            phoneDialCode = contactInfo.label;
                        } else {
                            phoneDialCode = "";
                        }
                    }
                }
                // When no code remains, the country_code extra carries VoipManager.getAccessMid()
                // instead.
                String accessMid = phoneDialCode;
                if (StringUtils.isEmpty(phoneDialCode)) {
                    accessMid = VoipManager.getAccessMid();
                }
                intent = new Intent(context, PaidCallActivity.class);
                intent.putExtra("country_code", accessMid);
                intent.putExtra("phone_number", normalizedPhoneNumber);
                intent.putExtra("name", name);
                intent.putExtra("image", image);
                intent.putExtra("image_type", PhotoImageType.CONTACT.getCode());
                VoipInfo.setTargetDisplayName(name);
                intent.putExtra("VoipType", 32);
                intent.putExtra("VoipVideoType", 0);
                intent.putExtra("VOIP_MID", normalizedPhoneNumber);
                // The spot category is copied only when the caller is an Activity, taken from that
                // activity's own intent.
                if (context instanceof Activity) {
                    intent.putExtra("call_spot_category", ((Activity) context).getIntent().getStringExtra("call_spot_category"));
                }
                intent.addFlags(5242880);
                intent.addFlags(276824064);
                // The shared CallManager is prepared only on this success path, before the intent
                // is returned.
                CallManager.getInstance().prepare();
            }
        }
        return intent;
    }

    /**
     * Returns false only when a dialog has been shown. AVAILABLE, unlisted results, an unsupported
     * state whose dialog was already shown, and any error code found with isDisplay false all
     * return true.
     */
    private boolean checkCallerId(boolean isDisplay) {
        String errorCode = null;
        boolean checkResult = false;

        VerificationState ret = VoipManager.createCallController(this);
        callerIdAvailable = false;
        switch (ret) {
            case AVAILABLE:
                callerIdAvailable = true;
                // Resetting the flag on success lets the unsupported dialog appear again after a
                // later loss of caller ID.
                CallerIdPrefs.putBoolean(this, "callerIdDontSupportPopDisplayed", false);
                break;
            case NOT_AVAILABLE_NEED_VERIFICATION_BY_SERVER:
                errorCode = "(E14)";
                break;
            case NOT_AVAILABLE_NEED_VERIFICATION_BY_SIM:
                errorCode = "(E02)";
                break;
            case NOT_AVAILABLE_NEED_VERIFICATION_BY_MOBILE_ACCESS:
                errorCode = "(E03)";
                break;
            case NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SERVER:
            case NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_SIM:
            case NOT_AVAILABLE_DONT_SUPPORT_VERIFICATION_BY_AIRPLAN_MODE:
                // The unsupported dialog appears at most once until caller ID becomes available
                // again. It cannot be dismissed by touching outside, and cancelling it goes to
                // CallerIdCancelListener.
                if (isDisplay && !CallerIdPrefs.getBoolean(this, "callerIdDontSupportPopDisplayed")) {
                    CallerIdPrefs.putBoolean(this, "callerIdDontSupportPopDisplayed", true);
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage(new StringBuilder().append(getString(StringResourceIds.call_cli_msg_mismatch_auth_phonenumber))
                            .append("(E01)").toString())
                            .setPositiveButton(android.R.string.ok, new FinishCallClickListener(this)).create();
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnCancelListener(new CallerIdCancelListener(this));
                    dialog.show();
                    return false;
                }
                break;
            default:
                break;
        }
        // The server, SIM and mobile-access cases add their code to the network-state message. The
        // dialog cannot be cancelled, so the user must choose either don't-display or
        // authenticate.
        if (errorCode != null && isDisplay) {
            String title = VoipManager.getMyDisplayName();
            new AlertDialogBuilder(this).setTitle(title)
                    .setMessage(getString(StringResourceIds.call_cli_msg_changed_network_state) + errorCode)
                    .setCancelable(false).setIcon(DrawableIds.regi_popup_icon)
                    .setNegativeButton(StringResourceIds.call_cli_dont_display, new DontDisplayClickListener(this))
                    .setPositiveButton(StringResourceIds.call_cli_auth, new FinishCallClickListener(this)).show();
        } else {
            checkResult = true;
        }
        return checkResult;
    }
}
