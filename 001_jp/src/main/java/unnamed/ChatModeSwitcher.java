package unnamed;

// SKELETON
public class ChatModeSwitcher {
}
