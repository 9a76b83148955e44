package unnamed;

import java.util.Comparator;

/**
 * Orders purchased sticker packages for the package list: the latest shop order first, so the
 * package bought last gets position 1.
 */
final class ProductOrderComparator implements Comparator {

    final StickerPackageSync sync;

    ProductOrderComparator(StickerPackageSync sync) {
        this.sync = sync;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        long left = ((Product) lhs).shopOrderId;
        long right = ((Product) rhs).shopOrderId;
        return left == right ? 0 : (left > right ? -1 : 1);
    }
}
