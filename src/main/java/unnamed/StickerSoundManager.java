package unnamed;

import android.media.MediaPlayer;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Plays the sounds of sound stickers. A downloaded sound file is registered by its path; a sticker
 * shown for a message binds the message's key to its sound, and play(key) plays it. One sound plays
 * at a time: a new one stops the last.
 */
public final class StickerSoundManager {

    private final Set<String> registered = new HashSet<String>();
    private final Map<String, String> boundPaths = new HashMap<String, String>();
    private MediaPlayer player;

    public synchronized void register(String path) {
        if (path != null && new File(path).isFile()) {
            registered.add(path);
        }
    }

    /**
     * Ties a message's key to a registered sound; an unknown path unbinds the key.
     */
    public synchronized void bind(String key, String path) {
        if (path != null && registered.contains(path)) {
            boundPaths.put(key, path);
        } else {
            boundPaths.remove(key);
        }
    }

    /**
     * True when the key has a sound and it started.
     */
    public synchronized boolean play(String key) {
        String path = boundPaths.get(key);
        if (path == null) {
            return false;
        }
        stop();
        MediaPlayer next = new MediaPlayer();
        try {
            next.setDataSource(path);
            next.prepare();
            next.start();
        } catch (Exception e) {
            next.release();
            return false;
        }
        player = next;
        return true;
    }

    /**
     * Stops the sound that plays, when a screen that showed sound stickers (the group named by
     * tag) goes away.
     */
    public synchronized void stop(String tag) {
        stop();
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
