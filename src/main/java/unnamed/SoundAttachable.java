package unnamed;

/**
 * A decoded sticker image that carries the sound file registered with the sound manager, so the
 * view that shows it can play that sound.
 */
public interface SoundAttachable {
    void attachSound(StickerSoundManager manager, String path);
}
