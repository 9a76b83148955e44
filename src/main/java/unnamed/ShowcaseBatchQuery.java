package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Several showcases of one kind of product, fetched together. */
public final class ShowcaseBatchQuery {
    public ProductType productType;
    final List<ShowcaseQuery> queries = new ArrayList<ShowcaseQuery>();

    public final void addShowcase(ShowcaseQuery query) {
        queries.add(query);
    }
}
