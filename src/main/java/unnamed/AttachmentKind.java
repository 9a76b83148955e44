package unnamed;

/** What one horizontal attachment list of the post editor holds. */
enum AttachmentKind {
    PHOTO,
    VIDEO,
    STICKER,
    LINK,
    FILE
}
