package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the share sheet with the chat's name, to tell others about it through another app.
 */
public final class ChatShareLauncher {

    private ChatShareLauncher() {
    }

    public static void start(Activity activity, String chatId) {
        ChatRoomSettings2 chat = chatId == null ? null : ChatDao.getChat(chatId);
        String name = chat != null && chat.getSenderId() != null ? chat.getSenderId() : chatId;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
