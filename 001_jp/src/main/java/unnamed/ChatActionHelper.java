package unnamed;

// SKELETON
public class ChatActionHelper {
}
