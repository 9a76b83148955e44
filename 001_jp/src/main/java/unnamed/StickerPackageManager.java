package unnamed;

public class StickerPackageManager  {
}
