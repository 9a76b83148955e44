package jp.quatenex.line.barato.activity.callhistory.contacts;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;

/**
 * Loads the address book's phone numbers for the contacts list, by name, narrowed to the names
 * containing the search text; the list and its empty notes follow each load.
 */
final class ContactLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    final CallContactsListFragment fragment;

    ContactLoaderCallbacks(CallContactsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String query = fragment.queryString;
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(query)) {
            selection = Phone.DISPLAY_NAME + " LIKE ?";
            selectionArgs = new String[] {"%" + query.trim() + "%"};
        }
        return new CursorLoader(fragment.getActivity(), Phone.CONTENT_URI, CallContactItem.PROJECTION, selection,
                selectionArgs, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        fragment.adapter.queryString = fragment.queryString;
        fragment.adapter.swapCursor(cursor);
        fragment.updateViewState(cursor == null ? 0 : cursor.getCount());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        fragment.adapter.swapCursor(null);
    }
}
