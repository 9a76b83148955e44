/*
 * Shows a chat room's on-air broadcast above the chat history, either as a banner with title and
 * counts or as an embedded VideoView with fading controls. loadVideo starts a polling chain, run
 * by VideoPollTask on a scheduled executor, whose results are posted to handler. onItemUpdated
 * maps each item's type to a PlaybackState and calls applyState, which inflates views lazily and
 * switches between banner and player. While loading is set, onItemUpdated schedules the next poll
 * after the item's pollInterval; cancelUpdate, hide and release end the chain. The active,
 * loading, playing and suspended flags are atomics because the poll thread reads loading along
 * with currentVideoId, currentItem, executor and retryCount.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.chathistory.videoaudio.LiveVideoType;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.common.view.EllipsizingTextView;
import jp.quatenex.line.barato.customview.thumbnail.ThumbImageView;
import jp.quatenex.line.barato.util.BackgroundExecutor;
import jp.quatenex.line.barato.util.ExecutorType;

import unnamed.Buddy;
import unnamed.BuddyOnAir;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ContactDao;
import unnamed.DisplayUtils;
import unnamed.NetworkStateMonitor;
import unnamed.NetworkType2;
import unnamed.OnAirType;

public class VideoOverlay {

    /**
     * The order low, mid, high fixes array positions in getVideoUrls, and missing keys are
     * skipped, so positions shift: with only low and high present, the result is [low, high] and
     * index 1 is the high URL.
     */
    static final String[] qualityKeys = {"low", "mid", "high"};

    /** The intent action of the external player that plays streams this device cannot. */
    static final String PLAYER_ACTION = "com.naver.android.lineplayer.action.play";

    // -------------------------------------------
    // fields
    // -------------------------------------------

    final android.content.Context context;
    /**
     * Every inflated overlay view lives in this frame, which the constructor inserts as the
     * container's first child.
     */
    final FrameLayout rootLayout;

    // whether polling is running
    AtomicBoolean loading = new AtomicBoolean(false);

    // views
    View onAirView = null;
    View playerView = null;
    VideoView videoView = null;
    RelativeLayout controlsLayout = null;

    // internal status
    private AtomicBoolean active = new AtomicBoolean(false);
    /**
     * Last logical state; applyState only replaces it when called with activityActive true, and
     * reads the old value while switching.
     */
    private PlaybackState state = PlaybackState.OFF;
    private TextView statusText;
    private android.view.View timeLabel; // for hiding/showing
    String currentVideoId = null;
    BuddyOnAir currentItem = null;
    /**
     * Wall-clock milliseconds at which currentItem last arrived; getElapsedSeconds adds the time
     * since then to the item's elapsedTime.
     */
    long startTime = 0;
    /**
     * Set by onVisibilityChanged and flipped by toggleMute. While true, the banner stays hidden,
     * only a playing video remains visible, and the mute icon shows the off image.
     */
    AtomicBoolean suspended = new AtomicBoolean(false);
    Buddy chatRoom = null;
    /**
     * Set from the SDK level in onItemUpdated; false routes playItem to the message dialog or the
     * external player.
     */
    boolean supportsVideo = true;
    // play and show control
    AtomicBoolean playing = new AtomicBoolean(false);
    /**
     * Zero or negative (the initial -1) means unknown, which makes updateVideoLayout assume an
     * aspect ratio.
     */
    int videoWidth = -1;
    int videoHeight = -1;
    // for network-aware video quality selection
    QualityLevel quality = null;
    android.app.Dialog dialog = null;
    /** Labels of the quality dialog, indexed by QualityLevel.value; built on first use. */
    String[] qualityLabels = null;
    AtomicBoolean started = new AtomicBoolean(false);
    // polling task
    ScheduledFuture scheduledTask = null;
    String[] urls = null;
    static long defaultDelay = 40;

    // a handler
    android.os.Handler handler = new PollResultHandler(this);

    // an executor for the polling task
    ScheduledExecutorService executor = null;
    /**
     * This single Runnable is executed by loadVideo, rescheduled by onItemUpdated, and reschedules
     * itself after failed polls.
     */
    private java.lang.Runnable poll = new VideoPollTask(this);
    // Animation
    Animation fadeAnimation = null;
    int retryCount = 0; // failed poll attempts in a row

    // handler that updates the play timer
    android.os.Handler timerHandler;

    // -------------------------------------------
    // methods
    // -------------------------------------------

    VideoOverlay(ViewGroup relativeContainer) {
        // The frame is added at index 0 with full width and wrapped height, so it sits above the
        // container's other children.
        this.context = relativeContainer.getContext();
        rootLayout = new FrameLayout(relativeContainer.getContext());
        android.widget.LinearLayout.LayoutParams params
            = new android.widget.LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeContainer.addView(this.rootLayout, 0, params);
    }

    /*
     * Clear states and temporary holding variables.
     */
    public final boolean dismiss() {
        // Forgets the video, item and room before hiding; returns the result of hide, which is
        // true only if the overlay was active.
        currentVideoId = null;
        currentItem = null;
        chatRoom = null;
        return hide();
    }

    /**
     * Applies a new suspended flag to the current state.<br />
     *
     * @param visible new value of the suspended flag
     */
    public final void onVisibilityChanged(boolean visible) {
        // Because the parameter is stored as suspended, true here means suspend. In NORMAL or
        // VIDEO_READY, suspending hides the overlay and resuming reloads the current id,
        // restarting polling. In VIDEO_PLAY, playback continues and only layout, mute icon and
        // full screen follow the flag. In any other state, a reload happens only when the cached
        // item matches the current id and is on air.
        suspended.set(visible);

        if (state != null)
            switch (state) {
            case NORMAL:
            case VIDEO_READY:
                if (visible == true) {
                    hide();
                }
                else {
                    if (currentVideoId != null)
                        loadVideo(currentVideoId);
                }
                break;
            case VIDEO_PLAY:
                updateVideoLayout(visible, currentItem != null ? currentItem.type : null);
                updateMuteButton();
                setFullScreen(visible);
                break;
            default:
                if (currentVideoId != null && currentItem != null &&
                    currentItem.mid.equals(currentVideoId) && currentItem.onAir) {
                    loadVideo(currentVideoId);
                }
            }
    }

    /**
     * Returns false for a null state, and for a switch into VIDEO_PLAY without an item; otherwise
     * it returns true. Views are created on first need and then reused.
     */
    final boolean applyState(PlaybackState state, BuddyOnAir item,
    boolean activityActive) {
        boolean ret = false;
        if (state == null) return ret;

        switch (state) {
        case NORMAL:
        case VIDEO_READY:
            // Stopped first: leaving VIDEO_PLAY, stopVideo applies VIDEO_READY itself, and the
            // binding below then shows this state.
            stopVideo();
            // if null, create now
            if (onAirView == null) {
                android.view.LayoutInflater inflater = android.view.LayoutInflater.from(rootLayout
                    .getContext());
                // Inflated once and kept, with the navigation bar height as its height; the chat
                // on-air theme is applied to the whole frame.
                final View onAirView = inflater.inflate(R.layout.book_onair_details, null);
                android.widget.LinearLayout.LayoutParams params
                    = new android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.FILL_PARENT,
                        context.getResources().getDimensionPixelSize(R.dimen.default_navibar_height));
                rootLayout.addView(onAirView, 0, params);
                jp.quatenex.line.barato.common.theme.ThemeManager.applyViewTheme(rootLayout, jp.quatenex.line.barato.common.theme.ThemeKey.CHATHISTORY_ONAIR);
                this.onAirView = onAirView;
            }
            // bind parts
            if (suspended.get() || item == null) {
                // hidden while suspended or without an item
                onAirView.setVisibility(android.view.View.GONE);
            }
            else {
                onAirView.setVisibility(android.view.View.VISIBLE);
                // The play button appears only in VIDEO_READY; NORMAL shows the banner without it.
                final boolean hasVideo = state.equals(PlaybackState.VIDEO_READY) ? true : false;

                ThumbImageView memberthumb = (ThumbImageView) rootLayout
                    .findViewById(R.id.chathistory_onair_membershipicon);
                if (memberthumb != null) {
                    memberthumb.setProfileImage(item.mid,
                        (chatRoom != null) ? chatRoom.getPictureStatus() : null,
                        (chatRoom != null) ? chatRoom.getPicturePath() : null,
                        jp.quatenex.line.barato.customview.thumbnail.ThumbType.FRIEND_LIST
                    );
                }
                final ImageView playBtn = (ImageView) rootLayout
                    .findViewById(R.id.chathistory_onair_playbutton);
                if (playBtn != null) {
                    playBtn.setVisibility(hasVideo ? android.view.View.VISIBLE
                        : android.view.View.GONE);
                    if (hasVideo)
                        playBtn.setOnClickListener(new PlayButtonClickListener(this, item));
                }
                bindTexts(item, false /* isPlaying */);
            }
            setPlayerVisible(false);
            // this.state still holds the previous state here, so leaving VIDEO_PLAY asks the
            // presenter to refresh.
            if (this.state != null && this.state.equals(PlaybackState.VIDEO_PLAY)) {
                if (context instanceof ChatHistoryActivity)
                    ((ChatHistoryActivity) context).getChatHistoryPresenter().refreshIfResumed();
            }
            break;

        case VIDEO_PLAY: // now playing
            if (playerView == null) {
                android.view.LayoutInflater inflater = android.view.LayoutInflater.from(rootLayout
                    .getContext());
                playerView = inflater.inflate(R.layout.book_onair_video, null);
                rootLayout.addView(playerView);
            }
            if (onAirView != null) onAirView.setVisibility(android.view.View.GONE);
            setPlayerVisible(true);
            // bind parts
            bindTexts(item, true /* isPlaying */);
            if (suspended.get()) setFullScreen(true);

            // Repeated VIDEO_PLAY updates, one per poll, only rebind texts; player setup, layout
            // and playItem run only on entering the state.
            if (this.state == null || this.state.equals(state)) {
                // already handled before.
            }
            else {
                if (item == null) {
                    setPlayerVisible(false);
                    return ret;
                }
                // initialize the player views and their listeners once
                if (videoView == null && rootLayout != null) {
                    controlsLayout = (RelativeLayout) rootLayout
                        .findViewById(R.id.chathistory_onair_controls);
                    controlsLayout.setOnClickListener(new ControlsClickListener(this));
                    videoView = (VideoView) rootLayout.findViewById(R.id.onair_video);
                    if (videoView != null) {
                        videoView.setOnPreparedListener(new PreparedListener(this));
                        videoView.setOnErrorListener(new VideoErrorListener(this));
                        videoView.setOnCompletionListener(new VideoCompletionListener(this));
                    }
                    // back (fullscreen)
                    View backBtn = rootLayout
                        .findViewById(R.id.chathistory_onair_controls_back);
                    if (backBtn != null)
                        backBtn.setOnClickListener(new BackButtonClickListener(this));
                    // mute
                    View muteBtn = rootLayout.findViewById(R.id.chathistory_onair_controls_mute);
                    if (muteBtn != null) {
                        muteBtn.setOnClickListener(new MuteButtonClickListener(this));
                        this.updateMuteButton();
                    }
                    // menu
                    View menuBtn = rootLayout
                        .findViewById(R.id.chathistory_onair_controls_nstream_menu);
                    if (menuBtn != null)
                        menuBtn.setOnClickListener(new MenuButtonClickListener(this));
                }
                TextView nstreamTitle = (TextView) rootLayout
                    .findViewById(R.id.chathistory_onair_controls_nstream_chat_title);
                if (nstreamTitle != null && chatRoom != null)
                    nstreamTitle.setText(chatRoom.getName());
                if (context instanceof ChatHistoryActivity)
                    ((ChatHistoryActivity) context).getChatHistoryPresenter().refreshIfResumed();
                updateVideoLayout(suspended.get(), item != null ? item.type : null);
                // Shows the controls; animateControls then fades them out after its 5000 ms
                // offset.
                animateControls(false, true /* show */);
                // start playing
                this.playItem(item, false /* reuse */);
            }
            break;

        // OFF, and any other state, hides both player and banner and stops playback.
        default:
            // hide
            setPlayerVisible(false);
            stopVideo();
            if (onAirView != null) onAirView.setVisibility(android.view.View.GONE);
        }

        // hide passes !suspended, so a hide while suspended changes the views but keeps the old
        // state. The later onVisibilityChanged can then, for example, still see VIDEO_READY and
        // reload.
        if (activityActive) this.state = state; // apply logical state
        ret = true;

        return ret;
    }

    /**
     * Adds whole seconds since startTime to the item's elapsedTime. For example, elapsedTime 120
     * with startTime 30,500 ms ago gives 30 + 120 = 150. Without an item the result is 0.
     */
    private long getElapsedSeconds() {
        return currentItem != null ? (int) ((System.currentTimeMillis() - startTime) / 1000) +
            currentItem.elapsedTime : 0;
    }

    /**
     * With overlay true, the video fits inside the screen and keeps its aspect. Otherwise it fills
     * the width and its height follows the width scale. For example, a 640x360 video on a
     * 1080x1920 screen in overlay mode gives width scale 1.6875 and height scale 5.33, so the
     * minimum yields 1080x607. An unknown size on the same screen without overlay gives a height
     * of 1080 * 9/16 = 607.
     */
    final void updateVideoLayout(boolean overlay, OnAirType type) {
        int videoContainerWidth = DisplayUtils.getScreenWidth();
        int videoContainerHeight = DisplayUtils.getScreenHeight();
        int videoRealWidth = -1;
        int videoRealHeight = -1;
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            // without a known video size assume 16:9, or 3:4 for VoIP
            float ratio = (type != null && type.equals(OnAirType.VOIP))
                ? (3.0f / 4.0f) : (9.0f / 16.0f);
            videoRealWidth = videoContainerWidth;
            videoRealHeight = (int) (videoRealWidth * ratio);
            if (overlay) {
                if (videoRealHeight > videoContainerHeight) {
                    videoRealHeight = videoContainerHeight;
                    videoRealWidth = (int) (videoRealHeight / ratio);
                }
            }
            else {
                videoRealWidth = ViewGroup.LayoutParams.FILL_PARENT;
            }
        }
        else {
            // scale down the matched video size
            float widthscale = (float) videoContainerWidth / videoWidth;
            if (overlay) {
                float heightscale = (float) videoContainerHeight / videoHeight;
                float scaleDown = Math.min(widthscale, heightscale);
                videoRealWidth = (int) (videoWidth * scaleDown);
                videoRealHeight = (int) (videoHeight * scaleDown);
            }
            else {
                videoRealHeight = (int) (videoHeight * widthscale);
                videoRealWidth = ViewGroup.LayoutParams.FILL_PARENT;
            }
        }

        if (videoView != null && videoView.getLayoutParams() != null) {
            ViewGroup.LayoutParams videoParams = videoView.getLayoutParams();
            videoParams.width = videoRealWidth;
            videoParams.height = videoRealHeight;
            videoView.setLayoutParams(videoParams);
        }

        if (playerView != null && playerView.getLayoutParams() != null) {
            android.widget.FrameLayout.LayoutParams containerParams
                = (android.widget.FrameLayout.LayoutParams)
                playerView.getLayoutParams();
            // In overlay mode the player container fills its parent; otherwise it is exactly as
            // tall as the video.
            if (overlay)
                containerParams.height = ViewGroup.LayoutParams.FILL_PARENT;
            else containerParams.height = videoRealHeight;
            playerView.setLayoutParams(containerParams);
        }
    }

    /**
     * Full screen is expressed through the activity's paused flag, and only when the context is a
     * ChatHistoryActivity.
     */
    private void setFullScreen(boolean enabled) {
        if (context != null && context instanceof ChatHistoryActivity)
            ((ChatHistoryActivity) context).setPaused(enabled);
    }

    private boolean hide() {
        boolean ret = false;
        // The compareAndSet lets only the first call after activation do the work; later calls
        // return false.
        if (active.compareAndSet(true, false)) {
            // go to inactive state and stop polling
            rootLayout.setVisibility(android.view.View.GONE);
            applyState(PlaybackState.OFF, null, !suspended.get());
            cancelUpdate();
            ret = true;
        }
        return ret;
    }

    /**
     * Starts polling the on-air status for the current chatroom.<br />
     *
     * @param newVideoId
     */
    final void loadVideo(String newVideoId) {
        // The room comes from ChatHistoryManager, not from the parameter; the id only selects what
        // to poll. A missing room, or one that is not on air, hides the overlay and forgets the
        // id.
        Buddy newChatRoom = ChatHistoryManager.getChatInfo();
        if (newChatRoom == null) {
            this.hide();
            this.currentVideoId = null;
            return;
        }
        if (!newChatRoom.isOnAir()) {
            this.hide();
            this.currentVideoId = null;
            // if not available now, hide and clear currentVideoId
            return;
        }

        // step 1: if newly requested channel is not-visible now,
        if (!newChatRoom.isOnAir()) {
            if (this.currentVideoId != null && this.currentVideoId.equals(newVideoId)) {
                this.hide();
            }
            else {
                this.hide();
            }
            return;
        }
        else {
            // Switching to another id hides first, so the old item's views disappear before new
            // data arrives.
            if (this.currentVideoId == null || !this.currentVideoId.equals(newVideoId)) {
                this.hide();
            }
            // start poll-tasking
            chatRoom = newChatRoom;
            this.currentVideoId = newVideoId;
            // Clearing loading through cancelUpdate lets the compareAndSet below start a fresh
            // chain when loadVideo is called again while active.
            if (active.get()) cancelUpdate();
            active.set(true);

            // Re-shows a cached item for the same id at once instead of waiting for the first
            // poll.
            if (currentItem != null && currentItem.mid.equals(newVideoId) && currentItem.onAir)
                onItemUpdated(currentItem);

            // loading admits a single polling chain at a time. The executor is created on first
            // use and reused until release, and execute runs the first poll without delay.
            if (loading.compareAndSet(false, true)) {
                cancelScheduledTask();
                // submit initial polling task immediately.
                if (executor == null) {
                    VideoOverlay.class.getSimpleName();
                    executor = BackgroundExecutor.newScheduledExecutor();
                }
                executor.execute(poll);
            }
            return;
        }
    }

    final void onItemUpdated(BuddyOnAir item) {
        // A result for a different id than the one requested hides the overlay and is otherwise
        // ignored.
        if (currentVideoId == null || !currentVideoId.equals(item.mid)) {
            hide();
            return; // no more actions if video id is mismatched
        }
        boolean hasOnAir = item.onAir;
        boolean playerVisible = true;
        if (suspended.get() && (state == null || !state.equals(PlaybackState.VIDEO_PLAY))) {
            playerVisible = false; // while suspended only a playing video stays visible
        }

        // 1st step: make sure that it's visible now
        // 2nd step: determine on-air status and switch mode accordingly
        if (!hasOnAir || !active.get() || !playerVisible) {
            // hide now. video player will gone immediately here.
            currentItem = item;
            hide();

            // disable on-air-lamp manually
            if (!hasOnAir && currentVideoId != null && currentVideoId.equals(item.mid)) {
                // When the broadcast has ended, the contact's on-air flag for this id is written
                // as false in the main database.
                ContactDao.updateOnAir(DatabaseManager.getWritable(DbType.MAIN),
                    currentVideoId, hasOnAir);
            }
            return;
        }
        // it's visible and has on-air.
        PlaybackState current = null;
        // NORMAL maps to NORMAL. VIDEOCAM, VOIP and RECORD map to VIDEO_PLAY only on Honeycomb or
        // later, with a stream, and when the state is not already VIDEO_READY; otherwise they map
        // to VIDEO_READY. Once in VIDEO_READY, later polls keep it there. Other types leave
        // current null, so applyState is skipped but the frame is still shown.
        if (item.type != null) {
            switch (item.type) {
            case NORMAL:
                current = PlaybackState.NORMAL;
                break;

            case VIDEOCAM:
            case VOIP:
            case RECORD:
                boolean videoPlayable = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB);
                if (!videoPlayable || item.stream == null ||
                    (state != null && state.equals(PlaybackState.VIDEO_READY))) {
                    current = PlaybackState.VIDEO_READY;
                }
                else {
                    current = PlaybackState.VIDEO_PLAY; // play internally
                }
                supportsVideo = videoPlayable;
                break;
            }
        }
        currentItem = item;
        // Reset on every update, so the elapsed time counts from the newest item's elapsedTime.
        startTime = System.currentTimeMillis(); // assume current time as 0
                                                // of media timer
        if (current != null) applyState(current, item, true);
        rootLayout.setVisibility(android.view.View.VISIBLE);

        // 3rd, start poll again
        if (loading.get() && executor != null) {
            cancelScheduledTask();
            scheduledTask = executor.schedule(poll, item.pollInterval, TimeUnit.MILLISECONDS);
            // on next poll, currentItem would be updated
        }
    }

    /** The mute button: flips the muted (suspended) state and its icon. */
    final void toggleMute() {
        // Only the flag and the icon change here. The flag is the same one onVisibilityChanged
        // sets, so it also decides which views applyState and onItemUpdated keep visible.
        suspended.set(!suspended.get());
        updateMuteButton();
    }

    private void updateMuteButton() {
        if (rootLayout != null) {
            View mute = rootLayout.findViewById(R.id.chathistory_onair_controls_mute_image);
            if (mute != null)
                mute.setBackgroundResource(suspended.get() ? R.drawable.barato_selector_nstream_volume_off : R.drawable.barato_selector_nstream_volume_on);
        }
    }

    // -------------------------- update texts --------------------------
    /**
     * Bind texts to corresponding views.
     *
     * @param item
     * @param isPlaying true for playing mode. in this case, bind into video
     *            mode views.
     */
    private void bindTexts(BuddyOnAir item, boolean isPlaying) {
        // bind title
        if (isPlaying) {
            // Playing mode writes into the player controls; the banner title is limited to two
            // lines.
            TextView videoTitle = (TextView) rootLayout
                .findViewById(R.id.chathistory_onair_controls_nstream_onair_title);
            if (videoTitle != null)
                videoTitle.setText(item.title);
        }
        else {
            EllipsizingTextView title = (EllipsizingTextView) rootLayout
                .findViewById(R.id.chathistory_onair_title);
            if (title != null) {
                title.setMaxLines(2);
                title.setText(item.title);
            }
        }

        // view/listener count
        final String lecterText = formatCount(item.viewerCount);
        statusText = (TextView) rootLayout.findViewById(isPlaying ? R.id.chathistory_onair_controls_nstream_listener_count : R.id.chathistory_onair_status);
        if (statusText != null) {
            android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder();
            if (isPlaying) {
                ssb.append(context.getString(R.string.chathistory_lecter_large, lecterText));
            }
            else {
                // lecter spannable
                final String lecterIcon = context.getString(R.string.chathistory_lecter_count_icon);
                ssb.append(lecterIcon).append(" ").append(lecterText);
                // Only the icon glyph is shrunk to 92 percent; the count keeps full size.
                ssb.setSpan(new android.text.style.RelativeSizeSpan(0.92f), 0, lecterIcon.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            statusText.setText(ssb);
        }

        if (!isPlaying) {
            // play_count
            TextView timerText = (TextView) rootLayout.findViewById(R.id.chathistory_onair_play_count);
            if (timerText != null) {
                timeLabel = rootLayout.findViewById(R.id.chathistory_onair_play_count_icon);
                // A play count of zero or less hides the icon view rather than showing a zero.
                if (item.playCount > 0) {
                    android.text.SpannableStringBuilder ssb = new android.text.SpannableStringBuilder();
                    final String playIcon = context.getString(R.string.chathistory_play_count_icon);
                    ssb.append(playIcon).append(" ").append(formatCount(item.playCount));
                    ssb.setSpan(new android.text.style.RelativeSizeSpan(0.92f), 0, playIcon.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    timerText.setText(ssb);
                    timeLabel.setVisibility(android.view.View.VISIBLE);
                }
                else {
                    timeLabel.setVisibility(android.view.View.GONE);
                }
            }
        }
    }

    // -------------------------- player with media controls --------------------------

    final void playItem(BuddyOnAir item, boolean reuse) {
        // There are three routes. With supportsVideo the embedded VideoView plays the stream.
        // Otherwise, API 8 and below get a message. Above that, which means API 9 and 10 since
        // supportsVideo is false only below Honeycomb, the stream goes to the external player.
        final int version = android.os.Build.VERSION.SDK_INT;
        if (supportsVideo) {
            videoView = (VideoView) rootLayout.findViewById(R.id.onair_video);
            if (videoView != null) {
                String url = pickVideoUrl(item);
                if (url != null) {
                    // A fresh call starts only if it flips playing from false to true, so a second
                    // call while playing does nothing. reuse true restarts with the picked URL
                    // whatever the flag.
                    if (!reuse && !playing.compareAndSet(false, true)) {
                        // already playing.
                    }
                    else { // start playing
                        if (!reuse) started.set(false);
                        showProgress(true);
                        videoView.setVideoPath(url);
                        videoView.start();
                        if (context != null && context instanceof ChatHistoryActivity) {
                            // The screen is kept on during playback; stopVideo clears the flag.
                            try {
                                ((ChatHistoryActivity) context).getWindow().addFlags(
                                    android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            }
                            catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
        else if (version <= 8) {
            DialogUtil.showMessage(context, -1, R.string.chathistory_onair_video_not_supported, null /* listener */
            );
        }
        else {
            // hand the video over to the external player
            String[] urls = getVideoUrls(item);
            if (urls != null && urls.length > 0) {
                // VIDEOCAM and VOIP are sent as LIVE, and every other type as LIVE_RECORDED.
                final String chatName = isLiveType() ? LiveVideoType.LIVE.name()
                    : LiveVideoType.LIVE_RECORDED.name();
                Intent intent = new Intent();
                intent.setAction(PLAYER_ACTION);
                intent.putExtra("minAppVersion", "1");
                intent.putExtra("serviceId", 100);
                intent.putExtra("title", item.title);
                intent.putExtra("videoUrlLow", urls[0]);
                if (urls.length >= 2) intent.putExtra("videoUrlMid", urls[1]);
                if (urls.length >= 3) intent.putExtra("videoUrlHigh", urls[2]);
                intent.putExtra("videoType", chatName);
                intent.putExtra("liveElapsedTime", String.valueOf(getElapsedSeconds()));
                try {
                    context.startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException e) {
                    // If no activity handles the action, a confirmation dialog is shown instead.
                    String content = context.getString(R.string.chathistory_onair_player_not_installed);
                    DialogUtil.showConfirm(context, null, content, new PlayerNotFoundDialogListener(this));
                }
            }
        }
    }

    final void showProgress(final boolean set) {
        if (rootLayout != null) {
            final android.widget.ProgressBar progress = (android.widget.ProgressBar) rootLayout
                .findViewById(R.id.chathistory_onair_progress);
            if (progress != null) {
                // The spinner appears only when requested and nothing has played yet;
                // ProgressWatcher then gets the bar on the shared background executor.
                if (!set || isVideoPlaying()) {
                    progress.setVisibility(android.view.View.GONE);
                }
                else {
                    progress.setVisibility(android.view.View.VISIBLE);
                    ExecutorType executorType = ExecutorType.BASEACTIVITY;
                    BackgroundExecutor.getExecutor().execute(new ProgressWatcher(this, progress));
                }
            }
        }
    }

    final boolean isVideoPlaying() {
        try {
            // A non-zero position counts as playing even when paused; an IllegalStateException
            // from the player yields false.
            return videoView != null && (videoView.isPlaying() || videoView.getCurrentPosition() > 0);
        }
        catch (IllegalStateException e) {
            return false;
        }
    }

    private static String[] getVideoUrls(BuddyOnAir item) {
        // Returns null without a stream or URL map, or when building the list fails; otherwise it
        // returns an array that may be empty.
        if (item == null || item.stream == null || item.stream.urls == null) return null;
        String[] ret = null;
        try {
            java.util.ArrayList<String> urlList = new java.util.ArrayList<String>();
            Map<String, String> manifest = item.stream.urls;
            for (int i = 0; i < qualityKeys.length; i++) {
                String key = qualityKeys[i];
                if (manifest.containsKey(key)) urlList.add(manifest.get(key));
            }
            ret = new String[urlList.size()];
            ret = urlList.toArray(ret);
        }
        catch (Exception e) {
        }
        return ret;
    }

    final String pickVideoUrl(BuddyOnAir item) {
        String videoUrl = null;
        String[] urls = getVideoUrls(item);
        if (urls != null && urls.length > 0) {
            // The level is chosen once. A connected non-Wi-Fi network starts at LOW, while Wi-Fi,
            // disconnected or an unknown type starts at MEDIUM.
            if (this.quality == null) {
                boolean lowSpeed = false;
                NetworkType2 netType = NetworkStateMonitor.getInstance().getCurrentType();
                if (netType != null) {
                    lowSpeed = !netType.equals(NetworkType2.DISCONNECTED) &&
                        !netType.equals(NetworkType2.CONNECTED_WIFI);
                }
                // choose start point depending on the connection
                if (lowSpeed) quality = QualityLevel.LOW;
                else quality = QualityLevel.MEDIUM;
            }
            // Cases fall through and lower the stored level. HIGH with two URLs becomes MEDIUM and
            // gets urls[1]; with one URL it becomes LOW and gets urls[0]. LOW has no case and ends
            // at urls[0].
            switch (this.quality) {
            case HIGH:
                if (urls.length > 2) {
                    videoUrl = urls[2];
                    break;
                }
                quality = QualityLevel.MEDIUM; // for fallback
            case MEDIUM:
                if (urls.length > 1) {
                    videoUrl = urls[1];
                    break;
                }
                quality = QualityLevel.LOW; // for fallback
            }
            if (videoUrl == null) videoUrl = urls[0]; // if empty
        }
        return videoUrl;
    }

    final void updateControls(boolean visible) {
        final boolean isLiveVideo = this.isLiveType();
        // icon over timer
        View icon = rootLayout.findViewById(R.id.chathistory_onair_timer_badge);
        if (icon != null) {
            // The timer badge is hidden when not visible, shown when visible and live, and
            // otherwise left as it is.
            if (visible == false)
                icon.setVisibility(android.view.View.GONE);
            else if (isLiveVideo) icon.setVisibility(android.view.View.VISIBLE);
        }
        // body
        icon = rootLayout.findViewById(R.id.chathistory_onair_controls_live_badge);
        if (icon != null)
            icon.setVisibility((isLiveVideo) ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private boolean isLiveType() {
        // Only VIDEOCAM and VOIP count as live.
        return currentItem != null &&
            (currentItem.type.equals(OnAirType.VIDEOCAM) || currentItem.type
                .equals(OnAirType.VOIP));
    }

    private void setPlayerVisible(boolean enabled) {
        if (playerView != null) {
            if (enabled) playerView.setVisibility(android.view.View.VISIBLE);
            else playerView.setVisibility(android.view.View.GONE);
        }
    }

    final void stopVideo() {
        // Only the call that flips playing from true does the teardown. The nested applyState to
        // VIDEO_READY calls stopVideo again, which then only stops the timer.
        if (playing.compareAndSet(true, false)) {
            if (videoView != null) try {
                videoView.stopPlayback();
            }
            catch (Exception e) {
            }
            setFullScreen(false); // escape from full-screen mode
            scheduleHide(false);
            if (state != null && state.equals(PlaybackState.VIDEO_PLAY)) {
                applyState(PlaybackState.VIDEO_READY, currentItem, true);
            }
            // restore sensor orientation
            if (context != null && context instanceof ChatHistoryActivity) {
                try {
                    ChatHistoryActivity activity = (ChatHistoryActivity) this.context;
                    activity
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                    activity.getWindow().clearFlags(
                        android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                catch (Exception e) {
                }
            }
        }
        // Runs on every call, so timer ticks stop even when nothing was playing.
        scheduleHide(false);
    }

    // ----------------------------------------------------
    // Utilities
    // ----------------------------------------------------

    private static String formatCount(long count) {
        final String format = ",##0";
        return new java.text.DecimalFormat(format).format(count);
    }

    public final void refresh() {
        // Re-applies the cached item; this also resets startTime and, while loading, reschedules
        // the next poll.
        if (active.get() && currentItem != null) onItemUpdated(this.currentItem);
    }

    public final void release() {
        // The executor is shut down and dropped, so a later loadVideo creates a new one.
        hide();
        this.currentVideoId = null;
        this.currentItem = null;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            executor = null;
        }
    }

    private void cancelScheduledTask() {
        if (scheduledTask != null && !scheduledTask.isCancelled() && !scheduledTask.isDone()) {
            try {
                // cancel(false) does not interrupt a poll already running, which may still post
                // its result or reschedule itself.
                scheduledTask.cancel(false);
                scheduledTask = null;
            }
            catch (Exception e) {

            }
        }
    }

    /**
     * cancel successive update requests.
     *
     * @return true if cancelled successfully.
     */
    public final boolean cancelUpdate() {
        boolean ret = false;
        // Returns false when no polling chain was running.
        if (loading.compareAndSet(true, false)) {
            // clear previously scheduled task
            cancelScheduledTask();
            ret = true;
        }
        return ret;
    }

    final void animateControls(final boolean uiTouched, final boolean controlsAreVisible) {
        if (rootLayout == null) return;
        View ctrl = rootLayout.findViewById(R.id.chathistory_onair_controls_linear);
        if (ctrl == null) return;

        boolean actuallyVisible = ctrl.getVisibility() == View.VISIBLE;
        boolean startOn = true;
        // A touch toggles the controls: a tap while they are visible fades them out at once, and a
        // tap while hidden shows them and fades them after 5000 ms. Without a touch,
        // controlsAreVisible decides. If nothing is shown or starting, nothing happens.
        if (uiTouched) startOn = !actuallyVisible;
        else startOn = controlsAreVisible;

        // when showing, fade out after a delay; otherwise fade out immediately
        long readStartOffset = startOn ? 5000l : 0l;
        if (startOn || actuallyVisible) {
            View overlay = rootLayout
                .findViewById(R.id.chathistory_onair_controls_gradation_overlay);
            updateControls(false);

            // Showing the controls also starts the play timer ticking.
            if (startOn) scheduleHide(true);
            // The animation is built once with its listener and reset before each reuse.
            if (fadeAnimation == null) {
                fadeAnimation = new AlphaAnimation(1f, 0f);
                fadeAnimation.setDuration(200);
                fadeAnimation.setInterpolator(new AccelerateInterpolator(1f));
                fadeAnimation
                    .setAnimationListener(new HideAnimationListener(this, ctrl, overlay));
            }
            else fadeAnimation.reset();

            fadeAnimation.setStartOffset(readStartOffset);
            ctrl.setVisibility(android.view.View.VISIBLE);
            if (overlay != null)
                overlay.setBackgroundResource(R.drawable.barato_player_shadow_top);
            ctrl.startAnimation(fadeAnimation);
        }
    }

    final void scheduleHide(boolean enable) {
        // With enable true, the timer label is refreshed and message 1994 is sent to TickHandler;
        // false removes pending 1994 messages. Both sides must use the same code.
        if (enable) {
            // start the play timer
            updateTimer();
            if (timerHandler == null) timerHandler = new TickHandler(this);
            timerHandler.sendEmptyMessage(1994);
        }
        else if (timerHandler != null) timerHandler.removeMessages(1994);
    }

    final void updateTimer() {
        // video play timer
        TextView timer = (TextView) rootLayout.findViewById(R.id.chathistory_onair_timer);
        if (timer != null) {
            long sec = getElapsedSeconds();
            if (sec > 0) {
                // Formatting in GMT keeps the time-zone offset out of a duration; for example,
                // 3725 s shows as 01:02:05. HH is hour of day, so 90000 s shows as 01:00:00. A
                // zero result hides the label.
                java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("HH:mm:ss");
                format.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
                timer.setText(format.format(new java.util.Date(sec * 1000)));
                timer.setVisibility(android.view.View.VISIBLE);
            }
            else {
                timer.setVisibility(android.view.View.GONE);
            }
        }
    }

}
