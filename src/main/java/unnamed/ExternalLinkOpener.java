package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * The copy of a message's text: the first item of the chat's and the simple profile's copy menus
 * (ChatActionDialogs.showCopyMenu) and a post's link put the text on the clipboard.
 */
public final class ExternalLinkOpener {

    private static final ExternalLinkOpener instance = new ExternalLinkOpener();

    private ExternalLinkOpener() {
    }

    public static ExternalLinkOpener getInstance() {
        return instance;
    }

    public final void open(Context context, CharSequence text) {
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
