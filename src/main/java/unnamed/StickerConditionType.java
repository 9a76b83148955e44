package unnamed;

/**
 * What a sticker package asks of the user before it can be had: adding an official account,
 * installing an app, finishing a mission or buying something first.
 */
public enum StickerConditionType {
    BUDDY_ANY,
    INSTALL_ANDROID,
    MISSION_ANY,
    MUSTBUY_ANY
}
