package unnamed;

/**
 * Kinds of content that can be shared into a chat.
 */
public enum ShareType {
    AUDIO, CONTACT, FILE, IMAGE, LOCATION, VIDEO
}
