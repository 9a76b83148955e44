package unnamed;

// SKELETON
public interface MessageSendListener {
}
