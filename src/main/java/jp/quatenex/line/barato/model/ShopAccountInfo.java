package jp.quatenex.line.barato.model;

/** What a shop detail page needs of the user's account: the coins that can be spent now. */
public final class ShopAccountInfo {
    public final int balance;

    public ShopAccountInfo(int balance) {
        this.balance = balance;
    }
}
