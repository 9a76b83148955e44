package unnamed;

/** Extra data an attachment carries while it is edited; it is not parcelled. */
public final class AttachmentInfo {
}
