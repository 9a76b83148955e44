package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.List;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.ChatHistoryRequest;
import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

/**
 * Shares content into a chat: images into a picked chat, or a theme as a link that opens
 * its shop page.
 */
public final class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the state of the chat that was open, so the chat shared into opens fresh.
     */
    public static void prepare() {
        ChatHistoryManager.clearState();
    }

    /**
     * Opens the chat with the images queued for sending.
     */
    public static void share(Activity activity, String chatId, List<Uri> imageUris, int chatTypeId) {
        ChatHistoryRequest request = chatTypeId == ChatType.GROUP.getId().intValue()
                ? ChatHistoryRequest.forGroup(chatId) : ChatHistoryRequest.forChat(chatId);
        request.setImageUris(imageUris.toArray(new Uri[imageUris.size()]));
        activity.startActivity(ChatHistoryActivity.createIntent(activity, request));
    }

    /**
     * Lets the user pick a chat to send the theme's shop link to.
     */
    public static void share(Activity activity, String productId) {
        activity.startActivity(SelectChatInnerActivity.createTextIntent(activity,
                "line://shop/theme/detail?id=" + Uri.encode(productId)));
    }
}
