/*
 * Voice call screen showing the target's name and thumbnail, a status line, and either accept and
 * reject buttons or in-call mute, speaker, video and end buttons. The view is inflated once per
 * instance and reused. That first inflation starts a thread that loads the target thumbnail, which
 * arrives through onBitmapLoaded. After setup, onEvent drives the screen: each event code sets
 * button states, picks a status string and decides whether the status text blinks. Listener
 * classes in the package reach the host, speakerButton, onVideoRequested and refreshSpeakerState
 * through package-level access.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import jp.quatenex.line.barato.common.CommonInitializer;
import jp.quatenex.line.barato.common.access.BitmapCallback;
import jp.quatenex.line.barato.customview.thumbnail.ThumbnailDrawable;


public final class VoiceCallFragment extends CallFragment implements BitmapCallback {

    /**
     * Kept for the fragment's lifetime and never cleared, so onCreateView inflates and wires the
     * views only once per instance.
     */
    private View rootView;
    private ImageView targetImage;
    private View hideButton;
    private View receiveView;
    private TextView statusText;
    private View outgoingView;
    private View muteButton;
    View speakerButton;
    private View videoButton;
    private View endButton;
    private View acceptButton;
    private View rejectButton;
    private View networkStateText;
    private View blindView;
    private AlphaAnimation blinkAnimation;
    /**
     * Thread that runs CallRegisterTask for the thumbnail load.
     */
    private Thread registerThread;

    public static VoiceCallFragment newInstance(Bundle extras) {
        VoiceCallFragment fragment = new VoiceCallFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Handler bound to the main looper, created in onCreate, for posting work to the UI thread.
     */
    Handler uiHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned on later calls. onDestroyView() detaches it from its old
        // parent so it can be attached again.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(LayoutResources.voip_voice, container, false);

        targetImage = (ImageView) rootView.findViewById(ViewIds.voipcall_target_image);

        statusText = (TextView) rootView.findViewById(ViewIds.voipcall_status_msg);

        TextView nameText = (TextView) rootView.findViewById(ViewIds.voipcall_target_name);

        // The displayed name comes from VoipManager, for the target id that VoipInfo holds.
        String displayName = VoipManager.getDisplayName(VoipInfo.getTargetMid());
        nameText.setText(displayName);

        if (registerThread != null && registerThread.isAlive()) {
            try {
                registerThread.interrupt();
            } catch (Exception e) {
                // ignored
            } finally {
                registerThread = null;
            }
        }

        // The thumbnail loads off the main thread and returns via onBitmapLoaded, which uses
        // targetImage, so that view is looked up before the thread starts.
        registerThread = new Thread(new CallRegisterTask(this));
        registerThread.start();

        hideButton = rootView.findViewById(ViewIds.voipcall_hide_btn);
        // The hide button is optional in the layout; when present, it is shown and wired only if
        // VoipManager reports support.
        if (hideButton != null) {
            if(!VoipManager.isSupported()) {
                hideButton.setVisibility(View.GONE);
            } else {
                hideButton.setVisibility(View.VISIBLE);
                hideButton.setOnClickListener(new HideClickListener(this));
                hideButton.setClickable(true);            	
            }
        }
        receiveView = rootView.findViewById(ViewIds.voipcall_receive_view);

        // Accept and reject are looked up inside receiveView, and the in-call buttons inside
        // outgoingView, so both containers must exist in the layout.
        acceptButton = receiveView.findViewById(ViewIds.voipcall_accept);
        acceptButton.setOnClickListener(new AcceptClickListener(this));

        rejectButton = receiveView.findViewById(ViewIds.voipcall_reject);
        rejectButton.setOnClickListener(new RejectClickListener(this));

        outgoingView = rootView.findViewById(ViewIds.voipcall_outgoing_view);
        muteButton = outgoingView.findViewById(ViewIds.voipcall_mute_btn);
        muteButton.setOnClickListener(new MicToggleClickListener(this));

        speakerButton = outgoingView.findViewById(ViewIds.voipcall_speaker_btn);
        speakerButton.setOnClickListener(new SpeakerClickListener(this));
        speakerButton.setEnabled(true);

        videoButton = outgoingView.findViewById(ViewIds.voipcall_video_btn);
        videoButton.setOnClickListener(new VideoToggleClickListener(this));
        videoButton.setEnabled(true);

        endButton = outgoingView.findViewById(ViewIds.voipcall_end_btn);
        endButton.setOnClickListener(new EndClickListener(this));
        endButton.setClickable(true);

        // The data-free label appears only on capable devices, off Wi-Fi, with a subscription;
        // event 156 later decides it on Wi-Fi state alone.
        if (DeviceCapability.isDataFreeSupported(CommonInitializer.getAppContext())
                && !HttpUtils.isWifiConnected()
                && VoipManager.isSubscribed()) {
            rootView.findViewById(ViewIds.voipcall_data_free).setVisibility(View.VISIBLE);
        }

        networkStateText = rootView.findViewById(ViewIds.voipcall_network_state_text);
        // Starts hidden, since only state 2 makes the network warning visible.
        setNetworkStateVisible(0);

        blindView = rootView.findViewById(ViewIds.voice_call_blind);
        blindView.setVisibility(View.GONE);

        // The starting mode comes from the stored VoIP type; values other than 1 and 2 leave both
        // containers as the layout set them.
        setViewMode(VoipInfo.getVoipType());
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (rootView != null) {
            ViewGroup group = (ViewGroup) rootView.getParent();
            if (group != null) {
                group.removeView(rootView);
            }
        }
        super.onDestroyView();
    }

    private void setAcceptEnabled(boolean enabled) {
        acceptButton.setEnabled(enabled);
        acceptButton.setClickable(enabled);
    }

    private void enableMuteAndSpeaker() {
        muteButton.setEnabled(true);
        muteButton.setClickable(true);
        speakerButton.setEnabled(true);
        speakerButton.setClickable(true);
    }

    private void setVideoButtonEnabled(boolean enabled) {
        videoButton.setEnabled(enabled);
    }

    /**
     * selected is the inverse of enabled, so a disabled hide button is drawn in its selected
     * state.
     */
    private void setHideButtonState(boolean enabled) {
        hideButton.setEnabled(enabled);
        hideButton.setSelected(!enabled);
        hideButton.setClickable(enabled);
    }

    /**
     * Type 1 shows the incoming controls with accept enabled, and type 2 shows the in-call
     * controls; the other container is hidden in each case.
     */
    private void setViewMode(int voipType) {
        switch (voipType) {
        case 1:
            receiveView.setVisibility(View.VISIBLE);
            setAcceptEnabled(true);

            outgoingView.setVisibility(View.GONE);
            break;

        case 2:
            outgoingView.setVisibility(View.VISIBLE);

            receiveView.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Marks the speaker button selected when the speaker is on, and keeps it clickable.
     */
    private boolean setSpeakerState(boolean enabled) {
        speakerButton.setClickable(true);
        speakerButton.setSelected(enabled);
        return true;
    }

    /**
     * Only state 2 shows the warning; every other value, including 0, makes it INVISIBLE, so the
     * layout keeps its space.
     */
    private void setNetworkStateVisible(int state) {
        boolean visible = (state == 2);
        networkStateText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void onEvent(int event, Object value) {
        // true 이면 상태 메시지에 깜박임 애니메이션을 시작한다.
        boolean enableAnimation = false;

        // -1 means leave the status text as it is; any other value replaces it after the switch.
        int stringRes = -1;
        // Events not listed keep stringRes at -1 and enableAnimation false, which still clears any
        // running blink.
        switch (event) {
        case 0:
            setHideButtonState(false);
            setVideoButtonEnabled(false);

            stringRes = -1;
            break;

        case 2:
            setHideButtonState(true);
            setVideoButtonEnabled(false);

            stringRes = StringResourceIds.voip_msg_outgoing;
            enableAnimation = true;
            break;

        case 6:
            setHideButtonState(true);
            setVideoButtonEnabled(false);

            stringRes = StringResourceIds.voip_msg_incoming;
            enableAnimation = true;
            break;

        case 3:
            stringRes = StringResourceIds.voip_msg_outgoing;
            setVideoButtonEnabled(false);

            enableAnimation = true;
            break;

        case 4:
            stringRes = StringResourceIds.voip_msg_outgoing;

            // Mute and speaker become usable here, and video stays disabled unless
            // VoipInfo.isEnded() returns true.
            enableMuteAndSpeaker();
            setVideoButtonEnabled(false);

            if (VoipInfo.isEnded()) {
                setVideoButtonEnabled(true);
            }

            enableAnimation = true;
            break;

        case 153:
            stringRes = StringResourceIds.voip_msg_end;
            break;

        case 154:
            stringRes = StringResourceIds.voip_msg_end;
            break;

        case 9:
            // Switches to the in-call layout and resets the end button; no string is set, so the
            // previous status text stays.
            setNetworkStateVisible(0);
            setViewMode(2);
            enableMuteAndSpeaker();
            setHideButtonState(true);

            if (VoipInfo.isEnded()) {
                setVideoButtonEnabled(true);
            }

            endButton.setEnabled(true);
            endButton.setSelected(false);
            endButton.setClickable(true);

            stringRes = -1;
            break;

        case 8:
            setAcceptEnabled(true);
            setVideoButtonEnabled(false);
            stringRes = StringResourceIds.voip_msg_incoming;
            enableAnimation = true;
            break;

        case 7:
            setAcceptEnabled(false);
            setVideoButtonEnabled(false);
            stringRes = StringResourceIds.voip_msg_incoming;
            enableAnimation = true;
            break;

        case 10:
            setAcceptEnabled(false);
            rejectButton.setEnabled(false);
            rejectButton.setClickable(false);
            setVideoButtonEnabled(false);

            stringRes = StringResourceIds.voip_msg_end;
            break;

        case 100:
            // value is a count of seconds, and null shows 0:00; for example, 3725 gives hours 1,
            // minutes 2 and seconds 5 and shows 1:02:05, while 125 shows 2:05.
            int sec = 0;
            if (value != null) {
                sec = Integer.valueOf(((Integer) value).intValue()).intValue();
            }

            int settingsHour = sec / 3600;
            int settingsMinute = (sec % 3600) / 60;
            int settingsSecond = sec % 60;

            String time;
            // Under an hour the hour field is dropped, so 59:59 is followed by 1:00:00.
            if (sec < 3600) {
                time = String.format("%d:%02d", settingsMinute, settingsSecond);
            } else {
                time = String.format("%d:%02d:%02d", settingsHour, settingsMinute, settingsSecond);
            }

            statusText.setText(time);
            stringRes = -1;
            break;

        case 101:
            // Unlike event 100, the value is unboxed without a null check, so callers must pass an
            // Integer.
            int state = ((Integer) value).intValue();
            setNetworkStateVisible(state);

            stringRes = -1;
            break;

        case 103:
            // true shows the blind view, takes its clicks and makes the window fullscreen; false
            // undoes this. value must not be null, and the fragment must be attached because
            // getActivity() is used.
            Boolean visibility = (Boolean) value;
            if (visibility) {
                blindView.setVisibility(View.VISIBLE);
                blindView.setClickable(true);

                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                blindView.setVisibility(View.GONE);
                blindView.setClickable(false);

                // Only bits inside the FULLSCREEN mask change, so this call clears FULLSCREEN.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            stringRes = -1;
            break;

        case 104:
            Boolean buttonSelected = (Boolean) value;
            muteButton.setClickable(true);
            muteButton.setSelected(buttonSelected);

            stringRes = -1;
            break;

        case 105:
            boolean enabled = ((Boolean) value).booleanValue();
            setSpeakerState(enabled);

            stringRes = -1;
            break;

        case 106:
            // The speaker state is read from the host rather than from the event value.
            boolean auto = host.isSpeakerOn();
            setSpeakerState(auto);

            stringRes = -1;
            break;

        case 300:
            setVideoButtonEnabled(true);

            stringRes = -1;
            break;

        case 310:
            setNetworkStateVisible(2);

            stringRes = -1;
            break;

        case 156:
            if (rootView != null) {
                int visibility_ = HttpUtils.isWifiConnected() ? View.GONE : View.VISIBLE;
                rootView.findViewById(ViewIds.voipcall_data_free).setVisibility(visibility_);
            }

            stringRes = -1;
            break;
        }

        if (stringRes != -1) {
            statusText.setText(stringRes);
        }

        if (enableAnimation) {
            // A new animation is made on every blinking event and replaces the running one; it
            // fades from opaque to transparent over 1.3 s and repeats forever, since -1 is
            // Animation.INFINITE.
            blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
            blinkAnimation.setDuration(1300L);
            blinkAnimation.setRepeatCount(-1);
            blinkAnimation.setRepeatMode(Animation.RESTART);
            statusText.startAnimation(blinkAnimation);
        } else {
            // Events that do not blink stop the blink, the timer included, so the elapsed time
            // never flashes.
            statusText.clearAnimation();
        }
    }

    /**
     * Shared by all instances; when true, onVideoRequested skips the dialog and only refreshes the
     * speaker state.
     */
    static boolean chinaVideoWarned = false;

    /**
     * While chinaVideoWarned is false, each request shows a confirmation dialog with
     * ChinaVideoConfirmClick bound to this fragment.
     */
    final void onVideoRequested() {
        if (chinaVideoWarned) {
            refreshSpeakerState();
            return;
        }

        DialogUtils.showMessageResDialog(getActivity(), StringResourceIds.voip_msg_change_to_video_for_china,
                new ChinaVideoConfirmClick(this), new CloseListener());
    }

    /**
     * Disables the speaker button when the host asks for it; it never enables the button again.
     */
    final void refreshSpeakerState() {
        if (host.shouldDisableSpeaker()) {
            speakerButton.setEnabled(false);
        }
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap leaves the current image in place.
        if (bitmap != null) {
            targetImage.setImageDrawable(new ThumbnailDrawable(bitmap));
        }
    }
}
