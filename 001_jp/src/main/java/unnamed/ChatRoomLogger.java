package unnamed;

// SKELETON
public class ChatRoomLogger {
}
