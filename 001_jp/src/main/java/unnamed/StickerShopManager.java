package unnamed;

public class StickerShopManager  {
}
