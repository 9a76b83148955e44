package unnamed;

/**
 * A shop product (a theme or a sticker package) as the app keeps it once fetched: its id, name,
 * author and version, and the period it may be used in.
 */
public final class ShopData {

    public final String id;
    public final String name;
    public final String author;
    public final long version;
    private long validFrom;
    private long validUntil;

    private ShopData(String id, String name, String author, long version, long validUntil) {
        this.id = id;
        this.name = name;
        this.author = author;
        this.version = version;
        this.validUntil = validUntil;
    }

    public static ShopData fromProduct(ProductDetail product) {
        return new ShopData(product.id, product.name, product.author, product.version, product.validUntil);
    }

    public final String getId() {
        return id;
    }

    public final void setValidity(long validFrom, long validUntil) {
        this.validFrom = validFrom;
        this.validUntil = validUntil;
    }

    public final long getValidFrom() {
        return validFrom;
    }

    public final long getValidUntil() {
        return validUntil;
    }
}
