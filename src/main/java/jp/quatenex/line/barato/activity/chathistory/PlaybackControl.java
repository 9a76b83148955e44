/*
 * Read-only state of a player: length, position, buffer fill and which pause and seek actions it
 * allows.
 */
package jp.quatenex.line.barato.activity.chathistory;

public interface PlaybackControl
{
    public abstract int getDuration();

    public abstract int getCurrentPosition();

    public abstract boolean isPlaying();

    public abstract int getBufferPercentage();

    public abstract boolean canPause();

    public abstract boolean canSeekBackward();

    public abstract boolean canSeekForward();
}
