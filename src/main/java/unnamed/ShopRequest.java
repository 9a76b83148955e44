/*
 * Base for request keys. It holds the shop type that subclasses compare in equals.
 */
package unnamed;

public abstract class ShopRequest {

    protected final ShopType shopType;

    public ShopRequest(final ShopType shopType) {
        super();
        this.shopType = shopType;
    }

}
