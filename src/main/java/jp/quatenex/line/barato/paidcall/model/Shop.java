/*
 * Holds a shop's name, address, phone, coordinates and favorite flag.
 */
package jp.quatenex.line.barato.paidcall.model;

public final class Shop {
    public String name;
    public String address;
    public String phone;
    public double latitude;
    public double longitude;
    public boolean favorite;
}
