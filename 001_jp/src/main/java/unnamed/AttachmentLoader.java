package unnamed;

// SKELETON
public class AttachmentLoader {
}
