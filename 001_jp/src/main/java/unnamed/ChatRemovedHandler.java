package unnamed;

// SKELETON
public class ChatRemovedHandler {
}
