package unnamed;

/**
 * Which of the user's cards a card list asks the pay server for.
 */
public enum CardListType {
    CARD_ALL
}
