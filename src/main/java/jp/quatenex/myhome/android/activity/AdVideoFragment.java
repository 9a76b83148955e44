package jp.quatenex.myhome.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;

import com.linecorp.multimedia.ui.LineVideoView;

import java.io.Serializable;

import unnamed.AnalyticsTracker;

/**
 * The full-screen player of a post's video or ad video, opened from the video in the post list:
 * it grows out of the list's video and reports the first start of each opened video.
 */
public class AdVideoFragment extends MMVideoFragment {

    private static boolean startReported;

    /** A new video is about to be shown; its first start is reported again. */
    public static void initialize() {
        startReported = false;
    }

    /** The intent of MMVideoActivity for the video shown in videoView. */
    public static Intent createIntent(Context context, String uri, Serializable info, String key, LineVideoView videoView,
            String functionBtnLabel, int functionBtnIcon, boolean autoRatio) {
        Rect rect = new Rect();
        videoView.getGlobalVisibleRect(rect);
        Intent intent = new Intent(context, MMVideoActivity.class);
        intent.putExtra("uri", uri);
        intent.putExtra("info", info);
        intent.putExtra("key", key);
        intent.putExtra("view_rect", rect);
        intent.putExtra("function_btn_label", functionBtnLabel);
        intent.putExtra("function_btn_icon", functionBtnIcon);
        intent.putExtra("auto_ratio", autoRatio);
        intent.putExtra("is_replay", videoView.isCompleted());
        return intent;
    }

    @Override
    protected void onVideoStarted() {
        if (!startReported) {
            startReported = true;
            AnalyticsTracker.getInstance().trackEvent("timeline_video_play");
        }
    }
}
