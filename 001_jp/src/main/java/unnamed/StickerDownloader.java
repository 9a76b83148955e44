package unnamed;

public class StickerDownloader {
}
