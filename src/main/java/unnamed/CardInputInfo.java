package unnamed;

/** What the typed card number tells: the card brand (a) and the price key of that brand (f). */
public final class CardInputInfo {
    public String a;
    public ProductKey f;

    public CardInputInfo(String brand, ProductKey productKey) {
        this.a = brand;
        this.f = productKey;
    }
}
