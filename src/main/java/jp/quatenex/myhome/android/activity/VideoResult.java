package jp.quatenex.myhome.android.activity;

import android.content.Intent;

import java.io.Serializable;

/** What the full-screen video hands back to the post list: which video, and where it was left. */
public final class VideoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private static final String EXTRA = "video_result";

    public final Serializable info;
    public final VideoState state;

    public VideoResult(Serializable info, VideoState state) {
        this.info = info;
        this.state = state;
    }

    public static void putTo(Intent intent, VideoResult result) {
        intent.putExtra(EXTRA, result);
    }

    /** The result a returned intent carries, or null. */
    public static VideoResult from(Intent intent) {
        return intent == null ? null : (VideoResult) intent.getSerializableExtra(EXTRA);
    }
}
