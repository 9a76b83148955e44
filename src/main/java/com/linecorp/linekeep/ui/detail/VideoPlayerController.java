package com.linecorp.linekeep.ui.detail;

import android.app.Activity;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.Map;

/** Plays one video full screen in its activity, with the platform's media controls. */
public class VideoPlayerController {

    private final VideoView videoView;

    public VideoPlayerController(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0xff000000);
        videoView = new VideoView(activity);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        activity.setContentView(root);
        MediaController controls = new MediaController(activity);
        controls.setAnchorView(videoView);
        videoView.setMediaController(controls);
    }

    /** Starts the address; headers (may be null) go with the request, e.g. the account's token. */
    public final void play(String videoUrl, Map<String, String> headers) {
        videoView.setVideoURI(Uri.parse(videoUrl == null ? "" : videoUrl), headers);
        videoView.start();
    }

    public final void pause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public final void release() {
        videoView.stopPlayback();
    }

    /** Fits the video to the screen again, e.g. after the screen turned. */
    public final void updateLayout() {
        videoView.requestLayout();
    }
}
