package jp.quatenex.line.barato.activity.shop.theme;

/** Told by the theme list when its last row comes into view: the next page is asked for. */
final class ThemeLoadMoreListener {
    final ShopThemeMainActivity activity;

    ThemeLoadMoreListener(ShopThemeMainActivity activity) {
        this.activity = activity;
    }

    final void onLoadMore() {
        if (activity.footerState != null && activity.footerState.get()) {
            activity.loadNextPage();
        }
    }
}
