package unnamed;

// SKELETON
public class ChatFooter {
}
