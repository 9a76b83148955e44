package jp.quatenex.line.barato.activity.shop.theme;

/** Hears a theme preview change its state. */
interface PreviewListener {
    void onStateChanged();
}
