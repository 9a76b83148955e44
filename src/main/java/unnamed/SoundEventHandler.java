/*
 * Plays the sound for each queued SoundEvent at full volume on both channels, without looping. It
 * relies on the pool and ids that playSound sets up before it enqueues.
 */
package unnamed;

final class SoundEventHandler extends AsyncQueue {
    @Override
    protected final Object process(Object request) {
        SoundEvent event = (SoundEvent) request;
        switch (event) {
            case RECEIVE_MESSAGE_ON_TALK:
                SoundEffectPlayer.soundPool.play(SoundEffectPlayer.receiveSoundId, 1.0f, 1.0f, 0, 0, 0.0f);
                break;
            case SEND_MESSAGE:
                SoundEffectPlayer.soundPool.play(SoundEffectPlayer.sendSoundId, 1.0f, 1.0f, 0, 0, 0.0f);
                break;
        }
        return null;
    }
}
