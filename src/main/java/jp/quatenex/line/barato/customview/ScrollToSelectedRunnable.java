package jp.quatenex.line.barato.customview;

/**
 * Scrolls the strip to the selected tab once it is laid out.
 */
final class ScrollToSelectedRunnable implements Runnable {
    final SticonPackagesHorizontalScrollView view;

    ScrollToSelectedRunnable(SticonPackagesHorizontalScrollView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        SticonPackageItemView selected = view.selectedItem;
        if (selected != null) {
            view.scrollToItem(selected);
        }
    }
}
