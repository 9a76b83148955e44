package unnamed;

/**
 * Where a chat video was watched: inside the message list or in the full-screen player.
 */
public enum VideoDisplayMode {
    INLINE, FULLSCREEN
}
