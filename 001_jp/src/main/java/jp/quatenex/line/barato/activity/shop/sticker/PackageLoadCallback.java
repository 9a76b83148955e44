package jp.quatenex.line.barato.activity.shop.sticker;

public abstract class PackageLoadCallback extends StickerDownloadCallback {
}
