package unnamed;

/**
 * Keys for the bus listener maps. A dispatch reaches only listeners of the same constant.
 */
public enum EventType {
	StickerPackage;
}
