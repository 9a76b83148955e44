/*
 * Describes a present order by shop, product, name and message template, and is the key under
 * which PurchaseRequestManager gathers listeners for the present info, batch and image calls.
 * Equality compares products by id and by Price.isSame rather than through Product.equals. So two
 * requests built from different Product objects with the same id and price share one pending
 * entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PresentRequest extends ShopRequest {

    final Product product;

    protected final String name;

    protected final int templateId;

    public PresentRequest(final ShopType shopType, final Product product, final String name, final int templateId) {
        super(shopType);
        this.product = product;
        this.name = name;
        this.templateId = templateId;
    }

    public final String getProductId() {
        return product != null ? product.getProductId() : null;
    }

    public final Price getPrice() {
        return this.product != null ? product.getPrice() : null;
    }

    public final Map getTemplateParams() {
        final Map params = new HashMap();
        // Zero or a negative id leaves the map empty, while templateId 5 gives
        // {presentMessageTemplateId="5"}. A fresh map is built on every call.
        if (templateId > 0) {
            params.put("presentMessageTemplateId", String.valueOf(templateId));
        }
        return params;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o != this) {
            if (o == null) {
                return false;
            } else if (!(o instanceof PresentRequest)) {
                return false;
            } else {
                final PresentRequest other = (PresentRequest) o;
                if (shopType == null) {
                    if (other.shopType != null) {
                        return false;
                    }
                } else if (!shopType.equals(other.shopType)) {
                    return false;
                }

                // A null product equals only another null product. Otherwise both ids and both
                // prices must match, and each of them may be null on both sides.
                if (product == null) {
                    if (other.product != null) {
                        return false;
                    }
                } else {
                    if (other.product == null) {
                        return false;
                    }
                    if (product.getProductId() == null) {
                        if (other.product.getProductId() != null) {
                            return false;
                        }
                    } else if (!product.getProductId().equals(other.product.getProductId())) {
                        return false;
                    }

                    if (product.getPrice() == null) {
                        if (other.product.getPrice() != null) {
                            return false;
                        }
                    } else if (!product.getPrice().isSame(other.product.getPrice())) {
                        return false;
                    }
                }

                if (name == null) {
                    if (other.name != null) {
                        return false;
                    }
                } else if (!name.equals(other.name)) {
                    return false;
                }

                if (templateId != other.templateId) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same fields that equals compares, using 31 as the multiplier. With every field
        // null and templateId 0 the result is 31^5 = 28629151.
        return 31
                * (31
                        * (31 * (31 * (31 + (shopType == null ? 0 : shopType.hashCode()))
                                + (getProductId() == null ? 0 : getProductId().hashCode())) + (getPrice() == null ? 0 : getPrice().hashCode()))
                        + (name == null ? 0 : name.hashCode())) + templateId;
    }
}
