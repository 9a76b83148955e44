package jp.quatenex.line.barato.paidcall.common;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.paidcall.model.PhoneEntry;
import jp.quatenex.line.barato.paidcall.model.PaidCallDialing;

/**
 * Runs the keypad's searches for the number being typed, each on its own thread: the contacts
 * (call history and device contacts) whose number contains it, and the server lookup of the
 * number, which gives its charge and the spots with that number. Results reach the listeners on
 * the main thread, with the number and country they were searched for; a newer search of the same
 * kind cancels the older one.
 */
public final class KeypadLoader {
    /** Most history contacts one search reports. */
    private static final int HISTORY_LIMIT = 20;

    final ContactManager contactManager;
    private final ContactsListener contactsListener;
    private final CallInfoListener callInfoListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Thread contactSearch;
    private Thread lookup;

    public KeypadLoader(ContactManager contactManager, ContactsListener contactsListener,
            CallInfoListener callInfoListener) {
        this.contactManager = contactManager;
        this.contactsListener = contactsListener;
        this.callInfoListener = callInfoListener;
    }

    /** Reads the call history contacts again, so searches see the latest calls. */
    public final void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                contactManager.loadContacts();
            }
        }).start();
    }

    /** Finds the contacts whose number contains the typed one. */
    public final void searchContacts(final PhoneEntry country, final String number, String referer) {
        cancelContactSearch();
        contactSearch = new Thread(new Runnable() {
            @Override
            public void run() {
                List matches = new ArrayList(contactManager.searchHistoryContacts(number, HISTORY_LIMIT));
                List local = contactManager.searchByName(number);
                if (local != null) {
                    matches.addAll(local);
                }
                if (!Thread.currentThread().isInterrupted()) {
                    onContactsMatched(country.label, number, matches);
                }
            }
        });
        contactSearch.start();
    }

    public final void cancelContactSearch() {
        if (contactSearch != null) {
            contactSearch.interrupt();
            contactSearch = null;
        }
    }

    /** Asks the server about the number; the referer goes with the request. */
    public final void lookup(PhoneEntry country, String number, String referer) {
        cancelLookup();
        lookup = new ContactLookupThread(this, country, number, referer, false);
        lookup.start();
    }

    public final void cancelLookup() {
        if (lookup != null) {
            lookup.interrupt();
            lookup = null;
        }
    }

    final void onLookupResult(final String countryCode, final String number, final PaidCallDialing dialing) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callInfoListener.onCallInfoReceived(number, countryCode, dialing);
            }
        });
    }

    final void onContactsMatched(final String countryCode, final String number, final List contacts) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                contactsListener.onContactsLoaded(number, countryCode, contacts);
            }
        });
    }
}
