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

    /** Ends start-up: one change for every table, and each change is sent from now on. */
    public final void notifyChanged() {
        started = true;
        ApplicationHolder.getContext().getContentResolver().notifyChange(Uri.parse(BASE_URI), null);
    }
}
