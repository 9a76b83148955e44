package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.activity.chathistory.list.msg.PlaybackCallback;

/**
 * Keeps the players of chat videos per local message id, so that a video playing inline can be
 * handed to the full-screen player and back, and each message remembers its position, last frame
 * and whether it played to the end or failed.
 */
public final class VideoPlaybackManager {

    enum State {
        IDLE, PREPARING, PLAYING, PAUSED, STOPPED, COMPLETED, FAILED
    }

    static final class Entry {
        MediaPlayer player;
        String url;
        boolean prepared;
        State state = State.IDLE;
        int position = -1;
        Bitmap frame;
        /** The player belongs to the full-screen player now, not to the inline view. */
        boolean handedOver;
    }

    private static VideoPlaybackManager instance;

    private final Context context;
    private final Map<Long, Entry> entries = new HashMap<Long, Entry>();
    private long activeMessageId = -1;

    private VideoPlaybackManager(Context context) {
        this.context = context;
    }

    public static synchronized VideoPlaybackManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPlaybackManager(context.getApplicationContext());
        }
        return instance;
    }

    private synchronized Entry entry(long messageId) {
        Entry entry = entries.get(messageId);
        if (entry == null) {
            entry = new Entry();
            entries.put(messageId, entry);
        }
        return entry;
    }

    private synchronized State stateOf(long messageId) {
        Entry entry = entries.get(messageId);
        return entry == null ? State.IDLE : entry.state;
    }

    /**
     * The kept player for the message and whether it still has to be prepared; null when none is
     * kept.
     */
    public Pair<MediaPlayer, Boolean> getPlayer(long messageId) {
        Entry entry = entries.get(messageId);
        if (entry == null || entry.player == null) {
            return null;
        }
        return new Pair<MediaPlayer, Boolean>(entry.player, !entry.prepared);
    }

    public MediaPlayer getMediaPlayer(long messageId) {
        Entry entry = entries.get(messageId);
        return entry == null ? null : entry.player;
    }

    public void setActiveMessage(long messageId) {
        activeMessageId = messageId;
    }

    /** True while the active message's player is preparing or playing. */
    public boolean hasActivePlayback() {
        State state = stateOf(activeMessageId);
        return activeMessageId != -1 && (state == State.PREPARING || state == State.PLAYING);
    }

    public void markPreparing(long messageId) {
        entry(messageId).state = State.PREPARING;
    }

    public void setPlaying(long messageId, boolean playing) {
        entry(messageId).state = playing ? State.PLAYING : State.PAUSED;
    }

    public void markCompleted(long messageId) {
        Entry entry = entry(messageId);
        entry.state = State.COMPLETED;
        entry.position = -1;
    }

    public void markFailed(long messageId) {
        entry(messageId).state = State.FAILED;
    }

    public boolean isCompleted(long messageId) {
        return stateOf(messageId) == State.COMPLETED;
    }

    public boolean isFailed(long messageId) {
        return stateOf(messageId) == State.FAILED;
    }

    public boolean hasPlaybackError(long messageId) {
        return isFailed(messageId);
    }

    public boolean isStopped(long messageId) {
        return stateOf(messageId) == State.STOPPED;
    }

    /** Position in ms to resume from; -1 starts from the beginning. */
    public void setPosition(long messageId, int position) {
        entry(messageId).position = position;
    }

    /** Position to resume from where playback cannot go on by itself: the video waits stopped. */
    public void setResumePosition(long messageId, int position) {
        Entry entry = entry(messageId);
        entry.position = position;
        entry.state = State.STOPPED;
    }

    public void savePosition(long messageId) {
        Entry entry = entry(messageId);
        if (entry.player != null && entry.prepared) {
            try {
                entry.position = entry.player.getCurrentPosition();
            } catch (IllegalStateException e) {
                // the player was already released; the last position stays
            }
        }
    }

    public int getCurrentPosition(long messageId) {
        savePosition(messageId);
        return entry(messageId).position;
    }

    /** The bitmap that the message's last shown frame is drawn into. */
    public Bitmap getFrameBitmap(long messageId) {
        return entry(messageId).frame;
    }

    public Bitmap getLastFrame(long messageId) {
        Entry entry = entries.get(messageId);
        return entry == null ? null : entry.frame;
    }

    /**
     * Gives the message's player (null when it could not be kept) and a bitmap for its last frame
     * to the full-screen player, which takes it with getPlayer.
     */
    public void handOver(MediaPlayer player, long messageId, Bitmap frame) {
        Entry entry = entry(messageId);
        if (player == null) {
            entry.prepared = false;
        }
        entry.player = player;
        entry.frame = frame;
        entry.handedOver = true;
        activeMessageId = messageId;
    }

    /**
     * Plays the message's video on the given player, or on a new one when it is null. The player
     * is prepared unless it already is for this message. Returns true when the caller must
     * recreate its surface so the player gets attached to it: always for a new player, and when a
     * surface owner is passed because the surface cannot be shared.
     */
    public boolean play(MediaPlayer player, long messageId, String url, PlayerCallback callback,
            PlaybackCallback surfaceOwner) {
        Entry entry = entry(messageId);
        boolean created = false;
        if (player == null) {
            player = entry.player != null ? entry.player : new MediaPlayer();
            created = entry.player == null;
        }
        if (entry.player != player || !url.equals(entry.url)) {
            entry.prepared = false;
        }
        entry.player = player;
        entry.url = url;
        entry.handedOver = false;
        activeMessageId = messageId;
        attach(entry, messageId, callback);
        if (entry.prepared) {
            start(messageId);
            if (callback != null) {
                callback.onStarted(player);
            }
        } else {
            try {
                player.reset();
                player.setDataSource(context, Uri.parse(url));
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                entry.state = State.PREPARING;
                if (callback != null) {
                    callback.onLoading(true);
                }
                player.prepareAsync();
            } catch (Exception e) {
                entry.state = State.FAILED;
                if (callback != null) {
                    callback.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                }
            }
        }
        return created || surfaceOwner != null;
    }

    private void attach(final Entry entry, final long messageId, final PlayerCallback callback) {
        entry.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                entry.prepared = true;
                start(messageId);
                if (callback != null) {
                    callback.onLoading(false);
                    callback.onStarted(mp);
                }
            }
        });
        entry.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                markCompleted(messageId);
                if (callback != null) {
                    callback.onCompleted(mp);
                }
            }
        });
        entry.player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                markFailed(messageId);
                if (callback != null) {
                    callback.onError(what, extra);
                }
                return true;
            }
        });
    }

    /** Prepares the kept player again when it lost its prepared state, e.g. after a stop. */
    public void prepare(long messageId) {
        Entry entry = entry(messageId);
        if (entry.player != null && !entry.prepared && entry.url != null
                && entry.state != State.PREPARING) {
            try {
                entry.player.reset();
                entry.player.setDataSource(context, Uri.parse(entry.url));
                entry.state = State.PREPARING;
                entry.player.prepareAsync();
            } catch (Exception e) {
                entry.state = State.FAILED;
            }
        }
    }

    /** Starts a prepared player from the kept position. */
    public void start(long messageId) {
        Entry entry = entry(messageId);
        if (entry.player != null && entry.prepared) {
            if (entry.position > 0) {
                entry.player.seekTo(entry.position);
            }
            entry.player.start();
            entry.state = State.PLAYING;
        }
    }

    public void pause(long messageId) {
        Entry entry = entry(messageId);
        if (entry.player != null && entry.prepared && entry.state == State.PLAYING) {
            savePosition(messageId);
            entry.player.pause();
            entry.state = State.PAUSED;
        }
    }

    public void stop(MediaPlayer player, long messageId) {
        Entry entry = entry(messageId);
        savePosition(messageId);
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // never started
            }
        }
        if (player == entry.player) {
            entry.prepared = false;
        }
        if (entry.state != State.COMPLETED && entry.state != State.FAILED) {
            entry.state = State.STOPPED;
        }
    }

    /**
     * The inline view let its player go: the player is forgotten unless it was handed to the
     * full-screen player. Position, frame and end state stay.
     */
    public void release(long messageId) {
        Entry entry = entries.get(messageId);
        if (entry != null && !entry.handedOver) {
            entry.player = null;
            entry.prepared = false;
        }
    }
}
