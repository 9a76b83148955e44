package unnamed;

/**
 * One page of an author's products in a shop, 20 from offset on.
 */
public final class AuthorProductsRequest extends ShopRequest {
    static final int PAGE_SIZE = 20;

    final String authorId;
    final int offset;

    public AuthorProductsRequest(ShopType shopType, String authorId, int offset) {
        super(shopType);
        this.authorId = authorId;
        this.offset = offset;
    }
}
