package unnamed;

// SKELETON
public class ChatEventBus {
}
