package unnamed;

// SKELETON
public class ChatTracker {
}
