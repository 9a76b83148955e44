package unnamed;

// SKELETON
public class ChatKeyStore {
}
