package jp.quatenex.line.barato.customview;

/**
 * Selects the tab of one package and scrolls the strip to it.
 */
final class ScrollToPackageRunnable implements Runnable {
    final SticonPackagesHorizontalScrollView view;
    final long packageId;

    ScrollToPackageRunnable(SticonPackagesHorizontalScrollView view, long packageId) {
        this.view = view;
        this.packageId = packageId;
    }

    @Override
    public final void run() {
        SticonPackageItemView item = (SticonPackageItemView) view.itemViews.get((int) packageId);
        if (item != null) {
            view.onClick(item);
            view.scrollToItem(item);
        }
    }
}
