package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.quatenex.gallery.android.activity.ImageDownloadStatusViewerActivity;
import jp.quatenex.gallery.android.media.ChatImageSet;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.access.AlbumLauncher;

/**
 * The selection bar of the chat photo viewer: how many images are picked, and saving them to the
 * device (answer on request 1015) or into the chat's album (request 1014).
 */
public final class ChatSelectionHelper {

    final Activity activity;
    final String chatId;
    final int chatType;
    final ChatPhotoHost host;

    public ChatSelectionHelper(Activity activity, String chatId, int chatType, ChatPhotoHost host) {
        this.activity = activity;
        this.chatId = chatId;
        this.chatType = chatType;
        this.host = host;
    }

    /** Puts the bar's buttons into layout, once. */
    public void bindLayout(LinearLayout layout) {
        if (layout.findViewById(R.id.btn_save_device) == null) {
            LayoutInflater.from(activity).inflate(R.layout.gallery_bottom_action_bar_chat_selected_mode, layout, true);
        }
    }

    /**
     * Shows the count of picked images; the album button works only while the shown image can
     * still be fetched. tooltip, when given, hints at the album.
     */
    public static void updateButtons(LinearLayout layout, View tooltip, ChatImageSet selected, boolean expired) {
        TextView count = (TextView) layout.findViewById(R.id.select_image_count);
        if (count != null) {
            count.setText(selected.getCount() > 0 ? Integer.toString(selected.getCount()) : "");
        }
        View album = layout.findViewById(R.id.btn_save_album);
        if (album != null) {
            album.setEnabled(!expired);
        }
        if (tooltip != null) {
            tooltip.setVisibility(expired ? View.GONE : View.VISIBLE);
        }
    }

    /** Saves the picks ("chatRoomSelectedItems") to the device's pictures. */
    public void saveToDevice() {
        activity.startActivityForResult(ImageDownloadStatusViewerActivity.createIntent(activity), 1015);
    }

    /** Hands the picks to the chat's album: they are kept for the album maker, then the albums open. */
    public void saveToAlbum(ChatImageSet selected) {
        if (selected.getCount() == 0) {
            return;
        }
        ChatImageCopier.copyImages(AlbumCacheDir.getGroupDir(chatId).getAbsolutePath(), selected.getItems());
        AlbumLauncher launcher = (AlbumLauncher) ServiceLocator.getInstance().getService(AlbumLauncher.class);
        if (launcher != null) {
            launcher.startAlbumListForResult(activity, chatId, chatType, selected.getCount());
        }
    }
}
