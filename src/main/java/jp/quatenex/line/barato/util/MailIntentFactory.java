package jp.quatenex.line.barato.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import jp.quatenex.line.barato.activity.schemeservice.UserLinkRouter;
import org.apache.thrift.TException;

/**
 * Builds the intents that open the user's mail app: an invitation carrying the link that adds the
 * user as a friend, or a mail with a file attached.
 */
public final class MailIntentFactory {

    private MailIntentFactory() {
    }

    /**
     * An invitation to address. The stored link is used, or a new one is fetched from the server
     * when none is stored, so this must not run on the main thread.
     */
    public static Intent create(Context context, String address) throws TException {
        String url = UserLinkRouter.getStoredUrl();
        if (url == null) {
            url = UserLinkRouter.consumePendingUrl();
        }
        Intent intent = createMailIntent(context, address, null);
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(2131166672, url));
        return intent;
    }

    /**
     * A mail to address (none when null) with the attachment (none when null), through the app
     * that the user picks.
     */
    public static Intent createMailIntent(Context context, String address, File attachment) {
        Intent intent;
        if (attachment == null) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (address == null ? "" : Uri.encode(address))));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(attachment));
            if (address != null) {
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { address });
            }
        }
        return intent;
    }
}
