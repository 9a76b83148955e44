package unnamed;

/**
 * A holder of sticker data that can be told to bring itself up to date, e.g. after the stored
 * stickers changed.
 */
public interface AppStateListener2 {
    void reload();
}
