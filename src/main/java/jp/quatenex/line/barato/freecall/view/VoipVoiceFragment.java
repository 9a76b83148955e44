/*
 * Shows the voice-call screen and keeps its controls in step with call events. onCreateView builds
 * a VoipVoiceView once, wires listeners to its buttons and sets the first state from
 * CallStateManager. The same view is kept when the fragment's view is recreated, and onDestroyView
 * detaches it so it can be returned again. After that, onEvent drives the display: each CallStatus
 * value toggles which buttons are enabled, switches between the receive and outgoing button
 * groups, starts or stops the calling animation, and updates the duration, network and proximity
 * displays. The private helpers assume onCreateView has already filled the view fields.
 */
package jp.quatenex.line.barato.freecall.view;

import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ContextHolder;
import unnamed.QuantityStrings;
import unnamed.DeviceCapability;
import unnamed.HttpUtils;
import unnamed.VideoCallManager;
import unnamed.StringBuilderPool;
import unnamed.AppConfig3;
import unnamed.CallStateManager;
import unnamed.CallStatus;
import unnamed.CallUtil;
import unnamed.ColorResources;
import unnamed.PluralsResources;
import unnamed.StringResourceIds;
import unnamed.ViewIds;
import unnamed.DrawableIds;

public class VoipVoiceFragment extends AbsVoipEventFragment
{
    /**
     * Built once and reused; each view field below is looked up inside it in onCreateView, so they
     * stay null until that runs.
     */
    private VoipVoiceView voiceView;

    private ImageView callingAnimation;

    private ImageView targetImage;

    private TextView statusMessage;

    private VoipCallButtonGroup receiveView;

    private View outgoingView;

    private View muteButton;

    View speakerButton;

    private View switchVideoButton;

    private View endButton;

    private View hideButton;

    private View blindView;

    private View networkStateText;

    View serverUnstableText;

    /**
     * Bound to the main looper, so delayed messages posted from onEvent are handled on the UI
     * thread; message 1000 is queued by the server-unstable event.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new FragmentHandlerCallback(this));
    
    
    /**
     * Arguments go through setArguments so the framework can hand them back if it recreates the
     * fragment.
     */
    public static VoipVoiceFragment newInstance(Bundle args)
    {
        VoipVoiceFragment frag = new VoipVoiceFragment();
        frag.setArguments(args);
        
        return frag;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The null check means the view is built only on the first call; later calls return the
        // same VoipVoiceView, which onDestroyView has already detached from its old parent.
        if (voiceView == null) {
            voiceView = new VoipVoiceView(getActivity());

            targetImage = (ImageView) voiceView.findChildView(ViewIds.voipcall_target_image);
            targetImage.setColorFilter(getResources().getColor(ColorResources.call_profile_tint), PorterDuff.Mode.SRC_OVER);

            statusMessage = (TextView) voiceView.findChildView(ViewIds.voipcall_status_msg);
            callingAnimation = (ImageView) voiceView.findChildView(ViewIds.voipcall_calling_animation);

            ((TextView) voiceView.findChildView(ViewIds.voipcall_target_name)).setText(
                    CallUtil.getTargetName(CallStateManager.getCallTarget()));
            CallUtil.loadTargetImage(targetImage, CallStateManager.getCallTarget());

            hideButton = voiceView.findChildView(ViewIds.voipcall_hide_btn);
            // The layout may have no hide button, so this and setHideButtonEnabled check for null;
            // when it is present it is shown only if CallUtil reports support.
            if (hideButton != null) {
                if (CallUtil.isHideButtonSupported()) {
                    hideButton.setVisibility(View.VISIBLE);
                    hideButton.setOnClickListener(new HideButtonClickListener(this));
                    hideButton.setClickable(true);
                } else {
                    hideButton.setVisibility(View.GONE);
                }
            }

            receiveView = (VoipCallButtonGroup) voiceView.findChildView(ViewIds.voipcall_receive_view);
            receiveView.setEventListener(new CallButtonGroupListener(this));

            outgoingView = voiceView.findChildView(ViewIds.voipcall_outgoing_view);
            muteButton = outgoingView.findViewById(ViewIds.voipcall_mute_btn);
            muteButton.setOnClickListener(new MuteClickListener(this));

            speakerButton = outgoingView.findViewById(ViewIds.voipcall_speaker_btn);
            speakerButton.setOnClickListener(new SpeakerClickListener(this));
            speakerButton.setEnabled(true);

            switchVideoButton = outgoingView.findViewById(ViewIds.voipcall_outgoing_center_btn);
            switchVideoButton.setContentDescription(getString(StringResourceIds.access_switchto_videocall));
            switchVideoButton.setOnClickListener(new VideoCallClickListener(this));
            switchVideoButton.setEnabled(true);

            endButton = outgoingView.findViewById(ViewIds.voipcall_end_btn);
            endButton.setOnClickListener(new EndClickListener(this));
            endButton.setClickable(true);

            // The data-free badge is shown only when the device supports it, Wi-Fi is not
            // connected and the feature is enabled; STATUS_NETWORK_CHANGED checks the same three
            // conditions again later.
            if (DeviceCapability.isDataFreeSupported(ContextHolder.getContext()) && !HttpUtils.isWifiConnected()
                    && CallUtil.isDataFreeEnabled()) {

                View dataFreeView = voiceView.findChildView(ViewIds.voipcall_data_free);
                dataFreeView.setVisibility(View.VISIBLE);
            }

            networkStateText = voiceView.findChildView(ViewIds.voipcall_network_state_text);
            serverUnstableText = voiceView.findChildView(ViewIds.voipcall_server_connect_unstable_text);
            // Starts with the network warning hidden, because any quality other than 2 hides it.
            updateNetworkState(0);

            blindView = voiceView.findChildView(ViewIds.voice_call_blind);
            blindView.setVisibility(View.GONE);

            CallStatus status = CallStateManager.getStatus();

            // The calling animation runs unless the call is connected, or is finished with no
            // finish pending; for example STATUS_ONCALLING gives false, STATUS_FINISH with
            // isFinishPending() true gives true, and any other status gives true.
            setCallingState(status != CallStatus.STATUS_ONCALLING
                    && (status != CallStatus.STATUS_FINISH || CallStateManager.isFinishPending()));

            // Picks the receive or outgoing button group from the stored view type; an unknown
            // type leaves both groups as inflated.
            switchCallView(CallStateManager.getViewType());
        }

        return voiceView;
    }

