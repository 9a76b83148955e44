package jp.quatenex.myhome.android.activity;

import java.io.Serializable;

/** Where a video was left: its state and its position in milliseconds. */
public final class VideoState implements Serializable {
    private static final long serialVersionUID = 1L;

    private PlaybackState state = PlaybackState.PLAYING;
    private int position;

    public final PlaybackState getState() {
        return state;
    }

    public final void setState(PlaybackState state) {
        this.state = state;
    }

    public final int getPosition() {
        return position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
