package jp.quatenex.line.barato.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intent that shares a text, with a subject and any images, through the app the user
 * picks (or the given one).
 */
public final class ShareIntentBuilder {

    private ShareIntentBuilder() {
    }

    /**
     * targetPackage may be null for any app. One image is sent as the stream, several as a list;
     * without images the text is sent alone.
     */
    public static Intent createShareIntent(String targetPackage, String subject, String text, List<String> imagePaths) {
        Intent intent;
        int images = imagePaths == null ? 0 : imagePaths.size();
        if (images > 1) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            for (String path : imagePaths) {
                uris.add(Uri.fromFile(new File(path)));
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            if (images == 1) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePaths.get(0))));
                intent.setType("image/*");
            } else {
                intent.setType("text/plain");
            }
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (targetPackage != null) {
            intent.setPackage(targetPackage);
            return intent;
        }
        return Intent.createChooser(intent, subject);
    }
}
