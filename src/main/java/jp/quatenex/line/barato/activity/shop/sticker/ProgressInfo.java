package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * A download update of one sticker package row: the package, the bytes downloaded and the
 * percent done.
 */
public class ProgressInfo {
    final long id;
    final long size;
    final int percent;

    ProgressInfo(long id, long size, int percent) {
        this.id = id;
        this.size = size;
        this.percent = percent;
    }
}
