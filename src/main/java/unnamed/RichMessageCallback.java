package unnamed;

/**
 * Told when a tap on a rich message asks to send a text into the chat.
 */
public interface RichMessageCallback {

    void onSendMessage(ChatRoomSettings2 chat, String text);
}
