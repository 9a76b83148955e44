package unnamed;

// SKELETON
public class ChatDisplayOption {
}
