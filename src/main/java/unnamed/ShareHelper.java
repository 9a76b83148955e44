package unnamed;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.selectchat.SelectChatInnerActivity;

/**
 * Shares content into a chat: images into a picked chat's albums, or a theme as a link that
 * opens its shop page.
 */
public final class ShareHelper {

    private static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Readies the upload helpers before the images go to an album, as a share to an album does.
     */
    public static void prepare() {
        CafeInitializer.init();
    }

    /**
     * Puts the images into the chat's albums: the album list in upload mode, or the 1:1 guide.
     */
    public static void share(Activity activity, String chatId, List<Uri> imageUris, int chatTypeId) {
        AlbumShareHelper.startShareActivity(activity, new ArrayList<Uri>(imageUris), chatId, chatTypeId);
    }

    /**
     * Lets the user pick a chat to send the theme's shop link to.
     */
    public static void share(Activity activity, String productId) {
        activity.startActivity(SelectChatInnerActivity.createTextIntent(activity,
                "line://shop/theme/detail?id=" + Uri.encode(productId)));
    }
}
