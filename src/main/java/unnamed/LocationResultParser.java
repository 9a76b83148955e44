package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The bridge to the music app that MusicManager drives. Tracks, share lists and the app itself are
 * opened in the music app through intents to its package; the state of each track that was handed
 * to it is kept here (1 idle, 2 playing, 3 loading) and reported to the session callback.
 */
final class LocationResultParser {
    static final int STATE_IDLE = 1;
    static final int STATE_PLAYING = 2;
    static final int STATE_LOADING = 3;

    private static final LocationResultParser INSTANCE = new LocationResultParser();

    private final Map<String, Integer> states = new HashMap<String, Integer>();
    private String packageName;
    private MusicSessionCallback callback;
    private String playingCc;
    private String playingKey;

    static LocationResultParser getInstance() {
        return INSTANCE;
    }

    /** The music app is reached by its package; context is the application's. */
    synchronized void initialize(Context context, String packageName) {
        this.packageName = packageName;
    }

    synchronized void setSessionCallback(MusicSessionCallback callback) {
        this.callback = callback;
    }

    synchronized int getStatus(String key) {
        Integer state = states.get(key);
        return state != null ? state.intValue() : STATE_IDLE;
    }

    void openApp(Activity activity, String url) {
        view(activity, url);
    }

    void openShareList(Activity activity, String mid, String url) {
        view(activity, url);
    }

    /** Shares through the music app's share page; mid is the sharing user. */
    void shareContent(Activity activity, String mid, String url) {
        view(activity, url + "&mid=" + Uri.encode(mid));
    }

    /** Hands the track to the music app to play; it stays playing here until stopped. */
    void play(Activity activity, String cc, String key, MusicContent content) {
        stop();
        setState(cc, key, STATE_LOADING);
        String url = "musicapp://play?cc=" + cc + "&item=" + content.type + "&subitem=" + content.id;
        if (view(activity, url)) {
            setState(cc, key, STATE_PLAYING);
        } else {
            setState(cc, key, STATE_IDLE);
            MusicSessionCallback session = callback;
            if (session != null) {
                session.onError(cc, key, null);
            }
        }
    }

    /** Ends the playing track. */
    void stop() {
        String cc;
        String key;
        synchronized (this) {
            cc = playingCc;
            key = playingKey;
        }
        if (key != null) {
            setState(cc, key, STATE_IDLE);
        }
    }

    /** Drops every state and the session. */
    synchronized void shutdown() {
        states.clear();
        playingCc = null;
        playingKey = null;
        callback = null;
    }

    private void setState(String cc, String key, int state) {
        MusicSessionCallback session;
        synchronized (this) {
            if (state == STATE_IDLE) {
                states.remove(key);
                if (key.equals(playingKey)) {
                    playingCc = null;
                    playingKey = null;
                }
            } else {
                states.put(key, Integer.valueOf(state));
                playingCc = cc;
                playingKey = key;
            }
            session = callback;
        }
        if (session != null) {
            session.onStateChanged(cc, key, state);
        }
    }

    private boolean view(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        String target;
        synchronized (this) {
            target = packageName;
        }
        if (target != null) {
            intent.setPackage(target);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
