package unnamed;

public class StickerCategory {
}
