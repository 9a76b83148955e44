/*
 * Loads the unfiltered contact list off the UI thread and hands it to the fragment's adapter.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.List;

final class AddressLoadTask extends AsyncTask {
    final AddressFragment host;

    AddressLoadTask(AddressFragment fragment) {
        super();
        host = fragment;
    }

    protected final Object doInBackground(Object[] parameters) {
        // Runs searchContacts in the background, so it waits on the fragment lock.
        return host.searchContacts((String) null);
    }

    protected final void onPostExecute(Object result) {
        List listData = (List) result;
        // A task cancelled by a later onResume drops its result instead of replacing the list.
        if (!isCancelled()) {
            if (listData != null) {
                host.adapter.setItems(listData);
                host.adapter.notifyDataSetChanged();
            }
        }
    }
}
