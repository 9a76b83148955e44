package unnamed;

// SKELETON
public interface ChatEventListener {
}
