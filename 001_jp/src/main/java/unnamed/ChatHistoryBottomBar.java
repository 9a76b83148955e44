package unnamed;

// SKELETON
public class ChatHistoryBottomBar {
}
