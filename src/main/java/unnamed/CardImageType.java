package unnamed;

/**
 * The size of a card's picture on the image server: the large one of the main screen.
 */
public enum CardImageType {
    MAIN
}
