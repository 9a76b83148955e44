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
}