    @Override
    public final void onDestroyView() {

        if (voiceView != null) {
            // A View can have only one parent, so the reused voiceView must be removed here, or
            // adding it to a container again after the next onCreateView would throw.
            ViewGroup parent = (ViewGroup)voiceView.getParent();
            if (parent != null) {
                parent.removeView(voiceView);
            }
        }
        super.onDestroyView();
    }

    private void setVideoButtonEnabled(boolean enable) {

        switchVideoButton.setEnabled(enable);
    }

    private void setHideButtonEnabled(boolean enable) {

        // Returns early when the layout has no hide button; otherwise selected is set to the
        // inverse of enabled, so a disabled hide button also shows the selected drawable state.
        if (hideButton == null) {
            return;
        }
        hideButton.setEnabled(enable);
        hideButton.setSelected(!enable);
        hideButton.setClickable(enable);
    }

    private void switchCallView(int viewType) {

        // Only types 1 and 2 change anything; the group not shown becomes INVISIBLE rather than
        // GONE, so it still keeps its space in the layout.
        switch (viewType) {
            case 2: // outgoing / in call
                outgoingView.setVisibility(View.VISIBLE);
                receiveView.setVisibility(View.INVISIBLE);
                break;
            case 1: // receive
                receiveView.setVisibility(View.VISIBLE);
                outgoingView.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    private void refreshAudioState() {

        // Used on STATUS_REQUEST_TOKEN and STATUS_INCOMING_RECEIVED so both buttons start from the
        // manager's current speaker and mute state.
        setSpeakerState(VideoCallManager.getInstance().isSpeakerOn());
        setMuteState(VideoCallManager.getInstance().isMuted());
    }

    private void setCallingState(boolean isCalling) {

        // When calling, the status text is hidden and the animation drawable is set as the
        // background and started; otherwise the text comes back and the animation stops.
        if (isCalling) {
            statusMessage.setVisibility(View.INVISIBLE);

            callingAnimation.setVisibility(View.VISIBLE);
            callingAnimation.setBackgroundResource(DrawableIds.animation_calling);
            AnimationDrawable animation = (AnimationDrawable) callingAnimation.getBackground();
            animation.start();
        } else {
            statusMessage.setVisibility(View.VISIBLE);

            callingAnimation.setVisibility(View.INVISIBLE);

            // The background is null-checked because the animation drawable is set only in the
            // calling branch, so the fragment may reach this branch before any animation exists.
            AnimationDrawable animation = (AnimationDrawable) callingAnimation.getBackground();
            if (animation != null) {
                animation.stop();
            }
        }
    }

    private boolean setMuteState(boolean isMuteOn) {

        muteButton.setClickable(true);
        muteButton.setSelected(isMuteOn);
        // The content description names the opposite state: while muted it uses
        // access_call_mute_off, while unmuted access_call_mute_on.
        int accessStringId = (isMuteOn) ? StringResourceIds.access_call_mute_off : StringResourceIds.access_call_mute_on;
        muteButton.setContentDescription(getString(accessStringId));

        return true;
    }

    private boolean setSpeakerState(boolean isSpeakerOn) {

        speakerButton.setClickable(true);
        speakerButton.setSelected(isSpeakerOn);
        // Same pattern as setMuteState: speaker on selects access_call_speaker_off.
        int accessStringId = (isSpeakerOn) ? StringResourceIds.access_call_speaker_off : StringResourceIds.access_call_speaker_on;
        speakerButton.setContentDescription(getString(accessStringId));

        return true;
    }

    private void updateNetworkState(int networkQuality) {

        // 네트워크어 연결이 불안정한 상태 텍스트를 보여주고 있다면 무시
        if (serverUnstableText.getVisibility() != View.VISIBLE) {
            int visibility = View.INVISIBLE;
            // Only quality value 2 shows the network warning; 0 and every other value hide it.
            if (networkQuality == 2) {
                visibility = View.VISIBLE;
            }

            networkStateText.setVisibility(visibility);
        }
    }

    final void refreshSpeakerEnabled()
    {
        // Only ever disables the speaker button; nothing here enables it again, while
        // STATUS_ONCALLING in onEvent sets it enabled without checking the lock.
        if (VideoCallManager.getInstance().isSpeakerLocked()) {
            speakerButton.setEnabled(false);
        }
    }

    @Override
    public final void onEvent(CallStatus event, Object arg) {
        if (AppConfig3.debug && event != CallStatus.EVENT_DURATION_CHANGED) {
            StringBuilder log = new StringBuilder("VOICE VIEW: ");
            log.append(event).append(" , arg : ").append(arg).append(" (").append(this).append(")");
        }

        // -1 means there is no end message; the error and end events set strId, and the block
        // after the switch shows that text and stops the calling animation.
        int strId = -1;
        switch (event) {
            case STATUS_INIT:
                setHideButtonEnabled(false);
                setVideoButtonEnabled(false);
                break;
            case STATUS_REQUEST_TOKEN:
                refreshAudioState();
                break;
            case STATUS_OUTGOING_START:
                setHideButtonEnabled(true);
                setVideoButtonEnabled(false);
                break;
            // An incoming call reads the audio state and allows hiding, but the video button stays
            // off until the call connects.
            case STATUS_INCOMING_RECEIVED:
                refreshAudioState();
                setHideButtonEnabled(true);
                setVideoButtonEnabled(false);
                break;
            case STATUS_INCOMING_ENABLED:
                setVideoButtonEnabled(false);
                break;
            case STATUS_INCOMING_ACCEPTED:
                setVideoButtonEnabled(false);
                switchCallView(2);
                break;
            // On connection the network warning is reset, the in-call group is shown, the
            // animation stops and the mute, speaker, hide and end buttons are enabled; the video
            // button is enabled only if CallStateManager reports video available, otherwise
            // EVENT_VIDEO_CALL_AVAILABLE enables it later.
            case STATUS_ONCALLING:
                updateNetworkState(0);
                switchCallView(2);
                setCallingState(false);

                muteButton.setEnabled(true);
                muteButton.setClickable(true);
                speakerButton.setEnabled(true);
                speakerButton.setClickable(true);
                setHideButtonEnabled(true);
                if (CallStateManager.isVideoCallAvailable()) {
                    setVideoButtonEnabled(true);
                }
                endButton.setEnabled(true);
                endButton.setSelected(false);
                endButton.setClickable(true);
                break;
            case EVENT_VIDEO_CALL_AVAILABLE:
                setVideoButtonEnabled(true);
                break;
            case EVENT_MUTE_CHANGED:
                // arg must be a Boolean here; a null or another type would throw on the cast or
                // the unboxing.
                setMuteState(((Boolean) arg).booleanValue());
                break;
            case EVENT_SPEAKER_CHANGED:
                setSpeakerState(((Boolean) arg).booleanValue());
                break;
            case EVENT_AUDIO_ROUTE_CHANGED:
                // arg is not used; the speaker state is read again from VideoCallManager.
                setSpeakerState(VideoCallManager.getInstance().isSpeakerOn());
                break;
            case EVENT_PROXIMITY_CHANGED:

                // True makes the blind view cover the screen and take clicks, and the window goes
                // fullscreen with navigation hidden; false undoes each of these steps.
                if ((Boolean) arg) {
                    blindView.setVisibility(View.VISIBLE);
                    blindView.setClickable(true);
                    getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    blindView.setVisibility(View.GONE);
                    blindView.setClickable(false);
                    // The mask is FLAG_FULLSCREEN, so only that bit changes, and because
                    // FLAG_FORCE_NOT_FULLSCREEN has no bit inside the mask, this call clears
                    // FLAG_FULLSCREEN.
                    getActivity().getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
                    
                break;
            case EVENT_DURATION_CHANGED:
                {
                    // A null arg counts as zero seconds.
                    final int seconds = arg != null ? (Integer)arg : Integer.valueOf(0);
                    final int hours = seconds / 3600;
                    final int remainder = seconds % 3600;
                    final int mins = remainder / 60;
                    final int secs = remainder % 60;

                    String timeast;

                    // The pooled builder collects the spoken form for the content description and
                    // is released back to the pool after use.
                    StringBuilder stringUtilLocal = StringBuilderPool.getInstance().acquire();

                    // Under an hour the text is m:ss, e.g. 65 s gives mins 1, secs 5 and "1:05";
                    // from an hour on it is h:mm:ss, e.g. 3725 s gives hours 1, remainder 125,
                    // mins 2, secs 5 and "1:02:05", and the hours plural is put before the minutes
                    // and seconds in the spoken text.
                    if (seconds < 3600) {
                        timeast = String.format("%d:%02d", mins, secs);
                    } else {
                        timeast = String.format("%d:%02d:%02d", hours, mins, secs);
                        stringUtilLocal.append(QuantityStrings.getQuantityString(
                                PluralsResources.access_voip_duration_hours_plurals, hours,
                                hours));
                    }
                    stringUtilLocal.append(QuantityStrings.getQuantityString(
                            PluralsResources.access_voip_duration_min_plurals, mins, mins));
                    stringUtilLocal.append(QuantityStrings.getQuantityString(
                            PluralsResources.access_voip_duration_seconds_plurals, secs, secs));

                    statusMessage.setText(timeast);
                    statusMessage.setContentDescription(stringUtilLocal.toString());
                    StringBuilderPool.getInstance().release(stringUtilLocal);
                }
                break;
            case EVENT_NETWORK_STATE_CHANGED:
                // arg must be an Integer quality value, which updateNetworkState compares with 2.
                updateNetworkState((Integer) arg);
                break;
            case STATUS_NETWORK_CHANGED:
                // Re-checks the data-free badge after a network change; here a failed check hides
                // it with INVISIBLE, while onCreateView only ever shows it.
                if (voiceView != null) {
                    View dataFreeView = voiceView.findChildView(ViewIds.voipcall_data_free);
                    dataFreeView.setVisibility(DeviceCapability.isDataFreeSupported(ContextHolder.getContext())
                            && !HttpUtils.isWifiConnected() && CallUtil.isDataFreeEnabled()
                            ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            case STATUS_CALL_ERROR:
            case STATUS_REGISTER_ERROR:
                strId = StringResourceIds.voip_msg_end;
                break;
            case STATUS_CALL_END:
                setVideoButtonEnabled(false);
                strId = StringResourceIds.voip_msg_end;
                break;
            case EVENT_VOICE_SERVER_CONNECT_UNSTABLE:
                // Shows the server-unstable text in place of the network warning, and while it is
                // visible updateNetworkState changes nothing.
                serverUnstableText.setVisibility(View.VISIBLE);
                networkStateText.setVisibility(View.INVISIBLE);
                // removeMessages keeps a single pending message 1000, so repeated events push its
                // delivery to 3000 ms after the latest one.
                handler.removeMessages(1000);
                handler.sendEmptyMessageDelayed(1000, 3000L);
                break;
            default:
                break;
        }

        if (strId != -1) {
            statusMessage.setText(strId);
            setCallingState(false);
        }
    }

    static boolean enabled = false;
    
}
