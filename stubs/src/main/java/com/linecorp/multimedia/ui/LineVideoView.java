// Stand-in for the vendor multimedia SDK's video view (not published): plays a video through the
// platform VideoView and reports size, buffering and passed play positions to its listeners.
package com.linecorp.multimedia.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.Map;

public class LineVideoView extends VideoView {

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(LineVideoView view, int width, int height);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(LineVideoView view, int percent);
    }

    public interface OnPlayPositionListener {
        /** Called once each time playback passes one of the registered positions (ms). */
        void onPlayPosition(LineVideoView view, long position);
    }

    private OnVideoSizeChangedListener sizeListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnPlayPositionListener positionListener;
    private long[] positions = new long[0];
    private long pollInterval;
    private long lastPosition;
    private boolean autoRatio;
    private boolean prepared;
    private boolean completed;
    private String cacheKey;

    private final Runnable positionPoller = new Runnable() {
        @Override
        public void run() {
            long position = getCurrentPosition();
            for (long mark : positions) {
                if (lastPosition < mark && mark <= position && positionListener != null) {
                    positionListener.onPlayPosition(LineVideoView.this, mark);
                }
            }
            lastPosition = position;
            if (isPlaying()) {
                postDelayed(this, pollInterval);
            }
        }
    };

    public LineVideoView(Context context) {
        this(context, null);
    }

    public LineVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                prepared = true;
                player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        if (sizeListener != null) {
                            sizeListener.onVideoSizeChanged(LineVideoView.this, width, height);
                        }
                    }
                });
                player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (bufferingListener != null) {
                            bufferingListener.onBufferingUpdate(LineVideoView.this, percent);
                        }
                    }
                });
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                completed = true;
            }
        });
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        sizeListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnPlayPositionListener(long[] positions, long interval, OnPlayPositionListener listener) {
        this.positions = positions.clone();
        this.pollInterval = interval;
        this.positionListener = listener;
    }

    /** With auto ratio on, the view keeps the video's aspect ratio; off, it fills its bounds. */
    public void setEnableAutoRatio(boolean enable) {
        autoRatio = enable;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        }
    }

    /** Plays uri, sending headers with the request; key names the video in the caller's cache. */
    public void setDataSource(Uri uri, Map<String, String> headers, String key) {
        cacheKey = key;
        prepared = false;
        completed = false;
        lastPosition = 0;
        setVideoURI(uri, headers);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void start() {
        completed = false;
        super.start();
        removeCallbacks(positionPoller);
        if (positionListener != null && pollInterval > 0) {
            post(positionPoller);
        }
    }
}
