package jp.quatenex.line.barato.activity.shop;

import unnamed.Product;

/** Hears a shop product list: its end came into view, or a product was picked. */
public interface ProductListListener {
    void onLoadMore();

    void onProductSelected(Product product);
}
