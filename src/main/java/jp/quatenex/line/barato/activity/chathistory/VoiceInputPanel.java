/*
 * Manages the chat screen's voice input: a voice layout with keyboard and call buttons, a
 * hold-to-record panel, and hint, timer and tip texts. Most of these views come from ViewStubs
 * inflated on first use, so the methods that touch them either check for null or call
 * ensureInflated first. A press sets recording and calls startRecording, which posts
 * beginRecordingSession 100 ms later. ChatRecordListener then feeds ticks and volume back into
 * updateTimer and animateVolume, and the release ends in onRecordFinished. The recording and
 * cancelled flags are shared with the touch listener and the recorder callbacks.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.AudioRecordListener;
import jp.quatenex.line.barato.util.AudioRecorder;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.VoicePlayer;
import jp.quatenex.line.barato.common.theme.ThemeKey;
import jp.quatenex.line.barato.common.theme.ThemeManager;
import jp.quatenex.line.barato.model.PreferenceKey;
import unnamed.DateFormatter;

import unnamed.DisplayUtils;
import unnamed.MovieException;
import unnamed.SettingDao;
import unnamed.VoiceFileManager;

public final class VoiceInputPanel
{
    /**
     * Holds the requested orientation of this panel's activity, taken when the panel is built.
     * restoreOrientation puts this value back.
     */
    private int originalOrientation;

    final View rootView;
    final ChatHistoryActivity activity;
    private final View controlsView;
    final ChatMediaActionListener chatVoiceHelper;
    private View voiceLayout;
    private Button recordButton;
    private View recordingPanel;
    private TextView hintText;
    private TextView warningText;
    private TextView tipText;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    /**
     * Small-mode choice made before the record panel exists; ensureInflated applies it.
     */
    private boolean pendingSmallMode;
    private View keyboardButton;
    private View voipButton;
    private FadeOutAnimation arrowLeftAnim = null;
    private FadeOutAnimation arrowRightAnim = null;

    private List toastList;

    /**
     * True from a press that starts recording until the release, or until a cancel or error
     * callback clears it.
     */
    boolean recording = false;

    /**
     * Set when the current clip must be discarded: a lift outside the button, a touch cancel, a
     * clip that is too short, or finishRecording.
     */
    boolean cancelled = false;

    final Handler handler = new Handler();

    /**
     * Posted with a delay by startRecording and removed on release, so only presses held past the
     * delay start the recorder.
     */
    Runnable startRecordTask = new StartRecordingTask(this);

    AudioRecordListener recordListener = new ChatRecordListener(this);

    public VoiceInputPanel(ChatHistoryActivity activity, View rootView)
    {
        this.activity = activity;
        this.rootView = rootView;
        controlsView = rootView.findViewById(R.id.chatroom_tab_holder);
        originalOrientation = activity.getRequestedOrientation();
        chatVoiceHelper = new ChatMediaActionListener(activity);
    }

    /**
     * Inflates the record panel and the text holder on the first call only; later calls do
     * nothing. Small mode is applied last because it needs the button, the timer text and the
     * panel.
     */
    private void ensureInflated()
    {
        if (recordingPanel == null) {
            recordingPanel = ((ViewStub) rootView.findViewById(R.id.chatrrom_input_area_voice_record_button)).inflate();

            arrowLeft = ((ImageView) rootView.findViewById(R.id.chatroom_voice_record_arrow_01));
            arrowLeft.setVisibility(View.INVISIBLE);
            int w = activity.getResources().getDimensionPixelSize(2131361881);
            int h = activity.getResources().getDimensionPixelSize(2131361880);
            Matrix flip = new Matrix();
            // Rotates the image 180 degrees about the centre of a w by h box, so the middle and
            // right arrows draw upside down compared with the left one.
            flip.postRotate(180.0f, w / 2.0f, h / 2.0f);
            ImageView middleArrow = ((ImageView) rootView.findViewById(R.id.chatroom_voice_record_arrow_03));
            middleArrow.setScaleType(ImageView.ScaleType.MATRIX);
            middleArrow.setImageMatrix(flip);
            middleArrow.setImageResource(R.drawable.bg_chatroom_voice_rec);
            arrowRight = ((ImageView) rootView.findViewById(R.id.chatroom_voice_record_arrow_02));
            arrowRight.setScaleType(ImageView.ScaleType.MATRIX);
            arrowRight.setImageMatrix(flip);

            recordButton = ((Button) rootView.findViewById(R.id.chatroom_voice_record_button));
            recordButton.setFocusableInTouchMode(true);
            recordButton.setOnTouchListener(new RecordTouchListener(this));
            recordingPanel.setVisibility(View.GONE);

            View view = ((ViewStub) rootView.findViewById(R.id.chatroom_voice_textbox_holder)).inflate();
            hintText = ((TextView) view.findViewById(R.id.chatroom_voice_info));
            warningText = ((TextView) view.findViewById(R.id.chatroom_voice_guide));
            tipText = ((TextView) view.findViewById(R.id.chatroom_voice_tip));

            applyLayoutMode(pendingSmallMode);
        }
    }

    /**
     * Converts the event's view-relative point to window coordinates and tests it against the
     * view's window rectangle, with the right and bottom edges excluded. Example: for an 80x40
     * view at (100, 200), a touch at x = 90 maps to 190, which is outside 100..179.
     */
    static boolean isTouchInside(View view, MotionEvent event)
    {
        if (view == null) {
            return false;
        }
        int[] coords = new int[2];
        view.getLocationInWindow(coords);

        float x = coords[0] + event.getX();
        float y = coords[1] + event.getY();
        Rect hitArea = new Rect(coords[0], coords[1],
                coords[0] + view.getWidth(), coords[1] + view.getHeight());
        return hitArea.contains((int) x, (int) y);
    }

    /**
     * Begins a press: vibrates for 50 ms, shows a zero timer, hides the tip, cancels and drops any
     * held toasts, and posts the real start 100 ms later.
     */
    final void startRecording()
    {
        ((Vibrator) activity.getSystemService("vibrator")).vibrate(50L);
        showWarning(DateFormatter.formatDuration(0L));
        hideTip();
        if ((toastList != null) && (toastList.size() > 0)) {
            for (int i = 0; i < toastList.size(); i++) {
                try {
                    ((Toast) toastList.get(i)).cancel();
                } catch (Exception ignored) {
                }
            }
            toastList.clear();
            toastList = null;
        }
        handler.postDelayed(startRecordTask, 100L);
        TypingStateManager.getInstance().notifyFinished();
    }

    /**
     * Stops voice playback before starting the recorder on a temp file. On any start failure the
     * recorder is cancelled, and a MovieException also shows a dialog. The IllegalStateException
     * catch must come before the RuntimeException catch, its superclass, or the code does not
     * compile.
     */
    final void beginRecordingSession()
    {
        try {
            VoicePlayer.getInstance().stop();
            AudioRecorder.getInstance().start(recordListener, VoiceFileManager.getTempVoicePath());
        } catch (IllegalStateException e) {
            AudioRecorder.getInstance().cancel();
            e.printStackTrace();
        } catch (MovieException e) {
            new DialogController().showDialog(activity);
            AudioRecorder.getInstance().cancel();
            e.printStackTrace();
        } catch (IOException e) {
            AudioRecorder.getInstance().cancel();
            e.printStackTrace();
        } catch (RuntimeException e) {
            AudioRecorder.getInstance().cancel();
            e.printStackTrace();
        }
    }

    /**
     * Ends recording from outside the touch flow. cancelled is set first, so if the press's
     * release arrives later, onRecordFinished treats the clip as discarded.
     */
    public final void finishRecording()
    {
        cancelled = true;
        restoreOrientation();
        handler.removeCallbacks(startRecordTask);
        AudioRecorder.getInstance().stop();
        hideWarning();
        hideHint();
        animateVolume(0);
    }

    final void onRecordFinished(long durationMillis)
    {
        restoreOrientation();
        // Clips shorter than one second count as cancelled. For example, 800 ms shows the
        // too-short hint and passes cancelled = true onward.
        if ((!cancelled) && (durationMillis < 1000L)) {
            showHint(R.string.chat_rec_short);
            cancelled = true;
        }
        animateVolume(0);
        // The helper receives the length and whether to discard the clip; the hint and timer are
        // hidden one second later.
        chatVoiceHelper.onUpdateRead(durationMillis, cancelled);
        handler.postDelayed(new HideHintTask(this), 1000L);
    }

    private void restoreOrientation()
    {
        // Also drops the keep-screen-on window flag.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.setRequestedOrientation(originalOrientation);
    }

    final void updateTimer(long elapsedMillis)
    {
        showWarning(DateFormatter.formatDuration(elapsedMillis));
        // Typing state is reported finished on ticks where the whole seconds are a multiple of 5,
        // the first second included: 500 ms and 5200 ms qualify, but 3000 ms does not.
        if ((elapsedMillis > 0L) && ((elapsedMillis / 1000L) % 5L == 0L)) {
            TypingStateManager.getInstance().notifyFinished();
        }
    }

    /**
     * Level 0 does nothing, so callers can reset with 0 even before the arrows exist. Any higher
     * level swaps both arrow images and restarts their fade.
     */
    final void animateVolume(int level)
    {
        if (level != 0) {
            if (arrowLeft.getAnimation() != null) {
                arrowLeft.clearAnimation();
            }
            if (arrowRight.getAnimation() != null) {
                arrowRight.clearAnimation();
            }
            // Levels 4 and above share the top image; levels 3, 2 and 1 each have their own.
            if (level >= 4) {
                arrowLeft.setImageResource(R.drawable.bg_chatroom_voice_rec_03);
                arrowRight.setImageResource(R.drawable.bg_chatroom_voice_rec_03);
            } else if (level >= 3) {
                arrowLeft.setImageResource(R.drawable.bg_chatroom_voice_rec_02_02);
                arrowRight.setImageResource(R.drawable.bg_chatroom_voice_rec_02_02);
            } else if (level >= 2) {
                arrowLeft.setImageResource(R.drawable.bg_chatroom_voice_rec_02_01);
                arrowRight.setImageResource(R.drawable.bg_chatroom_voice_rec_02_01);
            } else if (level > 0){
                arrowLeft.setImageResource(R.drawable.bg_chatroom_voice_rec_01);
                arrowRight.setImageResource(R.drawable.bg_chatroom_voice_rec_01);
            }
            // Each arrow's fade is created once and then reused on every level change.
            if (arrowLeftAnim == null) {
                arrowLeftAnim = new FadeOutAnimation(arrowLeft);
            }
            arrowLeft.startAnimation(arrowLeftAnim);
            if (arrowRightAnim == null) {
                arrowRightAnim = new FadeOutAnimation(arrowRight);
            }
            arrowRight.startAnimation(arrowRightAnim);
        }
    }

    /**
     * Toggles the record panel. Showing it hides the keyboard, rich menu, voice layout and call
     * button; hiding it schedules the rich menu to hide. Both branches leave the regular controls
     * visible.
     */
    public final void toggleVoiceInput(ChatInputController chatInputController)
    {
        ensureInflated();
        if (recordingPanel.getVisibility() == android.view.View.GONE) {
            chatInputController.hideKeyboard();
            chatInputController.closeRichMenuIfOpen();

            if (voiceLayout != null) {
                voiceLayout.setVisibility(View.GONE);
            }
            controlsView.setVisibility(View.VISIBLE);
            recordingPanel.setVisibility(View.VISIBLE);
            if (voipButton != null) {
                voipButton.setVisibility(View.GONE);
            }

            SettingDao settingDao = SettingDao.getInstance();
            // The first time the panel is shown, a setting is saved and a tip appears for 5
            // seconds.
            if (!settingDao.getBooleanSetting(PreferenceKey.CHATROOM_VOICE_FIRST_SHOW, false)) {
                settingDao.saveSetting(null, PreferenceKey.CHATROOM_VOICE_FIRST_SHOW, "true");
                tipText.setText(R.string.chat_voice_input_tip);
                tipText.setVisibility(View.VISIBLE);
                handler.postDelayed(new HideTipTask(this), 5000L);
            }
        } else {
            chatInputController.scheduleHideRichMenu();

            if (voiceLayout != null) {
                voiceLayout.setVisibility(View.GONE);
            }
            controlsView.setVisibility(View.VISIBLE);
            recordingPanel.setVisibility(View.GONE);
            if (voipButton != null) {
                voipButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates the voice layout on the first call and binds its keyboard and call buttons. It then
     * shows the layout, makes the regular controls invisible and hides the record panel.
     */
    public final void showVoiceInput()
    {
        if (voiceLayout == null) {
            voiceLayout = ((ViewStub) rootView.findViewById(R.id.chatroom_voice_input)).inflate();
            ThemeManager.applyViewTheme(voiceLayout, ThemeKey.CHATHISTORY_INPUT_VOICE);
            keyboardButton = voiceLayout.findViewById(R.id.chatroom_voice_keyboard);
            keyboardButton.setOnClickListener(new VoiceInputCloseListener(this));
            voipButton = voiceLayout.findViewById(R.id.voice_layout_free_call_img);
            voipButton.setOnClickListener(new VoipCallClickListener(this));
        }
        voiceLayout.setVisibility(View.VISIBLE);
        controlsView.setVisibility(View.INVISIBLE);
        if (recordingPanel != null) {
            recordingPanel.setVisibility(View.GONE);
        }
        voipButton.setVisibility(View.VISIBLE);
        hideTip();
    }

    public final void hideVoiceInput()
    {
        if (voiceLayout != null) {
            voiceLayout.setVisibility(View.GONE);
        }
        controlsView.setVisibility(View.VISIBLE);
        if (recordingPanel != null) {
            recordingPanel.setVisibility(View.GONE);
        }
        hideTip();
    }

    public final boolean isVoiceInputVisible()
    {
        // True when either the record panel or the voice layout is visible; false before either
        // has been inflated.
        return ((recordingPanel != null) && (recordingPanel.getVisibility() == View.VISIBLE)) || ((voiceLayout != null) && (voiceLayout.getVisibility() == View.VISIBLE));
    }

    public final boolean isRecordingActive()
    {
        return recording && isVoiceInputVisible();
    }

    public final void setRecordEnabled(boolean enabled)
    {
        // Disabling before the panel is inflated is skipped, so inflation happens only to enable
        // the button or when it has already happened.
        if ((recordButton != null) || (enabled)) {
            ensureInflated();
            recordButton.setEnabled(enabled);
        }
    }

    /**
     * Requires ensureInflated to have run, since hintText is used directly.
     */
    final void showHint(int resId)
    {
        hintText.setText(resId);
        hintText.setVisibility(View.VISIBLE);
    }

    final void hideHint()
    {
        if (hintText != null) {
            hintText.setVisibility(View.GONE);
        }
    }

    private void showWarning(String voiceTime)
    {
        warningText.setVisibility(View.VISIBLE);
        warningText.setText(voiceTime);
    }

    final void hideWarning()
    {
        if (warningText != null) {
            warningText.setVisibility(View.GONE);
        }
    }

    final void hideTip()
    {
        if (tipText != null) {
            tipText.setVisibility(View.GONE);
        }
    }

    /**
     * Before inflation the value is stored and later applied by ensureInflated; after inflation it
     * takes effect at once.
     */
    protected final void setSmallMode(boolean value)
    {
        if (recordingPanel == null) {
            pendingSmallMode = value;
        } else {
            applyLayoutMode(value);
        }
    }

    private void applyLayoutMode(boolean value)
    {
        // The panel must sit in a LinearLayout and the timer text in a RelativeLayout, or these
        // casts fail.
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) recordingPanel.getLayoutParams();
        android.widget.RelativeLayout.LayoutParams guideParams =
                (android.widget.RelativeLayout.LayoutParams) warningText.getLayoutParams();
        // Small mode uses a 136.67 dp panel, places the timer 131.34 dp above the bottom and
        // switches to the alternate button background. Normal mode uses 220.67 dp and 189.34 dp.
        if (value) {
            mParams.height = DisplayUtils.dpToPx(136.67f);
            guideParams.bottomMargin = DisplayUtils.dpToPx(131.34f);
            recordButton.setBackgroundResource(R.drawable.btn_chatroom_input_sound_chrim);
        } else {
            mParams.height = DisplayUtils.dpToPx(220.67f);
            guideParams.bottomMargin = DisplayUtils.dpToPx(189.34f);
            recordButton.setBackgroundResource(R.drawable.btn_chatroom_input_sound);
        }
        recordingPanel.setLayoutParams(mParams);
    }
}
