package unnamed;

// SKELETON
public class ChatShareLauncher {
}
