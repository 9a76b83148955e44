package unnamed;

// SKELETON
public class MessageEvent {
}
