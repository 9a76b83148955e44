package unnamed;

// SKELETON
public interface MessageListener {
}
