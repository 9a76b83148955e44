package unnamed;

/**
 * The kinds of server a request goes to: the talk and home servers and the content delivery
 * hosts of object storage, stickers, profiles, the shop and private channels.
 */
public enum CdnType {
    TALK,
    TIMELINE_AUTH,
    MYHOME,
    OBS,
    CDN_OBS,
    CDN_STICKER,
    CDN_PROFILE,
    CDN_SHOP,
    CDN_PRIVATE
}
