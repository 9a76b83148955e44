package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryActivity;

/**
 * What work started from a chat screen's menu (a file download) reports back to: the screen,
 * its main-thread handler, and the opening of a downloaded file.
 */
public final class ChatHistoryHost {

    private final ChatHistoryActivity activity;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ChatHistoryHost(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    public final ChatHistoryActivity getActivity() {
        return activity;
    }

    public final Handler getUiHandler() {
        return uiHandler;
    }

    /** Opens the downloaded file of the message with an app that shows its type. */
    public final void onDownloadComplete(long messageId, String contentId, String path) {
        if (activity.isFinishing()) {
            return;
        }
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType != null ? mimeType : "*/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, 2131166086, Toast.LENGTH_SHORT).show();
        }
    }
}
