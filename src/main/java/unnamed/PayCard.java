package unnamed;

/**
 * A credit card registered for pay: the name the user gave it, the card's own name, and the key
 * of its picture on the card image server.
 */
public final class PayCard {
    public String nickname;
    public String cardName;
    public String cardId;
    public String imageKey;
    public boolean selected;
}
