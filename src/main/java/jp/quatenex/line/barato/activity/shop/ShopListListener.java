package jp.quatenex.line.barato.activity.shop;

/** Hears a shop list: its end came into view, or one of its items was tapped. */
public abstract class ShopListListener {
    public abstract void onLoadMore();

    public abstract void onItemClick(Object item);
}
