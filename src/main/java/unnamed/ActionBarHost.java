package unnamed;

/**
 * A screen whose post list plays music cards: it owns the controller of their play buttons, which
 * the post actions stop before another post screen opens.
 */
public interface ActionBarHost {

    MusicPlayerController getMusicController();
}
