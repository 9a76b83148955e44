package unnamed;

/**
 * One showcase to fetch: the kind of product, which showcase, its category, and the region to ask
 * for, or null for the user's own.
 */
public final class ShowcaseQuery {
    /** How many products of a showcase are fetched with a tab. */
    static final int PAGE_SIZE = 30;

    final ProductType productType;
    final ShowcaseType showcaseType;
    final ShowcaseCategory category;
    final String region;

    public ShowcaseQuery(ProductType productType, ShowcaseType showcaseType, ShowcaseCategory category, String region) {
        this.productType = productType;
        this.showcaseType = showcaseType;
        this.category = category;
        this.region = region;
    }
}
