package jp.quatenex.line.barato.paidcall.model;

/**
 * Holder for one spot's details, category, position and review count.
 */
public final class SpotInfo {
    public String id;
    public String name;
    public SpotCategory category;
    public String address;
    public String phone;
    public double latitude;
    public double longitude;
    public int reviewCount;
    public boolean open;
    /** The spot's own account, when it has one. */
    public String mid;
    /** The dialling code of the spot's country. */
    public String countryAreaCode;
    /** Whether calls to the spot are free; such spots wear a badge. */
    public boolean freePhoneCallable;
    public String description;
    /** Further details the server sends about the spot, passed on to the contact made from it. */
    public String extra;
}
