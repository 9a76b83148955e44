package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;
import java.util.Observer;

import jp.quatenex.line.barato.paidcall.common.ContactManager;

/**
 * Loads the call history (a run of calls to one number merged into one row) off the main thread
 * and hands the list to the observer on the main thread.
 */
public final class CallHistoryLoadTask extends AsyncTask {
    private ContactManager loader;
    private Observer observer;
    private Context context;

    public CallHistoryLoadTask(Context context, Observer observer) {
        this.context = context;
        this.observer = observer;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        if (loader == null) {
            loader = new ContactManager(context);
        }
        return loader.mergeHistoryContacts();
    }

    @Override
    protected final void onPostExecute(Object result) {
        List items = (List) result;
        // A cancelled task or a null result delivers nothing. The observer receives null as its
        // Observable argument.
        if (!isCancelled() && items != null) {
            observer.update(null, items);
        }
    }
}
