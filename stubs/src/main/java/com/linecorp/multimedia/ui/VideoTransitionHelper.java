// Stand-in for the vendor multimedia SDK's transition helper (not published): grows the video's
// container from the rect it was opened from, shrinks it back on exit, and pauses or stops the
// video with the screen's life cycle.
package com.linecorp.multimedia.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

public class VideoTransitionHelper {

    public interface Listener {
        /** Called when an enter (true) or exit (false) transition has finished. */
        void onTransitionEnd(boolean enter);
    }

    private LineVideoView videoView;
    private View container;
    private Listener listener;
    private Rect viewRect;
    private boolean enterPending;

    public void init(Bundle savedState, LineVideoView videoView, View container, Serializable info) {
        this.videoView = videoView;
        this.container = container;
        enterPending = savedState == null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setViewRect(Rect rect) {
        viewRect = rect;
    }

    public void resume() {
        if (enterPending && viewRect != null && container != null) {
            enterPending = false;
            container.post(new Runnable() {
                @Override
                public void run() {
                    animate(true);
                }
            });
        }
    }

    public void pause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void release() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    public void startExitAnimation(Activity activity, Rect rect) {
        viewRect = rect;
        animate(false);
    }

    private void animate(final boolean enter) {
        if (container == null || viewRect == null || container.getWidth() == 0 || container.getHeight() == 0) {
            notifyEnd(enter);
            return;
        }
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        float scaleX = viewRect.width() / (float) container.getWidth();
        float scaleY = viewRect.height() / (float) container.getHeight();
        float dx = viewRect.centerX() - (location[0] + container.getWidth() / 2f);
        float dy = viewRect.centerY() - (location[1] + container.getHeight() / 2f);
        if (enter) {
            container.setScaleX(scaleX);
            container.setScaleY(scaleY);
            container.setTranslationX(dx);
            container.setTranslationY(dy);
        }
        container.animate().setDuration(250)
                .scaleX(enter ? 1 : scaleX).scaleY(enter ? 1 : scaleY)
                .translationX(enter ? 0 : dx).translationY(enter ? 0 : dy)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        notifyEnd(enter);
                    }
                });
    }

    private void notifyEnd(boolean enter) {
        if (listener != null) {
            listener.onTransitionEnd(enter);
        }
    }
}
