package unnamed;

import android.net.Uri;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Tells content observers that a table of the local database changed, through
 * content://jp.quatenex.line.barato.LineStore/<table>. Changes made while the app still starts
 * up are not sent one by one: the start-up sends one change for all tables when it is done.
 */
public final class ChangeNotifier {

    private static final String BASE_URI = "content://jp.quatenex.line.barato.LineStore/";
    private static final ChangeNotifier instance = new ChangeNotifier();

    private volatile boolean started;

    private ChangeNotifier() {
    }

    public static ChangeNotifier getInstance() {
        return instance;
    }

    /** Whether a change of table is to be sent now, which holds once start-up is done. */
    public final boolean hasPendingChanges(String table) {
        return started && table != null;
    }

    public final void notifyChanged(String table) {
        ApplicationHolder.getContext().getContentResolver().notifyChange(Uri.parse(BASE_URI + table), null);
    }

    /** Kind of notifyChange: a suggestion dictionary, keyed by its dictionary key. */
    public static final int KIND_DICTIONARY = 1;

    /**
     * Tells observers that one item of a kind changed, through
     * content://jp.quatenex.line.barato.LineStore/<kind>/<key> ("dictionary" for KIND_DICTIONARY).
     */
    public final void notifyChange(int kind, String key) {
        String path = kind == KIND_DICTIONARY ? "dictionary" : String.valueOf(kind);
        Uri uri = Uri.parse(BASE_URI + path);
        if (key != null) {
            uri = Uri.withAppendedPath(uri, Uri.encode(key));
        }
        ApplicationHolder.getContext().getContentResolver().notifyChange(uri, null);
    }

    /** Ends start-up: one change for every table, and each change is sent from now on. */
    public final void notifyChanged() {
        started = true;
        ApplicationHolder.getContext().getContentResolver().notifyChange(Uri.parse(BASE_URI), null);
    }
}
