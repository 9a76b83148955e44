package unnamed;

// SKELETON
public class ChatInputCallback {
}
