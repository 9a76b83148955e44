/*
 * Plays short sounds for sent and received messages, but not while music is playing. The first
 * call creates a shared SoundPool on the notification stream and loads one sound id per event.
 * Each event is then queued to SoundEventHandler, which plays it from that pool.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public final class SoundEffectPlayer {

    private static AsyncQueue soundEventHandler = new SoundEventHandler();

    static SoundPool soundPool;

    static int receiveSoundId;

    static int sendSoundId;

    public static final void playSound(Context context, SoundEvent event) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.isMusicActive()) {
            return;
        }

        // Created once; later calls reuse the pool and both ids.
        if (soundPool == null) {
            soundPool = new SoundPool(3 // maxStreams
                    , AudioManager.STREAM_NOTIFICATION // stream
                    , 0 // srcQuality
            );
            receiveSoundId = soundPool.load(context, R.raw.selectmsg, 1);
            sendSoundId = soundPool.load(context, R.raw.selectmsg, 2);
        }
        soundEventHandler.enqueue(event);
    }
}
