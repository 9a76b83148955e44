package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The pay user's registered cards as last loaded, the one chosen for payments, and the server
 * their pictures come from.
 */
public final class CardManager {
    private static final CardManager INSTANCE = new CardManager();

    private final List<PayCard> cards = new ArrayList<PayCard>();
    private String imageServer;

    public static CardManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setCards(List<PayCard> cards, String imageServer) {
        this.cards.clear();
        if (cards != null) {
            this.cards.addAll(cards);
        }
        this.imageServer = imageServer;
    }

    public synchronized int getCardCount() {
        return cards.size();
    }

    /** Null when no card is chosen. */
    public synchronized PayCard getSelectedCard() {
        for (PayCard card : cards) {
            if (card.selected) {
                return card;
            }
        }
        return null;
    }

    public synchronized String getImageServer() {
        return imageServer;
    }
}
